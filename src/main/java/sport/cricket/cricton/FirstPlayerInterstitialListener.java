/*
 * Listens to the shared Facebook interstitial in SplashActivity for a tap on a partnership card's
 * first player. Once the ad is dismissed it opens the profile of the batsman at index 0. Every
 * other callback, onError included, has an empty body.
 */
package sport.cricket.cricton;

import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import sport.cricket.cricton.app.activities.PlayerProfileActivity;

class FirstPlayerInterstitialListener implements InterstitialAdListener {
    final FirstPlayerClickListener clickListener;

    FirstPlayerInterstitialListener(final FirstPlayerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onAdClicked(final Ad ad) {
    }

    @Override
    public void onAdLoaded(final Ad ad) {
    }

    @Override
    public void onError(final Ad ad, final AdError adError) {
    }

    @Override
    public void onInterstitialDismissed(final Ad ad) {
        // The no-argument loadAd asks for the next Facebook ad before the profile starts. Index 0
        // of getNewBetsmen gives both the id and, through getPlayerName with asterisks stripped,
        // the title.
        SplashActivity.facebookInterstitial3.loadAd();
        this.clickListener.adapter.context.startActivity(new Intent(this.clickListener.adapter.context, PlayerProfileActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("title", this.clickListener.adapter.getPlayerName(this.clickListener.layout.getNewBetsmen().get(0).id).replace("*", "")).putExtra("playerId", this.clickListener.layout.getNewBetsmen().get(0).id));
    }

    @Override
    public void onInterstitialDisplayed(final Ad ad) {
    }

    @Override
    public void onLoggingImpression(final Ad ad) {
    }
}
