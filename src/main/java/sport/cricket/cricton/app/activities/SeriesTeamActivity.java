/*
 * Shows one team's part of a cricket series as three swipeable tabs (matches, squad, news), each
 * given the same series and team values read from the launching Intent. onCreate reads the extras,
 * binds the views, fills the toolbar, then has setupViewPager build the adapter, which TabLayout
 * mirrors as tabs. The extras must be read before setupViewPager runs, because
 * attachSeriesArguments copies the fields at that moment. Apart from this, loadBannerAd requests a
 * Google banner and, only if that fails, a Facebook native banner; whichever loads is added to the
 * same container.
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

import java.util.ArrayList;
import java.util.List;

import sport.cricket.cricton.R;
import sport.cricket.cricton.app.fragments.NewsFragment;
import sport.cricket.cricton.app.fragments.SeriesMatchesFragment2;
import sport.cricket.cricton.app.fragments.SquadFragment;
import sport.cricket.cricton.e.AppConfig;

public class SeriesTeamActivity extends AppCompatActivity {
    private ViewPager viewPager;
    private Toolbar toolbar;
    private TabLayout tabLayout;
    /**
     * teamName is never passed to the fragments; it only becomes the toolbar title.
     */
    String seriesId, seriesName, teamId, teamName;
    /**
     * Index of the tab to open first, from the "position" extra; the default 0 is MATCHES.
     */
    int position = 0;

    /**
     * Gives the fragment a new Bundle with seriesId, teamId and seriesName as they are at call
     * time, and returns the same instance so the caller can chain. A missing extra is stored as
     * null.
     */
    private Fragment attachSeriesArguments(Fragment fragment) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("seriesId", seriesId);
        bundle.putSerializable("teamId", teamId);
        bundle.putSerializable("seriesName", seriesName);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewpager);
    }

    /**
     * Pages are added in a fixed order, so index 0 is MATCHES, 1 is SQUAD and 2 is News; the
     * position field picks among these indices.
     */
    private void setupViewPager(ViewPager viewPager) {
        SeriesTeamActivity.SeriesPagerAdapter adapter = new SeriesTeamActivity.SeriesPagerAdapter(getSupportFragmentManager());

        //--------------------------MATCHES------------------------------------//
        Fragment fragment = new SeriesMatchesFragment2();
        Fragment matches = attachSeriesArguments(fragment);
        adapter.addFragment(matches, "MATCHES");
        //--------------------------------------------------------------------//


        //--------------------------SQUAD------------------------------------//
        Fragment squadFragment = new SquadFragment();
        Fragment squad = attachSeriesArguments(squadFragment);
        adapter.addFragment(squad, "SQUAD");
        //--------------------------------------------------------------------//


        //--------------------------News------------------------------------//
        Fragment newsFragment = new NewsFragment();
        Fragment news = attachSeriesArguments(newsFragment);
        adapter.addFragment(news, "News");
        //--------------------------------------------------------------------//


        viewPager.setAdapter(adapter);
        // The adapter's getCount() returns its page count, 3 here. Every page therefore stays alive once
        // created, and switching tabs never rebuilds a fragment.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        // A "position" extra of 1 opens SQUAD. ViewPager clamps an index outside 0..2 to the first
        // or last page.
        viewPager.setCurrentItem(position);
    }

    /**
     * Holds two parallel lists that addFragment keeps aligned, so title i always belongs to
     * fragment i. getItem hands back the instance built earlier instead of a new one, and
     * FragmentPagerAdapter only asks for it when the FragmentManager has no fragment for that
     * position.
     */
    class SeriesPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public SeriesPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * Must be called before the adapter is set on the ViewPager, since TabLayout reads
         * getCount and getPageTitle when it builds its tabs.
         */
        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }

    /**
     * The banner is created in code and added to the container only from a load callback, so the
     * container stays empty if both the banner and the fallback fail.
     */
    void loadBannerAd() {
        AdView mAdView = new AdView(this);
        mAdView.setAdUnitId(AppConfig.dfpBannerUnit);
        mAdView.setAdSize(AdSize.BANNER);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            // The cast means R.id.native_banner_ad_container must be a RelativeLayout in
            // activity_series_team.
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                super.onAdLoaded();
                ((RelativeLayout) findViewById(R.id.native_banner_ad_container)).addView(mAdView);
            }

            // A failed banner request triggers the fallback: a native banner for the
            // AppConfig.fbPlacementC placement, rendered into the same container once it loads.
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Code to be executed when an ad request fails.
                super.onAdFailedToLoad(adError);
                NativeBannerAd nativeBannerAd = new NativeBannerAd(SeriesTeamActivity.this, AppConfig.fbPlacementC);
                NativeAdListener nativeAdListener = new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {
                        // Native ad finished downloading all assets
                        Log.e("Whats", "Native ad finished downloading all assets.");
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // No further fallback; the failure is only logged and the container stays
                        // empty.
                        Log.e("Whats", "Native ad failed to load: " + adError.getErrorMessage());
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // The colours style the library's rendered template so it matches the
                        // screen, with white button text on the dark button.
                        NativeAdViewAttributes attributes = new NativeAdViewAttributes()
                                .setTitleTextColor(Color.parseColor("#252525"))
                                .setDescriptionTextColor(Color.parseColor("#323232"))
                                .setButtonColor(Color.parseColor("#252525"))
                                .setButtonTextColor(Color.WHITE);

                        RelativeLayout adContainer = findViewById(R.id.native_banner_ad_container);
                        // render builds a complete view from the loaded ad using the library's
                        // fixed-height template; this must happen inside onAdLoaded, after the ad
                        // has data.
                        View adView = NativeBannerAdView.render(SeriesTeamActivity.this, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100, attributes);
                        adContainer.addView(adView);
                        Log.d("Whats", "Native ad is loaded and ready to be displayed!");
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        Log.d("Whats", "Native ad clicked!");
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        Log.d("Whats", "Native ad impression logged!");
                    }
                };

                nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series_team);

        // Needs only setContentView to have run, because both callbacks look up the ad container;
        // it does not depend on the extras read below.
        loadBannerAd();

        position = getIntent().getIntExtra("position", 0);
        seriesId = getIntent().getStringExtra("seriesId");
        seriesName = getIntent().getStringExtra("seriesName");
        teamId = getIntent().getStringExtra("teamId");
        teamName = getIntent().getStringExtra("teamName");
        bindViews();
        // After setSupportActionBar, getSupportActionBar returns this toolbar's bar, which holds
        // the team name as title and the series name as subtitle.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(teamName);
        getSupportActionBar().setSubtitle(seriesName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setupViewPager(viewPager);
        // Called after setupViewPager has set the adapter, so the tabs are built from the three
        // page titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's Up arrow behaves like Back; the item is still passed to super afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
