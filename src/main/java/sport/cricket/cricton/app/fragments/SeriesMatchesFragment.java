/*
 * Shows one cricket series' matches as cards in a swipe-to-refresh list, each card opening the
 * match details after an optional interstitial. loadMatches requests the current page and appends
 * the parsed rows to matches, the single list that MatchesAdapter reads for both count and
 * binding. Refresh clears that list and resets page before reloading, and Retry reloads without
 * clearing. onViewCreated must bind views and create the adapter before the first load, because
 * both network callbacks touch those views and call notifyDataSetChanged. A card tap reads the
 * shared interstitials held on SplashActivity and starts MatchDetailsActivity with extras from the
 * tapped row.
 */
package sport.cricket.cricton.app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.androidnetworking.AndroidNetworking;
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
import java.util.ArrayList;
import java.util.List;

import sport.cricket.cricton.R;
import sport.cricket.cricton.SplashActivity;
import sport.cricket.cricton.app.activities.MatchDetailsActivity;
import sport.cricket.cricton.model.series.Match;
import sport.cricket.cricton.model.series.MatchDetail;
import sport.cricket.cricton.e.AppConfig;
import sport.cricket.cricton.e.UrlBuilder;
import sport.cricket.cricton.utils.DateFormatter;

public class SeriesMatchesFragment extends Fragment {

    String seriesId;
    /**
     * Set true by a failed request or an empty page, and false by a page that has rows.
     */
    boolean loadFinished;
    SwipeRefreshLayout swipeRefresh;
    ProgressBar progressBar;
    RecyclerView matchesList;
    TextView messageView;
    LinearLayout noInternetLayout;
    Button retryButton;
    LinearLayoutManager layoutManager;
    ImageView gifView;

    /**
     * Shared by the network callbacks and the adapter. Rows are only appended here, and the list
     * is emptied only by swipe refresh.
     */
    List<MatchDetail> matches = new ArrayList<>();
    MatchesAdapter matchesAdapter;
    /**
     * Page index passed to the URL builder. 0 is the first page, which uses the swipe spinner and
     * shows the full-screen message panel. Later pages use the bottom progress bar and hide that
     * panel.
     */
    int page = 0;

