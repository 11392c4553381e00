/*
 * Robolectric tests of the match screen's three tabs, its profile links and its chat-head switch,
 * run against the local feed server. Before each test the server starts, the app's hosts are
 * pointed at it, and the splash screen runs as home. open() and launch() build
 * MatchDetailsActivity from a match card's extras, and tab() finds a fragment's view. rows() and
 * bound() bind adapter positions into fresh holders so rows never shown can be read and tapped,
 * and profileFrom() taps a view and reads the profile intent it started. Tests wait with
 * Feed.idleUntil, reach timers by moving the looper clock, and make requests fail by stopping the
 * server or editing answers through Feed.Relay.
 */
package sport.cricket.cricton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.gson.JsonArray;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import feed.FeedServer;
import sport.cricket.cricton.app.activities.MatchDetailsActivity;
import sport.cricket.cricton.app.activities.MatchSquadsActivity;
import sport.cricket.cricton.app.activities.PlayerProfileActivity;
import sport.cricket.cricton.app.fragments.LiveCommentaryFragment;
import sport.cricket.cricton.app.fragments.MatchInfoFragment;
import sport.cricket.cricton.app.fragments.ScoreCardFragment;
import sport.cricket.cricton.app.fragments.SquadFragment;
import sport.cricket.cricton.chathead.ChatHeadService;
import sport.cricket.cricton.e.AppConfig;
import sport.cricket.cricton.e.UrlBuilder;

@RunWith(RobolectricTestRunner.class)
public class MatchDetailsTest {
    FeedServer feed;
    /**
     * Made only by tests that edit answers; stopFeed stops it when it is set.
     */
    Feed.Relay relay;
    /**
     * The splash screen, run first as home; intents started by other screens are also read through
     * its shadow.
     */
    SplashActivity home;

    @Before
    public void startHome() throws Exception {
        feed = Feed.start();
        home = Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @After
    public void stopFeed() {
        feed.stop();
        if (relay != null) {
            relay.stop();
        }
    }

    /** The match screen as a match card opens it, with the card's values for the match. */
    MatchDetailsActivity open(String dataPath, String state, String title, String subTitle) {
        return launch(dataPath, state, title, subTitle).get();
    }

    ActivityController<MatchDetailsActivity> launch(String dataPath, String state, String title, String subTitle) {
        // Worked example: "3001/4004/" splits into ["3001", "4004"], because split drops the
        // trailing empty piece, so matchId is 4004 and seriesId is 3001.
        Intent intent = new Intent(home, MatchDetailsActivity.class).putExtra("dataPath", dataPath)
                .putExtra("matchId", dataPath.split("/")[1]).putExtra("mchState", state)
                .putExtra("seriesId", dataPath.split("/")[0]).putExtra("title", title).putExtra("subTitle", subTitle);
        // setup() runs create, start, post-create, resume and visible, so the screen's first loads
        // have begun when this returns.
        return Robolectric.buildActivity(MatchDetailsActivity.class, intent).setup();
    }

    static View tab(MatchDetailsActivity screen, Class<? extends Fragment> type) {
        // Only fragments attached to the screen's manager are searched, and the first of the type
        // wins; if none matches, the test fails with the type's simple name.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    /** Every row of the list as its adapter binds it, shown or not, its texts joined by spaces. */
    static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each position is bound into a fresh holder rather than read from laid-out children,
            // so rows off screen are included; hidden views and empty texts are still dropped.
            rows.add(String.join(" ", Feed.texts(bound(list, i).itemView)));
        }
        return rows;
    }

