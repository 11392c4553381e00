/*
 * Drives the home screen's Matches section under Robolectric against a local feed server. It
 * checks what each of the three tabs lists, which screens and extras a card's taps start, how a
 * page moves between its empty, error, no-connection and card states, and how often tabs poll on
 * their timer. Shared helpers do the work: page and list read the pager's page for a tab, cards
 * selects a tab and flattens its cards to strings, opened reads the next started intent, and
 * awaitMessage and awaitCards wait for a panel message or for cards. The feed and empty fields
 * hold each test's servers so stopServers can shut them down.
 */
package sport.cricket.cricton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import feed.FeedServer;
import sport.cricket.cricton.app.activities.MatchDetailsActivity;
import sport.cricket.cricton.app.activities.SeriesDetailActivity;
import sport.cricket.cricton.e.AppConfig;
import sport.cricket.cricton.e.UrlBuilder;

/** The home's Matches section: its LIVE, UPCOMING and RECENT tabs (a tall screen shows every card). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MatchesTest {
    /**
     * Started by each test; the error test stops it and starts it again on the same port,
     * reassigning this field so it always holds the server to stop.
     */
    FeedServer feed;
    /**
     * Only the empty-and-error test creates this server, which answers every path under / with an
     * empty JSON array; it stays null in the other tests.
     */
    HttpServer empty;

    /**
     * Each server is stopped only if its test created it; stop(0) closes the empty server without
     * waiting for open exchanges to finish.
     */
    @After
    public void stopServers() {
        if (feed != null) {
            feed.stop();
        }
        if (empty != null) {
            empty.stop(0);
        }
    }

    // Each card as its match, teams and scores; the stand-in's series 3148 (matches 4041-4043) is left out.
    static final List<String> LIVE = Arrays.asList("LIVE", "1st Test AUS 431 (92.5) IND 135/0 (34.2)",
            "Round 1 EBR 376/5 (90.0) WMR", "Only Test AUSW 224/4 (55.0) INDW", "Round 1 HVL 138/2 (28.0) NCL",
            "Match 3 HCH 198/4 (20.0) SCC", "Match 4 RVR 92/3 (8.3) BSB");

    /**
     * LIVE is kept as a field because the same list is asserted twice, before leaving Matches and
     * after coming back.
     */
    @Test
    public void startShowsEachTabsOwnMatchesAndComesBackToThem() throws Exception {
        feed = Feed.start();
        SplashActivity home = Robolectric.buildActivity(SplashActivity.class).setup().get();
        BottomNavigationView navigation = home.findViewById(R.id.navigation);
        // Matches is the item selected when the home first starts, so no navigation tap is needed
        // before reading the tabs.
        assertEquals(R.id.navigation_matches, navigation.getSelectedItemId());
        assertEquals(LIVE, cards(home, 0));
        // Each expected list begins with the tab title because cards() puts it first; UPCOMING
        // cards show full team names and no scores, unlike LIVE and RECENT.
        assertEquals(Arrays.asList("UPCOMING", "Match 5 Harbour City Hawks Riverside Rangers", "2nd Test Australia India"),
                cards(home, 1));
        assertEquals(Arrays.asList("RECENT", "1st T20I AUS 155 (18.0) IND 156/3 (16.5)", "2nd T20I Australia India",
                "3rd T20I IND 184/4 (20.0) AUS 188/4 (19.2)", "1st ODI AUS 291/8 (50.0) IND 292/7 (47.0)",
                "Match 1 RVR 173/4 (20.0) HCH 174/4 (19.5)", "Match 2 SCC 188/5 (20.0) BSB 154/6 (20.0)",
                "2nd ODI AUS 350/6 (50.0) IND 321 (47.2)"), cards(home, 2));

        navigation.setSelectedItemId(R.id.navigation_news);
        // Waiting for the News list and then for the tab strip makes each switch finish before the
        // next step; cards() then reselects LIVE and waits for its list to refill.
        Feed.idleUntil(() -> home.findViewById(R.id.rvNews) != null);
        navigation.setSelectedItemId(R.id.navigation_matches);
        Feed.idleUntil(() -> home.findViewById(R.id.tabLayout) != null);
        assertEquals(LIVE, cards(home, 0));
    }

    @Test
    public void cardOpensItsMatchAndSeriesLineItsSeries() throws Exception {
        feed = Feed.start();
        SplashActivity home = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Each row is one tab: the card's child index, the MatchDetailsActivity extras joined in
        // key order, then the SeriesDetailActivity extras. For tab 0, child 4 is Match 3 HCH v
        // SCC, giving dataPath 3002/4013/, matchId 4013, state innings break, series 3002, title
        // HCH vs SCC, subtitle Match 3.
        String[][] taps = {
                {"4", "3002/4013/ 4013 innings break 3002 HCH vs SCC Match 3", "3002 Harbour T20 League"},
                {"1", "3001/4005/ 4005 upcomming 3001 AUS vs IND 2nd Test", "3001 India tour of Australia"},
                {"1", "3001/4002/ 4002 abandon 3001 AUS vs IND 2nd T20I", "3001 India tour of Australia"}};
        for (int tab = 0; tab < 3; tab++) {
            // Called for its side effects: it selects the tab and waits until the list has cards,
            // so getChildAt below finds a laid-out child.
            cards(home, tab);
            View card = list(home, tab).getChildAt(Integer.parseInt(taps[tab][0]));
            // The two taps on one card start two activities, and each opened() call takes the next
            // started intent, so the card tap is checked before the series line is tapped.
            card.findViewById(R.id.card_view).performClick();
            assertEquals(taps[tab][1], opened(home, MatchDetailsActivity.class,
                    "dataPath", "matchId", "mchState", "seriesId", "title", "subTitle"));
            card.findViewById(R.id.llSchedule).performClick();
            assertEquals(taps[tab][2], opened(home, SeriesDetailActivity.class, "seriesId", "seriesName"));
        }
    }

    @Test
    public void emptyAndErrorPanelsAndEveryReload() throws Exception {
        feed = Feed.start();
        // Port 0 lets the system choose a free port, read back below through getAddress.
        empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        empty.createContext("/", exchange -> {
            // The declared length of 2 equals the byte count of the body written next, so clients
            // read exactly the two bytes [].
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("[]".getBytes());
            exchange.close();
        });
        empty.start();
        String noMatches = "http://127.0.0.1:" + empty.getAddress().getPort();
        // Set before the home is built so its first loads already hit the empty server.
        UrlBuilder.mappsSecureHost = noMatches;
        SplashActivity home = Robolectric.buildActivity(SplashActivity.class).setup().get();
        String[] none = {"No Live Matches Found", "No Upcoming Matches Found", "No Recent Matches Found"};
        // Each tab passes through three states, each later one reached by Retry: the empty message
        // from [], the generic error once the host is feed.url() plus /gone, and cards once the
        // host is the feed again.
        for (int tab = 0; tab < 3; tab++) {
            // Reset on every pass because the previous pass ends with the host on the feed;
            // without it later tabs would load cards instead of the empty message.
            UrlBuilder.mappsSecureHost = noMatches;
            ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(tab).select();
            View page = page(home, tab);
            awaitMessage(page, none[tab]);
            UrlBuilder.mappsSecureHost = feed.url() + "/gone";
            page.findViewById(R.id.btnRetry).performClick();
            awaitMessage(page, "Something went wrong! \nPlease try after some time");
            UrlBuilder.mappsSecureHost = feed.url();
            page.findViewById(R.id.btnRetry).performClick();
            awaitCards(page);
        }

        // RECENT, pulled while the server is down, then reloaded by its timer once it is back.
        View page = page(home, 2);
        int port = Integer.parseInt(feed.url().replaceAll(".*:", ""));
        feed.stop();
        SwipeRefreshLayout swipe = page.findViewById(R.id.swipeRefreshLayout);
        Feed.pull(swipe);
        awaitMessage(page, "No internet connection");
        // The pull must stop its spinner even though the load failed.
        assertFalse(swipe.isRefreshing());
        feed = Feed.start(port);
        // Advancing the main looper by one refresh interval lets the page's own timer reload it,
        // with no pull or Retry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppConfig.refreshIntervalMillis));
        awaitCards(page);
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void aTabLeftAndOpenedAgainPollsOnceAndATabWhoseViewIsGoneNotAtAll() throws Exception {
        feed = Feed.start();
        // relay.count(path) is read before and after the timer to count the current-matches
        // requests made in between.
        Feed.Relay relay = new Feed.Relay(feed);
        SplashActivity home = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Going to RECENT and back makes LIVE a tab that was left and opened again, the case the
        // test name says must poll only once.
        cards(home, 0);
        cards(home, 2);
        cards(home, 0);
        // LIVE and UPCOMING have views now, RECENT (two tabs away) not.
        String matches = "/cbzandroid/2.0/currentmatches.json";
        int before = relay.count(matches);
        // One refresh interval should bring exactly one request from each tab that has a view,
        // LIVE and UPCOMING, hence before + 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppConfig.refreshIntervalMillis));
        Feed.idleUntil(() -> relay.count(matches) >= before + 2);
        // The half-second pause gives a late extra request time to arrive, so the exact count
        // below catches a third poll that the >= wait alone would accept.
        Thread.sleep(500);
        assertEquals(before + 2, relay.count(matches));
        relay.stop();
    }

    /**
     * Gives null when the fragment that getItem returns for the tab has no view, which list()
     * checks for.
     */
    static View page(SplashActivity home, int tab) {
        ViewPager pager = home.findViewById(R.id.viewpager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
    }

    static RecyclerView list(SplashActivity home, int tab) {
        View page = page(home, tab);
        return page == null ? null : page.findViewById(R.id.rvMiniScore);
    }

    /** Selects the tab and lists its title, then each card's texts up to its status. */
    static List<String> cards(SplashActivity home, int tab) {
        TabLayout tabs = home.findViewById(R.id.tabLayout);
        tabs.getTabAt(tab).select();
        // Waits for both the list and at least one card, since a page beyond the current one's
        // neighbours has no view and a fresh list fills only after its load.
        Feed.idleUntil(() -> list(home, tab) != null && list(home, tab).getChildCount() > 0);
        List<String> cards = new ArrayList<>();
        cards.add(tabs.getTabAt(tab).getText().toString());
        RecyclerView list = list(home, tab);
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = Feed.texts(list.getChildAt(i));
            // The last four texts of each card are dropped: a card with 11 texts contributes its
            // first 7, joined by single spaces; one with fewer than four would make subList throw.
            cards.add(String.join(" ", texts.subList(0, texts.size() - 4)));
        }
        return cards;
    }

    static String opened(SplashActivity home, Class<?> screen, String... keys) {
        // Taking the next started intent removes it from the queue, so successive calls read
        // launches in order; a tap that started nothing gives null and fails here.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        List<String> values = new ArrayList<>();
        for (String key : keys) {
            // A missing extra appears as the word null in the joined string, so the expected text
            // also checks that every key is present.
            values.add(intent.getStringExtra(key));
        }
        return String.join(" ", values);
    }

    static void awaitMessage(View page, String message) {
        TextView text = page.findViewById(R.id.tvMessage);
        // Both conditions must hold at once, so a message left on a hidden panel, or the panel
        // showing an earlier state's text, doesn't end the wait.
        Feed.idleUntil(() -> page.findViewById(R.id.llNoInternet).getVisibility() == View.VISIBLE
                && text.getText().toString().equals(message));
    }

    static void awaitCards(View page) {
        RecyclerView list = page.findViewById(R.id.rvMiniScore);
        // Requires the panel to be gone as well as cards to be present, so cards left from an
        // earlier load under a visible error panel don't count.
        Feed.idleUntil(() -> list.getChildCount() > 0 && page.findViewById(R.id.llNoInternet).getVisibility() == View.GONE);
    }
}
