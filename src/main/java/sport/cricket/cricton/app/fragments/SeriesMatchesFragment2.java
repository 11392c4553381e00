/*
 * Loads the matches of one series for one team and shows them as cards. The URL is built from the
 * seriesId and teamId arguments, and the "matches" array of the JSON answer is parsed with Gson
 * and appended to a list that the fragment and its adapter share. The first load, the retry button
 * and a swipe refresh all run the same loadMatches; only the swipe clears the list first. On
 * failure a no-internet panel shows a message chosen by the error's nested cause. Each card shows
 * flags, date, status coloured by match state, scores and venue. Tapping a card that is not
 * upcoming opens MatchDetailsActivity.
 */
package sport.cricket.cricton.app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sport.cricket.cricton.R;
import sport.cricket.cricton.app.activities.MatchDetailsActivity;
import sport.cricket.cricton.utils.DateFormatter;
import sport.cricket.cricton.model.series.MatchDetail;
import sport.cricket.cricton.e.AppConfig;
import sport.cricket.cricton.e.UrlBuilder;

public class SeriesMatchesFragment2 extends Fragment {
    RecyclerView matchesRecycler;
    String seriesId, teamId;
    SeriesMatchesAdapter adapter;
    LinearLayoutManager layoutManager;
    ProgressBar progressBar;
    SwipeRefreshLayout swipeRefresh;
    /**
     * Shared state: responses append to it, a swipe refresh empties it, and the adapter reads it
     * for item count, binding and clicks.
     */
    List<MatchDetail> matches = new ArrayList<>();

    /**
     * Set to true when a response has been parsed into matches.
     */
    boolean isDataLoaded;

    LinearLayout noInternetLayout;
    TextView messageText;
    Button retryButton;
    ImageView gifImage;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Both ids are read before onViewCreated builds the request URL, so the fragment needs a
        // Bundle carrying "seriesId" and "teamId".
        seriesId = getArguments().getString("seriesId");
        teamId = getArguments().getString("teamId");
        return inflater.inflate(R.layout.fragment_series_matches, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);

        adapter = new SeriesMatchesAdapter();
        layoutManager = new LinearLayoutManager(getActivity());
        matchesRecycler.setLayoutManager(layoutManager);
        matchesRecycler.setAdapter(adapter);

        // The first load starts before the refresh listener is attached; loadMatches turns on the
        // swipe spinner itself, so no gesture is needed.
        loadMatches();
        setupRefresh();

