package sport.cricket.cricton;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.lang.reflect.Field;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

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

    /**
     * A server on this machine, which the app is pointed at, that passes each request on to the feed
     * and answers as it does, every JSON object it answers changed by edit; it lists the requests' paths.
     */
    public static final class Relay {
        public final List<String> requests = new CopyOnWriteArrayList<>();
        public volatile Consumer<JsonObject> edit = body -> { };
        /** Set, every request gets a server error instead. */
        public volatile boolean failing;
        final HttpServer server;

        public Relay(FeedServer feed) throws IOException {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                requests.add(exchange.getRequestURI().getPath());
                if (failing) {
                    exchange.sendResponseHeaders(500, -1);
                    exchange.close();
                    return;
                }
                HttpURLConnection answer = (HttpURLConnection) new URL(feed.url() + exchange.getRequestURI()).openConnection();
                int status = answer.getResponseCode();
                byte[] body;
                try (InputStream in = status < 400 ? answer.getInputStream() : answer.getErrorStream()) {
                    body = in.readAllBytes();
                }
                if (status == 200 && body.length > 0 && body[0] == '{') {
                    JsonObject object = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                    edit.accept(object);
                    body = object.toString().getBytes(StandardCharsets.UTF_8);
                }
                exchange.sendResponseHeaders(status, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            server.start();
            pointAt("http://127.0.0.1:" + server.getAddress().getPort());
        }

        public int count(String path) {
            return (int) requests.stream().filter(path::equals).count();
        }

        public void stop() {
            server.stop(0);
        }
    }

    /** Pulls the list down as a user does: the spinner shows and the layout's listener runs. */
    public static void pull(SwipeRefreshLayout swipe) throws ReflectiveOperationException {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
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
