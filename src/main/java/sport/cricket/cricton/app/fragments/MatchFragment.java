/*
 * Shows a tab strip above a swipeable pager holding three score pages labelled LIVE, UPCOMING and
 * RECENT. onCreateView only inflates the layout. onViewCreated then finds both widgets, fills the
 * pager through setupPager, and only after that links the tab strip to it, so the tabs are built
 * from an adapter that already holds its pages and titles.
 */
package sport.cricket.cricton.app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import sport.cricket.cricton.R;

public class MatchFragment extends Fragment {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private FragmentActivity activity;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_match, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        activity = getActivity();
        tabLayout = view.findViewById(R.id.tabLayout);

        viewPager = view.findViewById(R.id.viewpager);
        setupPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Page order here is tab order: index 0 is LIVE, 1 is UPCOMING and 2 is RECENT, and the pager
     * opens on index 0.
     */
    private void setupPager(ViewPager viewPager) {
        // Pages are registered with this fragment's child manager, so they go and come back with
        // it when the home switches sections.
        TabAdapter adapter = new TabAdapter(getChildFragmentManager());
        adapter.addFragment(new MiniScorecardFragment(), "LIVE");
        adapter.addFragment(new MiniScoreCardFragment2(), "UPCOMING");
        adapter.addFragment(new MiniScoreCardFragment(), "RECENT");
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
    }

    /**
     * Keeps pages and titles in two parallel lists that addFragment fills in step, so position n
     * in getItem and getPageTitle refers to the same page; getCount reads only the page list.
     */
    class TabAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabAdapter(FragmentManager fm) {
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
         * Call this before the adapter is handed to the pager, because nothing here tells the
         * pager about pages added later.
         */
        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }

}
