/*
 * Stand-in for Google Mobile Ads, which no registry here serves: an ad service, so it never
 * fills. Every load ends in onAdFailedToLoad, posted to the main thread.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }
}
