package sport.cricket.cricton;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.AdRequest;

import sport.cricket.cricton.app.activities.PlayerProfileActivity;
import sport.cricket.cricton.model.commentary.NewBatsmen;

/**
 * This is the click handler for a batting row. It keeps the adapter for its context and name
 * lookup, plus the row's batsman.
 */
class

BatsmanClickListener implements View.OnClickListener
{
    final CommentaryAdapter adapter;
    final NewBatsmen batsman;

  BatsmanClickListener( final CommentaryAdapter adapter, final NewBatsmen batsman)
  {
      this.adapter = adapter;
      this.batsman =batsman;
  }

    // Shows an AdMob interstitial if one is ready, otherwise falls back to the Facebook one;
    // the player profile opens once the ad is closed.
    @Override
    public void onClick(View view)
    {
        // Where the home never ran in this process (a chat head or screen restored after the app
        // was stopped) there are no interstitials, so the profile opens at once.
        if (SplashActivity.admobInterstitial3 == null)
        {
            this.adapter.context.startActivity(new Intent(this.adapter.context, PlayerProfileActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("title", this.adapter.getPlayerName(this.batsman.id).replace("*", "")).putExtra("playerId", this.batsman.id));
            return;
        }
        if ((SplashActivity.admobInterstitial3 != null) && (SplashActivity.admobInterstitial3.isLoaded()))
            SplashActivity.admobInterstitial3.show();
        else
        {
            // A new AdMob request is made only when none is loading or loaded, so a later click
            // can find one ready.
            if ((!SplashActivity.admobInterstitial3.isLoading()) && (!SplashActivity.admobInterstitial3.isLoaded()))
                SplashActivity.admobInterstitial3.loadAd(new AdRequest.Builder().build());
            if (SplashActivity.facebookInterstitial3.isAdLoaded())
                SplashActivity.facebookInterstitial3.show();
            else
            {
                // With no ad ready from either network, the profile opens at once while a Facebook
                // ad loads.
                SplashActivity.facebookInterstitial3.loadAd();
                this.adapter.context.startActivity(new Intent(this.adapter.context, PlayerProfileActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("title", this.adapter.getPlayerName(this.batsman.id).replace("*", "")).putExtra("playerId", this.batsman.id));
            }
            // Loads a Facebook ad with BatsmanInterstitialListener, whose dismissal opens this
            // batsman's profile.
            SplashActivity.facebookInterstitial3.loadAd(SplashActivity.facebookInterstitial3.buildLoadAdConfig().withAdListener(new BatsmanInterstitialListener(this)).build());
        }

        // The AdMob listener is replaced on every click, so closing an AdMob ad opens the profile
        // of the player clicked last.
        SplashActivity.admobInterstitial3.setAdListener(new BatsmanAdClosedListener(this));
    }
}