    /**
     * Fetches one page and parses it into a Match through AndroidNetworking. The callbacks update
     * the shared list and UI without checking whether the view still exists.
     */
    private void loadMatches() {
        if (page == 0) {
            swipeRefresh.setRefreshing(true);
        } else {
            progressBar.setVisibility(View.VISIBLE);
        }
        // Logs the same URL the request uses, at error level under a "Series : " tag.
        Log.e("Series : ", UrlBuilder.seriesMatchesUrl(getContext(), seriesId, page));
        AndroidNetworking.get(UrlBuilder.seriesMatchesUrl(getContext(), seriesId, page))
                .build()
                .getAsObject(Match.class, new ParsedRequestListener<Match>() {
                    @Override
                    public void onError(ANError error) {
                        loadFinished = true;
                        if (progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.GONE);
                        }
                        if (page == 0) {
                            noInternetLayout.setVisibility(View.VISIBLE);
                        } else {
                            noInternetLayout.setVisibility(View.GONE);
                        }
                        swipeRefresh.setRefreshing(false);
                        error.printStackTrace();
                        // Only a nested cause that is an IOException counts as a connection
                        // problem. For example, a wrapped UnknownHostException reads "No internet
                        // connection", and any other failure gets the generic message.
                        if (error.getCause() != null && (error.getCause().getCause() instanceof IOException)) {
                            messageView.setText("No internet connection");
                        } else {
                            messageView.setText("Something went wrong!. \nPlease try after some time");
                        }
                    }

                    @Override
                    public void onResponse(Match result) {
                        if (progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.GONE);
                        }
                        // Reset before the empty check, so a page with rows clears a flag left by
                        // an earlier failure.
                        loadFinished = false;
                        // An empty page on page 0 turns the panel into an empty-state notice. On
                        // later pages it only ends loading and leaves the list as it is.
                        if (result.getMatches().size() == 0) {
                            loadFinished = true;
                            if (page == 0) {
                                noInternetLayout.setVisibility(View.VISIBLE);
                                messageView.setText("No Record Found");

                            } else {
                                noInternetLayout.setVisibility(View.GONE);
                            }
                        } else {
                            // Rows arrived, so a panel left by an earlier failure goes away.
                            noInternetLayout.setVisibility(View.GONE);
                            matches.addAll(result.getMatches());
                        }
                        swipeRefresh.setRefreshing(false);
                        // Called on both paths, so an empty page still redraws the list after a
                        // refresh cleared it.
                        matchesAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Looks up every view the fragment touches. It must run before loadMatches, whose callbacks
     * use these fields directly.
     */
    private void bindViews(View view) {
        swipeRefresh = view.findViewById(R.id.swipeRefreshLayout);
        progressBar = view.findViewById(R.id.pbLoading);
        matchesList = view.findViewById(R.id.rvMatches);
        messageView = view.findViewById(R.id.tvMessage);
        noInternetLayout = view.findViewById(R.id.llNoInternet);
        retryButton = view.findViewById(R.id.btnRetry);
        gifView = view.findViewById(R.id.imgGif);
        // Starts hidden, so the first load on page 0 shows only the swipe spinner.
        progressBar.setVisibility(View.GONE);
    }

    private void setupRefresh() {
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh starts over. Page goes back to 0, the old rows are dropped and
                // redrawn as empty, then the first page is fetched again.
                page = 0;
                matches.clear();
                matchesAdapter.notifyDataSetChanged();
                loadMatches();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The fragment must be created with an arguments bundle holding "seriesId", because
        // getArguments() is dereferenced directly.
        seriesId = getArguments().getString("seriesId");
        return inflater.inflate(R.layout.fragment_series_matches, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews(view);
        matchesAdapter = new MatchesAdapter();
        layoutManager = new LinearLayoutManager(getActivity());
        matchesList.setLayoutManager(layoutManager);
        matchesList.setAdapter(matchesAdapter);

        // The first load starts before the refresh listener is attached. Both are set up in the
        // same call, so a pull cannot come in between.
        loadMatches();
        setupRefresh();

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry keeps the current page and the rows already loaded. Any rows the response
                // brings are appended to them.
                loadMatches();
            }
        });

        // Glide plays the drawable in the panel's image view, which is shown alongside the error
        // or empty message.
        Glide.with(getActivity()).load(R.drawable.no_internet).into(gifView);
    }

    /**
     * Adapter over the fragment's matches list. Each bind resets every view it writes, because
     * holders are reused.
     */
    class MatchesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return matches.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MatchViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_series_match, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MatchViewHolder h = (MatchViewHolder) holder;
            MatchDetail item = matches.get(position);

            Picasso.get()
                    .load(UrlBuilder.teamImageUrl(getContext(), item.getTeam1().getId()))
                    .into(h.team1Flag);
            Picasso.get()
                    .load(UrlBuilder.teamImageUrl(getContext(), item.getTeam2().getId()))
                    .into(h.team2Flag);

                // Three zeros are appended to the start-time text before DateFormatter parses it.
                // For example, "1600000000" becomes "1600000000000".
                h.date.setText(DateFormatter.formatDate("EEE, MMM dd", String.format("%s000", item.getHeader().getStart_time())));
            h.matchDesc.setText(item.getHeader().getMatch_desc());

            // States are compared ignoring case against the AppConfig constants. Preview matches
            // show full team names, and every other state shows the short names.
            if(item.getHeader().getState().equalsIgnoreCase(AppConfig.statusPreview))
            {
                h.team1Name.setText(item.getTeam1().getName());
                h.team2Name.setText(item.getTeam2().getName());
            }
            else {
                h.team1Name.setText(item.getTeam1().getS_name());
                h.team2Name.setText(item.getTeam2().getS_name());
            }


