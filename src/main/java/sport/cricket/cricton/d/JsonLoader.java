package sport.cricket.cricton.d;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import h.a0;
import h.b0;
import h.c0;
import h.e_2;
import h.f_2;
import h.v;
import h.x;

import java.io.IOException;

/**
 * Sends one request and reports the outcome to a ResultListener. The context must be an Activity,
 * because results are posted with runOnUiThread.
 */
public class JsonLoader {
    private static final String TAG = "a";
    private static final v JSON_TYPE = v.c("application/json; charset=utf-8");
    private Context context;
    private ProgressDialog progressDialog;
    private sport.cricket.cricton.d.JsonLoader.ResultListener listener;
    private boolean loading;

    public JsonLoader(Context context) {
        this.context = context;
    }

    // Hands the result to the listener on the UI thread
    private void deliver(final String str) {
        // With no listener or no context nothing is posted, so the caller never gets onResult.
        if (this.listener != null && this.context != null) {
            ((Activity) this.context).runOnUiThread(new Runnable() {
                public void run() {
                    listener.onResult(str);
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
        // onStart runs on the calling thread before the request is built. A null resultListener
        // throws here.
        this.listener.onStart();
        try {
            x okHttpClient = new x();
            a0 request;
            Log.e(TAG, "Url: " + url);
            Log.e(TAG, "Json: " + visitorKey);
            // A non-null visitorKey goes into the request together with JSON_TYPE. With null, the
            // request is built from the url alone.
            if (visitorKey != null) {
                request = new a0.a().n(url).k(b0.d(JSON_TYPE, visitorKey)).b();
            } else {
                request = new a0.a().n(url).b();
            }
            // Both overrides end in deliver. The one taking an IOException always passes null.
            okHttpClient.a(request).l(new f_2() {
                @Override
                public void b(e_2 call, IOException e) {
                    deliver(null);
                }

                @Override
                public void a(e_2 call, c0 response) {
                    String str;
                    // response.l().b0() is read only when response.b0() holds. Otherwise the
                    // listener gets null.
                    if (response.b0()) {
                         str = response.l().b0();
                    } else {
                        str = null;
                    }
                    deliver(str);
                }
            });
        } catch (Exception e) {
            // Any exception while building or sending still reaches the listener as null, posted
            // through deliver.
            e.printStackTrace();
            deliver(null);

        }

    }

    public interface ResultListener {
        void onResult(String str);

        void onStart();
    }
}
