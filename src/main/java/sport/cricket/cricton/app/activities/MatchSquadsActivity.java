/*
 * Shows a match's two team squads as swipeable tabs named after each team. onCreate rebuilds a
 * MatchDetail from the "matchDetails" extra by turning it into a string and parsing that with
 * Gson. It reads the starting tab from "position" and titles the toolbar with the match
 * description. Each SquadFragment receives its tab index, the series id and its team id. A banner
 * AdView loads into native_banner_ad_container, with a native banner as the fallback when the
 * AdView fails.
 */
package sport.cricket.cricton.app.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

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
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import sport.cricket.cricton.R;
import sport.cricket.cricton.app.fragments.SquadFragment;
import sport.cricket.cricton.model.MatchDetail;
import sport.cricket.cricton.e.AppConfig;

public class MatchSquadsActivity extends AppCompatActivity {


    private Toolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Set at the start of onCreate and read by attachBundle, setupViewPager and the toolbar title,
     * all of which need it to be non-null.
     */
    private MatchDetail matchDetail;
    /**
     * Index of the tab shown first: 0 for team1, 1 for team2, taken from the "position" extra with
     * 0 as default.
     */
    int initialPosition = 0;

    /**
     * Builds a fresh Bundle rather than passing the intent extras, so the fragment receives
     * exactly position, seriesId and teamId.
     */
    private Fragment attachBundle(Fragment fragment, int position, String teamId) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("seriesId", matchDetail.getSrsid());
        args.putString("teamId", teamId);
        fragment.setArguments(args);
        return fragment;
    }

    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewpager);
    }

    /**
     * team1 goes to index 0 and team2 to index 1, matching the positions put into their bundles.
     * For example, a "position" extra of 1 opens on the second team's tab. The offscreen limit of
     * 2 keeps both squads loaded.
     */
    private void setupViewPager(ViewPager viewPager) {
        MatchSquadsPagerAdapter pagerAdapter = new MatchSquadsPagerAdapter(getSupportFragmentManager());

        SquadFragment squadFragmentTeamA = new SquadFragment();
        attachBundle(squadFragmentTeamA, 0, matchDetail.getTeam1().getId());
        pagerAdapter.addFragment(squadFragmentTeamA, matchDetail.getTeam1().getName());

        SquadFragment squadFragmentTeamB = new SquadFragment();
        attachBundle(squadFragmentTeamB, 1, matchDetail.getTeam2().getId());
        pagerAdapter.addFragment(squadFragmentTeamB, matchDetail.getTeam2().getName());

        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        viewPager.setCurrentItem(initialPosition);
    }


    /**
     * The AdView joins the layout only after it loads, and the guard stops a refresh from adding
     * it twice. If it fails, a native banner is requested and appended to the same container once
     * it loads.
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
                final NativeBannerAd nativeBannerAd = new NativeBannerAd(MatchSquadsActivity.this, AppConfig.fbNativeBannerPlacementId);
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
                        // Uses the 100dp-high native banner template with the colors set above.
                        View adView = NativeBannerAdView.render(MatchSquadsActivity.this, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100, nativeAdViewAttributes);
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
        // The extra is expected to hold the match as JSON text; String.valueOf returns a String
        // unchanged, and Gson maps it onto MatchDetail.
        matchDetail = new Gson().fromJson(String.valueOf(getIntent().getSerializableExtra("matchDetails")), MatchDetail.class);
        // Read before setupViewPager, which passes it to setCurrentItem.
        initialPosition = getIntent().getIntExtra("position", 0);
        setContentView(R.layout.activity_squad);
        loadBannerAd();
        // Needs the layout from setContentView; the toolbar must be found before
        // setSupportActionBar.
        initViews();
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(matchDetail.getHeader().getMchDesc());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setupViewPager(viewPager);
        // Tabs take the team names from getPageTitle, so this follows setupViewPager.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Parallel fragment and title lists, filled together by addFragment, so one position picks
     * both the page and its team name.
     */
    class MatchSquadsPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public MatchSquadsPagerAdapter(FragmentManager fm) {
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

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }
}
