/*
 * Stand-in for the networking library's request (see AndroidNetworking): runs a GET with OkHttp and hands
 * the body, parsed as the caller asks, to its listener on the main thread.
 */
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.androidnetworking.interfaces.StringRequestListener;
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

public class ANRequest {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    private final Map<String, String> headers;

    ANRequest(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    /** The request builder: addHeaders(key, value) adds a header, build() builds the request. */
    public static class GetRequestBuilder {
        private final String url;
        private final Map<String, String> headers = new HashMap<>();

        public GetRequestBuilder(String url) {
            this.url = url;
        }

        public GetRequestBuilder addHeaders(String key, String value) {
            headers.put(key, value);
            return this;
        }

        public ANRequest build() {
            return new ANRequest(url, headers);
        }
    }

    private interface Parser {
        Object parse(String body) throws Exception;
    }

    private interface Delivery {
        void result(Object value);

        void error(ANError error);
    }

    /** As a JSONObject. */
    public void getAsJSONObject(final JSONObjectRequestListener listener) {
        send(body -> new JSONObject(body), new Delivery() {
            public void result(Object value) { listener.onResponse((JSONObject) value); }
            public void error(ANError error) { listener.onError(error); }
        });
    }

    /** As an object of the given class, parsed by Gson. */
    public <T> void getAsObject(final Class<T> type, final ParsedRequestListener<T> listener) {
        send(body -> new Gson().fromJson(body, type), new Delivery() {
            @SuppressWarnings("unchecked")
            public void result(Object value) { listener.onResponse((T) value); }
            public void error(ANError error) { listener.onError(error); }
        });
    }

    /** As a list of the given class, parsed by Gson. */
    public <T> void getAsObjectList(final Class<T> type, final ParsedRequestListener<List<T>> listener) {
        send(body -> new Gson().fromJson(body, TypeToken.getParameterized(List.class, type).getType()),
                new Delivery() {
                    @SuppressWarnings("unchecked")
                    public void result(Object value) { listener.onResponse((List<T>) value); }
                    public void error(ANError error) { listener.onError(error); }
                });
    }

    /** As the body's text. */
    public void getAsString(final StringRequestListener listener) {
        send(body -> body, new Delivery() {
            public void result(Object value) { listener.onResponse((String) value); }
            public void error(ANError error) { listener.onError(error); }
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
        final ANError error = new ANError(cause);
        MAIN.post(() -> delivery.error(error));
    }
}
