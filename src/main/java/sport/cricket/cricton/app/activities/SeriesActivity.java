/*
 * Shows cricket series split across four category tabs. loadSeries fetches a schedule JSON, parses
 * its "series" array with Gson into the static seriesList, and only after a successful parse
 * builds the ViewPager and binds the TabLayout, so no tabs appear until data arrives. Each tab is
 * a SeriesFragment given only its tab index as "selection". A banner slot is filled by a Google
 * Mobile Ads banner, falling back to a Facebook native banner on failure.
 */
package sport.cricket.cricton.app.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import sport.cricket.cricton.R;
import sport.cricket.cricton.app.fragments.SeriesFragment;
import sport.cricket.cricton.d.JsonLoader;
import sport.cricket.cricton.e.AppConfig;
import sport.cricket.cricton.e.UrlBuilder;
import sport.cricket.cricton.model.commentary.Series;

public class SeriesActivity extends AppCompatActivity {

    /**
     * Log tag taken from the class's simple name.
     */
    private static String TAG = SeriesActivity.class.getSimpleName();
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private Toolbar toolbar;
    /**
     * Static, so it outlives this activity instance within the process; each successful parse
     * clears it before adding, rather than appending.
     */
    public static ArrayList<Series> seriesList = new ArrayList<>();
    ProgressBar progressBar;

    private void bindViews() {
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tabs);
        toolbar = findViewById(R.id.toolbar);
        progressBar = findViewById(R.id.progressBar);
    }

    /**
     * Runs from onResult on each successful parse and builds a new SeriesPagerAdapter every time.
     */
    private void setupViewPager(ViewPager viewPager) {
        SeriesPagerAdapter adapter = new SeriesPagerAdapter(getSupportFragmentManager());
        // Uses getCount(), which is four here, so every category tab stays alive while switching instead
        // of being recreated.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        viewPager.setAdapter(adapter);
        // All three callbacks are empty, so page changes trigger nothing in this activity.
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

    /**
     * When offline no request is made: the progress bar is never shown by this code and the pager
     * and tabs are never set up.
     */
    void loadSeriesIfOnline() {
        if (AppConfig.isNetworkAvailable(this)) {
            loadSeries();
        }
    }

    public void loadSeries() {
        // Shown before the request; both the parse-success and parse-failure paths in onResult
        // hide it again.
        progressBar.setVisibility(View.VISIBLE);
        try {
            // The URL is UrlBuilder.mappsHost plus a fixed path, and null is passed as the second
            // request argument.
            new JsonLoader(this).request(UrlBuilder.mappsHost + "/cbzandroid/2.0/sch_calendar.json", null, new JsonLoader.ResultListener() {
                @Override
                public void onStart() {}

                @Override
                public void onResult(String response) {
                    Log.e(TAG, "Response Commentary : " + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // getJSONArray throws if "series" is missing or not an array; the catch
                        // below then hides the progress bar and leaves seriesList and the tabs
                        // untouched.
                        JSONArray jsonArray = jsonObject.getJSONArray("series");
                        // The anonymous TypeToken subclass keeps the generic element type, which
                        // erasure would otherwise drop, so Gson builds Series objects and not
                        // maps.
                        ArrayList<Series> series = new Gson().fromJson(jsonArray.toString(), new TypeToken<ArrayList<Series>>() {
                        }.getType());
                        // Any non-null parse replaces the list and builds the pager; an empty
                        // array still produces all four tabs.
                        if (series != null) {
                            seriesList.clear();
                            seriesList.addAll(series);
                            setupViewPager(viewPager);
                            // Bound after setAdapter so the tab labels come from
                            // SeriesPagerAdapter.getPageTitle.
                            tabLayout.setupWithViewPager(viewPager);
                        }
                        progressBar.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        progressBar.setVisibility(View.GONE);
                    }
                }
            });
        } catch (Exception e) {
            // Catches exceptions thrown while building or sending the request itself, as opposed
            // to parse errors inside onResult.
            e.printStackTrace();
        }
    }

    /**
     * Same fallback as on the other screens: a Google banner first, and only on its failure a
     * Facebook native banner using placement C.
     */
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
                com.facebook.ads.NativeBannerAd nativeBannerAd = new com.facebook.ads.NativeBannerAd(SeriesActivity.this, AppConfig.fbPlacementC);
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
                        adContainer.addView(NativeBannerAdView.render(SeriesActivity.this, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100, attributes));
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series);

        loadBannerAd();

        bindViews();
        // The toolbar must become the support action bar before getSupportActionBar returns
        // non-null in the lines after it.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Series");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        loadSeriesIfOnline();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home (the up arrow) acts as back; the call still falls through to super, whose result is
        // returned.
        if (item.getItemId() == android.R.id.home) onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fixed four titles; getCount and getPageTitle both read them, so adding a title adds a tab.
     */
    class SeriesPagerAdapter extends FragmentPagerAdapter {

        private final List<String> titles = new ArrayList<>();

        public SeriesPagerAdapter(FragmentManager fm) {
            super(fm);

            titles.add("INTERNATIONAL");
            titles.add("T20 LEAGUES");
            titles.add("DOMESTIC");
            titles.add("WOMEN");
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int i) {
            // A new fragment is built per call and told its tab index; for example the "DOMESTIC"
            // tab gets selection 2 and "WOMEN" gets 3.
            SeriesFragment tab = new SeriesFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("selection", i);
            tab.setArguments(bundle);
            return tab;
        }
    }

}
