/*
 * Robolectric tests of the series screens against the feed server: the category tabs of
 * SeriesActivity, a series' five-tab detail, a team's pages and the statistics screen, with their
 * error and retry paths. Each screen is reached through the intent a tap started. Pager pages are
 * found by the tag FragmentPagerAdapter gives them, "android:switcher:<pager id>:<position>", and
 * are read as flat text lists. The list() and message() helpers wait until a page has a view
 * showing rows or a message, so most tests need no explicit wait. Feed.Relay lets a test make the
 * server fail, or strip a key from its answers, while a screen loads.
 */
package sport.cricket.cricton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import feed.FeedServer;
import sport.cricket.cricton.app.activities.MatchDetailsActivity;
import sport.cricket.cricton.app.activities.PlayerProfileActivity;
import sport.cricket.cricton.app.activities.SeriesActivity;
import sport.cricket.cricton.app.activities.SeriesDetailActivity;
import sport.cricket.cricton.app.activities.SeriesTeamActivity;
import sport.cricket.cricton.app.activities.StatsActivity;
import sport.cricket.cricton.app.activities.TeamSquadActivity;
import sport.cricket.cricton.app.fragments.PlayerStatsFragment;
import sport.cricket.cricton.app.fragments.StatsFragment;

@RunWith(RobolectricTestRunner.class)
public class SeriesTest {
    /**
     * Null until a test starts a server; a fresh instance per test means no value carries over.
     */
    FeedServer feed;

    @After
    public void stopFeed() {
        // The retry test starts its server only midway, so feed can be null if it fails early.
        if (feed != null) {
            feed.stop();
        }
    }

