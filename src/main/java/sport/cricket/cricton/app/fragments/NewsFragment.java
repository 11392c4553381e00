/*
 * Loads a news list from one of three endpoints, chosen from the fragment's arguments, and shows
 * it in a vertical list with pull-to-refresh, a retry button and an error panel. The fragment owns
 * newsList and hands that same list object to NewsAdapter. loadNews refills it in place on each
 * response and then tells the adapter to redraw. The first load, a swipe and a retry all go
 * through loadNews, which turns the refresh spinner on and turns it off in both callbacks. Tapping
 * a row opens NewsDetailsActivity with that story's id.
 */
package sport.cricket.cricton.app.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sport.cricket.cricton.R;
import sport.cricket.cricton.app.activities.NewsDetailsActivity;
import sport.cricket.cricton.model.commentary.NewsList;
import sport.cricket.cricton.e.UrlBuilder;

public class NewsFragment extends Fragment {
    RecyclerView recyclerView;
    NewsAdapter adapter;
    TextView messageView;
    ImageView gifView;
    SwipeRefreshLayout swipeRefresh;
    /**
     * Read from the arguments in onCreateView. Both stay null when no arguments are supplied, and
     * that case selects the general news feed.
     */
    String teamId, seriesId;
    String newsUrl;
    Button retryButton;
    LinearLayout noInternetLayout;
    LinearLayout newsLayout;

    List<NewsList> newsList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The arguments are read here, before onViewCreated, because the URL choice there depends
        // on them.
        if(getArguments() !=null){
            seriesId=getArguments().getString("seriesId");
            teamId=getArguments().getString("teamId");
        }

        return layoutInflater.inflate(R.layout.fragment_news, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        bindViews(view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new NewsAdapter(newsList, getActivity());
        newsLayout=view.findViewById(R.id.llNews);
        recyclerView.setAdapter(adapter);
        // teamId takes priority over seriesId, so arguments holding both give the team URL. The
        // llNews section is shown only for the general feed, chosen when neither id is set; the
        // two filtered feeds hide it.
        if(teamId!=null){
            newsUrl = UrlBuilder.teamUrl(getContext(),teamId);
            newsLayout.setVisibility(View.GONE);
        }else if(seriesId==null){
            newsUrl = UrlBuilder.newsListUrl(getContext());
            newsLayout.setVisibility(View.VISIBLE);
        }else {
            newsUrl = UrlBuilder.seriesUrl(getContext(),seriesId);
            newsLayout.setVisibility(View.GONE);
        }


        // Runs only after the adapter and URL are set, because the response handler fills newsList
        // and notifies the adapter.
        loadNews();
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadNews();
            }
        });

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadNews();
            }
        });

        Glide.with(getActivity()).load(R.drawable.no_internet).into(gifView);
    }

    /**
     * The list contents change only when a reply arrives. On a request error the items already
     * shown stay in place while the error panel appears.
     */
    private void loadNews() {
        swipeRefresh.setRefreshing(true);
        AndroidNetworking.get(newsUrl).build().getAsString(new StringRequestListener() {
            @Override
            public void onResponse(String result) {
                noInternetLayout.setVisibility(View.GONE);
                // Clearing before parsing makes a successful reply replace the old items rather
                // than add to them.
                newsList.clear();
                swipeRefresh.setRefreshing(false);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Type listType = new TypeToken<ArrayList<NewsList>>() {
                    }.getType();
                    // Only the "news" array is read, and Gson maps each element to a NewsList. A
                    // null result from Gson leaves the list empty instead of failing.
                    List<NewsList> list = new Gson().fromJson(jsonObject.getJSONArray("news").toString(), listType);
                    if (list != null) {
                        newsList.addAll(list);
                    }
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // An answer without the news array leaves the list cleared, and says so.
                    adapter.notifyDataSetChanged();
                    noInternetLayout.setVisibility(View.VISIBLE);
                    messageView.setText("Something went wrong!. \nPlease try after some time");
                }
            }

            @Override
            public void onError(ANError error) {
                noInternetLayout.setVisibility(View.VISIBLE);
                if (newsList.size() == 0) {
                    messageView.setText("No news found");
                }
                // Network-level failures are reported as a missing connection
                if(error.getCause() != null && (error.getCause().getCause() instanceof IOException||
                        error.getCause().getCause() instanceof ConnectException||
                        error.getCause().getCause() instanceof SocketTimeoutException||
                        error.getCause().getCause() instanceof UnknownHostException
                )) {
                    // Only the cause's cause is inspected. Any IOException there, including the
                    // listed subclasses, gives the connection message; every other error gives the
                    // generic one.
                    messageView.setText("No internet connection");
                }else {
                    messageView.setText("Something went wrong!. \nPlease try after some time");
                }
                // The spinner stops after the message is settled, whichever branch ran.
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    private void bindViews(View view) {
        recyclerView = view.findViewById(R.id.rvNews);
        swipeRefresh = view.findViewById(R.id.swNews);
        messageView = view.findViewById(R.id.tvMessage);
        noInternetLayout = view.findViewById(R.id.llNoInternet);
        retryButton = view.findViewById(R.id.btnRetry);
        gifView = view.findViewById(R.id.imgGif);

    }

    /**
     * Holds the fragment's own newsList reference rather than a copy, so it keeps no data of its
     * own; the fragment updates the list and calls notifyDataSetChanged.
     */
    class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsViewHolder> {

        List<NewsList> items = new ArrayList<>();

        public NewsAdapter(List<NewsList> newsItems, Activity activity) {
            items = newsItems;
        }

        @Override
        public NewsViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new NewsViewHolder(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_news_list, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(NewsViewHolder viewHolder, int position) {
            // Each row shows the item's title and date and loads its thumb URL into the cover
            // image through Glide, bound to the fragment's context.
            NewsList item = items.get(position);
            viewHolder.headlineView.setText(item.title);
            viewHolder.dateView.setText(item.date);
            String url = item.thumb;
            RequestBuilder<Drawable> request;
            if (url != null) {
                request = Glide.with(getContext()).load(url);
            } else {
                request = Glide.with(getContext()).load(item.thumb);
            }
            request.into(viewHolder.coverView);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class NewsViewHolder extends RecyclerView.ViewHolder {
            TextView dateView;
            TextView headlineView;
            ImageView coverView;

            public NewsViewHolder(View v) {
                super(v);
                dateView = v.findViewById(R.id.tvDate);
                TextView introView = v.findViewById(R.id.tvIntro);
                headlineView = v.findViewById(R.id.tvHeadLine);
                coverView = v.findViewById(R.id.ivCover);
                // The position is read at click time, so a recycled holder opens the story it
                // currently shows, not the one it was first created for.
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(getActivity(), NewsDetailsActivity.class)
                                .putExtra("story", items.get(getAdapterPosition()).id)
                        );
                    }
                });
            }
        }
    }

}