    @SuppressWarnings("unchecked")
    static RecyclerView.ViewHolder bound(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // The holder is made for the item's own view type and never attached to the list; click
        // listeners set while binding come with it, which lets profileFrom tap rows that were
        // never shown.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Taps the view and returns the profile it opens, as "playerId title". */
    String profileFrom(View view) {
        // The next started intent must be a PlayerProfileActivity; its playerId and title are
        // returned as, for example, "102 Rao".
        view.performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(PlayerProfileActivity.class.getName(), opened.getComponent().getClassName());
        return opened.getStringExtra("playerId") + " " + opened.getStringExtra("title");
    }

    @Test
    public void screenOpensOnLiveAndShowsTheHintOnTheFirstVisitOnly() {
        MatchDetailsActivity screen = open("3001/4004/", "inprogress", "AUS vs IND", "1st Test");
        assertEquals("AUS vs IND", screen.getSupportActionBar().getTitle());
        assertEquals("1st Test", screen.getSupportActionBar().getSubtitle());
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        // Three tabs in this order, and the pager opens on index 1, LIVE.
        assertEquals("[ABOUT, LIVE, SCORECARD]", Feed.texts(tabs).toString());
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(0, ((ViewGroup) screen.findViewById(R.id.native_banner_ad_container)).getChildCount());
        // The hint is a TapTargetView added to the decor view; the second screen, opened in the
        // same run, finds none.
        assertTrue(hintShown(screen));

        assertFalse(hintShown(open("3001/4001/", "complete", "AUS vs IND", "1st T20I")));
    }

    static boolean hintShown(MatchDetailsActivity screen) {
        ViewGroup decor = (ViewGroup) screen.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof TapTargetView) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aboutListsTheMatchAndATeamOpensItsSquadWhosePlayersOpenTheirProfiles() {
        View about = tab(open("3001/4004/", "inprogress", "AUS vs IND", "1st Test"), MatchInfoFragment.class);
        RecyclerView info = about.findViewById(R.id.rvInfo);
        Feed.idleUntil(() -> info.getAdapter().getItemCount() > 0);
        List<String> facts = rows(info);
        // The first six rows are match, series, date, time, toss and venue; date and time are
        // checked only by their labels.
        assertEquals("[Match 1st Test, Series India tour of Australia]", facts.subList(0, 2).toString());
        assertTrue(facts.get(2).startsWith("Date ") && facts.get(3).startsWith("Time "));
        assertEquals("[Toss Australia-Batting, Venue Riverside Park,Port Kemble]", facts.subList(4, 6).toString());
        assertEquals("Australia", text(about, R.id.tvTeam1));
        assertEquals("India", text(about, R.id.tvTeam2));

        // Tapping the second team starts MatchSquadsActivity, which is then built from that same
        // intent so it gets the same extras.
        about.findViewById(R.id.llTeam2).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(MatchSquadsActivity.class.getName(), opened.getComponent().getClassName());
        MatchSquadsActivity squads = Robolectric.buildActivity(MatchSquadsActivity.class, opened).setup().get();
        assertEquals("AUS vs IND", squads.getSupportActionBar().getTitle());
        assertEquals("[Australia, India]", Feed.texts(squads.findViewById(R.id.tabLayout)).toString());
        
        ViewPager teams = squads.findViewById(R.id.viewpager);
        // getItem(1) has to return the fragment the pager already attached, because its view is
        // read here; a newly made fragment would have no view.
        Fragment india = ((androidx.fragment.app.FragmentPagerAdapter) teams.getAdapter()).getItem(1);
        RecyclerView players = india.getView().findViewById(R.id.rvSquad);
        Feed.idleUntil(() -> players.getChildCount() > 0);
        assertEquals("Arjun Mehra Batsman", rows(players).get(0));
        assertEquals("101 Arjun Mehra", profileFrom(players.getChildAt(0)));
    }

    @Test
    public void aboutAndSquadsShowTheMessageWhenTheServerAnswersWithAnError() {
        // The feed has no match 4999, so it answers with an error and the About tab shows the
        // generic message.
        View unknown = tab(open("3001/4999/", "inprogress", "AUS vs IND", "9th Test"), MatchInfoFragment.class);
        Feed.idleUntil(() -> unknown.findViewById(R.id.tvMessage).getVisibility() == View.VISIBLE);
        assertEquals("Something went wrong! \nPlease try after some time", text(unknown, R.id.tvMessage));

        View about = tab(open("3001/4004/", "inprogress", "AUS vs IND", "1st Test"), MatchInfoFragment.class);
        Feed.idleUntil(() -> about.findViewById(R.id.llSquads).getVisibility() == View.VISIBLE);
        about.findViewById(R.id.llTeam1).performClick();
        // Changed after the About tab has loaded but before the squads screen is built, so the
        // squads screen's request to this host finds nothing.
        UrlBuilder.mappsSecureHost = feed.url() + "/gone";
        MatchSquadsActivity squads = Robolectric.buildActivity(MatchSquadsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        Fragment australia = ((androidx.fragment.app.FragmentPagerAdapter) ((ViewPager) squads.findViewById(R.id.viewpager)).getAdapter()).getItem(0);
        // The failed squads load shows the llNoInternet panel, but with the server-error text.
        Feed.idleUntil(() -> australia.getView().findViewById(R.id.llNoInternet).getVisibility() == View.VISIBLE);
        assertEquals("Something went wrong! \nPlease try after some time", text(australia.getView(), R.id.tvMessage));
    }

    @Test
    public void aboutRefreshesItsOwnMatchWhileAnotherMatchIsOpen() throws Exception {
        View first = tab(open("3001/4004/", "inprogress", "AUS vs IND", "1st Test"), MatchInfoFragment.class);
        RecyclerView info = first.findViewById(R.id.rvInfo);
        Feed.idleUntil(() -> info.getAdapter().getItemCount() > 0);
        // A second screen for another match is opened before the first one is refreshed.
        View second = tab(open("3001/4001/", "complete", "AUS vs IND", "1st T20I"), MatchInfoFragment.class);
        Feed.idleUntil(() -> ((RecyclerView) second.findViewById(R.id.rvInfo)).getAdapter().getItemCount() > 0);

        SwipeRefreshLayout pull = first.findViewById(R.id.swipeRefreshLayout);
        // After the first tab's refresh ends, its first row must still name its own match, 1st
        // Test, not the second screen's 1st T20I.
        Feed.pull(pull);
        Feed.idleUntil(() -> !pull.isRefreshing());
        assertEquals("Match 1st Test", rows(info).get(0));
    }

    @Test
    public void liveShowsAMatchInProgressRefreshesOnTheTimerAndLoadsTheFullCommentaryAtTheEnd() throws Exception {
        // The feed answers only from the first timed refresh on.
        feed.stop();
        int port = Feed.closedPort();
        Feed.pointAt("http://127.0.0.1:" + port);
        View live = tab(open("3001/4004/", "inprogress", "AUS vs IND", "1st Test"), LiveCommentaryFragment.class);
        SwipeRefreshLayout spinner = live.findViewById(R.id.swipeRefreshLayout);
        Feed.idleUntil(() -> !spinner.isRefreshing());
        assertEquals(View.GONE, live.findViewById(R.id.llScore).getVisibility());
        // The server now starts on that same port, and moving the clock by one interval lets the
        // timer's fetch succeed.
        feed = Feed.start(port);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppConfig.refreshIntervalMillis));
        Feed.idleUntil(() -> live.findViewById(R.id.llScore).getVisibility() == View.VISIBLE);

        assertEquals("[AUS, 431 - 10, 92.5 ov, IND, 135 - 0, 34.2 ov, CRR, 3.93, India trail by 296 runs]",
                Feed.texts(live.findViewById(R.id.llScore)).toString());
        RecyclerView list = live.findViewById(R.id.rviewCommentary);
        List<String> rows = rows(list);
        // Row 0 is the partnership; rows 1 to 6 are the batsman and bowler tables with their
        // headers; row 7 is the latest ball and row 9 an over summary.
        assertEquals("P'SHIP 135(206) Mehra 70(111) Rao 63(95)", rows.get(0));
        assertEquals("[Batsman R B 4s 6s, Mehra 70 111 7 0, Rao * 63 95 4 0, Bowler O M R W, Rutledge 5.2 0 16 0, Ashby 5.0 0 27 0]",
                rows.subList(1, 7).toString());
        assertEquals("34.2 Rutledge to Rao, no run", rows.get(7));
        assertEquals("OVER 34 0 4 0 2 1 0 (7 RUNS) 135-0 Arjun Mehra 70(111) Rohan Rao 63(93) Hamish Ashby 5.0-0-27-0",
                rows.get(9));
        assertEquals(13, rows.size());
        // Row 3, Rao's batsman row, opens profile 102.
        assertEquals("102 Rao", profileFrom(bound(list, 3).itemView));

        // Scrolling to the last row loads more commentary: the list grows from 13 to 20 rows, and
        // its new last row is an older ball, 32.3.
        list.scrollToPosition(12);
        Feed.idleUntil(() -> list.getAdapter().getItemCount() == 20);
        assertEquals("32.3 Rutledge to Mehra, 1 run", rows(list).get(19));
    }

