/*
 * Stand-in for Facebook Audience Network, which no registry here serves: an ad service, so it
 * never fills. Every load ends in onError, posted to the main thread.
 */
package com.facebook.ads;

public interface NativeAdListener {
    void onAdClicked(Ad ad);

    void onAdLoaded(Ad ad);

    void onError(Ad ad, AdError adError);

    void onLoggingImpression(Ad ad);

    void onMediaDownloaded(Ad ad);
}
