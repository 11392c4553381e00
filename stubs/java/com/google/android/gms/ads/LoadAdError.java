/*
 * Stand-in for Google Mobile Ads, which no registry here serves: an ad service, so it never
 * fills. Every load ends in onAdFailedToLoad, posted to the main thread.
 */
package com.google.android.gms.ads;

public class LoadAdError {
    public String getMessage() {
        return "No fill.";
    }
}
