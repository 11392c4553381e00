/*
 * Stand-in for Fast Android Networking, the networking library the app was built with. Not served
 * by any registry here: this replacement hands the work to OkHttp and Gson and delivers every
 * result and error on the main thread.
 */
package com.androidnetworking;

import com.androidnetworking.common.ANRequest;

/** The library's entry point: get(url) starts a GET request builder. */
public class AndroidNetworking {
    public static ANRequest.GetRequestBuilder get(String url) {
        return new ANRequest.GetRequestBuilder(url);
    }
}
