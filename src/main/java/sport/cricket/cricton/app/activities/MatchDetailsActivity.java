/*
 * Shows one match across three swipeable tabs (about, live commentary, scorecard), and lets the
 * user turn a floating chat head service on or off with a switch. onCreate reads the title,
 * subtitle and matchId extras, opens the "cric" preferences that setupViews reads, starts the ad
 * loads, and shows a one-time highlight of the switch to new users. The switch starts and binds
 * ChatHeadService when turned on, or unbinds and stops it when turned off. chatHeadConnection
 * fills chatHeadService and chatHeadBound once a bind completes, and onDestroy releases the
 * binding. Each tab fragment gets the launching intent's extras as its arguments.
 */
package sport.cricket.cricton.app.activities;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.tabs.TabLayout;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.getkeepsafe.taptargetview.TapTargetView;

import java.util.ArrayList;
import java.util.List;

import sport.cricket.cricton.R;
import sport.cricket.cricton.app.fragments.LiveCommentaryFragment;
import sport.cricket.cricton.app.fragments.MatchInfoFragment;
import sport.cricket.cricton.app.fragments.ScoreCardFragment;
import sport.cricket.cricton.chathead.ChatHeadService;
import sport.cricket.cricton.e.AppConfig;

public class MatchDetailsActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Taken from the "matchId" extra in onCreate; whether cricPrefs holds it as a key decides if
     * the switch starts checked.
     */
    String matchId;
    String toolbarTitle;
    String toolbarSubTitle;
    boolean pageSelectionEnabled = true;
    Switch chatHeadSwitch;


    /**
     * "myPref" preferences hold only the "new" flag here; prefsEditor is created once in onCreate
     * and reused by showIntroTarget.
     */
    SharedPreferences myPrefs;
    SharedPreferences.Editor prefsEditor;
    /**
     * True when the "new" key is absent, so the very first launch shows the intro highlight.
     */
    boolean isNewUser;
    /**
     * Null until the first onServiceConnected; after that it keeps its last reference, even once
     * unbound.
     */
    private ChatHeadService chatHeadService;
    /**
     * Tracks whether this activity holds a binding: it picks reuse over start-and-bind in the
     * switch listener and guards unbindService.
     */
    private boolean chatHeadBound;
    private SharedPreferences cricPrefs;

    /**
     * Passes the whole extras bundle, so every tab sees the same keys (matchId, title, subTitle
     * and any others the caller put in); the fragment is returned only for convenience, and
     * callers here ignore it.
     */
    private Fragment attachIntentExtras(Fragment fragment) {
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }

    /**
     * Must run after setContentView and after cricPrefs and matchId are set in onCreate, since it
     * reads cricPrefs.contains(matchId).
     */
    private void setupViews() {
        toolbar = findViewById(R.id.toolbar);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewpager);
        chatHeadSwitch = findViewById(R.id.chatHeadSwitch);
        chatHeadSwitch.setVisibility(View.VISIBLE);

        // Done before the listener is attached at the next step, so restoring the checked state
        // does not trigger onCheckedChanged and start the service.
        if (cricPrefs.contains(matchId)) {
            chatHeadSwitch.setChecked(true);
        }

        chatHeadSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                Log.e("Switch", String.valueOf(isChecked));
                // Drawing over other apps needs a runtime grant only from API 23 on; below that
                // the else branch does the same start and stop work without asking.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.canDrawOverlays(MatchDetailsActivity.this)) {
                        // The chat head needs the overlay permission before it can be shown
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent, 0);
                        // No chat head was started, so the switch is turned back off while the
                        // user handles the settings screen.
                        chatHeadSwitch.setChecked(false);
                    } else {
                        if (isChecked) {
                            // When a binding already exists the running service is reused and told
                            // to refresh, rather than being started and bound a second time.
                            if (chatHeadBound) {
                                chatHeadService.resetAndRefresh();
                                chatHeadService.refreshPage();
                            } else {
                                Intent intent = new Intent(MatchDetailsActivity.this, ChatHeadService.class);
                                // Starting as well as binding keeps the service alive after this
                                // activity unbinds in onDestroy; only stopService ends it.
                                // chatHeadBound turns true later, in onServiceConnected.
                                startService(intent);
                                bindService(intent, chatHeadConnection, AppCompatActivity.BIND_AUTO_CREATE);
                            }
                        } else {
                            // chatHeadService is still null if no bind ever completed, hence the
                            // check.
                            if (chatHeadService != null) {
                                chatHeadService.resetAndRefresh();
                            }
                            // A started service that still has bindings keeps running after
                            // stopService, so the binding is dropped first.
                            unbindChatHead();
                            Intent intent = new Intent(MatchDetailsActivity.this, ChatHeadService.class);
                            stopService(intent);
                        }
                    }
                } else {
                    if (isChecked) {
                        if (chatHeadBound) {
                            chatHeadService.resetAndRefresh();
                            chatHeadService.refreshPage();
                        } else {
                            Intent intent = new Intent(MatchDetailsActivity.this, ChatHeadService.class);
                            startService(intent);
                            bindService(intent, chatHeadConnection, AppCompatActivity.BIND_AUTO_CREATE);
                        }
                    } else {
                        if (chatHeadService != null) {
                            chatHeadService.resetAndRefresh();
                        }
                        unbindChatHead();
                        Intent intent = new Intent(MatchDetailsActivity.this, ChatHeadService.class);
                        stopService(intent);
                    }

                }
            }
        });

    }

    /**
     * Tab order is ABOUT (0), LIVE (1), SCORECARD (2), and the screen opens on LIVE. An offscreen
     * limit equal to the count (3) keeps all three fragments alive while switching tabs. After the
     * activity is recreated, FragmentPagerAdapter reattaches the fragments it finds in the
     * FragmentManager, and the new instances built here go unused.
     */
    private void setupViewPager(ViewPager viewPager) {
        MatchDetailsPagerAdapter pagerAdapter = new MatchDetailsPagerAdapter(getSupportFragmentManager());
        Fragment mInfoFrag = new MatchInfoFragment();
        attachIntentExtras(mInfoFrag);
        pagerAdapter.addFragment(mInfoFrag, "ABOUT");
        Fragment commentaryFrag = new LiveCommentaryFragment();
        attachIntentExtras(commentaryFrag);
        pagerAdapter.addFragment(commentaryFrag, "LIVE");
        Fragment scoreCardFrag = new ScoreCardFragment();
        attachIntentExtras(scoreCardFrag);
        pagerAdapter.addFragment(scoreCardFrag, "SCORECARD");
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        viewPager.setCurrentItem(1);
    }

    // Highlights the chat head switch once for new users
    void showIntroTarget() {
        // commit writes the flag synchronously before the highlight appears, so the intro is not
        // shown again even if the user leaves during it.
        prefsEditor.putBoolean("new", false);
        prefsEditor.commit();

        final TapTargetSequence sequence = new TapTargetSequence(this);
        String text = "Now you can see Cricket Live Score with CricHead Service Feature";
        SpannableString spanString = new SpannableString(text);
        spanString.setSpan(new UnderlineSpan(), spanString.length() - 0, spanString.length(), 0);

        // Runs from onCreate before setupViews, but after setContentView, so the switch view
        // already exists.
        final TapTarget mTapTarget = TapTarget.forView(findViewById(R.id.chatHeadSwitch), "CricHead", spanString);

        mTapTarget.drawShadow(true);
        mTapTarget.titleTextDimen(R.dimen._15sdp);
        // titleTextColor and outerCircleColor take color resource ids, while targetCircleColorInt
        // takes an already resolved color.
        mTapTarget.titleTextColor(R.color.white);
        mTapTarget.outerCircleColor(R.color.colorPrimary);
        mTapTarget.targetCircleColorInt(getResources().getColor(R.color.black));
        mTapTarget.textTypeface(Typeface.SANS_SERIF);
        mTapTarget.tintTarget(true);

        // These later setters override the earlier ones, so the target ends up without tinting.
        mTapTarget.drawShadow(true);
        mTapTarget.cancelable(true);
        mTapTarget.tintTarget(false);


        TapTargetView.showFor(MatchDetailsActivity.this, mTapTarget, new TapTargetView.Listener() {
            @Override
            public void onOuterCircleClick(TapTargetView view) {
                super.onOuterCircleClick(view);
            }

            @Override
            public void onTargetClick(TapTargetView view) {
                super.onTargetClick(view);
                sequence.start();
            }

            @Override
            public void onTargetDismissed(TapTargetView view, boolean userInitiated) {
                Log.d("TapTargetViewSample", "You dismissed me :(");
            }
        });

    }


    /**
     * Keeps two parallel lists that addFragment fills together, so index i in each belongs to the
     * same tab and getCount follows the number of added fragments.
     */
    class MatchDetailsPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public MatchDetailsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        /**
         * Call order sets tab order; the tabs are fixed once the adapter is given to the
         * ViewPager.
         */
        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }


    /**
     * Builds the banner AdView in code and adds it to native_banner_ad_container only after it
     * loads. If it fails, a native banner is requested instead and rendered into the same
     * container.
     */
    void loadBannerAd() {

        final AdView mAdView = new AdView(this);
        mAdView.setAdUnitId(AppConfig.dfpBannerUnit);
        mAdView.setAdSize(AdSize.BANNER);
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mAdView.loadAd(adRequest);

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // Fall back to a Facebook native banner
                final NativeBannerAd nativeBannerAd = new NativeBannerAd(MatchDetailsActivity.this, AppConfig.fbNativeBannerPlacementId);
                com.facebook.ads.NativeAdListener nativeAdListener = new NativeAdListener() {
                    @Override
                    public void onAdClicked(Ad ad) {
                        Log.d("Whats", "Native ad clicked!");
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Add the Ad view into the ad container.
                        NativeAdViewAttributes nativeAdViewAttributes = new NativeAdViewAttributes()
                                .setTitleTextColor(Color.parseColor("#252525"))
                                .setDescriptionTextColor(Color.parseColor("#323232"))
                                .setButtonColor(Color.parseColor("#252525"))
                                .setButtonTextColor(Color.WHITE);
                        // Renders the 100dp-high native banner template with the colors set above.
                        View adView = NativeBannerAdView.render(MatchDetailsActivity.this, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100, nativeAdViewAttributes);
                        RelativeLayout nativeAdContainer = findViewById(R.id.native_banner_ad_container);
                        nativeAdContainer.addView(adView);
                        Log.d("Whats", "Native ad is loaded and ready to be displayed!");
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                        Log.e("Whats", "Native ad failed to load: " + adError.getErrorMessage());
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        Log.d("Whats", "Native ad impression logged!");
                    }

                    @Override
                    public void onMediaDownloaded(Ad ad) {
                        Log.e("Whats", "Native ad finished downloading all assets.");
                    }
                };
                nativeBannerAd.loadAd(
                        nativeBannerAd.buildLoadAdConfig()
                                .withAdListener(nativeAdListener)
                                .build());
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                RelativeLayout nativeAdContainer = findViewById(R.id.native_banner_ad_container);
                // A banner that refreshes calls this again while it is already in the container.
                if (mAdView.getParent() == null)
                    nativeAdContainer.addView(mAdView);
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbarTitle = getIntent().getStringExtra("title");
        toolbarSubTitle = getIntent().getStringExtra("subTitle");
        setContentView(R.layout.activity_match_detail);
        if (AppConfig.interstitialEnabled) {

            // Built on the application context and shown as soon as it loads. The variable is
            // final so the listener can call show on it.
            final InterstitialAd mInterstitialAd = new InterstitialAd(this.getApplicationContext());
            mInterstitialAd.setAdUnitId(AppConfig.dfpInterstitialUnit);
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);

            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mInterstitialAd.show();
                }
            });
        }
        // Must be opened before setupViews, which checks it for matchId.
        cricPrefs = getSharedPreferences("cric", MODE_PRIVATE);


        matchId = getIntent().getStringExtra("matchId");
        loadBannerAd();
        myPrefs = getSharedPreferences("myPref", MODE_PRIVATE);
        prefsEditor = myPrefs.edit();
        isNewUser = myPrefs.getBoolean("new", true);
        if (isNewUser)
            showIntroTarget();

        chatHeadBound = false;

        // Finds toolbar, tabs and pager, so it must come before setSupportActionBar and
        // setupViewPager use them.
        setupViews();
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(this.toolbarTitle);
        getSupportActionBar().setSubtitle(this.toolbarSubTitle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setupViewPager(viewPager);
        // Tab labels come from getPageTitle, so this runs after setupViewPager has set the
        // adapter.
        tabLayout.setupWithViewPager(viewPager);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (pageSelectionEnabled) {

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The toolbar's up arrow acts as back; the item is still passed on to super.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Only the binding is released; a chat head started from the switch keeps running after
        // this screen closes.
        unbindChatHead();
        super.onDestroy();
    }

    // Ends this screen's binding; the chat head it started keeps running until it is stopped.
    private void unbindChatHead() {
        // unbindService throws IllegalArgumentException for a connection that is not bound, so the
        // flag guards it and is cleared right after.
        if (chatHeadBound) {
            unbindService(chatHeadConnection);
            chatHeadBound = false;
        }
    }

    /**
     * Casting to LocalBinder works only because the service runs in this app's process and returns
     * that binder. On connect, the fields are set and the service's pages are reset.
     */
    private ServiceConnection chatHeadConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            ChatHeadService.LocalBinder binder = (ChatHeadService.LocalBinder) service;
            chatHeadService = binder.getService();
            chatHeadBound = true;
            chatHeadService.resetPages();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Called when the service's process dies, not on unbindService; the old
            // chatHeadService reference is left in place.
            chatHeadBound = false;
        }
    };

}
