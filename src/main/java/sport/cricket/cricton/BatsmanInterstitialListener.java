/*
 * Listens to the shared Facebook interstitial in SplashActivity for a batsman tap and opens that
 * batsman's profile once the ad is dismissed. Every other callback, onError included, has an empty
 * body, so only dismissal leads anywhere.
 */
package sport.cricket.cricton;

import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import sport.cricket.cricton.app.activities.PlayerProfileActivity;

class BatsmanInterstitialListener implements InterstitialAdListener {
    final BatsmanClickListener clickListener;

    BatsmanInterstitialListener(final BatsmanClickListener clickListener) {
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
        // The no-argument loadAd asks for the next Facebook ad before the profile starts. The
        // title is the name from getPlayerName with every asterisk removed, or empty when the id
        // is not among the adapter's players.
        SplashActivity.facebookInterstitial3.loadAd();
        this.clickListener.adapter.context.startActivity(new Intent(this.clickListener.adapter.context, PlayerProfileActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("title", this.clickListener.adapter.getPlayerName(this.clickListener.batsman.id).replace("*", "")).putExtra("playerId", this.clickListener.batsman.id));
    }

    @Override
    public void onInterstitialDisplayed(final Ad ad) {
    }

    @Override
    public void onLoggingImpression(final Ad ad) {
    }
}