    @Test
    public void liveShowsACountdownBeforeTheStartTheScoreAtABreakAndTheResultAfterTheEnd() {
        View preview = tab(open("3002/4015/", "preview", "HCH vs RRS", "Match 5"), LiveCommentaryFragment.class);
        Feed.idleUntil(() -> preview.findViewById(R.id.llCounter).getVisibility() == View.VISIBLE);
        // Here only 28h or 29h is accepted, with two-digit minutes.
        assertTrue(text(preview, R.id.tvRemainingTime).matches("2[89]h \\d\\dm"));
        assertTrue(text(preview, R.id.tvStarts).startsWith("Starts on "));

        View atBreak = tab(open("3002/4014/", "rain", "RVR vs BSB", "Match 4"), LiveCommentaryFragment.class);
        Feed.idleUntil(() -> atBreak.findViewById(R.id.llScore).getVisibility() == View.VISIBLE);
        // Worked number: CRR 10.82 is 92 runs over 8.3 overs, which is 8.5 overs, and 92 / 8.5 =
        // 10.824.
        assertEquals("[RVR, 92 - 3, 8.3 ov, BSB, 00 - 0, 0 ov, CRR, 10.82, Overs left, 11.3, Bayside Blazers opt to bowl]",
                Feed.texts(atBreak.findViewById(R.id.llScore)).toString());

        View done = tab(open("3001/4001/", "complete", "AUS vs IND", "1st T20I"), LiveCommentaryFragment.class);
        Feed.idleUntil(() -> done.findViewById(R.id.llMatchWon).getVisibility() == View.VISIBLE);
        assertEquals("[AUS, 155, IND, 156/3, India won by 7 wkts, Player of the match, Manish Saxena]",
                Feed.texts(done.findViewById(R.id.llMatchWon)).toString());
        // The player of the match panel opens profile 109.
        assertEquals("109 Saxena", profileFrom(done.findViewById(R.id.llPlayerOfTheMatch)));

        View abandoned = tab(open("3001/4002/", "abandon", "AUS vs IND", "2nd T20I"), LiveCommentaryFragment.class);
        Feed.idleUntil(() -> text(abandoned, R.id.tvStatus).length() > 0);
        // An abandoned match shows only its status text; every other view is hidden or empty.
        assertEquals("[Match abandoned due to rain]", Feed.texts(abandoned).toString());
    }

