/*
 * Fetches one type of statistics for a series and shows one tab for each match format that has
 * data. onCreate decodes the StatsType sent as JSON in the Intent, sets the titles and calls
 * loadStats. loadStats shows a progress state and requests JSON. On success it parses
 * "series-stats" into typeStats, notes in formats which of the T20, ODI and Test lists are
 * non-empty, and calls setupTabs. On error a dialog with no cancel option offers Retry, which runs
 * loadStats again. The adapter reads formats and typeStats directly, so both must be filled before
 * setupTabs.
 */
package sport.cricket.cricton.app.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.shashank.sony.fancygifdialoglib.FancyGifDialog;
import com.shashank.sony.fancygifdialoglib.FancyGifDialogListener;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import sport.cricket.cricton.R;
import sport.cricket.cricton.app.fragments.PlayerStatsFragment;
import sport.cricket.cricton.app.fragments.StatsFragment;
import sport.cricket.cricton.e.UrlBuilder;
import sport.cricket.cricton.model.stats.StatsType;
import sport.cricket.cricton.model.stats.TypeStats;

public class StatsActivity extends AppCompatActivity {
    Toolbar toolbar;
    ViewPager viewPager;
    TabLayout tabLayout;
    String seriesId, seriesName;
    /**
     * Its getType value goes into the request URL and also decides which fragment class each page
     * uses.
     */
    StatsType statsType;
    TypeStats typeStats;
    LinearLayout loadingLayout;
    ProgressBar progressBar;
    TextView messageView;
    /**
     * Filled in the fixed order T20, Odi, Test; the adapter takes its page count, titles and each
     * page's format argument from it.
     */
    ArrayList<String> formats = new ArrayList<>();

    /**
     * Starts in the loading state: content hidden, loading layout shown with the spinner and no
     * message.
     */
    private void loadStats(){
        viewPager.setVisibility(View.GONE);
        tabLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        messageView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        // The URL is built from seriesId and the stats type string, so each type of stats is a
        // separate request.
        String url = UrlBuilder.statisticsUrl(getApplicationContext(),seriesId,statsType.getType());
        AndroidNetworking.get(url).build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onError(ANError err) {
                // Error state: the loading layout stays visible, but the spinner is swapped for a
                // fixed message and the content is hidden.
                loadingLayout.setVisibility(View.VISIBLE);
                messageView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                messageView.setText("Something went wrong! \nPlease try after sometime.");
                viewPager.setVisibility(View.GONE);
                tabLayout.setVisibility(View.GONE);

                // isCancellable(false) means the Retry button is the only way to close the dialog,
                // and build() shows it.
                FancyGifDialog.Builder dialog = new FancyGifDialog.Builder(StatsActivity.this);
                dialog.setTitle("Something went wrong");
                dialog.setMessage("Something goes wrong please try again");
                dialog.setPositiveBtnText("Retry");
                dialog.setPositiveBtnBackground("#05336e");
                dialog.setGifResource(R.drawable.no_internet);
                dialog.isCancellable(false);
                dialog.OnPositiveClicked(new FancyGifDialogListener() {
                    @Override
                    public void OnClick() {
                        // Retrying runs the whole load again, which first resets the views to the
                        // spinner state.
                        loadStats();
                    }
                });
                dialog.build();
            }

            @Override
            public void onResponse(JSONObject response) {
                // Content is shown before parsing; on success the loading layout is hidden after
                // setupTabs, and on a parse error onError hides the content again.
                viewPager.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.VISIBLE);
                try {
                    // Only the "series-stats" object is parsed. If that key is missing, a
                    // JSONException is thrown, setupTabs is skipped and the catch shows the
                    // failure as a failed request does.
                    typeStats = new Gson().fromJson(String.valueOf(response.getJSONObject("series-stats")),TypeStats.class);
                    //------------------------- Gather available formats --------------------------//

                    if (typeStats.getT20()!=null && typeStats.getT20().size()>0)
                        formats.add("T20");
                    // A format is added only if its list is non-null and non-empty. Example: 5 T20
                    // entries, an empty ODI list and a null Test list give formats ["T20"], which
                    // is one page with the tab strip hidden.
                    if (typeStats.getOdi()!=null && typeStats.getOdi().size()>0)
                        formats.add("Odi");
                    if (typeStats.getTest()!=null && typeStats.getTest().size()>0)
                        formats.add("Test");
                    setupTabs();
                    loadingLayout.setVisibility(View.GONE);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure is wrapped in an ANError and sent through the same onError,
                    // so the user sees the same message and Retry dialog as for a network error.
                    onError(new ANError(e));
                }
            }
        });
    }

    private void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tabLayout);
        progressBar = findViewById(R.id.pbLoading);
        messageView = findViewById(R.id.tvMessage);
        loadingLayout = findViewById(R.id.llLoading);
    }

    private void setupTabs() {

        // Linking the tabs before the adapter exists still works, because TabLayout listens for
        // adapter changes and rebuilds its tabs when setAdapter is called.
        tabLayout.setupWithViewPager(viewPager);
        StatsPagerAdapter adapter = new StatsPagerAdapter(getSupportFragmentManager());

        viewPager.setAdapter(adapter);
        // Here getCount() returns formats.size(), so every format page is kept in memory.
        viewPager.setOffscreenPageLimit(adapter.getCount());

        // With a single format the tab strip is hidden, since there is nothing to switch to. With
        // none, the screen shows "No data found." in place of the spinner. With two or three
        // formats the tabs are shown.
        if (formats.size() == 1) {
            tabLayout.setVisibility(View.GONE);
        } else if (formats.size() == 0) {
            tabLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            messageView.setVisibility(View.VISIBLE);
            messageView.setText("No data found.");
        } else {
            tabLayout.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stats);
        seriesId = getIntent().getStringExtra("seriesId");
        seriesName = getIntent().getStringExtra("seriesName");
        // The "statsType" extra must hold StatsType JSON. Gson returns null for a null string, and
        // then getHeader and getType cannot be called.
        statsType = new Gson().fromJson(getIntent().getStringExtra("statsType"), StatsType.class);
        bindViews();
        setSupportActionBar(toolbar);
        // The activity title is shown on the support action bar set just above, together with the
        // series name as subtitle.
        setTitle(statsType.getHeader());
        getSupportActionBar().setSubtitle(seriesName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        loadStats();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Unlike the adapter in the series screen, this one creates a new fragment each time getItem
     * is called, and the page count follows formats.size().
     */
    class StatsPagerAdapter extends FragmentPagerAdapter {

        public StatsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return formats.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Only the tab label is upper-cased, so "Odi" shows as "ODI" while the fragment's
            // "format" argument keeps "Odi".
            return formats.get(position).toUpperCase();
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment ;
            // "bestbowling" is matched without regard to case and gets PlayerStatsFragment; every
            // other stats type uses StatsFragment.
            if (statsType.getType().equalsIgnoreCase("bestbowling")){
                fragment = new PlayerStatsFragment();
            }else{
                fragment = new StatsFragment();
            }
            Bundle arguments = new Bundle();
            arguments.putString("format",formats.get(position));
            arguments.putString("seriesId",seriesId);
            // The whole typeStats object is turned back into JSON so it fits in a String argument;
            // every page gets all formats and uses its "format" value to pick one.
            arguments.putString("typeStats",new Gson().toJson(typeStats));
            fragment.setArguments(arguments);
            return fragment;
        }
    }


}
