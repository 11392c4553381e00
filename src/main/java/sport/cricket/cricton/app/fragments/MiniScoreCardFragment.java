/*
 * Fetches recent matches, keeps those whose state is abandoned or complete, shows them as cards in
 * a pull-to-refresh list and fetches again on a timer while the view exists. onCreateView builds
 * the views and a MatchAdapter that reads the shared matches list, runs one fetch at once and
 * schedules a Handler runnable that onDestroyView removes. Every fetch goes through loadMatches,
 * whose callback refills matches in place and notifies the adapter, or shows the message layout on
 * failure. Tapping a card or its schedule area first tries an interstitial ad held in
 * SplashActivity statics, then opens match or series details.
 */
package sport.cricket.cricton.app.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import sport.cricket.cricton.R;
import sport.cricket.cricton.SplashActivity;
import sport.cricket.cricton.app.activities.MatchDetailsActivity;
import sport.cricket.cricton.app.activities.SeriesDetailActivity;
import sport.cricket.cricton.e.AppConfig;
import sport.cricket.cricton.e.UrlBuilder;
import sport.cricket.cricton.model.Match;

/**
 * Lists recent matches (complete or abandoned only) and re-polls every AppConfig.refreshIntervalMillis
 * while the fragment lives. Swipe, the retry button and the timer all call loadMatches.
 */
public class MiniScoreCardFragment extends Fragment {

    Activity activity;
    View rootView;
    RecyclerView recyclerView;
    TextView messageView;
    LinearLayout noInternetLayout;
    ImageView gifView;
    Button retryButton;
    ProgressBar progressBar;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Created anew in findViews for every view; it reads the matches field directly, so it has no
     * copy of its own to keep in step.
     */
    MatchAdapter adapter;
    /**
     * Filled in place by the network callback and read by the adapter and by click handlers at
     * click time, so its positions must match the adapter's.
     */
    ArrayList<Match> matches = new ArrayList<>();
    boolean dataLoaded;
    /**
     * Created on the main thread in onCreateView, so the runnable and its UI calls run on that
     * thread's looper.
     */
    Handler handler;
    /**
     * The same instance is passed to postDelayed and removeCallbacks; removal only works because
     * that reference is kept here.
     */
    Runnable refreshRunnable;