    @Test
    public void liveShowsWhatTheFeedSendsWhenPartsOfTheMatchAreMissing() throws Exception {
        // The relay exists before each screen opens, so the current edit applies from each
        // screen's first load.
        relay = new Feed.Relay(feed);
        // A match in progress before its first ball has no score yet.
        relay.edit = body -> body.remove("score");
        View started = tab(open("3001/4004/", "inprogress", "AUS vs IND", "1st Test"), LiveCommentaryFragment.class);
        RecyclerView lines = started.findViewById(R.id.rviewCommentary);
        Feed.idleUntil(() -> lines.getAdapter().getItemCount() > 0);
        // With no score there are no partnership or table rows, so row 0 is the latest ball.
        assertEquals("34.2 Rutledge to Rao, no run", rows(lines).get(0));

        // A team with nobody on its bench.
        relay.edit = body -> {
            if (body.has("comm_lines")) {
                body.getAsJsonObject("team1").add("squad_bench", new JsonArray());
            }
        };
        View benchless = tab(open("3001/4004/", "inprogress", "AUS vs IND", "1st Test"), LiveCommentaryFragment.class);
        Feed.idleUntil(() -> benchless.findViewById(R.id.llScore).getVisibility() == View.VISIBLE);
        assertEquals("135 - 0", text(benchless, R.id.tvBatScore2));

        // A finished match whose other side never batted.
        relay.edit = body -> {
            if (body.has("comm_lines")) {
                // With no bowling score, the first side's score is left empty and skipped, leaving
                // AUS, IND and 156/3.
                body.getAsJsonObject("score").remove("bowling");
            }
        };
        View done = tab(open("3001/4001/", "complete", "AUS vs IND", "1st T20I"), LiveCommentaryFragment.class);
        RecyclerView doneLines = done.findViewById(R.id.rviewCommentary);
        Feed.idleUntil(() -> doneLines.getAdapter().getItemCount() > 0);
        assertEquals("[AUS, IND, 156/3, India won by 7 wkts, Player of the match, Manish Saxena]",
                Feed.texts(done.findViewById(R.id.llMatchWon)).toString());
    }