    @Test
    public void seriesTabsListTheirCategoryAndOpenASeries() throws Exception {
        feed = Feed.start();
        // The splash is set up first, as at the app's start, before SeriesActivity is built from a
        // plain intent.
        Robolectric.buildActivity(SplashActivity.class).setup();
        SeriesActivity series = start(SeriesActivity.class, new Intent(RuntimeEnvironment.getApplication(), SeriesActivity.class));
        // One series per category tab, in tab order 0 to 3; list() waits on each page in turn.
        String[] shown = {"[India tour of Australia]", "[Harbour T20 League]", "[Coastal Shield]", "[India Women tour of Australia]"};
        for (int i = 0; i < 4; i++) {
            assertEquals(shown[i], Feed.texts(list(series, i, R.id.rvSeries)).toString());
        }
        assertEquals("[INTERNATIONAL, T20 LEAGUES, DOMESTIC, WOMEN]", Feed.texts(series.findViewById(R.id.tabs)).toString());

        // The tap lands on the row's name view. The started intent then carries the series id and
        // name: 3002 for the first T20 league.
        list(series, 1, R.id.rvSeries).getChildAt(0).findViewById(R.id.tvSeriesName).performClick();
        Intent opened = shadowOf(series).getNextStartedActivity();
        assertEquals(SeriesDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("3002 Harbour T20 League", opened.getStringExtra("seriesId") + " " + opened.getStringExtra("seriesName"));
    }

    @Test
    public void seriesDetailShowsMatchesTeamsStatsPointsTableAndNews() throws Exception {
        feed = Feed.start();
        SeriesDetailActivity detail = seriesDetail(0);
        // Five tabs in this order; the positions 0 to 4 used below follow it.
        assertEquals("[MATCHES, TEAMS, STATS, POINTS TABLE, News]", Feed.texts(detail.findViewById(R.id.tabLayout)).toString());
        RecyclerView matches = list(detail, 0, R.id.rvMatches);
        // The first match row shows its title, the score with overs, and the result.
        assertTrue(Feed.texts(matches).containsAll(Arrays.asList("1st T20I", "156/3 (16.5)", "India won by 7 wkts")));
        matches.getChildAt(0).findViewById(R.id.card_view).performClick();
        Intent match = shadowOf(detail).getNextStartedActivity();
        assertEquals(MatchDetailsActivity.class.getName(), match.getComponent().getClassName());
        // dataPath is built as seriesId/matchId/, here 3001/4001/. The match and series names go
        // in as title and subTitle.
        assertEquals("[3001/4001/, 4001, complete, 3001, 1st T20I, India tour of Australia]", Arrays.asList(
                match.getStringExtra("dataPath"), match.getStringExtra("matchId"), match.getStringExtra("mchState"),
                match.getStringExtra("seriesId"), match.getStringExtra("title"), match.getStringExtra("subTitle")).toString());

        // Each team row shows the team then one player's name.
        assertEquals("[Australia, Liam Whitford, India, Arjun Mehra]", Feed.texts(list(detail, 1, R.id.rvTeams)).toString());
        assertEquals("[Most Runs, Highest Scores, Most Sixes, Most Wickets, Best Bowling]",
                Feed.texts(list(detail, 2, R.id.rvStats)).toString());
        // The points table reads as a header row, then one row per team; the two NRR values mirror
        // each other.
        assertEquals("[Team, P, W, L, Pts, NRR, India, 5, 2, 2, 5, +0.059, Australia, 5, 2, 2, 5, -0.059]",
                Feed.texts(list(detail, 3, R.id.rvPointsTable)).toString());
        assertTrue(Feed.texts(list(detail, 4, R.id.rvNews)).contains("India seal the series with a last-ball win"));
    }

    @Test
    public void teamOpensOnItsSquadBesideItsMatchesAndNews() throws Exception {
        feed = Feed.start();
        SeriesDetailActivity detail = seriesDetail(0);
        // Row 1 is India, since row 0 is Australia in the teams list above.
        list(detail, 1, R.id.rvTeams).getChildAt(1).performClick();
        Intent opened = shadowOf(detail).getNextStartedActivity();
        SeriesTeamActivity team = start(SeriesTeamActivity.class, opened);
        assertEquals("India / India tour of Australia", team.getSupportActionBar().getTitle() + " / " + team.getSupportActionBar().getSubtitle());
        // The team screen opens on page 1, its squad, rather than page 0.
        assertEquals(1, ((ViewPager) team.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals("[Arjun Mehra, Batsman]", Feed.texts(list(team, 1, R.id.rvSquad).getChildAt(0)).toString());
        // Page 0 lists the team's matches, including the abandoned one, and page 2 lists its news.
        assertTrue(Feed.texts(list(team, 0, R.id.rvMatches)).containsAll(Arrays.asList("2nd T20I", "Match abandoned due to rain")));
        assertTrue(Feed.texts(list(team, 2, R.id.rvNews)).contains("Rain washes out the second day at Riverside Park"));

        // Nothing starts the squad screen; from the same extras it shows the team's squad alone.
        TeamSquadActivity squad = start(TeamSquadActivity.class, opened);
        RecyclerView players = squad.findViewById(R.id.rvSquad);
        Feed.idleUntil(() -> players.getChildCount() > 0);
        assertEquals("[Arjun Mehra, Batsman]", Feed.texts(players.getChildAt(0)).toString());
        assertEquals("India / India tour of Australia", squad.getSupportActionBar().getTitle() + " / " + squad.getSupportActionBar().getSubtitle());
    }

    @Test
    public void statisticShowsEachFormatAndARowOpensTheProfile() throws Exception {
        feed = Feed.start();
        SeriesDetailActivity detail = seriesDetail(0);
        // Row 0 of the STATS tab is Most Runs.
        list(detail, 2, R.id.rvStats).getChildAt(0).performClick();
        StatsActivity stats = start(StatsActivity.class, shadowOf(detail).getNextStartedActivity());
        // StatsActivity pages by format: 0 T20, 1 ODI and 2 TEST, matching the tab labels.
        RecyclerView t20 = list(stats, 0, R.id.recyclerView);
        assertEquals("[T20, ODI, TEST]", Feed.texts(stats.findViewById(R.id.tabLayout)).toString());
        // The first 12 texts are the six column headers followed by the leading player's six
        // values.
        assertEquals("[Player, M, Inns, Runs, Avg, SR, Vikram Iyer, 2, 2, 124, 62.00, 151.22]", Feed.texts(t20).subList(0, 12).toString());
        assertEquals("[Player, M, Inns, Runs, Avg, SR, Tom Carrow, 1, 1, 145, 145.00, 83.33]",
                Feed.texts(list(stats, 2, R.id.recyclerView)).subList(0, 12).toString());

        // Child 0 is the header row, so child 1 is the first player, Vikram Iyer, whose intent
        // carries id 103.
        t20.getChildAt(1).performClick();
        Intent profile = shadowOf(stats).getNextStartedActivity();
        assertEquals(PlayerProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("103 Vikram Iyer", profile.getStringExtra("playerId") + " " + profile.getStringExtra("title"));
    }

    @Test
    public void statsPageFollowsTheKindAndTheFormatsFound() throws Exception {
        feed = Feed.start();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // stats() passes statsType as a small JSON object naming the header and the type key.
        StatsActivity best = stats("3002", "Best Bowling", "bestbowling");
        assertEquals("[Player, Overs, Runs, Wkts, Econ, Vivek Yates, vs:Bayside Blazers]",
                Feed.texts(list(best, 0, R.id.recyclerView)).subList(0, 7).toString());
        // Best Bowling pages are PlayerStatsFragment while Most Wickets pages are StatsFragment,
        // so the page class follows the type.
        assertTrue(page(best, 0) instanceof PlayerStatsFragment);
        // One format: its page alone, without the tab strip.
        assertEquals(1, ((ViewPager) best.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertEquals(View.GONE, best.findViewById(R.id.tabLayout).getVisibility());

        StatsActivity wickets = stats("3002", "Most Wickets", "mostwickets");
        // This call only waits for rows before the fragment class is checked.
        list(wickets, 0, R.id.recyclerView);
        assertTrue(page(wickets, 0) instanceof StatsFragment);

        // Series 3004 yields no sixes: the screen hides the pager, the tabs and the spinner, and
        // shows "No data found.".
        StatsActivity none = stats("3004", "Most Sixes", "mostsixes");
        TextView message = none.findViewById(R.id.tvMessage);
        Feed.idleUntil(() -> message.getVisibility() == View.VISIBLE);
        assertEquals("No data found.", message.getText().toString());
        assertEquals(View.GONE, none.findViewById(R.id.viewpager).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.tabLayout).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.pbLoading).getVisibility());
    }

    @Test
    public void failedStatisticOffersRetryWhichLoadsAgain() throws Exception {
        // No server listens yet, so the stats request fails and an alert dialog appears.
        int port = Feed.closedPort();
        Feed.pointAt("http://127.0.0.1:" + port);
        Robolectric.buildActivity(SplashActivity.class).setup();
        StatsActivity stats = stats("3001", "Most Runs", "mostruns");
        Feed.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Something went wrong", shadowOf(dialog).getTitle().toString());
        // The inline tvMessage reports the failure too, in its own wording, and the pager stays
        // hidden.
        assertEquals("Something went wrong! \nPlease try after sometime.", ((TextView) stats.findViewById(R.id.tvMessage)).getText().toString());
        assertEquals(View.GONE, stats.findViewById(R.id.viewpager).getVisibility());

        // The server comes up on the same port before Retry is pressed, so the reload reaches it.
        feed = Feed.start(port);
        assertEquals("Retry", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // The positive button reloads; once rows show, the loading panel hides and the tabs show.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(Feed.texts(list(stats, 0, R.id.recyclerView)).contains("Vikram Iyer"));
        assertEquals(View.GONE, stats.findViewById(R.id.llLoading).getVisibility());
        assertEquals(View.VISIBLE, stats.findViewById(R.id.tabLayout).getVisibility());
    }

    @Test
    public void seriesTabsShowTheServersErrorAndRetryLoadsTheMatches() throws Exception {
        feed = Feed.start();
        Feed.Relay relay = new Feed.Relay(feed);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The relay fails only from here, after the splash has loaded, so only the detail screen's
        // pages meet the error.
        relay.failing = true;
        SeriesDetailActivity detail = start(SeriesDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), SeriesDetailActivity.class)
                .putExtra("seriesId", "3001").putExtra("seriesName", "India tour of Australia"));
        // Page 0 ends its sentence with "!." while pages 1 and 2 end it with "!" alone.
        assertEquals("Something went wrong!. \nPlease try after some time", message(detail, 0));
        assertEquals("Something went wrong! \nPlease try after some time", message(detail, 1));
        assertEquals("Something went wrong! \nPlease try after some time", message(detail, 2));

        relay.failing = false;
        // Retry on page 0 reloads only that page's matches.
        page(detail, 0).getView().findViewById(R.id.btnRetry).performClick();
        assertTrue(Feed.texts(list(detail, 0, R.id.rvMatches)).contains("1st T20I"));
        assertEquals(View.GONE, page(detail, 0).getView().findViewById(R.id.llNoInternet).getVisibility());
        relay.stop();
    }

    @Test
    public void matchRowsReusedForASideYetToBatShowNoScore() throws Exception {
        feed = Feed.start();
        // Category 1 opens series 3002.
        SeriesDetailActivity detail = seriesDetail(1);
        // A row bound to Match 1 and then rebound to Match 4 must read like a fresh Match 4 row,
        // so no Match 1 score stays behind.
        assertReusedRowShows(list(detail, 0, R.id.rvMatches), "Match 1", "Match 4");

        RecyclerView teams = list(detail, 1, R.id.rvTeams);
        for (int i = 0; i < teams.getChildCount(); i++) {
            // The Riverside Rangers row is found by its text, not by position.
            if (Feed.texts(teams.getChildAt(i)).contains("Riverside Rangers")) {
                teams.getChildAt(i).performClick();
            }
        }
        SeriesTeamActivity team = start(SeriesTeamActivity.class, shadowOf(detail).getNextStartedActivity());
        assertReusedRowShows(list(team, 0, R.id.rvMatches), "Match 1", "Match 4");
    }

    /** Binds a row made for one match to another, as a scrolled list reuses it: it shows what a new row shows. */
    @SuppressWarnings("unchecked")
    static void assertReusedRowShows(RecyclerView list, String first, String then) {
        // MatchDetailsTest.bound supplies a view holder bound at a position; it is bound to the
        // first match here, then rebound to the second below.
        RecyclerView.ViewHolder reused = MatchDetailsTest.bound(list, position(list, first));
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).bindViewHolder(reused, position(list, then));
        // A row freshly bound to the second match is the reference that the rebound row must
        // equal.
        assertEquals(Feed.texts(MatchDetailsTest.bound(list, position(list, then)).itemView), Feed.texts(reused.itemView));
    }

    static int position(RecyclerView list, String match) {
        // The search runs over the adapter's item count, not the laid-out children, so matches off
        // screen are found too.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (Feed.texts(MatchDetailsTest.bound(list, i).itemView).contains(match)) {
                return i;
            }
        }
        // No row holds the text, so the error names the match that was sought.
        throw new AssertionError(match);
    }

