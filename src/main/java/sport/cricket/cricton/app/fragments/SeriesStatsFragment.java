/*
 * Fetches a series' list of statistic categories, shows each category's header as a tappable row,
 * and opens StatsActivity for the chosen category. loadStats parses the "series-stats" object with
 * Gson into seriesStats and copies its category list into statsTypes. The adapter takes its row
 * count from statsTypes but its titles from seriesStats; after a successful load both hold the
 * same entries. A missing series id skips the request, and any failure empties the list and shows
 * a message.
 */
package sport.cricket.cricton.app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.gson.Gson;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sport.cricket.cricton.R;
import sport.cricket.cricton.app.activities.StatsActivity;
import sport.cricket.cricton.model.stats.SeriesStats;
import sport.cricket.cricton.model.stats.StatsType;
import sport.cricket.cricton.e.UrlBuilder;

public class SeriesStatsFragment extends Fragment {

    String seriesId;
    String seriesName;
    SwipeRefreshLayout swipeRefresh;
    RecyclerView statsList;
    TextView messageView;
    /**
     * Row source for the count and for tap handling. It is emptied before each parse and on every
     * error.
     */
    List<StatsType> statsTypes = new ArrayList<>();
    StatsAdapter statsAdapter;
    SeriesStats seriesStats;

    /**
     * The request URL is built from the context alone. seriesId only decides whether a request is
     * made at all.
     */
    private void loadStats() {
        if (seriesId != null) {
            swipeRefresh.setRefreshing(true);
            AndroidNetworking.get(UrlBuilder.seriesStatsUrl(getContext()))
                    .build()
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(JSONObject object) {
                            try {
                                // The list is cleared before parsing. If "series-stats" is
                                // missing, the catch shows the failure as a failed request does.
                                statsTypes.clear();
                                // Gson maps the nested object's JSON text to SeriesStats. Only a
                                // missing or non-object "series-stats" key raises JSONException
                                // here.
                                seriesStats = new Gson().fromJson(String.valueOf(object.getJSONObject("series-stats")), SeriesStats.class);
                                statsTypes.addAll(seriesStats.getStatsType());
                                statsAdapter.notifyDataSetChanged();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A parse failure goes through onError with the JSONException as
                                // cause. Its nested cause is null, so the generic message is
                                // shown.
                                onError(new ANError(e));
                                return;
                            }
                            swipeRefresh.setRefreshing(false);
                            messageView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError(ANError error) {
                            swipeRefresh.setRefreshing(false);
                            messageView.setVisibility(View.VISIBLE);
                            statsTypes.clear();
                            statsAdapter.notifyDataSetChanged();

                            // Connection failures are detected from the nested cause of the error,
                            // the same way as in the matches screen.
                            if (error.getCause() != null && ((error.getCause().getCause() instanceof IOException) || (error.getCause().getCause() instanceof ConnectException) || (error.getCause().getCause() instanceof SocketTimeoutException) || (error.getCause().getCause() instanceof UnknownHostException))) {
                                messageView.setText("No internet connection");
                            } else {
                                messageView.setText("Something went wrong! \nPlease try after some time");
                            }
                        }
                    });
        } else {
            // Without a series id, only the message view is shown and the spinner stopped. The
            // message text is whatever it held before.
            messageView.setVisibility(View.VISIBLE);
            statsList.removeAllViews();
            swipeRefresh.setRefreshing(false);
        }
    }

    private void bindViews(View view) {
        statsList = view.findViewById(R.id.rvStats);
        messageView = view.findViewById(R.id.tvMessage);
        swipeRefresh = view.findViewById(R.id.swipeRefreshLayout);
    }

    private void setupRefresh() {
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadStats();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments are optional here. Without them both ids stay null and loadStats shows the
        // message instead of fetching.
        if (getArguments() != null) {
            seriesId = getArguments().getString("seriesId");
            seriesName = getArguments().getString("seriesName");
        }
        return inflater.inflate(R.layout.fragment_series_stats, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews(view);

        statsAdapter = new StatsAdapter();
        statsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        statsList.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        statsList.setAdapter(statsAdapter);

        // Both the adapter and the views must exist before this call, because the callbacks use
        // them.
        loadStats();
        setupRefresh();
    }

    class StatsAdapter extends RecyclerView.Adapter<StatsAdapter.StatsViewHolder> {

        @NonNull
        @Override
        public StatsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new StatsViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_series_stats, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull StatsViewHolder holder, int position) {

            // The title comes from seriesStats rather than statsTypes. Binding needs a successful
            // parse first, which holds whenever statsTypes has rows.
            holder.titleView.setText(seriesStats.getStatsType().get(position).getHeader());

        }

        @Override
        public int getItemCount() {
            return statsTypes.size();
        }

        public class StatsViewHolder extends RecyclerView.ViewHolder {

            TextView titleView;

            public StatsViewHolder(@NonNull View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.tvTitle);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A row tapped while the list is being rebuilt has no position yet.
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) return;

                        // The chosen category is passed as a Gson JSON string, together with the
                        // series id and name from the arguments.
                        startActivity(new Intent(getActivity(), StatsActivity.class)
                                .putExtra("seriesId", seriesId)
                                .putExtra("seriesName", seriesName)
                                .putExtra("statsType", new Gson().toJson(statsTypes.get(getAdapterPosition()))));

                    }
                });
            }
        }
    }
}
