/*
 * Stand-in for Google Mobile Ads, which no registry here serves: an ad service, so it never
 * fills. Every load ends in onAdFailedToLoad, posted to the main thread.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** What the banner and the interstitial share: a load that fails with no fill. */
class Ads {
    private AdListener listener;

    void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdFailedToLoad(new LoadAdError());
            }
        });
    }
}
