/*
 * Fetches one news story, identified by the "story" extra, and shows its HTML body in a WebView.
 * loadStory hides the WebView and requests the URL built by UrlBuilder.newsDetailUrl. On a
 * response it reads content.content from the JSON, removes anchor tags while keeping their inner
 * text, and loads the result with JavaScript enabled on a transparent background. Network and JSON
 * errors are only logged, so the WebView stays hidden.
 */
package sport.cricket.cricton.app.activities;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import org.json.JSONException;
import org.json.JSONObject;

import sport.cricket.cricton.R;
import sport.cricket.cricton.e.UrlBuilder;

public class NewsDetailsActivity extends AppCompatActivity {

    Toolbar toolbar;
    WebView webView;
    String storyId;
    String content = "";

    private void loadStory() {
        // Hidden until a story arrives; on any error it stays hidden.
        webView.setVisibility(View.GONE);
        String dataUrl = UrlBuilder.newsDetailUrl(getApplicationContext(), storyId);
        AndroidNetworking.get(dataUrl).build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onError(ANError anError) {
                Log.e("StoryNews : ", "Error" + storyId);
            }

            @SuppressLint("SetJavaScriptEnabled")
            @Override
            public void onResponse(JSONObject response) {

                try {
                    Log.e("StoryNews : ", "Success : " + storyId);
                    JSONObject storyInfo = response.getJSONObject("content");
                    content = storyInfo.getString("content");
                    Log.e("StoryNews", "story : " + content);
                    // Strip links but keep their text
                    content = content.replaceAll("<a[^>]*>(.*?)</a>", "$1");
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.loadDataWithBaseURL("", content, "text/html", "UTF-8", "");
                    webView.setBackgroundColor(Color.TRANSPARENT);
                    webView.setVisibility(View.VISIBLE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        webView = findViewById(R.id.wvNews);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_details);
        this.storyId = getIntent().getStringExtra("story");

        initViews();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("News");
        // Runs after initViews, because it uses webView.
        loadStory();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

}
