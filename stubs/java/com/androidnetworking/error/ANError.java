/*
 * Stand-in for the networking library's error (see AndroidNetworking). getCause() wraps what went
 * wrong, and getCause().getCause() is the underlying exception: an IOException when the server
 * can't be reached. An error status from the server gives an error with no cause.
 */
package com.androidnetworking.error;

public class ANError extends Exception {
    public ANError(Throwable cause) {
        super(cause);
    }
}
