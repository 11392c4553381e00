/*
 * Fetches the current-matches feed, keeps only the matches in a live state, and shows them as
 * score cards in a list that refreshes on swipe and on a timer. onCreateView binds the views,
 * starts a load at once and schedules the repeating runnable. loadMatches refills the shared
 * matches list, and the inner adapter reads that list directly for its count and for each card.
 * The progress bar, the swipe spinner and one message panel report loading, errors and an empty
 * result. Tapping a card or its schedule area may first show a shared interstitial ad, and the
 * detail screen opens either at once or when the ad is dismissed or closed.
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
import com.bumptech.glide.Glide;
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
import sport.cricket.cricton.model.Match;
import sport.cricket.cricton.e.AppConfig;
import sport.cricket.cricton.e.UrlBuilder;

/**
 * Lists the matches that are live right now. It loads them on creation and then reloads them every
 * AppConfig.refreshIntervalMillis until its view is destroyed. Swipe-to-refresh and the retry button
 * also reload the list.
 */
public class MiniScorecardFragment extends Fragment {

    /**
     * Root of the inflated layout. bindViews looks every view up from it, so it must be set before
     * bindViews runs.
     */
    View rootView;
    Activity activity;

    RecyclerView miniScoreList;
    ProgressBar progressBar;

    /**
     * Its refreshing state is how loadMatches tells a timed or swiped reload from a plain one, and
     * so which loading indicator to show.
     */
    SwipeRefreshLayout swipeRefresh;

    /**
     * Single backing list for the adapter. loadMatches clears and refills it in place, and the
     * adapter and the click handlers index into it by position, so it is never swapped for a new
     * list object.
     */
    ArrayList<Match> matches = new ArrayList<>();
    LinearLayout noInternetLayout;
    ImageView gifImage;
    Button retryButton;
    TextView messageText;

    MatchAdapter adapter;
    boolean hasLoaded;

    /**
     * Created in onCreateView with the no-argument constructor, so it posts to the thread that
     * built the view. The polling runnable therefore calls loadMatches on that same thread.
     */
    Handler refreshHandler;
    Runnable refreshRunnable;


    public MiniScorecardFragment() {
        // Required empty public constructor
    }