    @Test
    public void teamMatchesAnswerWithoutItsMatchesShowsTheFailure() throws Exception {
        feed = Feed.start();
        SeriesDetailActivity detail = seriesDetail(0);
        // The relay is made after the detail screen loaded, so only the team screen's answers lose
        // their matches key.
        Feed.Relay relay = new Feed.Relay(feed);
        relay.edit = body -> body.remove("matches");
        list(detail, 1, R.id.rvTeams).getChildAt(1).performClick();
        SeriesTeamActivity team = start(SeriesTeamActivity.class, shadowOf(detail).getNextStartedActivity());
        assertEquals("Something went wrong! \nPlease try after some time", message(team, 0));
        // After that failure the refresh spinner must not be left running.
        assertTrue(!((SwipeRefreshLayout) page(team, 0).getView().findViewById(R.id.swipeRefreshLayout)).isRefreshing());
        relay.stop();
    }

    @Test
    public void statisticAnswerWithoutItsStatsShowsTheFailure() throws Exception {
        feed = Feed.start();
        Feed.Relay relay = new Feed.Relay(feed);
        // Every answer loses its series-stats key from the start; the later alert and message show
        // the stats load failing.
        relay.edit = body -> body.remove("series-stats");
        Robolectric.buildActivity(SplashActivity.class).setup();
        StatsActivity stats = stats("3001", "Most Runs", "mostruns");
        Feed.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The result matches a failed connection: the same message, with the spinner and pager
        // hidden.
        assertEquals("Something went wrong! \nPlease try after sometime.", ((TextView) stats.findViewById(R.id.tvMessage)).getText().toString());
        assertEquals(View.GONE, stats.findViewById(R.id.pbLoading).getVisibility());
        assertEquals(View.GONE, stats.findViewById(R.id.viewpager).getVisibility());
        relay.stop();
    }