            // Preview and upcoming matches show their start date and time in brown. Complete shows
            // the header status in blue, and abandoned shows it in black. Any other state counts
            // as in progress: red text with the header status, or "Live" when the status is null
            // or empty.
            if(item.getHeader().getState().equalsIgnoreCase(AppConfig.statusPreview) || item.getHeader().getState().equalsIgnoreCase(AppConfig.statusUpcoming)){
                h.status.setTextColor(getResources().getColor(R.color.brown_500));
                h.status.setText(DateFormatter.formatDate("EEE, dd MMM, hh:mm a", String.format("%s000", item.getHeader().getStart_time())));
            }else{
                if (item.getHeader().getState().equalsIgnoreCase(AppConfig.statusComplete)) {
                    h.status.setTextColor(getResources().getColor(R.color.blue_500));
                    h.status.setText(String.format("%s", item.getHeader().getStatus()));
                } else if (item.getHeader().getState().equalsIgnoreCase(AppConfig.statusAbandon)) {
                    h.status.setTextColor(getResources().getColor(R.color.black));
                    h.status.setText(String.format("%s", item.getHeader().getStatus()));
                } else {
                    h.status.setTextColor(getResources().getColor(R.color.red_500));
                    if (TextUtils.isEmpty(item.getHeader().getStatus()))
                        h.status.setText("Live");
                    else {
                        h.status.setText(String.format("%s", item.getHeader().getStatus()));
                    }
                }
            }


            // Scores go to the row of whichever team id matches. One innings shows as is, and two
            // show as "first & second". Any other count leaves the text from the view's previous
            // binding.
            // A side yet to bat shows no score.
            h.team1Runs.setText("");
            h.team2Runs.setText("");
            // With no batting team, both score rows are hidden. The bowling block below can show
            // them again if a bowling team is present.
            if (item.getBat_team() == null) {
                h.team1RunsLayout.setVisibility(View.GONE);
                h.team2RunsLayout.setVisibility(View.GONE);
            } else {
                // Ids are compared ignoring case. A batting team whose id differs from team1's is
                // written into team2's row, even if it matches neither team. For example, scores
                // ["145/6", "210"] render as "145/6 & 210".
                if (item.getBat_team().getId().equalsIgnoreCase(item.getTeam1().getId())) {
                    if (item.getBat_team().getScore().size() == 1) {
                        h.team1Runs.setText(item.getBat_team().getScore().get(0));
                    } else if (item.getBat_team().getScore().size() == 2) {
                        h.team1Runs.setText(String.format("%s & %s", item.getBat_team().getScore().get(0), item.getBat_team().getScore().get(1)));
                    }
                } else {
                    if (item.getBat_team().getScore().size() == 1) {
                        h.team2Runs.setText(item.getBat_team().getScore().get(0));
                    } else if (item.getBat_team().getScore().size() == 2) {
                        h.team2Runs.setText(String.format("%s & %s", item.getBat_team().getScore().get(0), item.getBat_team().getScore().get(1)));
                    }
                }
                // Both rows become visible even when only one team has text. The other row shows
                // the empty string set above.
                h.team2RunsLayout.setVisibility(View.VISIBLE);
                h.team1RunsLayout.setVisibility(View.VISIBLE);
            }

            // This block runs after the batting one. A missing bowling team leaves the rows as the
            // batting block set them, the other side's score empty, as for a side yet to bat.
            if (item.getBow_team() == null) {
                if (item.getBat_team() == null) {
                    h.team1RunsLayout.setVisibility(View.GONE);
                    h.team2RunsLayout.setVisibility(View.GONE);
                }
            } else {
                // Uses the same id-to-row mapping and one- or two-innings formatting as the
                // batting block.
                if (item.getBow_team().getId().equalsIgnoreCase(item.getTeam1().getId())) {
                    if (item.getBow_team().getScore().size() == 1) {
                        h.team1Runs.setText(item.getBow_team().getScore().get(0));
                    } else if (item.getBow_team().getScore().size() == 2) {
                        h.team1Runs.setText(String.format("%s & %s", item.getBow_team().getScore().get(0), item.getBow_team().getScore().get(1)));
                    }
                } else {
                    if (item.getBow_team().getScore().size() == 1) {
                        h.team2Runs.setText(item.getBow_team().getScore().get(0));
                    } else if (item.getBow_team().getScore().size() == 2) {
                        h.team2Runs.setText(String.format("%s & %s", item.getBow_team().getScore().get(0), item.getBow_team().getScore().get(1)));
                    }
                }
                h.team2RunsLayout.setVisibility(View.VISIBLE);
                h.team1RunsLayout.setVisibility(View.VISIBLE);
            }