    /**
     * The runnable posts itself again after every run, so polling never stops on its own. Only
     * removeCallbacks in onDestroyView ends the loop, and the next view starts its own.
     */
    private void createRefreshRunnable() {
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                // Turning the swipe indicator on before the call makes loadMatches hide the full
                // progress bar, so timed refreshes show only the small spinner.
                swipeRefreshLayout.setRefreshing(true);
                loadMatches();
                // Rescheduling after starting the request, not after its reply, keeps a fixed
                // interval even when a request is slow or fails.
                handler.postDelayed(refreshRunnable, AppConfig.refreshIntervalMillis);
            }
        };
    }

    /**
     * Starts one GET for the current matches and updates the list or message layout when the reply
     * arrives; callers need not wait, and several calls can be in flight at once.
     */
    private void loadMatches() {
        // Shows at most one spinner: if the swipe indicator is already on (user swipe or timer),
        // the centred progress bar stays hidden.
        if (swipeRefreshLayout.isRefreshing())
            progressBar.setVisibility(View.GONE);
        else
            progressBar.setVisibility(View.VISIBLE);

        ANRequest.GetRequestBuilder builder = AndroidNetworking.get(UrlBuilder.currentMatchesUrl(getContext()));
        // Header value: current time in milliseconds without its last four digits
        String result = String.valueOf(System.currentTimeMillis()).substring(0, String.valueOf(System.currentTimeMillis()).length() - 4);
        // For example, if the millisecond clock read 12345678 the header would carry "1234", so
        // its value stays the same for ten seconds at a time.
        builder.addHeaders("Authentication", result);

        // The reply body is parsed straight into Match objects; the listener below runs once with
        // either the parsed list or an error.
        builder
                .build()
                .getAsObjectList(Match.class, new ParsedRequestListener<List<Match>>() {

                    @Override
                    public void onError(ANError err) {
                        err.printStackTrace();
                        // Both spinners are cleared first so the screen never stays in a loading
                        // state after a failure.
                        progressBar.setVisibility(View.GONE);
                        if (swipeRefreshLayout.isRefreshing())
                            swipeRefreshLayout.setRefreshing(false);
                        // Only the cause two levels below the ANError is checked; any IOException
                        // there, which includes the three named subclasses, counts as a connection
                        // problem. Both branches show the same layout with the retry button and
                        // differ only in text, and the previously shown matches are left as they
                        // were.
                        if (err.getCause() != null && (err.getCause().getCause() instanceof IOException || err.getCause().getCause() instanceof ConnectException ||
                                err.getCause().getCause() instanceof SocketTimeoutException || err.getCause().getCause() instanceof UnknownHostException)) {
                            noInternetLayout.setVisibility(View.VISIBLE);
                            messageView.setText("No internet connection");
                        } else {
                            noInternetLayout.setVisibility(View.VISIBLE);
                            messageView.setText("Something went wrong! \nPlease try after some time");
                        }
                    }

                    @Override
                    public void onResponse(List<Match> response) {
                        // Cleared before refilling so repeated polls replace the list instead of
                        // appending duplicates.
                        matches.clear();
                        dataLoaded = true;
                        // State is compared with case-sensitive equals here, so a state that
                        // differs from the status constants only by letter case is dropped. For
                        // example, a reply with three complete, one abandoned and one live match
                        // keeps four.
                        for (int i = 0; i < response.size(); i++) {
                            if (response.get(i).getHeader().getMchState().equals(AppConfig.statusAbandon) ||
                                    response.get(i).getHeader().getMchState().equals(AppConfig.statusComplete)) {
                                matches.add(response.get(i));
                            }
                        }
                        // Leave out matches of series 3148
                        for(int i = matches.size()-1; i >= 0; i--) {
                            // Walking from the end means removing an entry never shifts an index
                            // that is still to be visited.
                            if(matches.get(i).getSrsid().equals("3148")) {
                                matches.remove(matches.get(i));
                            }
                        }
                        // One full notify suits this callback because the list was rebuilt
                        // wholesale rather than edited item by item.
                        adapter.notifyDataSetChanged();
                        // An empty result reuses the no-internet layout as the empty-state panel,
                        // only with different text.
                        if (adapter.getItemCount() == 0) {
                            noInternetLayout.setVisibility(View.VISIBLE);
                            messageView.setText("No Recent Matches Found");
                        } else {
                            noInternetLayout.setVisibility(View.GONE);
                        }

                        // Spinners are turned off last, after the list and message are settled, so
                        // the user never sees a finished state with stale content.
                        progressBar.setVisibility(View.GONE);
                        if (swipeRefreshLayout.isRefreshing())
                            swipeRefreshLayout.setRefreshing(false);
                    }

                });
    }


    /**
     * Must run after rootView is inflated and activity is set, because the layout manager and the
     * adapter's row inflation use that activity.
     */
    private void findViews() {
        messageView = rootView.findViewById(R.id.tvMessage);
        noInternetLayout = rootView.findViewById(R.id.llNoInternet);
        retryButton = rootView.findViewById(R.id.btnRetry);
        gifView = rootView.findViewById(R.id.imgGif);
        recyclerView = rootView.findViewById(R.id.rvMiniScore);
        progressBar = rootView.findViewById(R.id.progressBar);
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        // The adapter is attached before any fetch is started, so the first reply always has an
        // adapter to notify.
        adapter = new MatchAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_miniscorecard, container, false);
        // Stored once here and used as the context for the layout manager and for inflating rows.
        activity = getActivity();
        findViews();

        // The first fetch runs right away; the timer below only starts after a full interval, so
        // there is no second fetch at start-up.
        loadMatches();
        handler = new Handler();
        createRefreshRunnable();
        // Each new view starts its own loop, since onDestroyView removed the previous view's
        // callbacks.
        handler.postDelayed(refreshRunnable, AppConfig.refreshIntervalMillis);
        // SwipeRefreshLayout already shows its indicator before calling onRefresh, so loadMatches
        // keeps the centred progress bar hidden for swipes.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMatches();
            }
        });

        // Retry fetches without the swipe indicator, so the centred progress bar is shown while it
        // loads.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadMatches();
            }
        });

        // Glide loads the animated drawable into the image shown inside the message layout.
        com.bumptech.glide.Glide.with(getActivity()).load(R.drawable.no_internet).into(gifView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the polling loop so no further timed fetches start after the view is gone; the
        // guard covers a view destroyed before these were created.
        if (handler != null && refreshRunnable != null) {
            handler.removeCallbacks(refreshRunnable);
        }
    }

    /**
     * Binds each Match in the fragment's matches list to a card row; its item count is always the
     * current size of that list.
     */
    class MatchAdapter extends RecyclerView.Adapter<MatchAdapter.MatchViewHolder> {

        @Override
        public MatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MatchViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_miniscard, parent, false));
        }

        @Override
        public void onBindViewHolder(final MatchViewHolder holder, int position) {
            // Rows are recycled, so every view state set below is reset on each bind rather than
            // assumed from a fresh inflate.
            final Match match = matches.get(position);


            // Team flags are fetched by team id through UrlBuilder, with Picasso doing the loading
            // and caching off the main thread.
            Picasso.get()
                    .load(UrlBuilder.teamImageUrl(getContext(), match.getTeam1().getId()))
                    .into(holder.team1Flag);
            Picasso.get()
                    .load(UrlBuilder.teamImageUrl(getContext(), match.getTeam2().getId()))
                    .into(holder.team2Flag);
            holder.seriesView.setText(match.getSrs());
            holder.matchDescView.setText(match.getHeader().getMnum());
            // Joins the additional status and the main status with a space, e.g. "Match abandoned"
            // plus "No result" gives "Match abandoned No result".
            holder.statusView.setText(String.format("%s %s", match.getHeader().getAddnStatus(), match.getHeader().getStatus()));
            // Run layouts are made visible here because a recycled row may have hidden them for a
            // match without a mini score.
            holder.team1RunsLayout.setVisibility(View.VISIBLE);
            holder.team2RunsLayout.setVisibility(View.VISIBLE);

            // Colour is chosen by state case-insensitively: preview brown, complete blue,
            // abandoned black, anything else red.
            if (match.getHeader().getMchState().equalsIgnoreCase(AppConfig.statusPreview)) {
                holder.statusView.setTextColor(getResources().getColor(R.color.brown_500));
            } else if (match.getHeader().getMchState().equalsIgnoreCase(AppConfig.statusComplete)) {
                holder.statusView.setTextColor(getResources().getColor(R.color.blue_500));
            } else if (match.getHeader().getMchState().equalsIgnoreCase(AppConfig.statusAbandon)) {
                holder.statusView.setTextColor(getResources().getColor(R.color.black));
            } else {
                holder.statusView.setTextColor(getResources().getColor(R.color.red_500));
            }
            // With a mini score the short team names and run lines are shown; without one the run
            // layouts are hidden and full names are used.
            if (match.getMiniscore() != null) {
                holder.team1Name.setText(match.getTeam1().getsName());
                holder.team2Name.setText(match.getTeam2().getsName());
                String battingTeamId = match.getMiniscore().getBatteamid();
                // The batting side's score and overs go on whichever row holds the batting team's
                // id, e.g. "145/3 (18.2)", and the bowling side's on the other row.
                if (battingTeamId.equals(match.getTeam1().getId())) {
                    holder.team1Run.setText(String.format("%s (%s)", match.getMiniscore().getBatteamscore(), match.getMiniscore().getOvers()));
                    holder.team2Run.setText(String.format("%s (%s)", match.getMiniscore().getBowlteamscore(), match.getMiniscore().getBowlteamovers()));
                    holder.team1Run.setVisibility(View.VISIBLE);
                    // The other team's line is shown only when its overs are non-null and
                    // non-empty and its score is non-empty, so an empty "( )" line is never
                    // displayed.
                    if (match.getMiniscore().getBowlteamovers() != null && !match.getMiniscore().getBowlteamovers().equals("") && !match.getMiniscore().getBowlteamscore().equals("")) {
                        holder.team2Run.setVisibility(View.VISIBLE);
                    } else
                        holder.team2Run.setVisibility(View.GONE);
                } else if (battingTeamId.equals(match.getTeam2().getId())) {
                    holder.team2Run.setText(String.format("%s (%s)", match.getMiniscore().getBatteamscore(), match.getMiniscore().getOvers()));
                    holder.team1Run.setText(String.format("%s (%s)", match.getMiniscore().getBowlteamscore(), match.getMiniscore().getBowlteamovers()));
                    holder.team2Run.setVisibility(View.VISIBLE);
                    if (match.getMiniscore().getBowlteamovers() != null && !match.getMiniscore().getBowlteamovers().equals("") && !match.getMiniscore().getBowlteamscore().equals("")) {
                        holder.team1Run.setVisibility(View.VISIBLE);
                    } else
                        holder.team1Run.setVisibility(View.GONE);
                }
            } else {
                // Hiding both run layouts also hides any run text left from a previous bind of
                // this recycled row.
                holder.team1RunsLayout.setVisibility(View.GONE);
                holder.team2RunsLayout.setVisibility(View.GONE);
                holder.team1Name.setText(match.getTeam1().getName());
                holder.team2Name.setText(match.getTeam2().getName());
            }


        }

        @Override
        public int getItemCount() {
            // Reads the live list size, so after the callback's clear and refill a
            // notifyDataSetChanged picks up the new count.
            return matches.size();
        }

        class MatchViewHolder extends RecyclerView.ViewHolder {
            CardView cardView;
            TextView team1Name, team1Run, team2Name, team2Run, statusView, matchDescView, seriesView;
            ImageView team1Flag, team2Flag;
            LinearLayout scheduleLayout, team1RunsLayout, team2RunsLayout;

            /**
             * Looks up every child view once per holder, and sets click listeners that read the
             * row's match through getAdapterPosition at click time, not at bind time.
             */
            public MatchViewHolder(View itemView) {
                super(itemView);
                team1Name = itemView.findViewById(R.id.tvTeam1Name);
                team2Name = itemView.findViewById(R.id.tvTeam2Name);
                team1Run = itemView.findViewById(R.id.tvTeam1Run);
                team2Run = itemView.findViewById(R.id.tvTeam2Run);
                TextView scheduleView = itemView.findViewById(R.id.tvSchedule);
                TextView pointsTableView = itemView.findViewById(R.id.tvPointsTable);
                scheduleLayout = itemView.findViewById(R.id.llSchedule);
                team1RunsLayout = itemView.findViewById(R.id.llTeam1Runs);
                team2RunsLayout = itemView.findViewById(R.id.llTeam2Runs);
                seriesView = itemView.findViewById(R.id.tvSeries);
                statusView = itemView.findViewById(R.id.tvStatus);
                matchDescView = itemView.findViewById(R.id.tvMatchDesc);
                team1Flag = itemView.findViewById(R.id.ivTeam1Flag);
                team2Flag = itemView.findViewById(R.id.ivTeam2Flag);
                cardView = itemView.findViewById(R.id.card_view);
                // A card tap opens match details for this row, passing data path, match id, state,
                // series id, description and match number as extras.
                cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // If the AdMob interstitial is ready it is shown, and the details screen
                        // is opened later from its close callback set below.
                        if (SplashActivity.admobInterstitial1 != null && SplashActivity.admobInterstitial1.isLoaded()) {
                            SplashActivity.admobInterstitial1.show();
                        } else {
                            // Starts loading a fresh AdMob ad only when none is loading or loaded,
                            // so repeated taps do not stack requests.
                            if (!SplashActivity.admobInterstitial1.isLoading() && !SplashActivity.admobInterstitial1.isLoaded()) {
                                AdRequest adRequest = new AdRequest.Builder().build();
                                SplashActivity.admobInterstitial1.loadAd(adRequest);
                            }
                            // If the Facebook interstitial is ready it is shown and details open
                            // from its dismissal callback; if not, a load starts and details open
                            // at once.
                            if (SplashActivity.facebookInterstitial1.isAdLoaded()) {
                                SplashActivity.facebookInterstitial1.show();
                            } else {
                                SplashActivity.facebookInterstitial1.loadAd();
                                MiniScoreCardFragment.this.startActivity(new Intent(getActivity(), MatchDetailsActivity.class)
                                        .putExtra("dataPath", MiniScoreCardFragment.this.matches.get(getAdapterPosition()).getDatapath())
                                        .putExtra("matchId", MiniScoreCardFragment.this.matches.get(getAdapterPosition()).getMatchId())
                                        .putExtra("mchState", MiniScoreCardFragment.this.matches.get(getAdapterPosition()).getHeader().getMchState())
                                        .putExtra("seriesId", MiniScoreCardFragment.this.matches.get(getAdapterPosition()).getSrsid())
                                        .putExtra("title", MiniScoreCardFragment.this.matches.get(getAdapterPosition()).getHeader().getMchDesc())
                                        .putExtra("subTitle", MiniScoreCardFragment.this.matches.get(getAdapterPosition()).getHeader().getMnum()));
                            }

                            // On dismissal this listener reloads the Facebook ad and opens details
                            // using the row's position read at that moment.
                            InterstitialAdListener adListener = new InterstitialAdListener() {
                                @Override
                                public void onInterstitialDisplayed(Ad ad) {

                                }

                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    SplashActivity.facebookInterstitial1.loadAd();
                                    MiniScoreCardFragment.this.startActivity(new Intent(getActivity(), MatchDetailsActivity.class)
                                            .putExtra("dataPath", MiniScoreCardFragment.this.matches.get(getAdapterPosition()).getDatapath())
                                            .putExtra("matchId", MiniScoreCardFragment.this.matches.get(getAdapterPosition()).getMatchId())
                                            .putExtra("mchState", MiniScoreCardFragment.this.matches.get(getAdapterPosition()).getHeader().getMchState())
                                            .putExtra("seriesId", MiniScoreCardFragment.this.matches.get(getAdapterPosition()).getSrsid())
                                            .putExtra("title", MiniScoreCardFragment.this.matches.get(getAdapterPosition()).getHeader().getMchDesc())
                                            .putExtra("subTitle", MiniScoreCardFragment.this.matches.get(getAdapterPosition()).getHeader().getMnum()));
                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {

                                }

                                @Override
                                public void onAdLoaded(Ad ad) {

                                }

                                @Override
                                public void onAdClicked(Ad ad) {

                                }

                                @Override
                                public void onLoggingImpression(Ad ad) {

                                }
                            };
                            // Starts a Facebook load with the listener above attached, so a later
                            // dismissal of that ad leads to the details screen.
                            SplashActivity.facebookInterstitial1.loadAd(SplashActivity.facebookInterstitial1.buildLoadAdConfig().withAdListener(adListener).build());
                        }
                        // Each tap replaces the shared AdMob listener, so its close callback opens
                        // details for the row tapped last.
                        SplashActivity.admobInterstitial1.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                if (!SplashActivity.admobInterstitial1.isLoading() && !SplashActivity.admobInterstitial1.isLoaded()) {
                                    AdRequest adRequest = new AdRequest.Builder().build();
                                    SplashActivity.admobInterstitial1.loadAd(adRequest);
                                }
                                MiniScoreCardFragment.this.startActivity(new Intent(getActivity(), MatchDetailsActivity.class)
                                        .putExtra("dataPath", MiniScoreCardFragment.this.matches.get(getAdapterPosition()).getDatapath())
                                        .putExtra("matchId", MiniScoreCardFragment.this.matches.get(getAdapterPosition()).getMatchId())
                                        .putExtra("mchState", MiniScoreCardFragment.this.matches.get(getAdapterPosition()).getHeader().getMchState())
                                        .putExtra("seriesId", MiniScoreCardFragment.this.matches.get(getAdapterPosition()).getSrsid())
                                        .putExtra("title", MiniScoreCardFragment.this.matches.get(getAdapterPosition()).getHeader().getMchDesc())
                                        .putExtra("subTitle", MiniScoreCardFragment.this.matches.get(getAdapterPosition()).getHeader().getMnum()));
                            }
                        });
                    }
                });

                // A tap on the schedule area follows the same ad flow as the card but opens series
                // details with the series id and name.
                scheduleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (SplashActivity.admobInterstitial1 != null && SplashActivity.admobInterstitial1.isLoaded()) {
                            SplashActivity.admobInterstitial1.show();
                        } else {
                            if (!SplashActivity.admobInterstitial1.isLoading() && !SplashActivity.admobInterstitial1.isLoaded()) {
                                AdRequest adRequest = new AdRequest.Builder().build();
                                SplashActivity.admobInterstitial1.loadAd(adRequest);
                            }
                            if (SplashActivity.facebookInterstitial1.isAdLoaded()) {
                                SplashActivity.facebookInterstitial1.show();
                            } else {
                                SplashActivity.facebookInterstitial1.loadAd();
                                // Opens series details at once because no Facebook ad was ready to
                                // show.
                                MiniScoreCardFragment.this.startActivity(new Intent(getActivity(), SeriesDetailActivity.class)
                                        .putExtra("seriesId", MiniScoreCardFragment.this.matches.get(getAdapterPosition()).getSrsid())
                                        .putExtra("seriesName", MiniScoreCardFragment.this.matches.get(getAdapterPosition()).getSrs()));
                            }

                            InterstitialAdListener adListener = new InterstitialAdListener() {
                                @Override
                                public void onInterstitialDisplayed(Ad ad) {

                                }

                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    SplashActivity.facebookInterstitial1.loadAd();
                                    MiniScoreCardFragment.this.startActivity(new Intent(getActivity(), SeriesDetailActivity.class)
                                            .putExtra("seriesId", MiniScoreCardFragment.this.matches.get(getAdapterPosition()).getSrsid())
                                            .putExtra("seriesName", MiniScoreCardFragment.this.matches.get(getAdapterPosition()).getSrs()));
                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {

                                }

                                @Override
                                public void onAdLoaded(Ad ad) {

                                }

                                @Override
                                public void onAdClicked(Ad ad) {

                                }

                                @Override
                                public void onLoggingImpression(Ad ad) {

                                }
                            };
                            SplashActivity.facebookInterstitial1.loadAd(SplashActivity.facebookInterstitial1.buildLoadAdConfig().withAdListener(adListener).build());
                        }
                        // Replaces the shared AdMob listener so that closing the ad opens series
                        // details for this row after requesting a new ad when none is loading or
                        // loaded.
                        SplashActivity.admobInterstitial1.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                if (!SplashActivity.admobInterstitial1.isLoading() && !SplashActivity.admobInterstitial1.isLoaded()) {
                                    AdRequest adRequest = new AdRequest.Builder().build();
                                    SplashActivity.admobInterstitial1.loadAd(adRequest);
                                }
                                MiniScoreCardFragment.this.startActivity(new Intent(getActivity(), SeriesDetailActivity.class)
                                        .putExtra("seriesId", MiniScoreCardFragment.this.matches.get(getAdapterPosition()).getSrsid())
                                        .putExtra("seriesName", MiniScoreCardFragment.this.matches.get(getAdapterPosition()).getSrs()));
                            }
                        });

                    }
                });


            }
        }
    }
}