    /** The message a pager's page shows, once it shows one. */
    private static String message(FragmentActivity activity, int position) {
        // Waits until the page exists, has a view, and shows a non-empty tvMessage. isShown is
        // true only when the view and all its parents are visible.
        Feed.idleUntil(() -> page(activity, position) != null && page(activity, position).getView() != null
                && page(activity, position).getView().findViewById(R.id.tvMessage).isShown()
                && ((TextView) page(activity, position).getView().findViewById(R.id.tvMessage)).length() > 0);
        return ((TextView) page(activity, position).getView().findViewById(R.id.tvMessage)).getText().toString();
    }

    /** From the app's start: the series screen, then the first series of the category tab (0: 3001, 1: 3002). */
    private SeriesDetailActivity seriesDetail(int category) {
        Robolectric.buildActivity(SplashActivity.class).setup();
        SeriesActivity series = start(SeriesActivity.class, new Intent(RuntimeEnvironment.getApplication(), SeriesActivity.class));
        // Taps the name of the first series on the category's tab.
        list(series, category, R.id.rvSeries).getChildAt(0).findViewById(R.id.tvSeriesName).performClick();
        return start(SeriesDetailActivity.class, shadowOf(series).getNextStartedActivity());
    }

    /** The statistic as the STATS tab opens it. */
    private StatsActivity stats(String seriesId, String header, String type) {
        // For example, stats("3001", "Most Runs", "mostruns") gives statsType {"header":"Most
        // Runs","type":"mostruns"} and seriesName "Series 3001".
        return start(StatsActivity.class, new Intent(RuntimeEnvironment.getApplication(), StatsActivity.class)
                .putExtra("seriesId", seriesId).putExtra("seriesName", "Series " + seriesId)
                .putExtra("statsType", "{\"header\":\"" + header + "\",\"type\":\"" + type + "\"}"));
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Fragment page(FragmentActivity activity, int position) {
        // FragmentPagerAdapter tags each page fragment "android:switcher:" + pager id + ":" +
        // position; the lookup gives null until that page is added.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
    }

    /** The list on the pager's page at the position, once it shows rows. */
    private static RecyclerView list(FragmentActivity activity, int position, int listId) {
        // Waits until the page has a view and its list at listId has laid out at least one row.
        Feed.idleUntil(() -> page(activity, position) != null && page(activity, position).getView() != null
                && ((RecyclerView) page(activity, position).getView().findViewById(listId)).getChildCount() > 0);
        return page(activity, position).getView().findViewById(listId);
    }
}
