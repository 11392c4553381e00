/*
 * Shows a series' fastest hundreds, fastest runs or fastest wickets, split into one tab for each
 * format. onCreate reads the URL, stat kind and title from the launching intent and, when a
 * network is available, fetchSeriesStats requests the JSON. The response fills three of the public
 * static lists, and one tab title is added for each non-empty format. Only after that are the
 * ViewPager and TabLayout built. Each page is a FastestPlayersFragment whose arguments name its
 * format and stat kind.
 */
package sport.cricket.cricton.app.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import sport.cricket.cricton.R;
import sport.cricket.cricton.app.fragments.FastestPlayersFragment;
import sport.cricket.cricton.d.JsonLoader;
import sport.cricket.cricton.model.commentary.FastestRun;
import sport.cricket.cricton.model.commentary.FastestTon;
import sport.cricket.cricton.model.commentary.FastestWkt;
import sport.cricket.cricton.e.AppConfig;

public class FastestTonActivity extends AppCompatActivity {
    /**
     * Log tag taken from the class name.
     */
    private static String TAG = FastestTonActivity.class.getSimpleName();

    /**
     * One list per stat kind and format. They are static, so they outlive any single activity
     * instance. Each fetch clears and refills only the three lists of the chosen kind.
     */
    public static ArrayList<FastestTon> t20TonList = new ArrayList<>(), odiTonList = new ArrayList<>(), testTonList = new ArrayList<>();
    public static ArrayList<FastestRun> t20RunList = new ArrayList<>(), odiRunList = new ArrayList<>(), testRunList = new ArrayList<>();
    public static ArrayList<FastestWkt> t20WktList = new ArrayList<>(), odiWktList = new ArrayList<>(), testWktList = new ArrayList<>();

