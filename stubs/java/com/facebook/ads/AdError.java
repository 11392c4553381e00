/*
 * Stand-in for Facebook Audience Network, which no registry here serves: an ad service, so it
 * never fills. Every load ends in onError, posted to the main thread.
 */
package com.facebook.ads;

public class AdError {
    public String getErrorMessage() {
        return "No fill";
    }
}
