/*
 * Stand-in for Facebook Audience Network, which no registry here serves: an ad service, so it
 * never fills. Every load ends in onError, posted to the main thread.
 */
package com.facebook.ads;

public class NativeAdViewAttributes {
    public NativeAdViewAttributes setTitleTextColor(int color) {
        return this;
    }

    public NativeAdViewAttributes setDescriptionTextColor(int color) {
        return this;
    }

    public NativeAdViewAttributes setButtonColor(int color) {
        return this;
    }

    public NativeAdViewAttributes setButtonTextColor(int color) {
        return this;
    }
}