    private ViewPager  viewPager;
    private Toolbar toolbar;
    private TabLayout tabLayout;
    String apiUrl = "";
    /**
     * Selects the branch in onResult: "Ton", "Run", or any other value for wickets. It is also
     * passed on to every page.
     */
    String fastestType = "";
    ProgressBar progressBar;
    /**
     * Filled in T20, ODI, TEST order. The same list object is handed to the pager adapter, so it
     * must be complete before setupViewPager runs.
     */
    ArrayList<String> tabTitles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fastest_ton);

        // The intent extras used are "url", "Fastest" and "title".
        apiUrl = getIntent().getStringExtra("url");
        fastestType = getIntent().getStringExtra("Fastest");

        // Must run before setSupportActionBar, because the toolbar field is only assigned inside
        // bindViews.
        bindViews();
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        checkNetworkAndLoad();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * setup viewPager
     **/
    private void setupViewPager(ViewPager viewPager) {
        SeriesPagerAdapter adapter = new SeriesPagerAdapter(getSupportFragmentManager(), tabTitles);

        // Keeps every tab's fragment alive once created. With three non-empty formats the limit is
        // 3.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * bind views
     **/
    private void bindViews() {

        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tabs);
        toolbar = findViewById(R.id.toolbar);
        progressBar = findViewById(R.id.progressBar);
    }

    void checkNetworkAndLoad() {

        // Without a network no request is made, so no tabs are ever built.
        if (AppConfig.isNetworkAvailable(this)) {
            fetchSeriesStats();
        }
    }

    public void fetchSeriesStats() {
        // The spinner is shown before the request. onResult hides it both after a successful build
        // and after a parsing failure.
        progressBar.setVisibility(View.VISIBLE);
        try {
            new JsonLoader(this)
                    .request(apiUrl, null, new JsonLoader.ResultListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onResult(String response) {
                            Log.e(TAG, "Response Commentary : " + response);
                            try {
                                // Expects an object "series-stats" holding arrays "T20", "Odi" and
                                // "Test". A missing key throws JSONException, which the catch
                                // below handles by leaving the screen without tabs.
                                JSONObject object = new JSONObject(response);
                                Gson gson = new Gson();
                                // A case-sensitive comparison, so only the exact strings "Ton" and
                                // "Run" pick those branches.
                                if (fastestType.equals("Ton")) {
                                    List<FastestTon> list = gson.fromJson(object.getJSONObject("series-stats").getJSONArray("T20").toString(), new TypeToken<ArrayList<FastestTon>>() {
                                    }.getType());
                                    // Clearing before adding replaces data from any earlier fetch
                                    // instead of appending to it.
                                    if (list != null) {
                                        t20TonList.clear();
                                        t20TonList.addAll(list);
                                    }
                                    list = gson.fromJson(object.getJSONObject("series-stats").getJSONArray("Odi").toString(), new TypeToken<ArrayList<FastestTon>>() {
                                    }.getType());
                                    if (list != null) {
                                        odiTonList.clear();
                                        odiTonList.addAll(list);
                                    }

                                    list = gson.fromJson(object.getJSONObject("series-stats").getJSONArray("Test").toString(), new TypeToken<ArrayList<FastestTon>>() {
                                    }.getType());
                                    if (list != null) {
                                        testTonList.clear();
                                        testTonList.addAll(list);
                                    }
                                    // Only formats with entries get a tab. For example, empty T20,
                                    // 3 ODI and 5 Test entries give ["ODI", "TEST"], at pager
                                    // positions 0 and 1.
                                    if (t20TonList.size() > 0) tabTitles.add("T20");
                                    if (odiTonList.size() > 0) tabTitles.add("ODI");
                                    if (testTonList.size() > 0) tabTitles.add("TEST");
                                } else if (fastestType.equals("Run")) {
                                    List<FastestRun> list = gson.fromJson(object.getJSONObject("series-stats").getJSONArray("T20").toString(), new TypeToken<ArrayList<FastestRun>>() {
                                    }.getType());
                                    if (list != null) {
                                        t20RunList.clear();
                                        t20RunList.addAll(list);
                                    }
                                    list = gson.fromJson(object.getJSONObject("series-stats").getJSONArray("Odi").toString(), new TypeToken<ArrayList<FastestRun>>() {
                                    }.getType());
                                    if (list != null) {
                                        odiRunList.clear();
                                        odiRunList.addAll(list);
                                    }

                                    list = gson.fromJson(object.getJSONObject("series-stats").getJSONArray("Test").toString(), new TypeToken<ArrayList<FastestRun>>() {
                                    }.getType());
                                    if (list != null) {
                                        testRunList.clear();
                                        testRunList.addAll(list);
                                    }
                                    if (t20RunList.size() > 0) tabTitles.add("T20");
                                    if (odiRunList.size() > 0) tabTitles.add("ODI");
                                    if (testRunList.size() > 0) tabTitles.add("TEST");
                                } else {
                                    // Any stat kind other than "Ton" and "Run" is parsed as
                                    // fastest wickets.
                                    List<FastestWkt> list = gson.fromJson(object.getJSONObject("series-stats").getJSONArray("T20").toString(), new TypeToken<ArrayList<FastestWkt>>() {
                                    }.getType());
                                    if (list != null) {
                                        t20WktList.clear();
                                        t20WktList.addAll(list);
                                    }
                                    list = gson.fromJson(object.getJSONObject("series-stats").getJSONArray("Odi").toString(), new TypeToken<ArrayList<FastestWkt>>() {
                                    }.getType());
                                    if (list != null) {
                                        odiWktList.clear();
                                        odiWktList.addAll(list);
                                    }

                                    list = gson.fromJson(object.getJSONObject("series-stats").getJSONArray("Test").toString(), new TypeToken<ArrayList<FastestWkt>>() {
                                    }.getType());
                                    if (list != null) {
                                        testWktList.clear();
                                        testWktList.addAll(list);
                                    }
                                    if (t20WktList.size() > 0) tabTitles.add("T20");
                                    if (odiWktList.size() > 0) tabTitles.add("ODI");
                                    if (testWktList.size() > 0) tabTitles.add("TEST");
                                }
                                // The pager is built only here, once the titles are known.
                                // setupWithViewPager comes after the adapter is set, so the tabs
                                // take their labels from getPageTitle.
                                setupViewPager(viewPager);
                                tabLayout.setupWithViewPager(viewPager);
                                progressBar.setVisibility(View.GONE);
                            } catch (Exception e) {
                                // Any failure while parsing or building the pager hides the
                                // spinner and leaves the screen without tabs.
                                e.printStackTrace();
                                progressBar.setVisibility(View.GONE);
                            }
                        }
                    });

        } catch (Exception e) {
            // This catch covers only creating and calling the loader, not work done later inside
            // the callback.
            e.printStackTrace();
        }
    }

    /**
     * Makes one page per entry in the shared tabTitles list.
     */
    class SeriesPagerAdapter extends FragmentPagerAdapter {

        ArrayList<String> tabTitles;

        public SeriesPagerAdapter(FragmentManager fm, ArrayList<String> tabTitles) {
            super(fm);
            this.tabTitles = tabTitles;
        }

        @Override
        public int getCount() {
            // Reads the shared title list directly, so the page count equals the number of
            // non-empty formats found.
            return tabTitles.size();
        }

        /*
         * Return fragment with respect to Position .
         */
        @Override
        public Fragment getItem(int position) {
            // Builds a fresh fragment for each position. Its arguments carry the tab title ("T20",
            // "ODI" or "TEST") as "selection" and the activity's stat kind as "type".
            Fragment fragment = new FastestPlayersFragment();
            Bundle args = new Bundle();
            args.putString("selection", tabTitles.get(position));
            args.putString("type", fastestType);
            fragment.setArguments(args);

            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }
    }
}
