/*
 * Shows one series in five tabs: matches, teams, stats, points table and news. onCreate reads
 * "seriesId" and "seriesName" from the launching intent, sets the toolbar title, then builds all
 * five fragments at once, each given both values through attachArguments, and binds the TabLayout
 * to the pager. The extras must be read before setupViewPager because attachArguments copies the
 * fields at the moment it runs. A banner slot is filled by a Google Mobile Ads banner, falling
 * back to a Facebook native banner using placement B.
 */
package sport.cricket.cricton.app.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import sport.cricket.cricton.R;
import sport.cricket.cricton.app.fragments.NewsFragment;
import sport.cricket.cricton.app.fragments.PointsTableFragment;
import sport.cricket.cricton.app.fragments.SeriesMatchesFragment;
import sport.cricket.cricton.app.fragments.SeriesStatsFragment;
import sport.cricket.cricton.app.fragments.SeriesTeamsFragment;
import sport.cricket.cricton.e.AppConfig;

public class SeriesDetailActivity extends AppCompatActivity {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private Toolbar toolbar;
    /**
     * Both come from the intent extras; a missing extra leaves null, which is then passed into
     * every fragment bundle and used as the title.
     */
    String seriesId, seriesName;

    /**
     * Stores the two String fields under the keys the tab fragments receive and returns the same
     * fragment; the callers here ignore that return value.
     */
    private Fragment attachArguments(Fragment fragment) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("seriesId", seriesId);
        bundle.putSerializable("seriesName", seriesName);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewpager);
    }

    private void setupViewPager(ViewPager viewPager) {
        SeriesDetailPagerAdapter adapter = new SeriesDetailPagerAdapter(getSupportFragmentManager());

        // The order of the addFragment calls is the tab order: index 0 is MATCHES, 1 TEAMS, 2
        // STATS, 3 POINTS TABLE, 4 News.
        Fragment matchesFragment = new SeriesMatchesFragment();
        attachArguments(matchesFragment);
        adapter.addFragment(matchesFragment, "MATCHES");

        Fragment teamsFragment = new SeriesTeamsFragment();
        attachArguments(teamsFragment);
        adapter.addFragment(teamsFragment, "TEAMS");

        Fragment statsFragment = new SeriesStatsFragment();
        attachArguments(statsFragment);
        adapter.addFragment(statsFragment, "STATS");

        Fragment pointsFragment = new PointsTableFragment();
        attachArguments(pointsFragment);
        adapter.addFragment(pointsFragment, "POINTS TABLE");

        Fragment newsFragment = new NewsFragment();
        attachArguments(newsFragment);
        adapter.addFragment(newsFragment, "News");

        viewPager.setAdapter(adapter);
        // With five pages, a limit of five keeps every tab's fragment alive while switching, so
        // none is rebuilt.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    void loadBannerAd() {
        final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
        adView.setAdUnitId(AppConfig.dfpBannerUnit);
        adView.setAdSize(AdSize.BANNER);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // This screen uses placement B where the search and series list screens use
                // placement C.
                com.facebook.ads.NativeBannerAd nativeBannerAd = new com.facebook.ads.NativeBannerAd(SeriesDetailActivity.this, AppConfig.fbPlacementB);
                NativeAdListener nativeAdListener = new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(com.facebook.ads.Ad ad) {
                        Log.e("Whats", "Native ad finished downloading all assets.");
                    }

                    @Override
                    public void onError(com.facebook.ads.Ad ad, AdError adError) {
                        Log.e("Whats", "Native ad failed to load: " + adError.getErrorMessage());
                    }

                    @Override
                    public void onAdLoaded(com.facebook.ads.Ad ad) {
                        // Create native ad view.
                        NativeAdViewAttributes attributes = new NativeAdViewAttributes()
                                .setTitleTextColor(Color.parseColor("#252525"))
                                .setDescriptionTextColor(Color.parseColor("#323232"))
                                .setButtonColor(Color.parseColor("#252525"))
                                .setButtonTextColor(Color.WHITE);
                        RelativeLayout adContainer = findViewById(R.id.native_banner_ad_container);
                        adContainer.addView(NativeBannerAdView.render(SeriesDetailActivity.this, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100, attributes));
                        Log.d("Whats", "Native ad is loaded and ready to be displayed!");

                    }

                    @Override
                    public void onAdClicked(com.facebook.ads.Ad ad) {
                        Log.d("Whats", "Native ad clicked!");
                    }

                    @Override
                    public void onLoggingImpression(com.facebook.ads.Ad ad) {
                        Log.d("Whats", "Native ad impression logged!");
                    }
                };
                com.facebook.ads.NativeBannerAd.NativeLoadAdConfig nativeLoadAdConfig = nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build();
                nativeBannerAd.loadAd(nativeLoadAdConfig);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                RelativeLayout adContainer = findViewById(R.id.native_banner_ad_container);
                adContainer.addView(adView);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series_detail);
        // Read before setupViewPager, since attachArguments copies these fields into each bundle
        // when it runs.
        seriesId = getIntent().getStringExtra("seriesId");
        seriesName = getIntent().getStringExtra("seriesName");

        loadBannerAd();

        bindViews();
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(seriesName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setupViewPager(viewPager);
        // Bound after setupViewPager has set the adapter, so tab labels come from the titles list.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Holds fragments built in advance; getItem returns the same instance for a given index every time.
     */
    class SeriesDetailPagerAdapter extends FragmentPagerAdapter {
        /**
         * Parallel lists kept in step by addFragment: index i in both refers to the same tab.
         */
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();
        public SeriesDetailPagerAdapter(FragmentManager fm) {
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
         * Every call here happens before setAdapter, and nothing calls notifyDataSetChanged, so
         * tabs added after that point would not be picked up by the pager.
         */
        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }
}
