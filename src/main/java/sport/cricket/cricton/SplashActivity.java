/*
 * Starts loading three AdMob and three Audience Network interstitials and stores them in static
 * fields, registers the notification channel, and shows one home section at a time in
 * R.id.container. Each tap on a bottom navigation item replaces the shown fragment. On a fresh
 * start, the item the navigation already has selected decides the first section. When the activity
 * is recreated, the fragment manager restores the shown fragment itself, so showSection is skipped
 * then.
 */
package sport.cricket.cricton;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import sport.cricket.cricton.app.fragments.MatchFragment;
import sport.cricket.cricton.app.fragments.MoreFragment;
import sport.cricket.cricton.app.fragments.NewsFragment;
import sport.cricket.cricton.e.AppConfig;
import sport.cricket.cricton.notification.MyFirebaseMessagingService;

/**
 * The launcher and the home. It creates the interstitials that the other screens show before
 * opening theirs, and switches between the home's sections with a bottom navigation.
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * These are static, so each new creation of this activity replaces all six with freshly
     * loading ads. Readers see null until onCreate has run at least once.
     */
    public static com.google.android.gms.ads.InterstitialAd admobInterstitial1;
    public static com.google.android.gms.ads.InterstitialAd admobInterstitial2;
    public static com.google.android.gms.ads.InterstitialAd admobInterstitial3;
    public static com.facebook.ads.InterstitialAd facebookInterstitial1;
    public static com.facebook.ads.InterstitialAd facebookInterstitial2;
    public static com.facebook.ads.InterstitialAd facebookInterstitial3;

    BottomNavigationView navigation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        MyFirebaseMessagingService.createNotificationChannel(this);
        // Each call starts its own request, so the three AdMob slots share one ad unit but hold
        // separate ads.
        admobInterstitial1 = createAdmobInterstitial();
        admobInterstitial2 = createAdmobInterstitial();
        admobInterstitial3 = createAdmobInterstitial();
        // Unlike the AdMob slots, each Audience Network slot uses its own placement, A, B or C
        // from AppConfig.
        facebookInterstitial1 = createFacebookInterstitial(AppConfig.fbPlacementA);
        facebookInterstitial2 = createFacebookInterstitial(AppConfig.fbPlacementB);
        facebookInterstitial3 = createFacebookInterstitial(AppConfig.fbPlacementC);

        navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(item -> {
            showSection(item.getItemId());
            // Returning true lets the navigation show the tapped item as selected.
            return true;
        });
        if (savedInstanceState == null) {
            showSection(navigation.getSelectedItemId());
        }
    }

    private void showSection(int itemId) {
        Fragment fragment;
        // Any id other than matches or more falls through to NewsFragment.
        if (itemId == R.id.navigation_matches) {
            fragment = new MatchFragment();
        } else if (itemId == R.id.navigation_more) {
            fragment = new MoreFragment();
        } else {
            fragment = new NewsFragment();
        }
        // replace removes whatever fragment is in the container, so at most one section is
        // attached. commit is asynchronous, so the swap happens on a later frame.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    private com.google.android.gms.ads.InterstitialAd createAdmobInterstitial() {
        // The ad is built on the application context, so the statically held ad is not tied to
        // this activity's context.
        com.google.android.gms.ads.InterstitialAd interstitialAd = new com.google.android.gms.ads.InterstitialAd(getApplicationContext());
        interstitialAd.setAdUnitId(AppConfig.dfpInterstitialUnit);
        // loadAd only starts the request. The ad can be shown only later, once loading has
        // finished.
        interstitialAd.loadAd(new AdRequest.Builder().build());
        return interstitialAd;
    }

    private com.facebook.ads.InterstitialAd createFacebookInterstitial(String placementId) {
        com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(getApplicationContext(), placementId);
        // The ad starts loading at once, bound to the placement it was constructed with.
        interstitialAd.loadAd();
        return interstitialAd;
    }
}
