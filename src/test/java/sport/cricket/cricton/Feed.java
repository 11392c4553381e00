package sport.cricket.cricton;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import feed.FeedServer;
import sport.cricket.cricton.e.UrlBuilder;

/** Starts the feed stand-in and points the app at it; waits on the main looper for the screen. */
public final class Feed {

    public static FeedServer start() throws IOException {
        return start(0);
    }

    public static FeedServer start(int port) throws IOException {
        FeedServer feed = FeedServer.start(port);
        pointAt(feed.url());
        return feed;
    }

    public static void pointAt(String base) {
        UrlBuilder.mappsSecureHost = base;
        UrlBuilder.mappsHost = base;
        UrlBuilder.newsFeedHost = base;
        UrlBuilder.imageHost = base;
        UrlBuilder.apiHost = base;
        // Picasso takes its context from its content provider, which Robolectric doesn't install.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** A port on this machine that nothing listens on, until a test starts the feed there. */
    public static int closedPort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** Runs the main looper until the condition holds, for up to ten seconds. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out waiting for the screen", condition.getAsBoolean());
    }

    /** Every text shown under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
