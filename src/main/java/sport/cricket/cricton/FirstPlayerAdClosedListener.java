/*
 * Handles the close of the shared AdMob interstitial in SplashActivity after the first player of a
 * partnership card was tapped. It then opens the profile of the batsman at index 0 of the card's
 * getNewBetsmen list. FirstPlayerClickListener registers it and supplies the adapter and the
 * layout.
 */
package sport.cricket.cricton;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import sport.cricket.cricton.app.activities.PlayerProfileActivity;

class FirstPlayerAdClosedListener extends AdListener {
    final FirstPlayerClickListener clickListener;

    FirstPlayerAdClosedListener(final FirstPlayerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        // If AdMob is already loading or holding an ad, the profile opens at once. Otherwise the
        // next ad is requested first. The list must still hold an entry at index 0 when the ad
        // closes, and the title is that player's name with asterisks removed.
        if (SplashActivity.admobInterstitial3.isLoading() || SplashActivity.admobInterstitial3.isLoaded()) {
            this.clickListener.adapter.context.startActivity(new Intent(this.clickListener.adapter.context, PlayerProfileActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("title", this.clickListener.adapter.getPlayerName(this.clickListener.layout.getNewBetsmen().get(0).id).replace("*", "")).putExtra("playerId", this.clickListener.layout.getNewBetsmen().get(0).id));
            return;
        }
        SplashActivity.admobInterstitial3.loadAd(new AdRequest.Builder().build());
        this.clickListener.adapter.context.startActivity(new Intent(this.clickListener.adapter.context, PlayerProfileActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("title", this.clickListener.adapter.getPlayerName(this.clickListener.layout.getNewBetsmen().get(0).id).replace("*", "")).putExtra("playerId", this.clickListener.layout.getNewBetsmen().get(0).id));
    }
}
