/*
 * Robolectric tests of player search and the player profile against the feed server. They cover
 * the popular-players list, submitted queries that open TransporterActivity with results, and the
 * profile's three pager pages with their empty, error and offline messages. Each next screen is
 * built from the intent the previous one started, and every page is read as the ordered list of
 * texts Feed.texts gathers. Assertions therefore compare whole joined strings or their prefixes
 * and suffixes. Loads end asynchronously, so tests wait with Feed.idleUntil before asserting.
 */
package sport.cricket.cricton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


import feed.FeedServer;
import sport.cricket.cricton.app.activities.PlayerProfileActivity;
import sport.cricket.cricton.app.activities.SearchActivity;
import sport.cricket.cricton.app.activities.TransporterActivity;

/** Player profile and player search. The tall screen lays out every row of a profile. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class ProfileTest {
    /**
     * Null until a test starts a server; a fresh instance per test means no value carries over.
     */
    FeedServer feed;

    @After
    public void stopFeed() {
        // The offline test starts its server late, so feed can still be null if it fails early.
        if (feed != null) {
            feed.stop();
        }
    }

    /** SearchActivity as MoreFragment starts it (no extras), after SplashActivity made the interstitials. */
    private SearchActivity search() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        return Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    /** Builds the activity that the last tap or submit started, checking it is of that class. */
    private <T extends Activity> T opened(Activity from, Class<T> type) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each call sees the
        // start that followed the previous one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume, so the returned activity has already begun its
        // loads.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A profile started as every player tap starts it. */
    private static PlayerProfileActivity profile(String title, String playerId) {
        // Only title and playerId are set; everything else the profile shows must come from the
        // server by that id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerProfileActivity.class)
                .putExtra("title", title).putExtra("playerId", playerId);
        return Robolectric.buildActivity(PlayerProfileActivity.class, intent).setup().get();
    }

    private static View page(PlayerProfileActivity profile, int position) {
        // Going by what the tests assert, page 0 holds the profile, page 1 the batting table and
        // page 2 the bowling table.
        ViewPager pager = profile.findViewById(R.id.viewpager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    private static String texts(PlayerProfileActivity profile, int position) {
        // List.toString joins the texts as "[a, b, c]", which is the form the tests match by
        // prefix, suffix or contains.
        return Feed.texts(page(profile, position)).toString();
    }

    @Test
    public void popularPlayerOpensHisProfileWithEverySectionAndBothTables() throws Exception {
        feed = Feed.start();
        SearchActivity search = search();
        RecyclerView popular = search.findViewById(R.id.rvPopularPlayers);
        // Three popular players are expected; the intro pairs each name with a country or team.
        Feed.idleUntil(() -> popular.getChildCount() == 3);
        assertEquals("[Popular players, Arjun Mehra, India, Riley Tremayne, Australia, Callum Brannock, Harbour City Hawks]",
                Feed.texts(search.findViewById(R.id.llIntro)).toString());
        assertEquals(View.VISIBLE, search.findViewById(R.id.svPlayer).getVisibility());

        popular.getChildAt(0).performClick();
        PlayerProfileActivity profile = opened(search, PlayerProfileActivity.class);
        // Each page loads on its own, so the wait checks a late marker on all three: the PROFILE
        // heading, a Matches row and the 10 Wickets row.
        Feed.idleUntil(() -> texts(profile, 0).contains("PROFILE") && texts(profile, 1).contains("Matches")
                && texts(profile, 2).contains("10 Wickets"));
        assertEquals("Arjun Mehra", profile.getSupportActionBar().getTitle());
        // Ranks print as numbers where held and as -- where not. The teams come as one text joined
        // by commas without spaces.
        assertTrue(texts(profile, 0).startsWith("[Arjun Mehra, India, PERSONAL INFORMATION, Born, Mar 14, 1994,"
                + " Birth Place, Nashik, India, Role, Batsman, Batting Style, Right-handed Bat, Bowling Style, Right-arm offbreak,"
                + " ICC RANKING, TEST, ODI, T20, Batting, 1, 2, 2, Bowling, --, --, --, All-rounder, --, --, --,"
                + " TEAMS, India,India A,Konkan Kings, PROFILE, A composed right-hander"));
        assertTrue(texts(profile, 0).endsWith(" He leads India on the tour of Australia.]"));
        assertTrue(texts(profile, 1).startsWith("[Batting, TEST, ODI, T20, IPL, Matches, 48, 96, 61, 74, Innings, 82, 93, 59, 72,"
                + " Runs, 3712, 4105, 1802, 2210, Highest, 214, 152*, 94*, 103,"));
        // The batting table ends with the double-hundreds row: 1 in TEST and 0 in the other three
        // formats.
        assertTrue(texts(profile, 1).endsWith("Double Hundreds, 1, 0, 0, 0]"));
        assertTrue(texts(profile, 2).startsWith("[Bowling, TEST, ODI, T20, IPL, Matches, 48, 96, 61, 74, Innings, 9, 12, 3, 5,"));
        assertTrue(texts(profile, 2).contains("Best Innings, 2/34, 1/12, 1/18, 1/14,"));
    }

    @Test
    public void searchFindsAPlayerByPartOfTheNameAndARowOpensHisProfile() throws Exception {
        feed = Feed.start();
        SearchActivity search = search();
        ((SearchView) search.findViewById(R.id.svPlayer)).setQuery("brann", true);
        // Submitting the query (second argument true) starts TransporterActivity rather than
        // filtering on this screen.
        TransporterActivity results = opened(search, TransporterActivity.class);
        RecyclerView list = results.findViewById(R.id.rvPopularPlayers);
        Feed.idleUntil(() -> list.getChildCount() > 0);
        // The results title is the query wrapped in single quotes.
        assertEquals("'brann'", results.getSupportActionBar().getTitle());
        // "brann", part of a surname, matches Callum Brannock alone.
        assertEquals("[Callum Brannock, Harbour City Hawks]", Feed.texts(list).toString());

        list.getChildAt(0).performClick();
        PlayerProfileActivity profile = opened(results, PlayerProfileActivity.class);
        Feed.idleUntil(() -> texts(profile, 0).contains("PROFILE"));
        assertEquals("Callum Brannock", profile.getSupportActionBar().getTitle());
        // He has no ranking: the ICC RANKING section is left out and the teams follow the styles.
        assertTrue(texts(profile, 0).contains("Bowling Style, Right-arm medium, TEAMS, Australia,Harbour City Hawks,Konkan Kings"));
        assertFalse(texts(profile, 0).contains("ICC RANKING"));
    }

    @Test
    public void searchThatFindsNothingSaysSo() throws Exception {
        feed = Feed.start();
        SearchActivity search = search();
        ((SearchView) search.findViewById(R.id.svPlayer)).setQuery("zzz", true);
        TransporterActivity results = opened(search, TransporterActivity.class);
        View message = results.findViewById(R.id.llNoInternet);
        Feed.idleUntil(() -> message.getVisibility() == View.VISIBLE);
        // With no match, the message names the query, the panel keeps its Retry button, and the
        // list stays empty.
        assertEquals("[No result found for 'zzz', Retry]", Feed.texts(message).toString());
        assertEquals(0, ((RecyclerView) results.findViewById(R.id.rvPopularPlayers)).getChildCount());
    }

    @Test
    public void searchAnsweredWithAServerErrorSaysSomethingWentWrong() throws Exception {
        feed = Feed.start();
        SearchActivity search = search();
        // The relay turns failing only after search() has loaded the popular list, so only the
        // submitted search meets the error.
        Feed.Relay relay = new Feed.Relay(feed);
        relay.failing = true;
        ((SearchView) search.findViewById(R.id.svPlayer)).setQuery("mehr", true);
        TransporterActivity results = opened(search, TransporterActivity.class);
        View message = results.findViewById(R.id.llNoInternet);
        Feed.idleUntil(() -> message.getVisibility() == View.VISIBLE);
        // This message has no period after the exclamation mark, unlike the news screen's.
        assertEquals("[Something went wrong! \nPlease try after some time, Retry]", Feed.texts(message).toString());
        relay.stop();
    }

    @Test
    public void unknownPlayerShowsEachPagesMessage() throws Exception {
        feed = Feed.start();
        Robolectric.buildActivity(SplashActivity.class).setup();
        PlayerProfileActivity profile = profile("Nobody", "999");
        // Each page's text list starts as "[]"; waiting until none is empty means every page has
        // put up its message.
        Feed.idleUntil(() -> !texts(profile, 0).equals("[]") && !texts(profile, 1).equals("[]") && !texts(profile, 2).equals("[]"));
        // Player 999 is unknown to the server: the profile page says "No data to display" and both
        // tables say "No records found".
        assertEquals("[No data to display]", texts(profile, 0));
        assertEquals("[No records found]", texts(profile, 1));
        assertEquals("[No records found]", texts(profile, 2));
    }

    @Test
    public void unreachableServerSaysNoInternetThenPullToRefreshAndRetryLoad() throws Exception {
        int port = Feed.closedPort();
        // No server listens yet, so both the profile and the search results meet a failed
        // connection.
        Feed.pointAt("http://127.0.0.1:" + port);
        SearchActivity search = search();
        // The profile is built directly while the search screen is live, and both reach the same
        // closed port.
        PlayerProfileActivity profile = profile("Riley Tremayne", "208");
        ((SearchView) search.findViewById(R.id.svPlayer)).setQuery("tremay", true);
        TransporterActivity results = opened(search, TransporterActivity.class);
        // Pages 0 and 1 and the results panel must each show the offline text before the server
        // starts.
        Feed.idleUntil(() -> texts(profile, 0).contains("No internet") && texts(profile, 1).contains("No internet")
                && Feed.texts(results.findViewById(R.id.llNoInternet)).contains("No internet connection"));

        // The server comes up on the same port. Each of the three pages is then pulled in turn,
        // because each one reloads on its own.
        feed = Feed.start(port);
        for (int position = 0; position < 3; position++) {
            Feed.pull(page(profile, position).findViewById(R.id.swipeRefreshLayout));
        }
        // The results screen recovers through its Retry button rather than a pull.
        results.findViewById(R.id.btnRetry).performClick();
        RecyclerView list = results.findViewById(R.id.rvPopularPlayers);
        Feed.idleUntil(() -> texts(profile, 0).contains("PROFILE") && texts(profile, 1).contains("Matches")
                && texts(profile, 2).contains("10 Wickets") && list.getChildCount() == 1);
        assertFalse(texts(profile, 0).contains("No internet connection"));
        // These batting numbers differ from Arjun Mehra's (Matches 39 in TEST against 48), so page
        // 1 shows player 208's own record.
        assertTrue(texts(profile, 1).startsWith("[Batting, TEST, ODI, T20, IPL, Matches, 39, 58, 44, 31,"));
        assertEquals(View.GONE, results.findViewById(R.id.llNoInternet).getVisibility());
        assertEquals("[Riley Tremayne, Australia]", Feed.texts(list).toString());
    }
}
