/*
 * Stand-in for the app's data server, which can't be had here: a small HTTP server on 127.0.0.1
 * (the JDK's own) that keeps a made-up data set in data/*.json and answers each path the app
 * builds from that data, by the ids and query in the request. An unknown id is a 404; every image
 * path gets one small plain image.
 */
package feed;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FeedServer {

    /** What a route answers: a status and a body. */
    public static class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** One request as the routes see it: the path's groups, the query, and this server's address. */
    public static class Request {
        public final Matcher path;
        public final Map<String, String> query;
        public final String base;

        Request(Matcher path, Map<String, String> query, String base) {
            this.path = path;
            this.query = query;
            this.base = base;
        }

        public String group(int i) {
            return path.group(i);
        }
    }

    public interface Route {
        Reply answer(Request request);
    }

    private final HttpServer server;
    private final List<Pattern> patterns = new ArrayList<>();
    private final List<Route> routes = new ArrayList<>();

    public FeedServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        route("/.*\\.(jpg|png)|/i/.*", request -> new Reply(200, "image/png", bytes("image.png")));
        NewsFeed.register(this);
        MatchFeed.register(this);
        SeriesFeed.register(this);
        StatsFeed.register(this);
        PlayerFeed.register(this);
        RankingFeed.register(this);
    }

    public static FeedServer start(int port) throws IOException {
        FeedServer feed = new FeedServer(port);
        feed.server.start();
        return feed;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Adds a route for paths matching the pattern; the first route that matches answers. */
    public void route(String pattern, Route route) {
        patterns.add(Pattern.compile(pattern));
        routes.add(route);
    }

    public static Reply json(Object value) {
        String text = value instanceof JsonElement ? value.toString() : new Gson().toJson(value);
        return new Reply(200, "application/json", text.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply notFound() {
        return new Reply(404, "application/json", "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
    }

    /** Reads one of the data files as JSON. */
    public static JsonObject data(String name) {
        try (InputStream in = FeedServer.class.getResourceAsStream("/data/" + name)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] bytes(String name) {
        try (InputStream in = FeedServer.class.getResourceAsStream("/data/" + name)) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        Reply reply = notFound();
        for (int i = 0; i < patterns.size(); i++) {
            Matcher matcher = patterns.get(i).matcher(path);
            if (matcher.matches()) {
                reply = routes.get(i).answer(new Request(matcher, query, url()));
                break;
            }
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }
}