    @Test
    public void liveRefreshWhoseAnswerFailsToParseLeavesTheListInStepWithItsItems() throws Exception {
        relay = new Feed.Relay(feed);
        View live = tab(open("3001/4004/", "inprogress", "AUS vs IND", "1st Test"), LiveCommentaryFragment.class);
        RecyclerView list = live.findViewById(R.id.rviewCommentary);
        Feed.idleUntil(() -> list.getChildCount() > 0);
        // From here on every answer lacks team1, so the timed refresh's answer can't be parsed.
        relay.edit = body -> body.remove("team1");
        SwipeRefreshLayout spinner = live.findViewById(R.id.swipeRefreshLayout);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppConfig.refreshIntervalMillis));
        // The spinner is on as soon as the timer fires and goes off once the failed answer has
        // been handled.
        assertTrue(spinner.isRefreshing());
        Feed.idleUntil(() -> !spinner.isRefreshing());
        // Scrolling lays rows out again; each child's adapter position must stay below the item
        // count, which fails if the items and the list's notion of them differ.
        list.scrollBy(0, 300);
        for (int i = 0; i < list.getChildCount(); i++) {
            assertTrue(list.getChildAdapterPosition(list.getChildAt(i)) < list.getAdapter().getItemCount());
        }
    }

    @Test
    public void rowsOpenProfilesAtOnceWhenTheHomeNeverRanInThisProcess() {
        // A screen restored after the app was stopped runs without the home, so without interstitials.
        SplashActivity.admobInterstitial1 = SplashActivity.admobInterstitial2 = SplashActivity.admobInterstitial3 = null;
        SplashActivity.facebookInterstitial1 = SplashActivity.facebookInterstitial2 = SplashActivity.facebookInterstitial3 = null;
        // Without interstitials, each tap below must start the profile at once, which profileFrom
        // checks as the very next started intent.
        MatchDetailsActivity screen = open("3001/4004/", "inprogress", "AUS vs IND", "1st Test");
        RecyclerView live = tab(screen, LiveCommentaryFragment.class).findViewById(R.id.rviewCommentary);
        Feed.idleUntil(() -> live.getAdapter().getItemCount() > 0);
        // The partnership row has one view per batsman, llPlayer1 and llPlayer2, and each opens
        // its own profile.
        View partnership = bound(live, 0).itemView;
        assertEquals("101 Mehra", profileFrom(partnership.findViewById(R.id.llPlayer1)));
        assertEquals("102 Rao", profileFrom(partnership.findViewById(R.id.llPlayer2)));
        assertEquals("102 Rao", profileFrom(bound(live, 3).itemView));
        assertEquals("211 Rutledge", profileFrom(bound(live, 5).itemView));

        RecyclerView card = tab(screen, ScoreCardFragment.class).findViewById(R.id.rvScoreCard);
        Feed.idleUntil(() -> card.getAdapter().getItemCount() > 0);
        // Scorecard batsman (2), bowler (12) and fall-of-wickets (38) rows open profiles as well.
        assertEquals("101 Arjun Mehra", profileFrom(bound(card, 2).itemView));
        assertEquals("211 Noah Rutledge", profileFrom(bound(card, 12).itemView));
        assertEquals("201 Liam Whitford", profileFrom(bound(card, 38).itemView));

        View about = tab(screen, MatchInfoFragment.class);
        Feed.idleUntil(() -> about.findViewById(R.id.llSquads).getVisibility() == View.VISIBLE);
        about.findViewById(R.id.llTeam2).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        MatchSquadsActivity squads = Robolectric.buildActivity(MatchSquadsActivity.class, opened).setup().get();
        Fragment india = ((androidx.fragment.app.FragmentPagerAdapter) ((ViewPager) squads.findViewById(R.id.viewpager)).getAdapter()).getItem(1);
        RecyclerView players = india.getView().findViewById(R.id.rvSquad);
        Feed.idleUntil(() -> players.getChildCount() > 0);
        assertEquals("101 Arjun Mehra", profileFrom(players.getChildAt(0)));
    }

    @Test
    public void scorecardListsEveryInningsLatestFirstAndItsRowsOpenProfiles() {
        View card = tab(open("3001/4004/", "inprogress", "AUS vs IND", "1st Test"), ScoreCardFragment.class);
        RecyclerView list = card.findViewById(R.id.rvScoreCard);
        Feed.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("India trail by 296 runs", text(card, R.id.tvStatus));
        List<String> rows = rows(list);
        // Latest innings first: India's starts at row 0 and Australia's at row 14, with 47 rows in
        // all.
        assertEquals("India 1st Innings 135 - 0 (34.2)", rows.get(0));
        // Worked number: strike rate 63.06 is 70 / 111 * 100 = 63.063.
        assertEquals("Arjun Mehra batting 70 111 7 0 63.06", rows.get(2));
        // Extras 2 is 0 + 0 + 1 + 1 + 0, and the Next Batsman row lists those yet to bat before
        // the bowler header.
        assertEquals("[Extras b 0, lb 0, w 1, nb 1, p 0 2, Total 135-0 (34.2) CRR 3.93, "
                + "Next Batsman Vikram Iyer, Karan Kulkarni, Aditya Bhatia, Siddharth Chauhan, Nikhil Desai, Varun Nair, "
                + "Manish Saxena, Deepak Pillai, Harish Joshi, Bowler O M R W ER]", rows.subList(4, 8).toString());
        // Economy 3.00 is 16 runs over 5.2 overs, that is 16 / 5.33.
        assertEquals("Noah Rutledge 5.2 0 16 0 3.00", rows.get(12));
        assertEquals("Australia 1st Innings 431 - 10 (92.5)", rows.get(14));
        // 61.54 is 24 / 39 * 100 = 61.538.
        assertEquals("Liam Whitford b Joshi 24 39 3 0 61.54", rows.get(16));
        assertEquals("Extras b 7, lb 4, w 3, nb 0, p 0 14", rows.get(27));
        assertEquals("Bowler O M R W ER", rows.get(29));
        // Economy 4.75 is 76 / 16.
        assertEquals("Varun Nair 16.0 1 76 4 4.75", rows.get(31));
        // Each fall-of-wickets row gives the batsman out, the score at that point and the over.
        assertEquals("[Fall of Wickets Score Over, Jack Pembridge 56-1 11.1, Liam Whitford 82-2 16.6]", rows.subList(36, 39).toString());
        assertEquals("Noah Rutledge 431-10 92.5", rows.get(46));
        assertEquals(47, rows.size());

        assertEquals("101 Arjun Mehra", profileFrom(bound(list, 2).itemView));
        assertEquals("211 Noah Rutledge", profileFrom(bound(list, 12).itemView));
        assertEquals("201 Liam Whitford", profileFrom(bound(list, 38).itemView));
    }

    @Test
    public void scorecardShowsTheErrorPanelUntilRetryLoadsIt() throws Exception {
        // With nothing listening, the load fails to connect; the card reports no internet
        // connection and hides its content.
        feed.stop();
        int port = Feed.closedPort();
        Feed.pointAt("http://127.0.0.1:" + port);
        View card = tab(open("3001/4001/", "complete", "AUS vs IND", "1st T20I"), ScoreCardFragment.class);
        Feed.idleUntil(() -> card.findViewById(R.id.llNoInternet).getVisibility() == View.VISIBLE);
        assertEquals("No internet connection", text(card, R.id.tvMessage));
        assertEquals(View.GONE, card.findViewById(R.id.llContent).getVisibility());

        feed = Feed.start(port);
        // Retry, with the server now up on the same port, loads the card and hides the error
        // panel.
        card.findViewById(R.id.btnRetry).performClick();
        RecyclerView list = card.findViewById(R.id.rvScoreCard);
        Feed.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(View.GONE, card.findViewById(R.id.llNoInternet).getVisibility());
        assertEquals("India won by 7 wkts", text(card, R.id.tvStatus));
        List<String> rows = rows(list);
        // This match's innings carry no ordinal, and India's, the latest, comes first.
        assertEquals("India Innings 156 - 3 (16.5)", rows.get(0));
        assertTrue(rows.contains("Australia Innings 155 - 10 (18.0)"));
    }

    /** The chat head as the switch finds it: the overlay allowed, its sound known, its binding answered. */
    static ServiceController<ChatHeadService> chatHead(Application app) {
        // Overlay permission is granted, so the switch starts the service instead of asking for
        // the permission.
        ShadowSettings.setCanDrawOverlays(true);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse("android.resource://sport.cricket.cricton/" + R.raw.fbton)),
                new ShadowMediaPlayer.MediaInfo());
        // Built but not created; each test creates it after the switch has started it.
        ServiceController<ChatHeadService> service = Robolectric.buildService(ChatHeadService.class);
        // Any bind to ChatHeadService is answered with this instance's binder, so the screen's
        // connection reaches the service the test creates.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ChatHeadService.class),
                service.get().onBind(null));
        return service;
    }

    @Test
    public void switchStartsAndBindsTheChatHeadForThisMatchAndSwitchingOffStopsIt() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<ChatHeadService> service = chatHead(app);
        MatchDetailsActivity screen = open("3001/4004/", "inprogress", "AUS vs IND", "1st Test");
        Switch chatHead = screen.findViewById(R.id.chatHeadSwitch);
        assertFalse(chatHead.isChecked());
        chatHead.performClick();
        assertEquals(ChatHeadService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Creating the service and running the looper lets the screen's bind complete.
        service.create();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("4004", AppConfig.matchId);
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
        // A new screen for the same match finds the switch on, so its state outlives the screen
        // that set it.
        assertTrue(((Switch) open("3001/4004/", "inprogress", "AUS vs IND", "1st Test").findViewById(R.id.chatHeadSwitch)).isChecked());

        chatHead.performClick();
        // Switching off stops the service, and once it is destroyed a new screen shows the switch
        // off.
        assertEquals(ChatHeadService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        assertFalse(((Switch) open("3001/4004/", "inprogress", "AUS vs IND", "1st Test").findViewById(R.id.chatHeadSwitch)).isChecked());
    }

    @Test
    public void closingTheScreenLetsGoOfTheChatHeadItStarted() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<ChatHeadService> service = chatHead(app);
        ActivityController<MatchDetailsActivity> screen = launch("3001/4004/", "inprogress", "AUS vs IND", "1st Test");
        screen.get().findViewById(R.id.chatHeadSwitch).performClick();
        service.create();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
        // Destroying the screen drops its binding but stops no service.
        screen.pause().stop().destroy();
        assertEquals(0, shadowOf(app).getBoundServiceConnections().size());
        assertNull(shadowOf(app).getNextStoppedService());
    }

    @Test
    public void switchAsksOnceForTheOverlayPermissionWhenItIsMissing() {
        ShadowSettings.setCanDrawOverlays(false);
        MatchDetailsActivity screen = open("3001/4004/", "inprogress", "AUS vs IND", "1st Test");
        Switch chatHead = screen.findViewById(R.id.chatHeadSwitch);
        chatHead.performClick();
        Intent asked = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.getAction());
        assertEquals("package:sport.cricket.cricton", asked.getDataString());
        // The permission screen is asked for only once, the switch stays off and no service
        // starts.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(chatHead.isChecked());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }
}
