/*
 * Robolectric tests of the news screens against a feed server on 127.0.0.1. They cover the home's
 * News tab, a story page, news filtered by team or series, and the error panel with its Retry and
 * pull-to-refresh paths. Screens are reached as a user reaches them: SplashActivity, the bottom
 * navigation to News, then the intent a tapped row started, built into the next activity. Each
 * load ends asynchronously, so every test waits with Feed.idleUntil on a visible condition before
 * asserting. The server sits in a field so that @After can stop it even after a failed assertion.
 */
package sport.cricket.cricton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import feed.FeedServer;
import sport.cricket.cricton.app.activities.NewsDetailsActivity;
import sport.cricket.cricton.app.fragments.NewsFragment;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    /**
     * Null until a test starts a server; JUnit makes a new instance per test, so a value never
     * carries over.
     */
    FeedServer feed;

    @After
    public void stopFeed() {
        // The unreachable-server test starts its server only midway, so if it fails before that
        // point this field is still null.
        if (feed != null) {
            feed.stop();
        }
    }

    @Test
    public void homeListsNewsAndOpensAStory() throws Exception {
        feed = Feed.start();
        // news() moves the home to its News tab first, because the rvNews list is looked up only
        // after that switch.
        SplashActivity home = news(Robolectric.buildActivity(SplashActivity.class).setup().get());
        RecyclerView list = home.findViewById(R.id.rvNews);
        // Four rows is what the feed answers for the home list. Waiting for that exact count keeps
        // the assertions off a half-filled list.
        Feed.idleUntil(() -> list.getChildCount() == 4);
        assertEquals(View.VISIBLE, home.findViewById(R.id.llNews).getVisibility());
        assertTrue(Feed.texts(list).contains("India seal the series with a last-ball win"));

        // The tap must start NewsDetailsActivity, and its intent then builds that activity so the
        // story gets the extras the row set.
        list.getChildAt(0).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), opened.getComponent().getClassName());
        NewsDetailsActivity story = Robolectric.buildActivity(NewsDetailsActivity.class, opened).setup().get();
        WebView page = story.findViewById(R.id.wvNews);
        Feed.idleUntil(() -> page.getVisibility() == View.VISIBLE);
        // The story body is read from the last loadDataWithBaseURL call that the WebView shadow
        // recorded, not from rendered output.
        String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("India chased 287"));
        // The words "full scorecard" survive while no anchor tag does, so links reach the page as
        // plain text.
        assertTrue(html.contains("full scorecard") && !html.contains("<a "));
    }

    /** Matches is the home's first section: News is reached through the bottom navigation. */
    private static SplashActivity news(SplashActivity home) {
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_news);
        // The News fragment's views exist only once the tab switch is processed, hence the wait
        // for rvNews.
        Feed.idleUntil(() -> home.findViewById(R.id.rvNews) != null);
        return home;
    }

    @Test
    public void teamAndSeriesNewsShowTheirOwnStories() throws Exception {
        feed = Feed.start();
        // Each call hosts its own NewsFragment with one argument: seriesId 3002 yields one
        // headline and teamId 1 yields two, in list order.
        assertEquals("[Harbour City Hawks name an unchanged squad]", shownNews("seriesId", "3002"));
        assertEquals("[India seal the series with a last-ball win, Rain washes out the second day at Riverside Park]",
                shownNews("teamId", "1"));
    }

    private String shownNews(String key, String id) {
        // A bare FragmentActivity hosts the fragment, so only its arguments decide what it loads.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewsFragment fragment = new NewsFragment();
        Bundle arguments = new Bundle();
        arguments.putString(key, id);
        fragment.setArguments(arguments);
        // commitNow attaches the fragment at once, so getView() below is not null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.rvNews);
        Feed.idleUntil(() -> list.getChildCount() > 0);
        // Unlike the home list, a filtered list keeps llNews gone while its rows show.
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.llNews).getVisibility());
        List<String> headlines = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            headlines.add(((TextView) list.getChildAt(i).findViewById(R.id.tvHeadLine)).getText().toString());
        }
        return headlines.toString();
    }

    @Test
    public void serverErrorAndAnAnswerWithoutNewsShowTheMessage() throws Exception {
        feed = Feed.start();
        // The relay is made before the home loads, so the very first request already meets the
        // failure.
        Feed.Relay relay = new Feed.Relay(feed);
        relay.failing = true;
        SplashActivity home = news(Robolectric.buildActivity(SplashActivity.class).setup().get());
        View panel = home.findViewById(R.id.llNoInternet);
        TextView message = home.findViewById(R.id.tvMessage);
        Feed.idleUntil(() -> panel.getVisibility() == View.VISIBLE);
        // A server error gives this text, where an unreachable server gives "No internet
        // connection".
        assertEquals("Something went wrong!. \nPlease try after some time", message.getText().toString());

        // Failing is cleared before Retry, so the same screen loads its four rows and hides the
        // panel.
        relay.failing = false;
        home.findViewById(R.id.btnRetry).performClick();
        RecyclerView list = home.findViewById(R.id.rvNews);
        Feed.idleUntil(() -> list.getChildCount() == 4 && panel.getVisibility() == View.GONE);

        // The answer now succeeds but lacks its news key; the assertions below expect that treated
        // like a failure, with an empty list and the same message.
        relay.edit = body -> body.remove("news");
        SwipeRefreshLayout swipe = home.findViewById(R.id.swNews);
        // The wait ends once the swipe layout has stopped refreshing.
        Feed.pull(swipe);
        Feed.idleUntil(() -> !swipe.isRefreshing());
        list.scrollBy(0, 300);
        assertEquals(0, list.getChildCount());
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("Something went wrong!. \nPlease try after some time", message.getText().toString());
        // Only the relay is stopped here; @After still stops the server.
        relay.stop();
    }

    @Test
    public void unreachableServerShowsNoInternetAndRetryLoads() throws Exception {
        // The app is pointed at a port with nothing listening, which the home reports as no
        // internet connection.
        int port = Feed.closedPort();
        Feed.pointAt("http://127.0.0.1:" + port);
        SplashActivity home = news(Robolectric.buildActivity(SplashActivity.class).setup().get());
        View panel = home.findViewById(R.id.llNoInternet);
        Feed.idleUntil(() -> panel.getVisibility() == View.VISIBLE);
        assertEquals("No internet connection", ((TextView) home.findViewById(R.id.tvMessage)).getText().toString());

        // The server comes up on that same port, so Retry succeeds without pointing the app
        // elsewhere.
        feed = Feed.start(port);
        home.findViewById(R.id.btnRetry).performClick();
        RecyclerView list = home.findViewById(R.id.rvNews);
        Feed.idleUntil(() -> list.getChildCount() == 4);
        assertFalse(panel.getVisibility() == View.VISIBLE);
    }
}
