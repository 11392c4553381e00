/*
 * Stand-in for Facebook Audience Network, which no registry here serves: an ad service, so it
 * never fills. Every load ends in onError, posted to the main thread.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends NoFillAd {
    public InterstitialAd(Context context, String placementId) {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }

    public void loadAd() {
    }

    public void loadAd(LoadConfig config) {
        final InterstitialAdListener listener = config.listener;
        failLater(() -> listener.onError(this, new AdError()));
    }

    public LoadConfig buildLoadAdConfig() {
        return new LoadConfig();
    }

    public static class LoadConfig {
        private InterstitialAdListener listener;

        public LoadConfig withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return this;
        }
    }
}
