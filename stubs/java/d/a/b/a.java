/*
 * Stand-in for the networking library's request (see d.a.a): runs a GET with OkHttp and hands
 * the body, parsed as the caller asks, to its listener on the main thread.
 */
package d.a.b;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class a {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    private final Map<String, String> headers;

    a(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    /** The request builder: p(key, value) adds a header, q() builds the request. */
    public static class j {
        private final String url;
        private final Map<String, String> headers = new HashMap<>();

        public j(String url) {
            this.url = url;
        }

        public j p(String key, String value) {
            headers.put(key, value);
            return this;
        }

        public a q() {
            return new a(url, headers);
        }
    }

    private interface Parser {
        Object parse(String body) throws Exception;
    }

    private interface Delivery {
        void result(Object value);

        void error(d.a.d.a error);
    }

    /** As a JSONObject. */
    public void p(final d.a.f.g_2 listener) {
        send(body -> new JSONObject(body), new Delivery() {
            public void result(Object value) { listener.b((JSONObject) value); }
            public void error(d.a.d.a error) { listener.a(error); }
        });
    }

    /** As an object of the given class, parsed by Gson. */
    public <T> void q(final Class<T> type, final d.a.f.n<T> listener) {
        send(body -> new Gson().fromJson(body, type), new Delivery() {
            @SuppressWarnings("unchecked")
            public void result(Object value) { listener.b((T) value); }
            public void error(d.a.d.a error) { listener.a(error); }
        });
    }

    /** As a list of the given class, parsed by Gson. */
    public <T> void r(final Class<T> type, final d.a.f.n<List<T>> listener) {
        send(body -> new Gson().fromJson(body, TypeToken.getParameterized(List.class, type).getType()),
                new Delivery() {
                    @SuppressWarnings("unchecked")
                    public void result(Object value) { listener.b((List<T>) value); }
                    public void error(d.a.d.a error) { listener.a(error); }
                });
    }

    /** As the body's text. */
    public void s(final d.a.f.p listener) {
        send(body -> body, new Delivery() {
            public void result(Object value) { listener.b((String) value); }
            public void error(d.a.d.a error) { listener.a(error); }
        });
    }

    // The error's cause wraps what went wrong: an IOException when the server can't be reached,
    // the parser's exception when the body doesn't parse. An error status gives an error with no cause.
    private void send(final Parser parser, final Delivery delivery) {
        Request.Builder request = new Request.Builder().url(url);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            request.header(header.getKey(), header.getValue());
        }
        CLIENT.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(delivery, new Exception("connection error", e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body().string();
                    if (!response.isSuccessful()) {
                        fail(delivery, null);
                        return;
                    }
                    final Object value = parser.parse(body);
                    MAIN.post(() -> delivery.result(value));
                } catch (IOException e) {
                    fail(delivery, new Exception("connection error", e));
                } catch (Exception e) {
                    fail(delivery, new Exception("parse error", e));
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void fail(final Delivery delivery, Exception cause) {
        final d.a.d.a error = new d.a.d.a(cause);
        MAIN.post(() -> delivery.error(error));
    }
}
