/*
 * Robolectric tests of the overlay page that ChatHeadService adds to the window manager, run
 * against the local feed server. Before each test the server starts and the app's hosts are
 * pointed at it, the splash screen runs, and every MediaPlayer the app makes is collected so the
 * icon's sound can be counted. bind() writes the match into AppConfig's static fields, then starts
 * and binds the service and keeps the last view the shadow window manager holds. openPage() taps
 * the icon and drives the main looper until the feed's answer shows. Timed refreshes are reached
 * by moving the looper clock by AppConfig.refreshIntervalMillis, and Feed.Relay rewrites answers
 * and counts requests.
 */
package sport.cricket.cricton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import feed.FeedServer;
import sport.cricket.cricton.app.activities.PlayerProfileActivity;
import sport.cricket.cricton.chathead.ChatHeadService;
import sport.cricket.cricton.chathead.ui.container.PageContainer;
import sport.cricket.cricton.e.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class ChatHeadTest {
    FeedServer feed;
    Application app;
    ChatHeadService.LocalBinder binder;
    ViewGroup window;
    /**
     * The create listener set in startApp fills this list, so its size counts the players made so
     * far: one after a bind, two after a reset and refresh.
     */
    final List<ShadowMediaPlayer> sounds = new ArrayList<>();

    @Before
    public void startApp() throws Exception {
        // Feed.start points every UrlBuilder host at the server; it runs before the splash screen
        // so that screen's requests reach the server too.
        feed = Feed.start();
        Robolectric.buildActivity(SplashActivity.class).setup();
        app = RuntimeEnvironment.getApplication();
        // The shadow MediaPlayer can't prepare a data source it has no media info for; this sound
        // lasts 500 ms and prepares with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse("android.resource://sport.cricket.cricton/" + R.raw.fbton)),
                new ShadowMediaPlayer.MediaInfo(500, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
    }

    @After
    public void stopFeed() {
        feed.stop();
    }

    /** Sets the match, then starts and binds the chat head as MatchDetailsActivity's switch does. */
    private void bind(String matchId, String state) {
        // The service takes its match from these static fields, so they must be set before it is
        // created, and they stay set for later tests unless overwritten.
        AppConfig.matchId = matchId;
        AppConfig.matchState = state;
        Intent intent = new Intent(app, ChatHeadService.class);
        ChatHeadService service = Robolectric.buildService(ChatHeadService.class, intent).create().startCommand(0, 1).get();
        binder = (ChatHeadService.LocalBinder) service.onBind(intent);
        binder.getService().resetPages();
        // The shadow window manager lists every view added to it, and the overlay is taken to be
        // the last one, so no other window may be added after the service's.
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE))).getViews();
        window = (ViewGroup) views.get(views.size() - 1);
    }

    /** Taps the front icon of the overlay and waits for the page to show the feed's answer. */
    private void openPage() {
        // The overlay's first child holds the icons, with the front one at index 0.
        ViewGroup icons = (ViewGroup) window.getChildAt(0);
        assertNull(window.findViewById(R.id.tvStatus));
        icons.getChildAt(0).performClick();
        // The answer arrives on a background thread, so idleUntil keeps running the main looper,
        // for up to ten seconds, until the status text fills.
        Feed.idleUntil(() -> text(R.id.tvStatus).length() > 0);
    }

    private String text(int id) {
        return ((TextView) window.findViewById(id)).getText().toString();
    }

    private boolean refreshing() {
        return ((SwipeRefreshLayout) window.findViewById(R.id.swipeRefreshLayout)).isRefreshing();
    }

    /** The texts of the page's list row at position, scrolled into view. */
    private List<String> row(int position) {
        RecyclerView list = window.findViewById(R.id.rviewCommentary);
        // findViewHolderForAdapterPosition gives null for a row that isn't laid out, so the list
        // is scrolled and the looper run first.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return Feed.texts(list.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void inProgressPageShowsScoreRowsAndCommentaryAndRefreshes() {
        bind("4004", "inprogress");
        assertEquals(1, ((ViewGroup) window.getChildAt(0)).getChildCount());
        assertEquals(1, sounds.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, sounds.get(0).getState());
        openPage();
        List<String> shown = Feed.texts(window);
        // Worked numbers: India trail by 431 - 135 = 296; CRR 3.93 is 135 runs over 34.2 overs (34
        // + 2/6 = 34.33); the partnership's 206 balls are 111 + 95.
        assertEquals(List.of("AUS", "431 - 10", "92.5 ov", "IND", "135 - 0", "34.2 ov", "CRR ", "3.93",
                "India trail by 296 runs", "P'SHIP", "135(206)", "Mehra", "70(111)", "Rao", "63(95)"), shown.subList(0, 15));
        RecyclerView list = window.findViewById(R.id.rviewCommentary);
        // Among these 13 rows, 3 and 5 are batsman and bowler rows, 7 is a ball and 9 an over
        // summary.
        assertEquals(13, list.getAdapter().getItemCount());
        assertEquals(List.of("Rao *", "63", "95", "4", "0"), row(3));
        assertEquals(List.of("Rutledge", "5.2", "0", "16", "0"), row(5));
        assertEquals(List.of("34.2", "Rutledge to Rao, no run"), row(7));
        assertEquals(List.of("OVER 34", "0 4 0 2 1 0 (7 RUNS)", "135-0", "Arjun Mehra", "70(111)", "Rohan Rao", "63(93)",
                "Hamish Ashby", "5.0-0-27-0"), row(9));

        // A tap on a batsman opens his profile (no ad fills here).
        row(2);
        // Row 2 is Mehra's batsman row, already scrolled into view so its holder exists.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent profile = shadowOf(app).getNextStartedActivity();
        assertEquals(PlayerProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("101", profile.getStringExtra("playerId"));
        assertEquals("Mehra", profile.getStringExtra("title"));

        // Every AppConfig.refreshIntervalMillis the page fetches the feed again while the match is
        // on (the feed is stopped so that no answer ends the refresh before it is seen).
        assertFalse(refreshing());
        feed.stop();
        // Moving the clock by one interval runs the fetch the page posted, which turns the spinner
        // on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppConfig.refreshIntervalMillis));
        assertTrue(refreshing());
    }

    @Test
    public void previewShowsTheCountdown() {
        bind("4015", "preview");
        openPage();
        assertEquals(View.VISIBLE, window.findViewById(R.id.llCounter).getVisibility());
        // The pattern accepts anything from 20h 00m to 29h 59m, and a failure reports the actual
        // text.
        assertTrue(text(R.id.tvRemainingTime), text(R.id.tvRemainingTime).matches("2\\dh \\d\\dm"));
        assertTrue(text(R.id.tvStarts), text(R.id.tvStarts).startsWith("Starts on "));
        assertEquals(View.GONE, window.findViewById(R.id.llScore).getVisibility());
        assertEquals(View.GONE, window.findViewById(R.id.llMatchWon).getVisibility());
    }

    @Test
    public void completedMatchShowsTheResultAndPlayerOfTheMatchWithoutRefreshing() {
        bind("4001", "complete");
        openPage();
        assertEquals(List.of("AUS", "155", "IND", "156/3", "PLAYER OF THE MATCH", "Manish Saxena", "India won by 7 wkts"),
                Feed.texts(window).subList(0, 7));
        window.findViewById(R.id.llPlayerOfTheMatch).performClick();
        Intent profile = shadowOf(app).getNextStartedActivity();
        assertEquals(PlayerProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("109", profile.getStringExtra("playerId"));

        feed.stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppConfig.refreshIntervalMillis));
        // A complete match posts no further refresh, so the spinner stays off after the interval.
        assertFalse(refreshing());
    }

    @Test
    public void previewPageWhoseMatchStartsShowsTheScoreAndRefreshesFromThen() throws Exception {
        // The relay's constructor points the app at itself, so it must exist before bind for the
        // page's requests to pass through it.
        Feed.Relay relay = new Feed.Relay(feed);
        bind("4015", "preview");
        openPage();
        JsonObject started;
        // Read straight from the server, not through the relay, so this request isn't counted or
        // edited.
        try (InputStream in = new URL(feed.url() + "/match-api/4013/commentary.json").openStream()) {
            started = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        // Only the commentary answer has comm_lines; it becomes a match in progress with 4013's
        // score, and other answers pass through unchanged.
        relay.edit = body -> {
            if (body.has("comm_lines")) {
                body.addProperty("state", "inprogress");
                body.add("score", started.get("score"));
            }
        };
        Feed.pull(window.findViewById(R.id.swipeRefreshLayout));
        Feed.idleUntil(() -> window.findViewById(R.id.llScore).getVisibility() == View.VISIBLE);
        assertEquals("198 - 4", text(R.id.tvBatScore));
        assertEquals(View.GONE, window.findViewById(R.id.llCounter).getVisibility());

        String page = "/match-api/4015/commentary.json";
        // Counted before the clock moves, so the wait below sees only requests from the timer,
        // which runs now that the state is inprogress.
        int before = relay.count(page);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppConfig.refreshIntervalMillis));
        Feed.idleUntil(() -> relay.count(page) > before);
        relay.stop();
    }

    @Test
    public void pageShowsTheScoreOfATeamWithNobodyOnItsBench() throws Exception {
        Feed.Relay relay = new Feed.Relay(feed);
        // Set before bind, so the very first load already has an empty bench on team1.
        relay.edit = body -> {
            if (body.has("comm_lines")) {
                body.getAsJsonObject("team1").add("squad_bench", new JsonArray());
            }
        };
        bind("4004", "inprogress");
        openPage();
        Feed.idleUntil(() -> window.findViewById(R.id.llScore).getVisibility() == View.VISIBLE);
        assertEquals("135 - 0", text(R.id.tvBatScore2));
        relay.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void resetAndRefreshStartsAgainAtPageOneWithTheNewMatch() throws Exception {
        Feed.Relay relay = new Feed.Relay(feed);
        bind("4004", "inprogress");
        openPage();
        // Changed while the page is open: resetAndRefresh then removes the old icon and
        // refreshPage adds one for the new match.
        AppConfig.matchId = "4013";
        AppConfig.matchState = "innings break";
        ChatHeadService service = binder.getService();
        service.resetAndRefresh();
        assertEquals(0, ((ViewGroup) window.getChildAt(0)).getChildCount());
        service.refreshPage();
        assertEquals(1, ((ViewGroup) window.getChildAt(0)).getChildCount());
        // pageContainer is private, so it is read by reflection to find the new page under key
        // "1".
        Field pages = ChatHeadService.class.getDeclaredField("pageContainer");
        pages.setAccessible(true);
        assertNotNull(((PageContainer<String>) pages.get(service)).findByKey("1"));
        assertEquals(2, sounds.size());

        openPage();
        assertEquals("Summit City Comets need 199 runs to win", text(R.id.tvStatusInProgress));
        assertEquals("198 - 4", text(R.id.tvBatScore));

        // The match at a break is not refreshed on the timer, and the first page's timer has ended.
        String page = "/match-api/4013/commentary.json";
        int before = relay.count(page);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppConfig.refreshIntervalMillis));
        // Requests reach the relay on its own thread; the sleep lets any request the timer started
        // be counted before the check.
        Thread.sleep(500);
        assertEquals(before, relay.count(page));
        relay.stop();
    }
}
