/*
 * Stand-in for Facebook Audience Network, which no registry here serves: an ad service, so it
 * never fills. Every load ends in onError, posted to the main thread.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** What the interstitial and the native banner share: a load that fails with no fill. */
class NoFillAd implements Ad {
    void failLater(Runnable onError) {
        new Handler(Looper.getMainLooper()).post(onError);
    }
}
