/*
 * Reads the "title" and "playerId" extras, puts the title on the toolbar with an up arrow, and
 * fills a ViewPager with an info page and two stats pages. Each page carries the player id and a
 * position in its arguments. The TabLayout is linked only after the adapter is set, so its tabs
 * take their labels from getPageTitle. Because the offscreen limit equals the page count, all
 * three pages stay alive once created.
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
import sport.cricket.cricton.app.fragments.PlayerInfoFragment;
import sport.cricket.cricton.app.fragments.PlayerStatsFragment2;

/**
 * Shows one player's profile as three tabs under a toolbar titled with the "title" extra: the
 * personal information, then the batting and bowling tables, all for the "playerId" extra.
 */
public class PlayerProfileActivity extends AppCompatActivity {
    private ViewPager viewPager;
    private Toolbar toolbar;
    private TabLayout tabLayout;
    /**
     * Both are set from the intent in onCreate before setupViewPager runs. attachBundle copies
     * playerId into each page's arguments, so the order matters.
     */
    String playerId, title;

    /**
     * Every page gets "playerId" and "position": 1 selects batting and 2 bowling on a stats page,
     * and the info page ignores it.
     */
    private Fragment attachBundle(Fragment fragment, int position) {
        Bundle args = new Bundle();
        args.putString("playerId", playerId);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    private void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewpager);
    }

    private void setupViewPager(ViewPager viewPager) {
        ProfilePagerAdapter adapter = new ProfilePagerAdapter(getSupportFragmentManager());
        adapter.addFragment(attachBundle(new PlayerInfoFragment(), 0), "INFO");
        adapter.addFragment(attachBundle(new PlayerStatsFragment2(), 1), "BATTING");
        adapter.addFragment(attachBundle(new PlayerStatsFragment2(), 2), "BOWLING");
        viewPager.setAdapter(adapter);
        // With three pages, a limit of 3 is more than the two needed to keep every page, so
        // switching tabs never destroys a page's view.
        viewPager.setOffscreenPageLimit(adapter.getCount());
    }

    /**
     * Pages and tab titles are kept in two parallel lists, appended together by addFragment.
     */
    class ProfilePagerAdapter extends FragmentPagerAdapter {

        /**
         * The same index in both lists belongs to the same page. addFragment is their only writer,
         * so the two lists always have the same length.
         */
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public ProfilePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A position outside the added pages throws IndexOutOfBoundsException, as getItem
            // does.
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // This returns the instance made in setupViewPager. FragmentPagerAdapter asks only
            // when the fragment manager holds no fragment for that position, so after recreation
            // the restored fragment is used instead.
            return fragments.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_profile);
        title = getIntent().getStringExtra("title");
        // This is null when the extra is absent, and every page then receives a null playerId.
        playerId = getIntent().getStringExtra("playerId");
        bindViews();
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar ran on the line before.
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setupViewPager(viewPager);
        // This must follow setupViewPager, because setupWithViewPager builds the tabs from the
        // adapter that is set at that moment.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up in the toolbar behaves like Back, and the item still reaches super afterwards.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
