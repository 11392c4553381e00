/*
 * Exercises the home's More section and the screens it opens, under Robolectric against a local
 * feed server. It checks which activity or link each row starts and how Rankings switches kind and
 * format and recovers from a failed load. It also checks that Rankings, Search and Series detail
 * work when started without the home, and what the Records screens list. Screens are reached as
 * the app reaches them: tap() clicks a view and returns the next started intent, and open() builds
 * the target activity from that intent. showMore() starts the feed and home and must run first in
 * tests that read home, and stopFeed stops the feed after each test.
 */
package sport.cricket.cricton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import feed.FeedServer;
import sport.cricket.cricton.app.activities.FastestTonActivity;
import sport.cricket.cricton.app.activities.PlayerProfileActivity;
import sport.cricket.cricton.app.activities.RankingActivity;
import sport.cricket.cricton.app.activities.RecordActivity;
import sport.cricket.cricton.app.activities.SearchActivity;
import sport.cricket.cricton.app.activities.SeriesActivity;
import sport.cricket.cricton.app.activities.SeriesDetailActivity;

/**
 * No screen qualifier is set here, so row() waits only until the row it reads exists.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {
    /**
     * Null until a test starts the feed; the rankings error test starts it only partway through.
     */
    FeedServer feed;
    /**
     * Set by showMore() or, in the rankings error test, directly.
     */
    SplashActivity home;

    @After
    public void stopFeed() {
        if (feed != null) {
            feed.stop();
        }
    }

    @Test
    public void moreRowsStartTheirScreensOrHandOff() throws Exception {
        showMore();
        // Rows and screens pair by index: the Series row must start SeriesActivity, the Player row
        // SearchActivity, and so on.
        int[] rows = {R.id.llSeries, R.id.llPlayer, R.id.llRanking, R.id.llRecord};
        Class<?>[] screens = {SeriesActivity.class, SearchActivity.class, RankingActivity.class, RecordActivity.class};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(screens[i].getName(), tap(home, rows[i]).getComponent().getClassName());
        }
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleStudio", tap(home, R.id.llMore).getDataString());
        assertEquals("https://privacy.example/privacy_cricket.html", tap(home, R.id.llPrivacy).getDataString());

        // Share goes through a chooser, so the actual share intent is read from the chooser's
        // EXTRA_INTENT.
        Intent chooser = tap(home, R.id.llShare);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Cricket Live Score", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // (?s) lets .* cross the newlines between the title line and the store link, and the text
        // must end with the link followed by two newlines.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).matches(
                "(?s)Cricket Live Score\n.*https://play.google.com/store/apps/details\\?id=sport.cricket.cricton\n\n"));

        // While activity checks are off, every startActivity is recorded as is, so this shows the
        // market link the app tries first.
        assertEquals("market://details?id=sport.cricket.cricton", tap(home, R.id.llRate).getDataString());
        // No store app takes the market link, only a browser takes web pages: Rate opens the web page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        // CATEGORY_DEFAULT is needed because implicit intents passed to startActivity resolve only
        // to filters that include it; only the http scheme is added, matching the fallback link.
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(browser, web);
        assertEquals("http://play.google.com/store/apps/details?id=sport.cricket.cricton", tap(home, R.id.llRate).getDataString());
    }

    @Test
    public void rankingsSwitchFormatAndKindAndOpenTheProfile() throws Exception {
        showMore();
        // open() builds the screen from the intent the Ranking row starts, so it gets the same
        // extras the app passes.
        RankingActivity ranking = open(home, R.id.llRanking, RankingActivity.class);
        assertEquals("[BATTING, BOWLING, ALL-ROUNDER, TEAMS]", tabs(ranking).toString());
        View batting = page(ranking, 0);
        // Waiting for the top rating to appear makes sure the first load has landed before any row
        // is read.
        Feed.idleUntil(() -> Feed.texts(batting).contains("880"));
        assertEquals("[1, Arjun Mehra, India, 880]", row(batting, 1));
        RecyclerView list = batting.findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.ivTrend).getVisibility()); // up
        assertEquals(View.INVISIBLE, list.getChildAt(2).findViewById(R.id.ivTrend).getVisibility()); // flat
        // The list found above stays this page's list after each toggle, so the click below lands
        // on the T20 rank-1 row.
        batting.findViewById(R.id.rbOdi).performClick();
        assertEquals("[1, Vikram Iyer, India, 845]", row(batting, 1));
        batting.findViewById(R.id.rbT20).performClick();
        assertEquals("[1, Jack Pembridge, Australia, 812]", row(batting, 1));

        // After the T20 switch, row 1 is Jack Pembridge, so the profile gets his id 202 and his
        // name as title.
        list.getChildAt(1).performClick();
        Intent profile = shadowOf(ranking).getNextStartedActivity();
        assertEquals(PlayerProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("202", profile.getStringExtra("playerId"));
        assertEquals("Jack Pembridge", profile.getStringExtra("title"));

        // Pages 1 and 2 are read with no toggle, so they show the format each page starts on.
        assertEquals("[1, Riley Tremayne, Australia, 870]", row(page(ranking, 1), 1));
        assertEquals("[1, Hamish Ashby, Australia, 410]", row(page(ranking, 2), 1));
        View teams = page(ranking, 3);
        // The teams list has a header as row 0; in both expected rows, points equal matches times
        // rating: 30 × 124 = 3720 and 52 × 268 = 13936.
        assertEquals("[Rank, Team, Rating, Points]", row(teams, 0));
        assertEquals("[1, Australia, Matches: 30, 124, 3720]", row(teams, 1));
        teams.findViewById(R.id.rbT20).performClick();
        assertEquals("[1, India, Matches: 52, 268, 13936]", row(teams, 1));
    }

    @Test
    public void rankingsErrorShowsMessageAndAFormatTapLoadsAgain() throws Exception {
        // The feed is only started on this port later, so loads before that fail, and the URL set
        // by pointAt stays valid once it starts.
        int port = Feed.closedPort();
        Feed.pointAt("http://127.0.0.1:" + port);
        home = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_more);
        // Idling lets the navigation switch to More finish so its rows exist before llRanking is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        RankingActivity ranking = open(home, R.id.llRanking, RankingActivity.class);
        View bowling = page(ranking, 1);
        Feed.idleUntil(() -> bowling.findViewById(R.id.llNoInternet).getVisibility() == View.VISIBLE);
        // The panel must carry the generic failure text here, not the no-connection text.
        assertTrue(Feed.texts(bowling).contains("Something went wrong! \nPlease try after some time"));

        feed = Feed.start(port);
        // A format tap reloads the page; with the feed up, the ODI bowling leader's 790 appears
        // and the panel hides.
        bowling.findViewById(R.id.rbOdi).performClick();
        Feed.idleUntil(() -> Feed.texts(bowling).contains("790"));
        assertEquals(View.GONE, bowling.findViewById(R.id.llNoInternet).getVisibility());
        assertEquals("[1, Riley Tremayne, Australia, 790]", row(bowling, 1));
    }

    @Test
    public void screensRestoredWithoutTheHomeOpenTheirRowsAtOnce() throws Exception {
        // Android brings these back after the app was stopped without the home, which makes the interstitials.
        feed = Feed.start();
        // Clearing the home's static interstitials makes these screens run as if the home never
        // created them; their taps must still start screens at once.
        SplashActivity.admobInterstitial1 = SplashActivity.admobInterstitial3 = null;
        SplashActivity.facebookInterstitial1 = SplashActivity.facebookInterstitial3 = null;
        RankingActivity ranking = Robolectric.buildActivity(RankingActivity.class).setup().get();
        View batting = page(ranking, 0);
        Feed.idleUntil(() -> Feed.texts(batting).contains("880"));
        ((RecyclerView) batting.findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        // Built with no intent extras, Rankings still loads its batting list, and row 1 opens
        // player 101.
        assertEquals("101", shadowOf(ranking).getNextStartedActivity().getStringExtra("playerId"));

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView popular = search.findViewById(R.id.rvPopularPlayers);
        Feed.idleUntil(() -> popular.getChildCount() > 0);
        popular.getChildAt(0).performClick();
        assertEquals(PlayerProfileActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());

        // Series detail gets the two extras a series-line tap hands on, for series 3001.
        SeriesDetailActivity series = Robolectric.buildActivity(SeriesDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SeriesDetailActivity.class).putExtra("seriesId", "3001").putExtra("seriesName", "India tour of Australia")).setup().get();
        Feed.idleUntil(() -> ((RecyclerView) page(series, 0).findViewById(R.id.rvMatches)).getChildCount() > 0);
        ((RecyclerView) page(series, 0).findViewById(R.id.rvMatches)).getChildAt(0).findViewById(R.id.card_view).performClick();
        // The first match of series 3001 carries dataPath 3001/4001/: series id, then match id,
        // each followed by a slash.
        assertEquals("3001/4001/", shadowOf(series).getNextStartedActivity().getStringExtra("dataPath"));
    }

    @Test
    public void recordsShowATabForEachFormatWithRows() throws Exception {
        showMore();
        RecordActivity records = open(home, R.id.llRecord, RecordActivity.class);
        // The whole window shows only the title and the three record rows' labels.
        assertEquals("[Records, Fastest Hundreds, Fastest Runs, Fastest Wickets]", Feed.texts(records.getWindow().getDecorView()).toString());
        // No T20 match in the feed has a hundred: the record has no T20 tab.
        FastestTonActivity tons = record(records, R.id.tvTon, "Fastest Hundreds", "Ton", "[ODI, TEST]");
        // The ODI tab has three column headers, then two rows of player, team, opponent and balls.
        assertEquals("[Player, VS, Balls, Vikram Iyer, India, Australia, 112, Sam Dunmore, Australia, India, 115]",
                Feed.texts(page(tons, 0)).toString());
        ((RecyclerView) page(tons, 1).findViewById(R.id.rvTon)).getChildAt(0).performClick();
        Intent profile = shadowOf(tons).getNextStartedActivity();
        assertEquals(PlayerProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("Tom Carrow", profile.getStringExtra("title"));
        assertEquals("203", profile.getStringExtra("playerId"));

        FastestTonActivity runs = record(records, R.id.tvRun, "Fastest Runs", "Run", "[T20, ODI, TEST]");
        // Only the first seven texts are checked: three headers and the first row's four values.
        assertEquals("[Player, Matches, Innings, Jack Pembridge, Australia, 1, 1]", Feed.texts(page(runs, 0)).subList(0, 7).toString());
        FastestTonActivity wickets = record(records, R.id.tvWkt, "Fastest Wickets", "Wkt", "[T20, ODI, TEST]");
        // Page 1 of the wickets screen is ODI, since its tabs run T20, ODI, TEST; the six texts
        // are three headers and one row.
        assertEquals("[Player, Team, Matches, Lachlan Kellaway, Australia, 1]", Feed.texts(page(wickets, 1)).subList(0, 6).toString());
    }

    /** Taps a record's row and opens the screen it starts, checking what the row hands on and the tabs shown. */
    private FastestTonActivity record(RecordActivity records, int row, String title, String kind, String tabs) {
        // The row's intent carries the title, the kind under the key Fastest and a stats URL on
        // the feed; for kind Ton that is feed.url() plus /cbzios/series-stats/Ton.
        Intent intent = tap(records, row);
        assertEquals(title, intent.getStringExtra("title"));
        assertEquals(kind, intent.getStringExtra("Fastest"));
        assertEquals(feed.url() + "/cbzios/series-stats/" + kind, intent.getStringExtra("url"));
        // The screen is built from that same intent, so it loads from the URL checked just above.
        FastestTonActivity screen = Robolectric.buildActivity(FastestTonActivity.class, intent).setup().get();
        // The tab count is waited on before the action bar title and tab titles are compared.
        Feed.idleUntil(() -> ((TabLayout) screen.findViewById(R.id.tabs)).getTabCount() > 0);
        assertEquals(title, screen.getSupportActionBar().getTitle());
        assertEquals(tabs, tabs(screen).toString());
        return screen;
    }

    private void showMore() throws Exception {
        // Every test that calls showMore() gets a fresh feed and a fresh home.
        feed = Feed.start();
        home = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_more);
        // Idling the main looper lets More replace Matches before any row is looked up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent tap(Activity activity, int id) {
        // getNextStartedActivity consumes the recorded intent and returns null if the click
        // started nothing.
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Activity from, int id, Class<T> type) {
        // Building from the tapped intent passes its extras to the new screen, as starting it
        // would.
        return Robolectric.buildActivity(type, tap(from, id)).setup().get();
    }

    private static List<String> tabs(Activity activity) {
        TabLayout tabs = activity.findViewById(R.id.tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        return titles;
    }

    /** The view of the pager's page at the position (FragmentPagerAdapter tags each page's fragment by it). */
    private static View page(AppCompatActivity activity, int position) {
        // findFragmentByTag returns null for a position whose page was never created, so callers
        // read only pages the pager has built, and getView is null once a page's view is
        // destroyed.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position).getView();
    }

    /** The texts of a ranking list's row once the list shows it. */
    private static String row(View page, int position) {
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // Idling first lets work that a preceding click posted to the main looper run before the
        // children are counted.
        shadowOf(Looper.getMainLooper()).idle();
        // Waits until the list holds more than position children, so reading row 1 needs two.
        Feed.idleUntil(() -> list.getChildCount() > position);
        return Feed.texts(list.getChildAt(position)).toString();
    }
}