    private void createRefreshRunnable() {
        // The runnable posts itself again each time it runs, so the fragment keeps polling until
        // onDestroyView removes it. It turns the swipe spinner on before loading, so loadMatches hides
        // the separate progress bar.
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(true);
                loadMatches();
                refreshHandler.postDelayed(refreshRunnable, AppConfig.refreshIntervalMillis);
            }
        };
    }

    /**
     * Starts one asynchronous fetch of the current-matches feed and updates the list and the
     * indicators in its callbacks. The timer, a swipe, the retry button and startup all call it,
     * and their requests can overlap; each response clears and refills the same list. Only one
     * indicator shows at a time: while the swipe spinner is running, the centered progress bar
     * stays hidden.
     */
    private void loadMatches() {
        if (swipeRefresh.isRefreshing()) {
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
        }

        ANRequest.GetRequestBuilder request = AndroidNetworking.get(UrlBuilder.currentMatchesUrl(getContext()));
        // The header value is the current time in milliseconds as decimal text with its last four
        // digits cut off, so it changes once every ten seconds; for example 1234567890123 becomes
        // "123456789".
        request.addHeaders("Authentication",String.valueOf(System.currentTimeMillis()).substring(0, String.valueOf(System.currentTimeMillis()).length() - 4));

        // The response body is parsed into a list of Match objects, and the callbacks below then
        // update views held by this fragment.
        request.build().getAsObjectList(Match.class, new ParsedRequestListener<List<Match>>() {
            @Override
            public void onError(ANError error) {
                // On failure both indicators are turned off and the message panel is shown.
                // matches is left untouched, so a list from an earlier success stays on screen
                // behind the panel.
                error.printStackTrace();
                progressBar.setVisibility(View.GONE);
                if (swipeRefresh.isRefreshing())
                    swipeRefresh.setRefreshing(false);

                // The network cause is two levels down, in the cause of the ANError's cause.
                // ConnectException, SocketTimeoutException and UnknownHostException are all
                // IOException subclasses, so any IOException there gives the connection message.
                // Every other failure, including one with no cause, gives the generic message.
                if (error.getCause() != null && (error.getCause().getCause() instanceof IOException ||
                        error.getCause().getCause() instanceof ConnectException ||
                        error.getCause().getCause() instanceof SocketTimeoutException ||
                        error.getCause().getCause() instanceof UnknownHostException)) {

                    noInternetLayout.setVisibility(View.VISIBLE);
                    messageText.setText("No internet connection");
                } else {
                    noInternetLayout.setVisibility(View.VISIBLE);
                    messageText.setText("Something went wrong! \nPlease try after some time");
                }
            }

            @Override
            public void onResponse(List<Match> list) {


                // Clearing before filtering means a match that has left the live states drops out
                // on the next refresh instead of lingering.
                matches.clear();
                hasLoaded = true;
                // Six states are kept: in progress, innings break, lunch, rain, stumps and tea.
                // The comparison is case-sensitive, so the state text must match the AppConfig
                // constants exactly.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getHeader().getMchState().equals(AppConfig.statusInProgress) ||
                            list.get(i).getHeader().getMchState().equals(AppConfig.statusInningsBreak) ||
                            list.get(i).getHeader().getMchState().equals(AppConfig.statusLunch) ||
                            list.get(i).getHeader().getMchState().equals(AppConfig.statusRain) ||
                            list.get(i).getHeader().getMchState().equals(AppConfig.statusStumps) ||
                            list.get(i).getHeader().getMchState().equals(AppConfig.statusTea)) {
                        matches.add(list.get(i));

                    }
                }

               // Matches whose series id is "3148" are then removed. The loop walks from the end
               // so that each removal only shifts entries it has already visited; with series ids
               // [A, 3148, 3148] it removes index 2, then index 1, and index 0 stays in place.
               for(int i=matches.size()-1;i>=0;i--)
               {
                   if(matches.get(i).getSrsid().equals("3148"))
                   {
                       matches.remove(matches.get(i));
                   }
               }

                // The adapter keeps no copy of the data, so this one call redraws every card from
                // the refilled list.
                adapter.notifyDataSetChanged();

                // The message panel doubles as the empty state. With zero live matches it says
                // none were found, and it is hidden only when at least one card remains.
                if (adapter.getItemCount() == 0) {
                    noInternetLayout.setVisibility(View.VISIBLE);
                    messageText.setText("No Live Matches Found");
                } else {
                    noInternetLayout.setVisibility(View.GONE);
                }

                // Both indicators end here, whether or not any cards are left.
                progressBar.setVisibility(View.GONE);
                if (swipeRefresh.isRefreshing())
                    swipeRefresh.setRefreshing(false);

            }
        });
    }


    /**
     * Looks up the views from rootView and attaches a new adapter with a vertical linear layout.
     * The layout manager takes activity as its context, so activity must be assigned first.
     */
    private void bindViews() {
        messageText = rootView.findViewById(R.id.tvMessage);
        noInternetLayout = rootView.findViewById(R.id.llNoInternet);
        retryButton = rootView.findViewById(R.id.btnRetry);
        gifImage = rootView.findViewById(R.id.imgGif);
        miniScoreList = rootView.findViewById(R.id.rvMiniScore);
        progressBar = rootView.findViewById(R.id.progressBar);
        swipeRefresh = rootView.findViewById(R.id.swipeRefreshLayout);

        adapter = new MatchAdapter();
        miniScoreList.setAdapter(adapter);
        miniScoreList.setLayoutManager(new LinearLayoutManager(activity));

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_miniscorecard, container, false);
        // Set before bindViews, because the layout manager and the adapter's inflater both use it.
        activity = getActivity();
        bindViews();
        // The first load runs at once. The timer's first run comes one refresh interval later, and
        // then once every interval after that.
        loadMatches();
        refreshHandler = new Handler();
        createRefreshRunnable();
        refreshHandler.postDelayed(refreshRunnable,AppConfig.refreshIntervalMillis);
        // A swipe starts its own spinner before this callback, so loadMatches sees it refreshing
        // and keeps the progress bar hidden.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMatches();
            }
        });

        // Retry reloads without hiding the message panel first. The panel is hidden only when a
        // load returns at least one live match.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadMatches();
            }
        });

        // Animated image for the message panel, loaded once for each new view.
        Glide.with(getActivity()).load(R.drawable.no_internet).into(gifImage);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the pending runnable stops the loop of reposting itself. Without this, it would
        // keep calling loadMatches after the view is gone, beside the loop a new view starts.
        if(refreshHandler!=null && refreshRunnable!=null) {
            refreshHandler.removeCallbacks(refreshRunnable);
        }

    }

    /**
     * Binds each Match from the fragment's matches list to a card. It reads that list directly and
     * holds no data of its own.
     */
    class MatchAdapter extends RecyclerView.Adapter<MatchAdapter.MatchViewHolder> {

        @Override
        public MatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MatchViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_miniscard, parent, false));
        }

        @Override
        public void onBindViewHolder(MatchViewHolder holder, int position) {
            Match match = matches.get(position);
            // Both flags are loaded from each team's id through Picasso into the two image views.
            Picasso.get().load(UrlBuilder.teamImageUrl(getContext(),match.getTeam1().getId())).into(holder.teamOneFlag);
            Picasso.get().load(UrlBuilder.teamImageUrl(getContext(),match.getTeam2().getId())).into(holder.teamTwoFlag);
            holder.seriesText.setText(match.getSrs());
            holder.matchDescText.setText(match.getHeader().getMnum());

            // Joins the additional status and the status with one space; for example "A" and "B"
            // give "A B".
            holder.statusText.setText(String.format("%s %s", match.getHeader().getAddnStatus(), match.getHeader().getStatus()));

            // Both run rows are reset to visible on every bind because holders are recycled. A
            // holder last bound to a match without a miniscore would otherwise keep them hidden.
            holder.teamOneRunsLayout.setVisibility(View.VISIBLE);
            holder.teamTwoRunsLayout.setVisibility(View.VISIBLE);
            // The status colour depends on the state, compared without case: brown for preview,
            // blue for complete, black for abandoned and red for any other state, which covers
            // every live state the filter keeps.
            if (match.getHeader().getMchState().equalsIgnoreCase(AppConfig.statusPreview)) {
                holder.statusText.setTextColor(getResources().getColor(R.color.brown_500));

            } else if (match.getHeader().getMchState().equalsIgnoreCase(AppConfig.statusComplete)) {
                holder.statusText.setTextColor(getResources().getColor(R.color.blue_500));

            } else if(match.getHeader().getMchState().equalsIgnoreCase(AppConfig.statusAbandon)){

                holder.statusText.setTextColor(getResources().getColor(R.color.black));
            }
            else{

                holder.statusText.setTextColor(getResources().getColor(R.color.red_500));
            }


            // With a miniscore the card shows short team names and scores. Without one, both run
            // rows are hidden and the full team names are shown.
            if (match.getMiniscore() != null) {
                holder.teamOneName.setText(match.getTeam1().getsName());
                holder.teamTwoName.setText(match.getTeam2().getsName());

                // The batting team's id decides which row gets the batting score. It is compared
                // with team one's id, then with team two's; if it matches neither, the run texts
                // and their visibility keep what the recycled holder had.
                String teamId = match.getMiniscore().getBatteamid();
                if (teamId.equals(match.getTeam1().getId())) {
                    // For example, a batting score of "145/3" after "18.2" overs reads "145/3
                    // (18.2)" on team one's row, and a bowling score of "160/7" with overs "20"
                    // reads "160/7 (20)" on team two's row.
                    holder.teamOneRuns.setText(String.format("%s (%s)", match.getMiniscore().getBatteamscore()
                            , match.getMiniscore().getOvers()));
                    holder.teamTwoRuns.setText(String.format("%s (%s)", match.getMiniscore().getBowlteamscore()
                            , match.getMiniscore().getBowlteamovers()));

                    holder.teamOneRuns.setVisibility(View.VISIBLE);
                    // The batting row is always shown. The other row is hidden when the bowling
                    // team's overs are null or empty, or its score is empty.
                    if(match.getMiniscore().getBowlteamovers()==null || match.getMiniscore().getBowlteamovers().equals("") || match.getMiniscore().getBowlteamscore().equals("") )
                    {
                        holder.teamTwoRuns.setVisibility(View.GONE);
                    }else{
                        holder.teamTwoRuns.setVisibility(View.VISIBLE);
                    }



                } else if (teamId.equals(match.getTeam2().getId())) {
                    // This mirrors the branch above with the rows swapped: team two is batting, so
                    // its row shows the batting score and overs and team one's row shows the
                    // bowling side's.
                    holder.teamTwoRuns.setText(String.format("%s (%s)", match.getMiniscore().getBatteamscore()
                            , match.getMiniscore().getOvers()));
                    holder.teamOneRuns.setText(String.format("%s (%s)", match.getMiniscore().getBowlteamscore()
                            , match.getMiniscore().getBowlteamovers()));

                    holder.teamTwoRuns.setVisibility(View.VISIBLE);
                    // Same visibility rule as above, applied to team one's row.
                    if(match.getMiniscore().getBowlteamovers()==null || match.getMiniscore().getBowlteamovers().equals("") || match.getMiniscore().getBowlteamscore().equals("") )
                    {
                        holder.teamOneRuns.setVisibility(View.GONE);
                    }else{
                        holder.teamOneRuns.setVisibility(View.VISIBLE);
                    }


                }


            } else {

                // Both run rows are hidden and the full names replace the short names.
                holder.teamOneRunsLayout.setVisibility(View.GONE);
                holder.teamTwoRunsLayout.setVisibility(View.GONE);
                holder.teamOneName.setText(match.getTeam1().getName());
                holder.teamTwoName.setText(match.getTeam2().getName());
            }

        }

        @Override
        public int getItemCount() {
            // The count follows matches directly, so the notifyDataSetChanged call after each
            // refill is what updates the rows on screen.
            return matches.size();
        }

        /**
         * Holds one card's views and wires two click targets. The card opens match details and the
         * schedule area opens series details, each possibly behind an interstitial ad.
         */
        class MatchViewHolder extends RecyclerView.ViewHolder {
            TextView teamOneName;
            TextView teamTwoName;
            TextView teamOneRuns;
            TextView teamTwoRuns;

            TextView seriesText;
            TextView statusText;
            TextView matchDescText;

            ImageView teamOneFlag;
            ImageView teamTwoFlag;


            LinearLayout teamOneRunsLayout;
            LinearLayout teamTwoRunsLayout;
            LinearLayout scheduleLayout;
            CardView cardView;


            public MatchViewHolder(View itemView) {
                super(itemView);
                teamOneName = itemView.findViewById(R.id.tvTeam1Name);
                teamTwoName = itemView.findViewById(R.id.tvTeam2Name);
                teamOneRuns = itemView.findViewById(R.id.tvTeam1Run);
                teamTwoRuns = itemView.findViewById(R.id.tvTeam2Run);
                TextView tvSchedule = itemView.findViewById(R.id.tvSchedule);
                TextView tvPointsTable = itemView.findViewById(R.id.tvPointsTable);
                scheduleLayout = itemView.findViewById(R.id.llSchedule);
                teamOneRunsLayout = itemView.findViewById(R.id.llTeam1Runs);
                teamTwoRunsLayout = itemView.findViewById(R.id.llTeam2Runs);
                seriesText = itemView.findViewById(R.id.tvSeries);
                statusText = itemView.findViewById(R.id.tvStatus);
                matchDescText = itemView.findViewById(R.id.tvMatchDesc);
                teamOneFlag = itemView.findViewById(R.id.ivTeam1Flag);
                teamTwoFlag = itemView.findViewById(R.id.ivTeam2Flag);
                cardView = itemView.findViewById(R.id.card_view);


                // Card click. If the AdMob interstitial is loaded, it is shown and the match
                // screen opens from the close listener set below. Otherwise a new AdMob load is
                // requested if none is in progress, and the Facebook interstitial is either shown
                // if ready or reloaded while the match screen opens at once.
                cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // admobInterstitial1 and facebookInterstitial1 are static fields on
                        // SplashActivity, so their state and listeners are shared by every card
                        // and every tap.
                        if (SplashActivity.admobInterstitial1!=null && SplashActivity.admobInterstitial1.isLoaded()) {
                            SplashActivity.admobInterstitial1.show();
                        } else {

                            // A new AdMob load is requested only when none is loading or loaded,
                            // so repeated taps do not stack requests.
                            if (!SplashActivity.admobInterstitial1.isLoading() && !SplashActivity.admobInterstitial1.isLoaded()) {
                                AdRequest adRequest = new AdRequest.Builder().build();
                                SplashActivity.admobInterstitial1.loadAd(adRequest);
                            }

                            if (SplashActivity.facebookInterstitial1.isAdLoaded()) {
                                SplashActivity.facebookInterstitial1.show();
                            } else {
                                SplashActivity.facebookInterstitial1.loadAd();
                                // With no ad ready, the match opens right away. It passes the data
                                // path, match id, state and series id, with the match description
                                // as the title and the match number as the subtitle.
                                startActivity(new Intent(getActivity(), MatchDetailsActivity.class)
                                        .putExtra("dataPath", matches.get(getAdapterPosition()).getDatapath())
                                        .putExtra("matchId", matches.get(getAdapterPosition()).getMatchId())
                                        .putExtra("mchState", matches.get(getAdapterPosition()).getHeader().getMchState())
                                        .putExtra("seriesId", matches.get(getAdapterPosition()).getSrsid())
                                        .putExtra("title", matches.get(getAdapterPosition()).getHeader().getMchDesc())
                                        .putExtra("subTitle", matches.get(getAdapterPosition()).getHeader().getMnum()));

                            }


                            // Listener for the Facebook ad that this branch loads. When that ad is
                            // dismissed it starts another load and opens the match at this
                            // holder's current position.
                            InterstitialAdListener adListener = new InterstitialAdListener() {
                                @Override
                                public void onInterstitialDisplayed(Ad ad) {

                                }

                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    SplashActivity.facebookInterstitial1.loadAd();
                                    startActivity(new Intent(getActivity(), MatchDetailsActivity.class)
                                            .putExtra("dataPath", matches.get(getAdapterPosition()).getDatapath())
                                            .putExtra("matchId", matches.get(getAdapterPosition()).getMatchId())
                                            .putExtra("mchState", matches.get(getAdapterPosition()).getHeader().getMchState())
                                            .putExtra("seriesId", matches.get(getAdapterPosition()).getSrsid())
                                            .putExtra("title", matches.get(getAdapterPosition()).getHeader().getMchDesc())
                                            .putExtra("subTitle", matches.get(getAdapterPosition()).getHeader().getMnum()));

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

                            // The dismissal listener is attached through the config of this load
                            // call, so it applies to this request.
                            SplashActivity.facebookInterstitial1.loadAd(
                                    SplashActivity.facebookInterstitial1.buildLoadAdConfig()
                                            .withAdListener(adListener)
                                            .build());

                        }

                        // Runs after either branch, so each tap replaces the shared AdMob
                        // listener. When the ad closes, a new ad is requested if none is loading
                        // or loaded, and the position is read at that moment, so the match opened
                        // is the one bound to this holder when the ad closes.
                        SplashActivity.admobInterstitial1.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                if (!SplashActivity.admobInterstitial1.isLoading() && !SplashActivity.admobInterstitial1.isLoaded()) {
                                    AdRequest adRequest = new AdRequest.Builder().build();
                                    SplashActivity.admobInterstitial1.loadAd(adRequest);
                                }
                                startActivity(new Intent(getActivity(), MatchDetailsActivity.class)
                                        .putExtra("dataPath", matches.get(getAdapterPosition()).getDatapath())
                                        .putExtra("matchId", matches.get(getAdapterPosition()).getMatchId())
                                        .putExtra("mchState", matches.get(getAdapterPosition()).getHeader().getMchState())
                                        .putExtra("seriesId", matches.get(getAdapterPosition()).getSrsid())
                                        .putExtra("title", matches.get(getAdapterPosition()).getHeader().getMchDesc())
                                        .putExtra("subTitle", matches.get(getAdapterPosition()).getHeader().getMnum()));

                            }
                        });

                    }
                });

                // Schedule click takes the same ad steps as the card click but opens the series
                // screen with the match's series id and series name.
                scheduleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (SplashActivity.admobInterstitial1!=null && SplashActivity.admobInterstitial1.isLoaded()) {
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
                                startActivity(new Intent(getActivity(), SeriesDetailActivity.class)
                                        .putExtra("seriesId", matches.get(getAdapterPosition()).getSrsid())
                                        .putExtra("seriesName", matches.get(getAdapterPosition()).getSrs()));


                            }


                            // Dismissing the Facebook ad reloads it and opens the series at this
                            // holder's current position.
                            InterstitialAdListener adListener = new InterstitialAdListener() {
                                @Override
                                public void onInterstitialDisplayed(Ad ad) {

                                }

                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    SplashActivity.facebookInterstitial1.loadAd();
                                    startActivity(new Intent(getActivity(), SeriesDetailActivity.class)
                                            .putExtra("seriesId", matches.get(getAdapterPosition()).getSrsid())
                                            .putExtra("seriesName", matches.get(getAdapterPosition()).getSrs()));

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

                            SplashActivity.facebookInterstitial1.loadAd(
                                    SplashActivity.facebookInterstitial1.buildLoadAdConfig()
                                            .withAdListener(adListener)
                                            .build());

                        }

                        // As with the card, each tap replaces the shared AdMob close listener. On
                        // close it requests a new ad if none is loading or loaded, then opens the
                        // series screen.
                        SplashActivity.admobInterstitial1.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                if (!SplashActivity.admobInterstitial1.isLoading() && !SplashActivity.admobInterstitial1.isLoaded()) {
                                    AdRequest adRequest = new AdRequest.Builder().build();
                                    SplashActivity.admobInterstitial1.loadAd(adRequest);
                                }

                                startActivity(new Intent(getActivity(), SeriesDetailActivity.class)
                                        .putExtra("seriesId", matches.get(getAdapterPosition()).getSrsid())
                                        .putExtra("seriesName", matches.get(getAdapterPosition()).getSrs()));

                            }
                        });

                    }
                });


            }

        }
    }

}
