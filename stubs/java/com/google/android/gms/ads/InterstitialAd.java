/*
 * Stand-in for Google Mobile Ads, which no registry here serves: an ad service, so it never
 * fills. Every load ends in onAdFailedToLoad, posted to the main thread.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private final Ads ads = new Ads();

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        ads.setAdListener(listener);
    }

    public void loadAd(AdRequest request) {
        ads.loadAd(request);
    }

    public boolean isLoaded() {
        return false;
    }

    public boolean isLoading() {
        return false;
    }

    public void show() {
    }
}