        // Unlike a swipe refresh, retry does not clear matches first, so any rows already held
        // stay and the new response's matches are added after them.
        retryButton.setOnClickListener(view1 -> loadMatches());
        Glide.with(getActivity()).load(R.drawable.no_internet).into(gifImage);
    }

    private void bindViews(View view) {

        messageText = view.findViewById(R.id.tvMessage);
        noInternetLayout = view.findViewById(R.id.llNoInternet);
        retryButton = view.findViewById(R.id.btnRetry);
        gifImage = view.findViewById(R.id.imgGif);

        swipeRefresh = view.findViewById(R.id.swipeRefreshLayout);
        progressBar = view.findViewById(R.id.pbLoading);
        matchesRecycler = view.findViewById(R.id.rvMatches);

        // The swipe-refresh spinner is the loading indicator; the progress bar starts hidden here,
        // and the callbacks only ever hide it.
        progressBar.setVisibility(View.GONE);
    }

    private void setupRefresh() {
        swipeRefresh.setOnRefreshListener(() -> {
            // Emptying the list and notifying the adapter at once keeps the RecyclerView from
            // showing or binding rows that are no longer in the list while the new request runs.
            matches.clear();
            adapter.notifyDataSetChanged();
            loadMatches();
        });
    }

    private void loadMatches() {
        // Switched on for every load path (first load, retry and swipe) and switched off again in
        // both onResponse and onError.
        swipeRefresh.setRefreshing(true);
        AndroidNetworking.get(UrlBuilder.teamMatchesUrl(getContext(), seriesId, teamId))
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {

                        // Hides any error panel that an earlier failed load left visible before
                        // the new data is shown.
                        noInternetLayout.setVisibility(View.GONE);
                        try {
                            // The "matches" value is read as a JSON string, then Gson parses it
                            // into MatchDetail objects, which are appended to whatever matches
                            // already holds.
                            matches.addAll(new Gson().fromJson(jsonObject.getString("matches"), new TypeToken<List<MatchDetail>>() {
                            }.getType()));
                            if (progressBar.getVisibility() == View.VISIBLE)
                                progressBar.setVisibility(View.GONE);
                            isDataLoaded = true;
                            swipeRefresh.setRefreshing(false);
                            adapter.notifyDataSetChanged();

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // An answer without its matches shows as a failed request does.
                            onError(new ANError(e));
                        }

                    }

                    @Override
                    public void onError(ANError error) {
                        if (progressBar.getVisibility() == View.VISIBLE)
                            progressBar.setVisibility(View.GONE);
                        swipeRefresh.setRefreshing(false);
                        noInternetLayout.setVisibility(View.VISIBLE);
                        error.printStackTrace();

                        // the error may come without a nested cause
                        Throwable cause = error.getCause() != null ? error.getCause().getCause() : null;
                        // The check looks at the cause of the cause. ConnectException,
                        // SocketTimeoutException and UnknownHostException all extend IOException,
                        // so the first test alone decides it; any other cause, or none, gives the
                        // generic message.
                        if (cause instanceof IOException || cause instanceof ConnectException
                                || cause instanceof SocketTimeoutException || cause instanceof UnknownHostException) {
                            messageText.setText("No internet connection");
                        } else {
                            messageText.setText("Something went wrong! \nPlease try after some time");
                        }
                    }
                });
    }

    /**
     * Reads the fragment's matches list directly, so it has no data of its own and any change to
     * matches must be followed by a notify call.
     */
    class SeriesMatchesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MatchViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_series_match, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MatchViewHolder viewHolder = (MatchViewHolder) holder;
            // Every field used below (header, both teams, venue) is read without a null check, so
            // each match needs them all to bind.
            MatchDetail matchDetail = matches.get(position);

            // Flag URLs come from team ids through UrlBuilder, and Picasso fills each ImageView
            // asynchronously.
            Picasso.get().load(UrlBuilder.teamImageUrl(getContext(), matchDetail.getTeam1().getId()))
                    .into(viewHolder.ivTeam1Flag);
            Picasso.get().load(UrlBuilder.teamImageUrl(getContext(), matchDetail.getTeam2().getId()))
                    .into(viewHolder.ivTeam2Flag);
            // start time is in seconds; appending "000" turns it into milliseconds
            viewHolder.tvDate.setText(DateFormatter.formatDate("EEE, MMM dd", String.format("%s000", matchDetail.getHeader().getStart_time())));
            viewHolder.tvMatchDesc.setText(matchDetail.getHeader().getMatch_desc());

            // Preview matches show full team names; every other state shows the short names from
            // getS_name.
            if (matchDetail.getHeader().getState().equalsIgnoreCase(AppConfig.statusPreview)) {
                viewHolder.tvTeam1Name.setText(matchDetail.getTeam1().getName());
                viewHolder.tvTeam2Name.setText(matchDetail.getTeam2().getName());
            } else {
                viewHolder.tvTeam1Name.setText(matchDetail.getTeam1().getS_name());
                viewHolder.tvTeam2Name.setText(matchDetail.getTeam2().getS_name());
            }
            // States are compared ignoring case. Preview and upcoming show the start in brown,
            // complete shows the status text in blue, abandoned in black, and any other state is
            // treated as live in red.
            if (matchDetail.getHeader().getState().equalsIgnoreCase(AppConfig.statusPreview) || matchDetail.getHeader().getState().
                    equalsIgnoreCase(AppConfig.statusUpcoming)) {
                viewHolder.tvStatus.setTextColor(getResources().getColor(R.color.brown_500));
                // Same seconds-to-milliseconds step as the date line, with a pattern that adds
                // hour, minutes and AM/PM.
                viewHolder.tvStatus.setText(DateFormatter.formatDate("EEE, dd MMM, hh:mm a", String.format("%s000", matchDetail.getHeader().getStart_time())));

            } else if (matchDetail.getHeader().getState().equalsIgnoreCase(AppConfig.statusComplete)) {
                viewHolder.tvStatus.setTextColor(getResources().getColor(R.color.blue_500));
                // Formatting with %s turns a null status into the text "null" rather than failing.
                viewHolder.tvStatus.setText(String.format("%s", matchDetail.getHeader().getStatus()));

            } else if (matchDetail.getHeader().getState().equalsIgnoreCase(AppConfig.statusAbandon)) {
                viewHolder.tvStatus.setTextColor(getResources().getColor(R.color.black));
                viewHolder.tvStatus.setText(String.format("%s", matchDetail.getHeader().getStatus()));

            } else {
                viewHolder.tvStatus.setTextColor(getResources().getColor(R.color.red_500));
                // TextUtils.isEmpty is true for both null and "", so a live match without status
                // text shows "Live".
                if (TextUtils.isEmpty(matchDetail.getHeader().getStatus())) {
                    viewHolder.tvStatus.setText("Live");
                } else {
                    viewHolder.tvStatus.setText(String.format("%s", matchDetail.getHeader().getStatus()));
                }
            }

            // The score goes in team 1's row when this team's id matches team 1 (ignoring case),
            // otherwise in team 2's. One innings shows as is, and two join with " & ", e.g.
            // ["120/4", "210"] gives "120/4 & 210". A side yet to bat shows no score.
            viewHolder.tvTeam1Run.setText("");
            // Clearing both texts first matters because holders are reused. Without it, a row
            // whose team has zero or more than two innings, or no team entry at all, would keep
            // the score bound to it before.
            viewHolder.tvTeam2Run.setText("");
            // Once a batting team is present the score rows are shown, even if its score list is
            // empty or longer than two.
            if (matchDetail.getBat_team() != null) {
                if (matchDetail.getBat_team().getId().equalsIgnoreCase(matchDetail.getTeam1().getId())) {
                    // Only lists of one or two innings are written; any other size leaves the
                    // row's text as cleared above.
                    if (matchDetail.getBat_team().getScore().size() == 1) {
                        viewHolder.tvTeam1Run.setText(matchDetail.getBat_team().getScore().get(0));
                    } else if (matchDetail.getBat_team().getScore().size() == 2) {
                        viewHolder.tvTeam1Run.setText(String.format("%s & %s",
                                matchDetail.getBat_team().getScore().get(0),
                                matchDetail.getBat_team().getScore().get(1)));
                    }
                } else {
                    if (matchDetail.getBat_team().getScore().size() == 1) {
                        viewHolder.tvTeam2Run.setText(matchDetail.getBat_team().getScore().get(0));
                    } else if (matchDetail.getBat_team().getScore().size() == 2) {
                        viewHolder.tvTeam2Run.setText(String.format("%s & %s",
                                matchDetail.getBat_team().getScore().get(0),
                                matchDetail.getBat_team().getScore().get(1)));
                    }
                }
                viewHolder.llTeam2Runs.setVisibility(View.VISIBLE);
                viewHolder.llTeam1Runs.setVisibility(View.VISIBLE);
            } else {
                viewHolder.llTeam1Runs.setVisibility(View.GONE);
                viewHolder.llTeam2Runs.setVisibility(View.GONE);
            }

            // This block runs after the batting one. A missing bowling team leaves the rows as the
            // batting block set them, the other side's score empty, as for a side yet to bat.
            if (matchDetail.getBow_team() != null) {
                // The bowling team's score goes to the row whose id matches team 1 ignoring case,
                // otherwise to team 2's row, the same rule the batting block uses.
                if (matchDetail.getBow_team().getId().equalsIgnoreCase(matchDetail.getTeam1().getId())) {
                    if (matchDetail.getBow_team().getScore().size() == 1) {
                        viewHolder.tvTeam1Run.setText(matchDetail.getBow_team().getScore().get(0));
                    } else if (matchDetail.getBow_team().getScore().size() == 2) {
                        viewHolder.tvTeam1Run.setText(String.format("%s & %s",
                                matchDetail.getBow_team().getScore().get(0),
                                matchDetail.getBow_team().getScore().get(1)));
                    }
                } else {
                    if (matchDetail.getBow_team().getScore().size() == 1) {
                        viewHolder.tvTeam2Run.setText(matchDetail.getBow_team().getScore().get(0));
                    } else if (matchDetail.getBow_team().getScore().size() == 2) {
                        viewHolder.tvTeam2Run.setText(String.format("%s & %s",
                                matchDetail.getBow_team().getScore().get(0),
                                matchDetail.getBow_team().getScore().get(1)));
                    }
                }
                viewHolder.llTeam2Runs.setVisibility(View.VISIBLE);
                viewHolder.llTeam1Runs.setVisibility(View.VISIBLE);
            } else if (matchDetail.getBat_team() == null) {
                viewHolder.llTeam1Runs.setVisibility(View.GONE);
                viewHolder.llTeam2Runs.setVisibility(View.GONE);
            }

            viewHolder.tvVenue.setText(matchDetail.getVenue().getName());

            // Upcoming cards are made unclickable and every other state makes them clickable
            // again, since a reused holder may still carry the flag from an upcoming row.
            if (matchDetail.getHeader().getState().equalsIgnoreCase(AppConfig.statusUpcoming)) {
                viewHolder.cardView.setClickable(false);
            } else {
                viewHolder.cardView.setClickable(true);
            }
        }

        @Override
        public int getItemCount() {
            return matches.size();
        }

        /**
         * Holds the card's views and its click handler; tvSchedule and tvStandings are looked up
         * here but are not set in onBindViewHolder.
         */
        class MatchViewHolder extends RecyclerView.ViewHolder {
            TextView tvTeam1Name, tvTeam1Run, tvTeam2Name, tvTeam2Run, tvDate, tvStatus, tvVenue, tvMatchDesc;
            TextView tvStandings, tvSchedule;
            LinearLayout llTeam1Runs, llTeam2Runs;
            ImageView ivTeam1Flag, ivTeam2Flag;
            CardView cardView;

            public MatchViewHolder(@NonNull View itemView) {
                super(itemView);

                tvTeam1Name = itemView.findViewById(R.id.tvTeam1Name);
                tvTeam2Name = itemView.findViewById(R.id.tvTeam2Name);
                tvTeam1Run = itemView.findViewById(R.id.tvTeam1Run);
                tvTeam2Run = itemView.findViewById(R.id.tvTeam2Run);
                tvSchedule = itemView.findViewById(R.id.tvSchedule);
                tvStandings = itemView.findViewById(R.id.tvPointsTable);
                llTeam1Runs = itemView.findViewById(R.id.llTeam1Runs);
                llTeam2Runs = itemView.findViewById(R.id.llTeam2Runs);
                tvDate = itemView.findViewById(R.id.tvDate);
                tvVenue = itemView.findViewById(R.id.tvVenue);
                tvStatus = itemView.findViewById(R.id.tvStatus);
                tvMatchDesc = itemView.findViewById(R.id.tvMatchDesc);
                ivTeam1Flag = itemView.findViewById(R.id.ivTeam1Flag);
                ivTeam2Flag = itemView.findViewById(R.id.ivTeam2Flag);
                cardView = itemView.findViewById(R.id.card_view);
                // The listener is set once per holder and calls getAdapterPosition at click time,
                // so it opens the match now shown in that row, passing its data path, match id,
                // state, series id, description and series name.
                cardView.setOnClickListener(view1 -> {
                    startActivity(new Intent(getActivity(), MatchDetailsActivity.class)
                            .putExtra("dataPath", matches.get(getAdapterPosition()).getData_path())
                            .putExtra("matchId", matches.get(getAdapterPosition()).getMatch_id())
                            .putExtra("mchState", matches.get(getAdapterPosition()).getHeader().getState())
                            .putExtra("seriesId", matches.get(getAdapterPosition()).getSeries_id())
                            .putExtra("title", matches.get(getAdapterPosition()).getHeader().getMatch_desc())
                            .putExtra("subTitle", matches.get(getAdapterPosition()).getSeries_name()));
                });
            }
        }
    }
}
