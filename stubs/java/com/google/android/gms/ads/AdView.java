/*
 * Stand-in for Google Mobile Ads, which no registry here serves: an ad service, so it never
 * fills. Every load ends in onAdFailedToLoad, posted to the main thread.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private final Ads ads = new Ads();

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener listener) {
        ads.setAdListener(listener);
    }

    public void loadAd(AdRequest request) {
        ads.loadAd(request);
    }
}