            h.venue.setText(item.getVenue().getName());

            // Cards for upcoming matches stop responding to taps. The flag is set on every bind
            // because a recycled card may have been clickable.
            if(item.getHeader().getState().equalsIgnoreCase(AppConfig.statusUpcoming)){
                h.cardView.setClickable(false);
            }else{
                h.cardView.setClickable(true);
            }

        }

        /**
         * Holds one card's views. Its constructor attaches the tap handler once, and the handler
         * reads the row at the holder's adapter position when the tap happens.
         */
        class MatchViewHolder extends RecyclerView.ViewHolder {
            TextView team1Name;
            TextView team2Name;
            TextView team1Runs;
            TextView team2Runs;
            TextView date;
            TextView venue;
            TextView status;
            TextView matchDesc;
            LinearLayout team1RunsLayout;
            LinearLayout team2RunsLayout;
            ImageView team1Flag;
            ImageView team2Flag;
            CardView cardView;

            public MatchViewHolder(@NonNull View itemView) {
                super(itemView);
                team1Name = itemView.findViewById(R.id.tvTeam1Name);
                team2Name = itemView.findViewById(R.id.tvTeam2Name);
                team1Runs = itemView.findViewById(R.id.tvTeam1Run);
                team2Runs = itemView.findViewById(R.id.tvTeam2Run);

                TextView schedule = itemView.findViewById(R.id.tvSchedule);
                TextView pointsTable = itemView.findViewById(R.id.tvPointsTable);

                team1RunsLayout = itemView.findViewById(R.id.llTeam1Runs);
                team2RunsLayout = itemView.findViewById(R.id.llTeam2Runs);

                date = itemView.findViewById(R.id.tvDate);
                venue = itemView.findViewById(R.id.tvVenue);
                status = itemView.findViewById(R.id.tvStatus);
                matchDesc = itemView.findViewById(R.id.tvMatchDesc);

                team1Flag = itemView.findViewById(R.id.ivTeam1Flag);
                team2Flag = itemView.findViewById(R.id.ivTeam2Flag);

                cardView = itemView.findViewById(R.id.card_view);
                // Show an interstitial first when one is ready; the match details open once it is closed
                cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Where the home never ran in this process (a screen restored after the app
                        // was stopped) there are no interstitials, so the match opens at once.
                        if (SplashActivity.admobInterstitial1 == null) {
                            // Extras come from the match at the holder's current adapter position:
                            // data path, match id, header state, series id, match description as
                            // title and series name as subtitle.
                            startActivity(new Intent(getActivity(), MatchDetailsActivity.class)
                                    .putExtra("dataPath", matches.get(getAdapterPosition()).getData_path())
                                    .putExtra("matchId", matches.get(getAdapterPosition()).getMatch_id())
                                    .putExtra("mchState", matches.get(getAdapterPosition()).getHeader().getState())
                                    .putExtra("seriesId", matches.get(getAdapterPosition()).getSeries_id())
                                    .putExtra("title", matches.get(getAdapterPosition()).getHeader().getMatch_desc())
                                    .putExtra("subTitle", matches.get(getAdapterPosition()).getSeries_name()));
                            return;
                        }
                        // A loaded AdMob interstitial takes priority. The match then opens from
                        // the onAdClosed listener set after this branch.
                        if (SplashActivity.admobInterstitial1 != null && SplashActivity.admobInterstitial1.isLoaded()) {
                            SplashActivity.admobInterstitial1.show();
                        } else {
                            // A new AdMob request is made only when none is in flight and none is
                            // ready, so repeated taps do not stack requests.
                            if(!SplashActivity.admobInterstitial1.isLoading() && !SplashActivity.admobInterstitial1.isLoaded()) {
                                AdRequest adRequest = new AdRequest.Builder().build();
                                SplashActivity.admobInterstitial1.loadAd(adRequest);
                            }
                            // The Facebook interstitial is the fallback. When it is not ready, a
                            // load starts and the match opens right away, so the tap is never
                            // lost.
                            if (SplashActivity.facebookInterstitial1.isAdLoaded()) {
                                SplashActivity.facebookInterstitial1.show();
                            } else {
                                SplashActivity.facebookInterstitial1.loadAd();
                                startActivity(new Intent(getActivity(), MatchDetailsActivity.class)
                                        .putExtra("dataPath", matches.get(getAdapterPosition()).getData_path())
                                        .putExtra("matchId", matches.get(getAdapterPosition()).getMatch_id())
                                        .putExtra("mchState", matches.get(getAdapterPosition()).getHeader().getState())
                                        .putExtra("seriesId", matches.get(getAdapterPosition()).getSeries_id())
                                        .putExtra("title", matches.get(getAdapterPosition()).getHeader().getMatch_desc())
                                        .putExtra("subTitle", matches.get(getAdapterPosition()).getSeries_name()));
                            }

                            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                                @Override
                                public void onInterstitialDisplayed(Ad ad) {
                                    // Interstitial ad displayed callback
                                }

                                // On dismissal the next Facebook ad is requested first, then the
                                // match at this holder's position opens.
                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    // Interstitial dismissed callback

                                    SplashActivity.facebookInterstitial1.loadAd();
                                    startActivity(new Intent(getActivity(), MatchDetailsActivity.class)
                                            .putExtra("dataPath", matches.get(getAdapterPosition()).getData_path())
                                            .putExtra("matchId", matches.get(getAdapterPosition()).getMatch_id())
                                            .putExtra("mchState", matches.get(getAdapterPosition()).getHeader().getState())
                                            .putExtra("seriesId", matches.get(getAdapterPosition()).getSeries_id())
                                            .putExtra("title", matches.get(getAdapterPosition()).getHeader().getMatch_desc())
                                            .putExtra("subTitle", matches.get(getAdapterPosition()).getSeries_name()));
                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {
                                    // Ad error callback
                                }

                                @Override
                                public void onAdLoaded(Ad ad) {
                                    // Interstitial ad is loaded and ready to be displayed
                                }

                                @Override
                                public void onAdClicked(Ad ad) {
                                    // Ad clicked callback
                                }

                                @Override
                                public void onLoggingImpression(Ad ad) {
                                    // Ad impression logged callback
                                }
                            };
                            // Issues a Facebook load that carries the dismissal listener. When the
                            // ad was not ready this is a second load call in the same tap, after
                            // the plain loadAd() above.
                            SplashActivity.facebookInterstitial1.loadAd(SplashActivity.facebookInterstitial1.buildLoadAdConfig()
                                    .withAdListener(interstitialAdListener).build());


                        }
                        // The listener is replaced on every tap that gets past the null check. It
                        // holds this holder, so the match that opens after the ad closes is the
                        // one at this holder's position when it closes.
                        SplashActivity.admobInterstitial1.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                // Requests the next AdMob ad before leaving, under the same
                                // not-loading, not-loaded guard as the tap path.
                                if(!SplashActivity.admobInterstitial1.isLoading() && !SplashActivity.admobInterstitial1.isLoaded()) {
                                    AdRequest adRequest = new AdRequest.Builder().build();
                                    SplashActivity.admobInterstitial1.loadAd(adRequest);
                                }

                                startActivity(new Intent(getActivity(), MatchDetailsActivity.class)
                                        .putExtra("dataPath", matches.get(getAdapterPosition()).getData_path())
                                        .putExtra("matchId", matches.get(getAdapterPosition()).getMatch_id())
                                        .putExtra("mchState", matches.get(getAdapterPosition()).getHeader().getState())
                                        .putExtra("seriesId", matches.get(getAdapterPosition()).getSeries_id())
                                        .putExtra("title", matches.get(getAdapterPosition()).getHeader().getMatch_desc())
                                        .putExtra("subTitle", matches.get(getAdapterPosition()).getSeries_name()));

                            }
                        });
                    }
                });
            }
        }
    }
}
