/*
 * Shows a pull-to-refresh list of preview and upcoming cricket matches, fetched from a URL built
 * by UrlBuilder and reloaded on a fixed timer. onCreateView binds the views, starts the first load
 * and schedules a self-reposting runnable on a Handler; swipe gestures and the retry button call
 * the same loadMatches. loadMatches rebuilds the shared matches list in its response callback and
 * notifies MatchAdapter, which reads that list directly to bind each card. Tapping a card or its
 * schedule area tries to show an interstitial ad held in static fields on SplashActivity, then
 * opens the match or series detail screen, either at once or when a shown ad is closed.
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
import sport.cricket.cricton.e.AppConfig;
import sport.cricket.cricton.e.UrlBuilder;
import sport.cricket.cricton.model.Match;

public class MiniScoreCardFragment2 extends Fragment {
    /**
     * Set to true on each successful response and stays false until the first one arrives.
     */
    boolean dataLoaded;

    /**
     * One panel serves three messages: no connection, a general failure and an empty result;
     * messageView holds whichever text applies.
     */
    LinearLayout noInternetLayout;
    TextView messageView ;
    ProgressBar progressBar;
    Button retryButton;
    ImageView gifView;

    /**
     * Created in onCreateView on that thread's looper, which for fragment callbacks is the main
     * thread, so the runnable runs there and may touch views.
     */
    Handler handler;
    Runnable refreshRunnable;
    MatchAdapter adapter;
    RecyclerView recyclerView;
    Activity activity;
    View rootView;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The list MatchAdapter shows. It is cleared and refilled in place in onResponse, so the
     * adapter's reference never changes and notifyDataSetChanged is enough. It is created with the
     * fragment, not in onCreateView, so it outlives a destroyed view.
     */
    ArrayList<Match> matches = new ArrayList<>();

    /**
     * Must be called after handler and swipeRefreshLayout are set, since the runnable uses both
     * each time it fires.
     */
    private void createRefreshRunnable()
    {
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                // Turning the swipe indicator on first makes loadMatches hide the centre progress
                // bar, so a timed reload shows only the top spinner.
                swipeRefreshLayout.setRefreshing(true);
                loadMatches();
                // The runnable reposts itself, so matches reload every AppConfig.refreshIntervalMillis
                // until onDestroyView removes it.
                handler.postDelayed(refreshRunnable, AppConfig.refreshIntervalMillis);
            }
        };
    }

    private void loadMatches() {
        // Picks one spinner: when a pull or timed refresh already shows the swipe indicator, the
        // centre progress bar stays hidden; the first load and a retry show it instead.
        if (swipeRefreshLayout.isRefreshing())
            progressBar.setVisibility(View.GONE);
        else
            progressBar.setVisibility(View.VISIBLE);

        // currentMatchesUrl is given getContext(), so this needs the fragment attached;
        // onDestroyView stops the timer before the view goes.
        ANRequest.GetRequestBuilder request = AndroidNetworking.get(UrlBuilder.currentMatchesUrl(getContext()));
        String currentTime = String.valueOf(System.currentTimeMillis());
        // Drops the last four digits of the millisecond clock, so the header value steps once
        // every ten seconds; for example 1234567890123 becomes 123456789.
        currentTime = currentTime.substring(0, currentTime.length() - 4);
        request.addHeaders("Authentication", currentTime);

        // getAsObjectList parses the JSON array response into Match objects and reports through
        // onResponse or onError.
        request.build()
                .getAsObjectList(Match.class,new ParsedRequestListener<List<Match>>() {
                    @Override
                    public void onError(ANError error) {
                        // The trace goes to the log; the user sees only the panel message set
                        // below.
                        error.printStackTrace();
                        progressBar.setVisibility(View.GONE);
                        // Clears the swipe indicator whether the load came from a pull or from the
                        // timer.
                        if (swipeRefreshLayout.isRefreshing())
                            swipeRefreshLayout.setRefreshing(false);


                        // Looks two levels down the cause chain. ConnectException,
                        // SocketTimeoutException and UnknownHostException are all IOException
                        // subclasses, so any IOException there selects the no-internet text; a
                        // null outer or inner cause, or any other type, falls to the general
                        // message.
                        if (error.getCause() != null && (error.getCause().getCause() instanceof IOException
                                || error.getCause().getCause() instanceof ConnectException
                                || error.getCause().getCause() instanceof SocketTimeoutException
                                || error.getCause().getCause() instanceof UnknownHostException)) {
                            noInternetLayout.setVisibility(View.VISIBLE);
                            messageView.setText("No internet connection");
                        } else {
                            noInternetLayout.setVisibility(View.VISIBLE);
                            messageView.setText("Something went wrong! \nPlease try after some time");
                        }
                    }

                    @Override
                    public void onResponse(List<Match> response) {
                        // Hidden at once; it is shown again below if filtering leaves nothing.
                        noInternetLayout.setVisibility(View.GONE);
                        // Clearing first means each reload replaces the old entries instead of
                        // adding to them.
                        matches.clear();
                        dataLoaded = true;
                        // Keeps only items whose mchState equals statusPreview or statusUpcoming
                        // exactly, case included, unlike the case-insensitive colour checks in
                        // onBindViewHolder. Each response item needs a header with a non-null
                        // mchState.
                        for (int i = 0; i < response.size(); i++)
                            if (response.get(i).getHeader().getMchState().equals(AppConfig.statusPreview)
                                    || response.get(i).getHeader().getMchState().equals(AppConfig.statusUpcoming))
                                matches.add(response.get(i));

                            // leave out the matches of series 3148
                            for (int i=matches.size()-1; i >= 0; i--) {
                                // The loop walks from the end so that a removal only shifts items
                                // already checked; every kept match needs a non-null srsid.
                                if (matches.get(i).getSrsid().equals("3148"))
                                    matches.remove(matches.get(i));
                            }

                        // A full notify is used because the list may change length and order in
                        // any way between loads.
                        adapter.notifyDataSetChanged();

                        // getItemCount reads matches.size(), so this tests the filtered result: a
                        // response holding only live or completed matches ends with zero items and
                        // the empty message.
                        if (adapter.getItemCount() == 0)
                        {
                            noInternetLayout.setVisibility(View.VISIBLE);
                            messageView.setText("No Upcoming Matches Found");
                        }
                        else
                            noInternetLayout.setVisibility(View.GONE);

                        // Both spinners are cleared on success as on error, so whichever one
                        // started the load is stopped.
                        progressBar.setVisibility(View.GONE);
                        if (swipeRefreshLayout.isRefreshing())
                            swipeRefreshLayout.setRefreshing(false);

                    }

                });
    }

    /**
     * Needs rootView and activity set first; onCreateView assigns both before calling it.
     * Attaching the adapter here lets loadMatches notify it as soon as data arrives.
     */
    private void bindViews()
    {
        messageView = rootView.findViewById(R.id.tvMessage);
        noInternetLayout = rootView.findViewById(R.id.llNoInternet);
        retryButton = rootView.findViewById(R.id.btnRetry);
        gifView = rootView.findViewById(R.id.imgGif);
        recyclerView = rootView.findViewById(R.id.rvMiniScore);
        progressBar = rootView.findViewById(R.id.progressBar);
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        adapter = new MatchAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each new view gets a fresh adapter, handler and runnable, while matches stays on the
        // fragment.
        rootView = inflater.inflate(R.layout.fragment_miniscorecard, container, false);
        activity = getActivity();

        bindViews();
        // The first load runs at once. The first automatic reload follows one
        // AppConfig.refreshIntervalMillis later.
        loadMatches();

        // A new Handler per view; onDestroyView removes the runnable from the latest one.
        handler = new Handler();
        createRefreshRunnable();
        handler.postDelayed(refreshRunnable, AppConfig.refreshIntervalMillis);

        // A pull turns the swipe indicator on before this listener runs, so loadMatches keeps the
        // centre progress bar hidden.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMatches();
            }
        });

        // Retry is pressed from the error panel, where the swipe indicator is already off, so the
        // centre progress bar shows; onError may show the panel again.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadMatches();
            }
        });

        // Loads the error panel's image once per view; it is seen whenever noInternetLayout is
        // visible.
        Glide.with(getActivity()).load(R.drawable.no_internet).into(gifView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The runnable is only created in onCreateView. Removing it here ends the self-posting
        // loop, so no reload is posted after the view is gone; a new view starts its own.
        if (handler != null && refreshRunnable != null)
            handler.removeCallbacks(refreshRunnable);
    }

    /**
     * An inner class, so it reads the fragment's matches, activity and resources directly; item
     * count and binding both follow that one list.
     */
    class MatchAdapter extends RecyclerView.Adapter<MatchAdapter.MatchViewHolder> {

        @Override
        public MatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates through activity, which onCreateView sets before the adapter is attached.
            return new MatchViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_miniscard, parent, false));
        }

        @Override
        public void onBindViewHolder(MatchViewHolder holder, int position) {
            // position indexes the current matches; the notifyDataSetChanged after each rebuild
            // keeps the two in step.
            Match match = matches.get(position);
            // Flag images are requested by team id on every bind; Picasso loads into the recycled
            // ImageView, replacing any earlier request for it.
            Picasso.get().load(UrlBuilder.teamImageUrl(getContext(), match.getTeam1().getId())).into(holder.team1Flag);
            Picasso.get().load(UrlBuilder.teamImageUrl(getContext(), match.getTeam2().getId())).into(holder.team2Flag);
            holder.seriesView.setText(match.getSrs());
            holder.matchDescView.setText(match.getHeader().getMnum());
            // Joins the additional status and the status with one space; values A and B give "A
            // B", and an empty additional status leaves a leading space.
            holder.statusView.setText(String.format("%s %s", match.getHeader().getAddnStatus(), match.getHeader().getStatus()));
            // Both run rows are reset to visible on every bind because holders are recycled and
            // the no-mini-score branch below hides them.
            holder.team1RunsLayout.setVisibility(View.VISIBLE);
            holder.team2RunsLayout.setVisibility(View.VISIBLE);
            // change color of text depending upon the status of match
            if (match.getHeader().getMchState().equalsIgnoreCase(AppConfig.statusPreview))
                holder.statusView.setTextColor(getResources().getColor(R.color.brown_500));
            else if (match.getHeader().getMchState().equalsIgnoreCase(AppConfig.statusComplete))
                holder.statusView.setTextColor(getResources().getColor(R.color.blue_500));
            else if (match.getHeader().getMchState().equalsIgnoreCase(AppConfig.statusAbandon))
                holder.statusView.setTextColor(getResources().getColor(R.color.black));
            else
                holder.statusView.setTextColor(getResources().getColor(R.color.red_500));


            // check if match.getMiniScore()!=null to show runs in minicard
            if (match.getMiniscore() != null)
            {
                holder.team1Name.setText(match.getTeam1().getsName());
                holder.team2Name.setText(match.getTeam2().getsName());

                // Which team shows the batting figures is decided by comparing this id with each
                // team's id, so batteamid must be non-null.
                String batTeamId = match.getMiniscore().getBatteamid();
                if (batTeamId.equals(match.getTeam1().getId())) {
                    // Batting score with its overs: a score of 145/3 after 18.2 overs gives "145/3
                    // (18.2)". The other team gets the bowling side's score and overs in the same
                    // form.
                    holder.team1Run.setText(String.format("%s (%s)", match.getMiniscore().getBatteamscore(), match.getMiniscore().getOvers()));
                    holder.team2Run.setText(String.format("%s (%s)", match.getMiniscore().getBowlteamscore(), match.getMiniscore().getBowlteamovers()));

                    holder.team1Run.setVisibility(View.VISIBLE);
                    // The bowling side's row is shown only when it has both overs and a score, so
                    // empty values never appear as " ()"; getBowlteamscore must be non-null here.
                    if (match.getMiniscore().getBowlteamovers() != null && !match.getMiniscore().getBowlteamovers().equals("") && !match.getMiniscore().getBowlteamscore().equals(""))
                        holder.team2Run.setVisibility(View.VISIBLE);
                    else
                        holder.team2Run.setVisibility(View.GONE);
                } else if (batTeamId.equals(match.getTeam2().getId())) {
                    // The same as the branch above with the teams swapped. When batteamid matches
                    // neither team, no run text or visibility is changed.
                    holder.team2Run.setText(String.format("%s (%s)", match.getMiniscore().getBatteamscore(), match.getMiniscore().getOvers()));
                    holder.team1Run.setText(String.format("%s (%s)", match.getMiniscore().getBowlteamscore(), match.getMiniscore().getBowlteamovers()));

                    holder.team2Run.setVisibility(View.VISIBLE);
                    if (match.getMiniscore().getBowlteamovers() != null && !match.getMiniscore().getBowlteamovers().equals("") && !match.getMiniscore().getBowlteamscore().equals(""))
                        holder.team1Run.setVisibility(View.VISIBLE);
                    else
                        holder.team1Run.setVisibility(View.GONE);
                }
            }
            else
            {
                // Without a mini score the run rows are hidden and full team names are used; the
                // mini-score branch uses short names instead.
                holder.team1RunsLayout.setVisibility(View.GONE);
                holder.team2RunsLayout.setVisibility(View.GONE);
                holder.team1Name.setText(match.getTeam1().getName());
                holder.team2Name.setText(match.getTeam2().getName());

            }
        }

        @Override
        public int getItemCount() {
            return matches.size();
        }


        /**
         * Finds its views once and wires the two click listeners. Each listener reads
         * getAdapterPosition when it runs, so it acts on the item bound at that moment, not at
         * creation.
         */
        class MatchViewHolder extends RecyclerView.ViewHolder
        {
            CardView cardView;
            TextView team1Name, team2Name, team1Run, team2Run, seriesView, statusView, matchDescView;
            LinearLayout scheduleLayout, team1RunsLayout, team2RunsLayout;
            ImageView team1Flag, team2Flag;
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

                // When admobInterstitial1 is loaded it is shown, and the match screen opens from
                // its onAdClosed below. Otherwise facebookInterstitial1 is shown if loaded, with
                // the screen opening on dismissal, or else the screen opens at once.
                cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // admobInterstitial1 is static on SplashActivity, so every card and both
                        // click listeners share one ad object and one listener slot.
                        if (SplashActivity.admobInterstitial1 != null && SplashActivity.admobInterstitial1.isLoaded())
                        {
                            SplashActivity.admobInterstitial1.show();
                        }
                        else
                        {
                            // Starts a load only when none is running or ready, so repeated taps
                            // do not restart it.
                            if (!SplashActivity.admobInterstitial1.isLoading() && !SplashActivity.admobInterstitial1.isLoaded()) {
                                AdRequest adRequest = new AdRequest.Builder().build();
                                SplashActivity.admobInterstitial1.loadAd(adRequest);
                            }

                            // When this ad is shown, the detail screen opens from
                            // onInterstitialDismissed instead of here.
                            if (SplashActivity.facebookInterstitial1.isAdLoaded())
                            {
                                SplashActivity.facebookInterstitial1.show();
                            }
                            else
                            {
                                SplashActivity.facebookInterstitial1.loadAd();
                                // MatchDetailsActivity receives dataPath, matchId, mchState and
                                // seriesId plus the header texts as title and subTitle; the two
                                // ad-close callbacks build the same six extras.
                                startActivity(new Intent(getActivity(), MatchDetailsActivity.class)
                                        .putExtra("dataPath", matches.get(getAdapterPosition()).getDatapath())
                                        .putExtra("matchId", matches.get(getAdapterPosition()).getMatchId())
                                        .putExtra("mchState", matches.get(getAdapterPosition()).getHeader().getMchState())
                                        .putExtra("seriesId", matches.get(getAdapterPosition()).getSrsid())
                                        .putExtra("title", matches.get(getAdapterPosition()).getHeader().getMchDesc())
                                        .putExtra("subTitle", matches.get(getAdapterPosition()).getHeader().getMnum()));
                            }

                            // Only onInterstitialDismissed acts: it requests the next ad and then
                            // opens the match screen once the user closes the ad.
                            InterstitialAdListener fbListener = new InterstitialAdListener(){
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

                            // Registers fbListener through a load config built from the same ad;
                            // its dismissal callback is what leads on to the detail screen.
                            SplashActivity.facebookInterstitial1.loadAd(
                                    SplashActivity.facebookInterstitial1.buildLoadAdConfig()
                                            .withAdListener(fbListener)
                                            .build());
                        }

                        // Set on every tap, after the branches above, so the latest tap decides
                        // which screen and match the next close opens. It also replaces a listener
                        // set by the schedule click.
                        SplashActivity.admobInterstitial1.setAdListener(new AdListener(){
                            @Override
                            public void onAdClosed(){
                                super.onAdClosed();

                                // Asks for the next ad before leaving, so one may be ready on a
                                // later tap.
                                if (!SplashActivity.admobInterstitial1.isLoading() && !SplashActivity.admobInterstitial1.isLoaded()) {
                                    AdRequest adRequest = new AdRequest.Builder().build();
                                    SplashActivity.admobInterstitial1.loadAd(adRequest);
                                }
                                // The position is read when the ad closes, not when the card was
                                // tapped.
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

                // Runs the same ad sequence as the card click, but opens SeriesDetailActivity,
                // passing only the series id and name.
                scheduleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (SplashActivity.admobInterstitial1 != null && SplashActivity.admobInterstitial1.isLoaded())
                        {
                            SplashActivity.admobInterstitial1.show();
                        }
                        else
                        {
                            if (!SplashActivity.admobInterstitial1.isLoading() && !SplashActivity.admobInterstitial1.isLoaded()) {
                                AdRequest adRequest = new AdRequest.Builder().build();
                                SplashActivity.admobInterstitial1.loadAd(adRequest);
                            }

                            if (SplashActivity.facebookInterstitial1.isAdLoaded())
                            {
                                SplashActivity.facebookInterstitial1.show();
                            }
                            else
                            {
                                SplashActivity.facebookInterstitial1.loadAd();
                                // seriesId and seriesName come from the match at the clicked
                                // position.
                                startActivity(new Intent(getActivity(), SeriesDetailActivity.class)
                                        .putExtra("seriesId", matches.get(getAdapterPosition()).getSrsid())
                                        .putExtra("seriesName", matches.get(getAdapterPosition()).getSrs()));
                            }

                            InterstitialAdListener fbListener = new InterstitialAdListener(){
                                @Override
                                public void onInterstitialDisplayed(Ad ad) {

                                }

                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    // Requests the next ad, then opens the series screen once this
                                    // ad is dismissed.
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
                                            .withAdListener(fbListener)
                                            .build());
                        }

                        // Replaces the shared listener, so after this tap a closed ad opens the
                        // series screen rather than a match screen.
                        SplashActivity.admobInterstitial1.setAdListener(new AdListener(){
                            @Override
                            public void onAdClosed(){
                                super.onAdClosed();

                                // As in the card click, a load starts only when the ad is neither
                                // loading nor ready.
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
