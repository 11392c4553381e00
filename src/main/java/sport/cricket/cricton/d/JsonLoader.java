/*
 * Fetches a URL over HTTP with OkHttp and hands the response text to a ResultListener. request()
 * stores the listener, shows a progress dialog if loading is set, calls onStart() on the caller's
 * thread, then enqueues a GET, or a JSON POST when a body string is given. A successful read, an
 * HTTP error status, a network failure and an exception while building the call each lead to
 * deliver(). deliver() posts onResult() to the UI thread, with null for anything but a successful
 * read.
 */
package sport.cricket.cricton.d;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;

public class JsonLoader {
    private static final String TAG = "a";
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    private Context context;
    private ProgressDialog progressDialog;
    /**
     * Holds only the listener from the latest request() call, so a response that arrives after a
     * newer request has started goes to the newer listener.
     */
    private sport.cricket.cricton.d.JsonLoader.ResultListener listener;
    /**
     * Starts false; request() shows the dialog and deliver() dismisses it only while this is true.
     */
    private boolean loading;

    public JsonLoader(Context context) {
        this.context = context;
    }

    // Hands the result to the listener on the UI thread
    private void deliver(final String body) {
        // The context is cast to Activity, so it must be one; with a null listener or context
        // nothing is posted and onResult never runs.
        if (this.listener != null && this.context != null) {
            ((Activity) this.context).runOnUiThread(new Runnable() {
                public void run() {
                    listener.onResult(body);
                    if (isLoading() && progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
        }
    }

    public boolean isLoading() {
        return loading;
    }

    public void request(String url, String visitorKey, sport.cricket.cricton.d.JsonLoader.ResultListener resultListener) {
        this.listener = resultListener;
        if (isLoading()) {
            this.progressDialog = new ProgressDialog(this.context);
            this.progressDialog.setMessage("loading ..");
            this.progressDialog.show();
        }
        this.listener.onStart();
        try {
            OkHttpClient okHttpClient = new OkHttpClient();
            Request request;
            Log.e(TAG, "Url: " + url);
            Log.e(TAG, "Json: " + visitorKey);
            // A null visitorKey sends a GET; any other value goes out unchanged as a POST body
            // typed application/json in UTF-8.
            if (visitorKey != null) {
                request = new Request.Builder().url(url).post(RequestBody.create(JSON_TYPE, visitorKey)).build();
            } else {
                request = new Request.Builder().url(url).build();
            }
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    deliver(null);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String body;
                    // response.body().string() is read only when response.isSuccessful() holds. Otherwise the
                    // response is closed and the listener gets null.
                    if (response.isSuccessful()) {
                         body = response.body().string();
                    } else {
                        body = null;
                        response.close();
                    }
                    deliver(body);
                }
            });
        } catch (Exception e) {
            // An invalid URL or other setup error lands here, and the listener still gets null,
            // posted through runOnUiThread, which runs at once when request() was called on the UI
            // thread.
            e.printStackTrace();
            deliver(null);

        }

    }

    public interface ResultListener {
        void onResult(String body);

        void onStart();
    }
}
