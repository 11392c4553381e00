/*
 * Shows a toolbar titled "Rankings" with an up arrow above a ViewPager whose adapter builds one
 * RankingListFragment per tab. Each fragment receives its tab index as the "selection" argument.
 * The adapter's fixed title list gives both the tab labels and the page count, so adding a title
 * adds a page. The TabLayout is attached last, after the adapter is in place.
 */
package sport.cricket.cricton.app.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import sport.cricket.cricton.R;
import sport.cricket.cricton.app.fragments.RankingListFragment;

/**
 * Shows the four ranking lists as tabs: batting, bowling, all-rounder and teams.
 */
public class RankingActivity extends AppCompatActivity {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private Toolbar toolbar;

    private void bindViews() {
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tabs);
        toolbar = findViewById(R.id.toolbar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking);

        bindViews();
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Rankings");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        RankingPagerAdapter adapter = new RankingPagerAdapter(getSupportFragmentManager());
        // The titles are filled in the adapter's constructor, so getCount already returns 4 here,
        // before the adapter is set. With that limit, all four pages stay alive.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        viewPager.setAdapter(adapter);
        // The tabs are built from the adapter just set, one per title, in list order.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home acts as back, and the event is still passed on to super.
        if (item.getItemId() == android.R.id.home) onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Tab i receives i as "selection": 0 batting, 1 bowling, 2 all-rounder, 3 teams.
     */
    class RankingPagerAdapter extends FragmentPagerAdapter {

        /**
         * This list is filled once in the constructor. Its order fixes the tab labels, the page
         * count, and the selection number each page receives.
         */
        private final List<String> titles = new ArrayList<>();

        public RankingPagerAdapter(FragmentManager fm) {
            super(fm);

            titles.add("BATTING");
            titles.add("BOWLING");
            titles.add("ALL-ROUNDER");
            titles.add("TEAMS");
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
            // A new fragment is built on each call. FragmentPagerAdapter calls this only for
            // positions the fragment manager does not already hold, so after recreation the
            // restored pages keep their arguments.
            RankingListFragment tab = new RankingListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("selection", i);
            tab.setArguments(bundle);
            return tab;
        }
    }
}
