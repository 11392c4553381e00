/*
 * Fetches one match scorecard from a URL built from the dataPath argument, flattens its innings
 * into a single list of header and row objects, and shows that list in a RecyclerView whose
 * adapter picks a layout by each object's class. onViewCreated wires the views, starts the first
 * load and schedules a repeating refresh on a Handler, which onDestroyView cancels. Each
 * successful response clears and rebuilds the shared items list, fills in player names by id from
 * the response's own player list, then notifies the adapter. A failed request replaces the content
 * with the error layout only when no response has arrived yet. Tapping a batsman, bowler or
 * fall-of-wicket row may first show an interstitial held in SplashActivity's static fields, then
 * opens PlayerProfileActivity with that player's name and id.
 */
package sport.cricket.cricton.app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import sport.cricket.cricton.R;
import sport.cricket.cricton.SplashActivity;
import sport.cricket.cricton.app.activities.PlayerProfileActivity;
import sport.cricket.cricton.model.InningDetail;
import sport.cricket.cricton.model.Player;
import sport.cricket.cricton.model.ScoreCard;
import sport.cricket.cricton.model.header.Batsman;
import sport.cricket.cricton.model.header.Bowler;
import sport.cricket.cricton.model.header.FallOfWicket;
import sport.cricket.cricton.model.header.Inning;
import sport.cricket.cricton.model.header.YetToBat;
import sport.cricket.cricton.e.AppConfig;
import sport.cricket.cricton.e.UrlBuilder;

/**
 * Shows one match scorecard as a flat RecyclerView list. It refreshes on swipe, on retry and every
 * AppConfig.refreshIntervalMillis. All rows come from items, which is rebuilt per response.
 */
public class ScoreCardFragment extends Fragment {

    /**
     * Rows in display order, mixing caption objects built here with the response's own batsman,
     * bowler and fall-of-wicket entries. getItemViewType tells them apart only by class, so any
     * new row class needs a type number there, a layout in onCreateViewHolder and a binder case.
     */
    List<Object> items = new ArrayList<>();
    ScoreCardAdapter adapter;
    /**
     * The latest parsed response. getPlayerName reads its player list and updateMatchStatus reads
     * its header, so it must be assigned before either runs.
     */
    ScoreCard scoreCard;
    /**
     * Grows by one for each innings placed in items, summed over every response since the fragment
     * was created.
     */
    int inningCount = 0;
    RecyclerView scoreCardList;
    /**
     * Number of successful responses. onError treats zero as "nothing shown yet", and only in that
     * case swaps the content for the error layout.
     */
    int loadCount = 0;
    /**
     * Drives the timed refresh through refreshRunnable. It is created in onCreateView, so each new
     * view gets its own Handler.
     */
    Handler handler;
    Runnable refreshRunnable;
    /**
     * Read from the "dataPath" argument and passed to UrlBuilder.scorecardUrl on every load. It
     * stays null when the fragment has no arguments.
     */
    String dataPath;
    TextView messageText;
    SwipeRefreshLayout swipeRefreshLayout;
    LinearLayout noInternetLayout;
    Button retryButton;
    ImageView gifImage;
    TextView statusText;
    LinearLayout contentLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Arguments are optional here. Without them dataPath stays null and the null is still
        // passed to the URL builder.
        if (getArguments() != null) {
            dataPath = getArguments().getString("dataPath");
        }
        // The no-argument Handler binds to the looper of the calling thread, which is the main
        // thread in onCreateView. Posted refreshes therefore run on the UI thread and may touch
        // views directly.
        handler = new Handler();

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_scorecard, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Every view field is looked up before the first load, because the response and error
        // callbacks write to these views.
        messageText = view.findViewById(R.id.tvMessage);
        noInternetLayout = view.findViewById(R.id.llNoInternet);
        retryButton = view.findViewById(R.id.btnRetry);
        gifImage = view.findViewById(R.id.imgGif);
        scoreCardList = view.findViewById(R.id.rvScoreCard);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        statusText = view.findViewById(R.id.tvStatus);
        contentLayout = view.findViewById(R.id.llContent);

        // The pull gesture is wired before the first request, so a swipe during the first load
        // simply starts another request.
        setupSwipeRefresh();

        // The adapter is attached before loadScoreCard so that notifyDataSetChanged in the
        // callback has a list to redraw. Its getItemCount reads items, which is empty until the
        // first response.
        adapter = new ScoreCardAdapter();
        scoreCardList.setLayoutManager(new LinearLayoutManager(getActivity()));
        scoreCardList.setAdapter(adapter);
        loadScoreCard();

        // The runnable must exist before it is posted. The first timed refresh fires one interval
        // after this line, independent of how long the first load takes.
        createRefreshRunnable();
        handler.postDelayed(refreshRunnable, AppConfig.refreshIntervalMillis);

        // Retry runs the same load as swipe and timer. On success the response handler makes the
        // content visible again.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadScoreCard();
            }
        });

        // Loads the no_internet drawable into gifImage once per view. That view is shown whenever
        // the error layout replaces the content.
        Glide.with(getActivity()).load(R.drawable.no_internet)
                .into(gifImage);
    }

    /**
     * Builds the refresh task that reposts itself. It has to run before the first postDelayed,
     * which reads refreshRunnable.
     */
    private void createRefreshRunnable() {
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                // The spinner also shows for timed refreshes. The next run is scheduled as soon as
                // loadScoreCard returns, not from its callbacks, so runs stay one
                // AppConfig.refreshIntervalMillis apart whether or not the last load finished.
                swipeRefreshLayout.setRefreshing(true);
                loadScoreCard();
                // The runnable reposts itself, which makes the loop repeat. onDestroyView's
                // removeCallbacks ends it by dropping the pending post.
                handler.postDelayed(refreshRunnable, AppConfig.refreshIntervalMillis);
            }
        };
    }

    /**
     * This shows the spinner and passes the scorecard URL for dataPath to AndroidNetworking with a callback.
     * The callback takes either a ScoreCard in onResponse or an error in onError, and both clear the spinner.
     * Swipe, retry and the timer all come here.
     */
    private void loadScoreCard() {

        swipeRefreshLayout.setRefreshing(true);
        // Logs the full request URL at error level under a fixed tag. The URL is built twice, once
        // for the log and once for the request.
        Log.e("ScoreCard : ", UrlBuilder.scorecardUrl(getContext(), dataPath));

        // getAsObject parses the response body into a ScoreCard and reports through the listener
        // below. Each call starts an independent request, so overlapping timer, swipe and retry
        // loads can each reach onResponse.
        AndroidNetworking.get(UrlBuilder.scorecardUrl(getContext(), dataPath))
                .build()
                .getAsObject(ScoreCard.class, new ParsedRequestListener<ScoreCard>() {
                    @Override
                    public void onResponse(ScoreCard scoreCard) {
                        // Counted before any check, so even a "not found" response with no header
                        // makes loadCount non-zero. Later errors then leave the visible layout
                        // alone.
                        loadCount++;
                        // Stored on the field rather than only used as the parameter, because
                        // getPlayerName reads the field during the loop below.
                        ScoreCardFragment.this.scoreCard = scoreCard;
                        swipeRefreshLayout.setRefreshing(false);
                        // Cleared before any branch runs, so items always reflects only this
                        // response. In the not-found branches it stays empty and the list behind
                        // the message has no rows.
                        items.clear();

                        // A response without a header is treated as "not found". In that case the
                        // status line is not updated and no innings are read.
                        if (ScoreCardFragment.this.scoreCard.getHeader() == null) {
                            contentLayout.setVisibility(View.GONE);
                            noInternetLayout.setVisibility(View.VISIBLE);
                            messageText.setText("Scorecard not found");
                        } else {

                            // Runs only with a header present, which is the same condition
                            // updateMatchStatus checks again inside.
                            updateMatchStatus();

                            // With a header but no innings object, the else branch below shows the
                            // same not-found state as a missing header.
                            if (scoreCard.getInnings() != null) {
                                contentLayout.setVisibility(View.VISIBLE);
                                noInternetLayout.setVisibility(View.GONE);

                                // Innings are listed from the latest one back to the first
                                for (int i = Integer.valueOf(scoreCard.getHeader().getNoOfIngs()); i > 0; i--) {
                                    inningCount++;
                                    InningDetail detail = new InningDetail();

                                    if (i == 1) {
                                        detail = scoreCard.getInnings().getFirst();
                                    } else if (i == 2) {
                                        detail = scoreCard.getInnings().getSecond();
                                    } else if (i == 3) {
                                        detail = scoreCard.getInnings().getThird();
                                    } else if (i == 4) {
                                        detail = scoreCard.getInnings().getFourth();
                                    }

                                    // Each innings adds rows in this order: innings caption,
                                    // batsman caption and batsmen, extras, total, next batsmen,
                                    // bowler caption and bowlers, then the fall-of-wicket caption
                                    // and entries. Every section except the caption is skipped
                                    // when its data is missing.
                                    Inning inning = new Inning();
                                    inning.setTitle(detail.getBattingteam() + " " + detail.getInnDesc());
                                    // Plain string concatenation. For example, runs "245", wickets
                                    // "6" and overs "50" give "245 - 6 (50)". A null part prints
                                    // as "null".
                                    inning.setSubTitle(detail.getRuns() + " - " + detail.getWickets() + " (" + detail.getOvers() + ")");
                                    items.add(inning);

                                    if (detail.getBatsmen() != null) {
                                        // The column captions travel as data in a
                                        // model.header.Batsman object, which getItemViewType maps
                                        // to type 2. It is distinct from the InningDetail.Batsman
                                        // entries that follow it.
                                        Batsman batsman = new Batsman();
                                        batsman.setTitle("Batsman");
                                        batsman.setRun("R");
                                        batsman.setBall("B");
                                        batsman.setFours("4s");
                                        batsman.setSixes("6s");
                                        batsman.setSr("SR");
                                        items.add(batsman);

                                        // Names are resolved by id and written back into the
                                        // response objects before they are added, because the row
                                        // binder only reads getName. An id with no matching player
                                        // gets an empty name.
                                        for (int j = 0; j < detail.getBatsmen().size(); j++) {
                                            String batsmanName = getPlayerName(detail.getBatsmen().get(j).getBatsmanId());
                                            detail.getBatsmen().get(j).setName(batsmanName);
                                        }

                                        // Adds the response's own objects, not copies, so the rows
                                        // and scoreCard share the same batsman entries.
                                        items.addAll(detail.getBatsmen());
                                    }

                                    if (detail.getExtras() != null) {
                                        items.add(detail.getExtras());
                                    }

                                    if (detail.getTotal() != null) {
                                        items.add(detail.getTotal());
                                    }

                                    // The next-batsmen row appears only when the string is
                                    // non-null and not empty. Its text is shown exactly as
                                    // received.
                                    if (detail.getNextbatsman() != null && !detail.getNextbatsman().isEmpty() && !detail.getNextbatsman().equals("")) {
                                        YetToBat yetToBat = new YetToBat();
                                        yetToBat.setTitle("Next Batsman");
                                        yetToBat.setSubTitle(detail.getNextbatsman());
                                        items.add(yetToBat);
                                    }

                                    if (detail.getBowlers() != null) {
                                        // These are the bowler column captions. The "ER" caption
                                        // sits in the tvEr view, which the bowler rows fill from
                                        // getSr.
                                        Bowler bowler = new Bowler();
                                        bowler.setTitle("Bowler");
                                        bowler.setOver("O");
                                        bowler.setMaiden("M");
                                        bowler.setRun("R");
                                        bowler.setWicket("W");
                                        bowler.setEconomy("ER");
                                        items.add(bowler);

                                        for (int j = 0; j < detail.getBowlers().size(); j++) {
                                            String bowlerName = getPlayerName(detail.getBowlers().get(j).getBowlerId());
                                            detail.getBowlers().get(j).setName(bowlerName);
                                        }

                                        items.addAll(detail.getBowlers());
                                    }

                                    // Unlike batsmen and bowlers, where a non-null empty list
                                    // still adds a caption row, this section needs at least one
                                    // entry before its caption is added.
                                    if (detail.getFow() != null && detail.getFow().size() > 0) {
                                        FallOfWicket fallOfWicket = new FallOfWicket();
                                        fallOfWicket.setTitle("Fall of Wickets");
                                        fallOfWicket.setScore("Score");
                                        fallOfWicket.setOver("Over");
                                        items.add(fallOfWicket);

                                        for (int j = 0; j < detail.getFow().size(); j++) {
                                            // The name shown on a fall-of-wicket row is the
                                            // dismissed batsman's, looked up by getOutBatsmanId.
                                            String batsmanName = getPlayerName(detail.getFow().get(j).getOutBatsmanId());
                                            detail.getFow().get(j).setName(batsmanName);
                                        }

                                        items.addAll(detail.getFow());
                                    }

                                }
                            } else {
                                contentLayout.setVisibility(View.GONE);
                                noInternetLayout.setVisibility(View.VISIBLE);
                                messageText.setText("Scorecard not found");
                            }
                        }

                        // Reached on every success path, so the list also redraws when items was
                        // just cleared for a not-found response.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(ANError error) {
                        swipeRefreshLayout.setRefreshing(false);
                        // After at least one success, the previous rows stay on screen and only
                        // the message text is updated below.
                        if (loadCount == 0) {
                            contentLayout.setVisibility(View.GONE);
                            noInternetLayout.setVisibility(View.VISIBLE);
                        }
                        // Looks two causes deep into the error. ConnectException,
                        // SocketTimeoutException and UnknownHostException all extend IOException,
                        // so any IOException found there reads as no connection. An error with no
                        // cause, or whose cause has no cause, falls to "Scorecard not found".
                        if (error.getCause() != null && (error.getCause().getCause() instanceof IOException ||
                                error.getCause().getCause() instanceof ConnectException ||
                                error.getCause().getCause() instanceof SocketTimeoutException ||
                                error.getCause().getCause() instanceof UnknownHostException)) {
                            messageText.setText("No internet connection");
                        } else {
                            messageText.setText("Scorecard not found");
                        }
                    }
                });
    }

    private String getPlayerName(String id) {
        // A player is found only if Player.equals matches on the id passed to this constructor.
        // With repeated ids the first match wins. It needs scoreCard set, which onResponse does
        // before any lookup.
        int index = scoreCard.getPlayers().indexOf(new Player(id));
        if (index >= 0) {
            return scoreCard.getPlayers().get(index).getF_name();
        }

        // An unknown id yields an empty string rather than null, so the rows show a blank name.
        return "";
    }

    private void setupSwipeRefresh() {
        // The pull gesture runs the same load as retry and the timer. loadScoreCard's own
        // setRefreshing(true) repeats the spinner state the gesture has already set.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadScoreCard();
            }
        });
    }

    /**
     * Maps each object in items to one of ten view types and binds it. Header captions and data
     * rows are separate classes with separate layouts.
     */
    class ScoreCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Types 1 to 10 depend only on class. model.header.Batsman and InningDetail.Batsman
            // share a simple name, so the imports decide which check is the caption and which is
            // the row; the same holds for Bowler.
            if (items.get(position) instanceof Inning) {
                return 1;
            } else if (items.get(position) instanceof Batsman) {
                return 2;
            } else if (items.get(position) instanceof InningDetail.Batsman) {
                return 3;
            } else if (items.get(position) instanceof InningDetail.Extras) {
                return 4;
            } else if (items.get(position) instanceof InningDetail.Total) {
                return 5;
            } else if (items.get(position) instanceof YetToBat) {
                return 6;
            } else if (items.get(position) instanceof Bowler) {
                return 7;
            } else if (items.get(position) instanceof InningDetail.Bowler) {
                return 8;
            } else if (items.get(position) instanceof FallOfWicket) {
                return 9;
            } else if (items.get(position) instanceof InningDetail.Fow) {
                return 10;
            }

            // The superclass returns 0 for any class not listed above.
            return super.getItemViewType(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Each case inflates one layout with attachToRoot false, as RecyclerView requires. The
            // case numbers must stay in step with getItemViewType and onBindViewHolder.
            switch (viewType) {
                case 1: {
                    return new InningViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_header_inning, viewGroup, false));
                }
                case 2: {
                    return new BatsmanHeaderViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_header_batsman, viewGroup, false));
                }
                case 3: {
                    return new BatsmanViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_batsman, viewGroup, false));
                }
                case 4: {
                    return new ExtrasViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_extras, viewGroup, false));
                }
                case 5: {
                    return new TotalViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_total, viewGroup, false));
                }
                case 6: {
                    return new NextBatsmanViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_nextbatsman, viewGroup, false));
                }
                case 7: {
                    return new BowlerHeaderViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_header_bowler, viewGroup, false));
                }
                case 8: {
                    return new BowlerViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_bowler, viewGroup, false));
                }
                case 9: {
                    return new FallOfWicketHeaderViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_header_fow, viewGroup, false));
                }
                case 10: {
                    return new FowViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_fow, viewGroup, false));
                }
                default: {
                    return null;
                }
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Switches on the holder's type, which is the type getItemViewType gave this position.
            // The casts of the holder and of the item below therefore match.
            switch (holder.getItemViewType()) {
                case 1: {
                    InningViewHolder inningHolder = (InningViewHolder) holder;
                    Inning inning = (Inning) items.get(position);
                    inningHolder.title.setText(inning.getTitle());
                    inningHolder.subTitle.setText(inning.getSubTitle());
                    break;
                }
                case 2: {
                    BatsmanHeaderViewHolder batsmanHolder = (BatsmanHeaderViewHolder) holder;
                    Batsman batsman = (Batsman) items.get(position);
                    batsmanHolder.title.setText(batsman.getTitle());
                    batsmanHolder.run.setText(batsman.getRun());
                    batsmanHolder.ball.setText(batsman.getBall());
                    batsmanHolder.fours.setText(batsman.getFours());
                    batsmanHolder.sixes.setText(batsman.getSixes());
                    batsmanHolder.strikeRate.setText(batsman.getSr());
                    break;
                }
                case 3: {
                    BatsmanViewHolder batsmanHolder = (BatsmanViewHolder) holder;
                    InningDetail.Batsman batsman = (InningDetail.Batsman) items.get(position);
                    batsmanHolder.name.setText(batsman.getName());
                    batsmanHolder.run.setText(batsman.getRun());
                    batsmanHolder.ball.setText(batsman.getBall());
                    batsmanHolder.fours.setText(batsman.getFour());
                    batsmanHolder.sixes.setText(batsman.getSix());
                    batsmanHolder.strikeRate.setText(batsman.getSr());
                    batsmanHolder.outDescription.setText(batsman.getOutdescription());
                    // The listener is replaced on every bind because holders are reused across
                    // positions. The anonymous class captures this row's batsman, so the profile
                    // opened is the one last bound to this view.
                    batsmanHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Where the home never ran in this process (a screen restored after the
                            // app was stopped) there are no interstitials, so the profile opens at
                            // once.
                            if (SplashActivity.admobInterstitial2 == null) {
                                startActivity(new Intent(getActivity(), PlayerProfileActivity.class)
                                        .putExtra("title", batsman.getName())
                                        .putExtra("playerId", batsman.getBatsmanId()));
                                return;
                            }
                            // When the AdMob interstitial is loaded it is shown, and the listener
                            // set after these branches opens the profile when the ad closes.
                            // Otherwise the Facebook interstitial is tried. If that is loaded it
                            // is shown and its dismissal opens the profile; if not, the profile
                            // opens right away. In every case the profile opens once an ad closes,
                            // or immediately when neither ad is ready.
                            if ((SplashActivity.admobInterstitial2 != null) && SplashActivity.admobInterstitial2.isLoaded()) {
                                SplashActivity.admobInterstitial2.show();
                            } else {

                                // A new AdMob request starts only when none is loading or loaded,
                                // so repeated taps do not stack requests.
                                if (!SplashActivity.admobInterstitial2.isLoading() && !SplashActivity.admobInterstitial2.isLoaded()) {
                                    AdRequest adRequest = new AdRequest.Builder().build();
                                    SplashActivity.admobInterstitial2.loadAd(adRequest);
                                }

                                InterstitialAdListener adListener = new InterstitialAdListener() {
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

                                    @Override
                                    public void onInterstitialDisplayed(Ad ad) {

                                    }

                                    @Override
                                    public void onInterstitialDismissed(Ad ad) {
                                        // On dismissal, a fresh Facebook ad is requested and then
                                        // the profile for this row opens.
                                        SplashActivity.facebookInterstitial2.loadAd();
                                        startActivity(new Intent(getActivity(), PlayerProfileActivity.class)
                                                .putExtra("title", batsman.getName())
                                                .putExtra("playerId", batsman.getBatsmanId()));
                                    }
                                };

                                // A loaded Facebook ad is shown, and the profile then waits for
                                // onInterstitialDismissed. Otherwise a load starts and the profile
                                // opens at once.
                                if (SplashActivity.facebookInterstitial2.isAdLoaded()) {
                                    SplashActivity.facebookInterstitial2.show();
                                } else {
                                    SplashActivity.facebookInterstitial2.loadAd();
                                    startActivity(new Intent(getActivity(), PlayerProfileActivity.class)
                                            .putExtra("title", batsman.getName())
                                            .putExtra("playerId", batsman.getBatsmanId()));
                                }

                                // The dismissal listener above reaches the Facebook ad only
                                // through this load config, built with withAdListener.
                                SplashActivity.facebookInterstitial2.loadAd(
                                        SplashActivity.facebookInterstitial2
                                                .buildLoadAdConfig()
                                                .withAdListener(adListener)
                                                .build());
                            }

                            // This replaces any earlier listener on the shared static ad. Because
                            // every tap resets it, the profile opened after the ad closes belongs
                            // to the row tapped last.
                            SplashActivity.admobInterstitial2.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    super.onAdClosed();
                                    // Load the next interstitial.
                                    if (!SplashActivity.admobInterstitial2.isLoading() && !SplashActivity.admobInterstitial2.isLoaded()) {
                                        AdRequest adRequest = new AdRequest.Builder().build();
                                        SplashActivity.admobInterstitial2.loadAd(adRequest);
                                    }

                                    startActivity(new Intent(getActivity(), PlayerProfileActivity.class)
                                            .putExtra("title", batsman.getName())
                                            .putExtra("playerId", batsman.getBatsmanId()));
                                }
                            });
                        }
                    });
                    break;
                }
                case 4: {
                    ExtrasViewHolder extrasHolder = (ExtrasViewHolder) holder;
                    InningDetail.Extras extras = (InningDetail.Extras) items.get(position);
                    extrasHolder.title.setText("Extras");
                    extrasHolder.run.setText(extras.getTotal());
                    // For example, byes "1", leg byes "4", wides "6", no balls "2" and penalty "0"
                    // give "b 1, lb 4, w 6, nb 2, p 0".
                    extrasHolder.subTitle.setText(String.format("b %s, lb %s, w %s, nb %s, p %s",
                            extras.getByes(),
                            extras.getLegByes(),
                            extras.getWideBalls(),
                            extras.getNoBalls(),
                            extras.getPenalty()));
                    break;
                }
                case 5: {
                    TotalViewHolder totalHolder = (TotalViewHolder) holder;
                    InningDetail.Total total = (InningDetail.Total) items.get(position);
                    // For example, runs "245", wickets "6" and overs "50" give "245-6 (50)". The
                    // line below reads the run rate from getRurrate.
                    totalHolder.run.setText(String.format("%s-%s (%s)", total.getRuns(),
                            total.getWickets(),
                            total.getOvers()));
                    totalHolder.crr.setText(String.format("CRR %s", total.getRurrate()));
                    break;
                }
                case 6: {
                    NextBatsmanViewHolder nextBatsmanHolder = (NextBatsmanViewHolder) holder;
                    YetToBat yetToBat = (YetToBat) items.get(position);
                    nextBatsmanHolder.title.setText(yetToBat.getTitle());
                    nextBatsmanHolder.subTitle.setText(yetToBat.getSubTitle());
                    break;
                }
                case 7: {
                    BowlerHeaderViewHolder bowlerHolder = (BowlerHeaderViewHolder) holder;
                    Bowler bowler = (Bowler) items.get(position);
                    bowlerHolder.title.setText(bowler.getTitle());
                    bowlerHolder.economy.setText(bowler.getEconomy());
                    bowlerHolder.wicket.setText(bowler.getWicket());
                    bowlerHolder.maiden.setText(bowler.getMaiden());
                    bowlerHolder.over.setText(bowler.getOver());
                    bowlerHolder.run.setText(bowler.getRun());
                    break;
                }
                case 8: {
                    BowlerViewHolder bowlerHolder = (BowlerViewHolder) holder;
                    InningDetail.Bowler bowler = (InningDetail.Bowler) items.get(position);
                    bowlerHolder.name.setText(bowler.getName());
                    // getSr is written into the tvEr view, the column captioned "ER" by the bowler
                    // header row.
                    bowlerHolder.strikeRate.setText(bowler.getSr());
                    bowlerHolder.wicket.setText(bowler.getWicket());
                    bowlerHolder.maiden.setText(bowler.getMaiden());
                    bowlerHolder.over.setText(bowler.getOver());
                    bowlerHolder.run.setText(bowler.getRun());
                    // This follows the same ad-then-profile flow as the batsman row, using the
                    // bowler's name and getBowlerId.
                    bowlerHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Where the home never ran in this process (a screen restored after the
                            // app was stopped) there are no interstitials, so the profile opens at
                            // once.
                            if (SplashActivity.admobInterstitial2 == null) {
                                startActivity(new Intent(getActivity(), PlayerProfileActivity.class)
                                        .putExtra("title", bowler.getName())
                                        .putExtra("playerId", bowler.getBowlerId()));
                                return;
                            }
                            if ((SplashActivity.admobInterstitial2 != null) && SplashActivity.admobInterstitial2.isLoaded()) {
                                SplashActivity.admobInterstitial2.show();
                            } else {

                                if (!SplashActivity.admobInterstitial2.isLoading() && !SplashActivity.admobInterstitial2.isLoaded()) {
                                    AdRequest adRequest = new AdRequest.Builder().build();
                                    SplashActivity.admobInterstitial2.loadAd(adRequest);
                                }

                                InterstitialAdListener adListener = new InterstitialAdListener() {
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

                                    @Override
                                    public void onInterstitialDisplayed(Ad ad) {

                                    }

                                    @Override
                                    public void onInterstitialDismissed(Ad ad) {
                                        SplashActivity.facebookInterstitial2.loadAd();
                                        startActivity(new Intent(getActivity(), PlayerProfileActivity.class)
                                                .putExtra("title", bowler.getName())
                                                .putExtra("playerId", bowler.getBowlerId()));
                                    }
                                };

                                if (SplashActivity.facebookInterstitial2.isAdLoaded()) {
                                    SplashActivity.facebookInterstitial2.show();
                                } else {
                                    SplashActivity.facebookInterstitial2.loadAd();
                                    startActivity(new Intent(getActivity(), PlayerProfileActivity.class)
                                            .putExtra("title", bowler.getName())
                                            .putExtra("playerId", bowler.getBowlerId()));
                                }

                                SplashActivity.facebookInterstitial2.loadAd(
                                        SplashActivity.facebookInterstitial2
                                                .buildLoadAdConfig()
                                                .withAdListener(adListener)
                                                .build());
                            }

                            SplashActivity.admobInterstitial2.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    super.onAdClosed();
                                    // Load the next interstitial.
                                    if (!SplashActivity.admobInterstitial2.isLoading() && !SplashActivity.admobInterstitial2.isLoaded()) {
                                        AdRequest adRequest = new AdRequest.Builder().build();
                                        SplashActivity.admobInterstitial2.loadAd(adRequest);
                                    }

                                    startActivity(new Intent(getActivity(), PlayerProfileActivity.class)
                                            .putExtra("title", bowler.getName())
                                            .putExtra("playerId", bowler.getBowlerId()));
                                }
                            });
                        }
                    });
                    break;
                }
                case 9: {
                    FallOfWicketHeaderViewHolder fallOfWicketHolder = (FallOfWicketHeaderViewHolder) holder;
                    FallOfWicket fallOfWicket = (FallOfWicket) items.get(position);
                    fallOfWicketHolder.over.setText(fallOfWicket.getOver());
                    fallOfWicketHolder.title.setText(fallOfWicket.getTitle());
                    fallOfWicketHolder.score.setText(fallOfWicket.getScore());
                    break;
                }
                case 10: {
                    FowViewHolder fowHolder = (FowViewHolder) holder;
                    InningDetail.Fow fow = (InningDetail.Fow) items.get(position);
                    fowHolder.over.setText(fow.getOvernbr());
                    fowHolder.name.setText(fow.getName());
                    // For example, run "120" and wicket number "3" give "120-3". The over appears
                    // in its own column.
                    fowHolder.score.setText(String.format("%s-%s", fow.getRun(), fow.getWicketnbr()));
                    // This follows the same ad-then-profile flow as the batsman row, and opens the
                    // dismissed batsman's profile through getOutBatsmanId.
                    fowHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Where the home never ran in this process (a screen restored after the
                            // app was stopped) there are no interstitials, so the profile opens at
                            // once.
                            if (SplashActivity.admobInterstitial2 == null) {
                                startActivity(new Intent(getActivity(), PlayerProfileActivity.class)
                                        .putExtra("title", fow.getName())
                                        .putExtra("playerId", fow.getOutBatsmanId()));
                                return;
                            }
                            if ((SplashActivity.admobInterstitial2 != null) && SplashActivity.admobInterstitial2.isLoaded()) {
                                SplashActivity.admobInterstitial2.show();
                            } else {

                                if (!SplashActivity.admobInterstitial2.isLoading() && !SplashActivity.admobInterstitial2.isLoaded()) {
                                    AdRequest adRequest = new AdRequest.Builder().build();
                                    SplashActivity.admobInterstitial2.loadAd(adRequest);
                                }

                                InterstitialAdListener adListener = new InterstitialAdListener() {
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

                                    @Override
                                    public void onInterstitialDisplayed(Ad ad) {

                                    }

                                    @Override
                                    public void onInterstitialDismissed(Ad ad) {
                                        SplashActivity.facebookInterstitial2.loadAd();
                                        startActivity(new Intent(getActivity(), PlayerProfileActivity.class)
                                                .putExtra("title", fow.getName())
                                                .putExtra("playerId", fow.getOutBatsmanId()));
                                    }
                                };

                                if (SplashActivity.facebookInterstitial2.isAdLoaded()) {
                                    SplashActivity.facebookInterstitial2.show();
                                } else {
                                    SplashActivity.facebookInterstitial2.loadAd();
                                    startActivity(new Intent(getActivity(), PlayerProfileActivity.class)
                                            .putExtra("title", fow.getName())
                                            .putExtra("playerId", fow.getOutBatsmanId()));
                                }

                                SplashActivity.facebookInterstitial2.loadAd(
                                        SplashActivity.facebookInterstitial2
                                                .buildLoadAdConfig()
                                                .withAdListener(adListener)
                                                .build());
                            }

                            SplashActivity.admobInterstitial2.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    super.onAdClosed();
                                    // Load the next interstitial.
                                    if (!SplashActivity.admobInterstitial2.isLoading() && !SplashActivity.admobInterstitial2.isLoaded()) {
                                        AdRequest adRequest = new AdRequest.Builder().build();
                                        SplashActivity.admobInterstitial2.loadAd(adRequest);
                                    }

                                    startActivity(new Intent(getActivity(), PlayerProfileActivity.class)
                                            .putExtra("title", fow.getName())
                                            .putExtra("playerId", fow.getOutBatsmanId()));
                                }
                            });
                        }
                    });
                    break;
                }
            }
        }

        /**
         * Caption row for an innings, with the title and the score subtitle built in onResponse.
         */
        class InningViewHolder extends RecyclerView.ViewHolder {
            TextView title;
            TextView subTitle;

            public InningViewHolder(View itemView) {
                super(itemView);
                subTitle = itemView.findViewById(R.id.tvSubTitle);
                title = itemView.findViewById(R.id.tvTitle);
            }
        }

        /**
         * Caption row holding the batsman column labels. Its view ids match BatsmanViewHolder's,
         * which lines up the labels with the values.
         */
        class BatsmanHeaderViewHolder extends RecyclerView.ViewHolder {
            TextView title;
            TextView run;
            TextView ball;
            TextView fours;
            TextView sixes;
            TextView strikeRate;

            public BatsmanHeaderViewHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.tvTitle);
                run = itemView.findViewById(R.id.tvRun);
                ball = itemView.findViewById(R.id.tvBall);
                fours = itemView.findViewById(R.id.tv4s);
                sixes = itemView.findViewById(R.id.tv6s);
                strikeRate = itemView.findViewById(R.id.tvSr);
            }
        }

        /**
         * Shows one batsman's figures. The player name goes into tvTitle, the same view id the
         * caption row uses for "Batsman".
         */
        class BatsmanViewHolder extends RecyclerView.ViewHolder {
            TextView name;
            TextView run;
            TextView ball;
            TextView fours;
            TextView sixes;
            TextView strikeRate;
            TextView outDescription;

            public BatsmanViewHolder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.tvTitle);
                run = itemView.findViewById(R.id.tvRun);
                ball = itemView.findViewById(R.id.tvBall);
                fours = itemView.findViewById(R.id.tv4s);
                sixes = itemView.findViewById(R.id.tv6s);
                strikeRate = itemView.findViewById(R.id.tvSr);
                outDescription = itemView.findViewById(R.id.tvOutDesc);
            }
        }

        /**
         * Caption row for the bowler columns, laid out with the same ids as the bowler rows.
         */
        class BowlerHeaderViewHolder extends RecyclerView.ViewHolder {
            TextView title;
            TextView run;
            TextView wicket;
            TextView over;
            TextView maiden;
            TextView economy;

            public BowlerHeaderViewHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.tvTitle);
                run = itemView.findViewById(R.id.tvRun);
                wicket = itemView.findViewById(R.id.tvWicket);
                over = itemView.findViewById(R.id.tvOver);
                maiden = itemView.findViewById(R.id.tvMaiden);
                economy = itemView.findViewById(R.id.tvEr);
            }
        }

        class BowlerViewHolder extends RecyclerView.ViewHolder {
            TextView name;
            TextView run;
            TextView wicket;
            TextView over;
            TextView maiden;
            TextView strikeRate;

            /**
             * The strikeRate field is bound to tvEr, the same view id the caption row uses for
             * economy.
             */
            public BowlerViewHolder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.tvTitle);
                run = itemView.findViewById(R.id.tvRun);
                wicket = itemView.findViewById(R.id.tvWicket);
                over = itemView.findViewById(R.id.tvOver);
                maiden = itemView.findViewById(R.id.tvMaiden);
                strikeRate = itemView.findViewById(R.id.tvEr);
            }
        }

        /**
         * Extras row, with the total in tvRun and the per-kind breakdown in tvSubTitle.
         */
        class ExtrasViewHolder extends RecyclerView.ViewHolder {
            TextView run;
            TextView title;
            TextView subTitle;

            public ExtrasViewHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.tvTitle);
                run = itemView.findViewById(R.id.tvRun);
                subTitle = itemView.findViewById(R.id.tvSubTitle);
            }
        }

        /**
         * Total row, with the score line in tvRun and the run rate in tvCrr.
         */
        class TotalViewHolder extends RecyclerView.ViewHolder {
            TextView run;
            TextView crr;

            public TotalViewHolder(View itemView) {
                super(itemView);
                TextView title = itemView.findViewById(R.id.tvTitle);
                run = itemView.findViewById(R.id.tvRun);
                crr = itemView.findViewById(R.id.tvCrr);
            }
        }

        /**
         * Next-batsmen row, with a title and a subtitle.
         */
        class NextBatsmanViewHolder extends RecyclerView.ViewHolder {
            TextView title;
            TextView subTitle;

            public NextBatsmanViewHolder(View itemView) {
                super(itemView);
                subTitle = itemView.findViewById(R.id.tvSubTitle);
                title = itemView.findViewById(R.id.tvTitle);
            }
        }

        /**
         * Caption row for the fall-of-wicket columns.
         */
        class FallOfWicketHeaderViewHolder extends RecyclerView.ViewHolder {
            TextView title;
            TextView score;
            TextView over;

            public FallOfWicketHeaderViewHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.tvTitle);
                score = itemView.findViewById(R.id.tvScore);
                over = itemView.findViewById(R.id.tvOver);
            }
        }

        class FowViewHolder extends RecyclerView.ViewHolder {
            TextView over;
            TextView name;
            TextView score;

            /**
             * The dismissed batsman's name goes into tvTitle, the same id the caption row uses for
             * "Fall of Wickets".
             */
            public FowViewHolder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.tvTitle);
                score = itemView.findViewById(R.id.tvScore);
                over = itemView.findViewById(R.id.tvOver);
            }
        }
    }

    /**
     * Sets the text of the status line and, for most match states, its colour.
     */
    private void updateMatchStatus() {
        if (scoreCard.getHeader() != null) {
            // When the state is null, preview or abandoned, the colour is left as it was. In the
            // other states, "complete" picks blue and every other state picks red.
            if (scoreCard.getHeader().getMchState() != null &&
                    !scoreCard.getHeader().getMchState().equalsIgnoreCase(AppConfig.statusPreview) &&
                    !scoreCard.getHeader().getMchState().equalsIgnoreCase(AppConfig.statusAbandon)) {
                // getResources needs the fragment to be attached to an activity, so the colour is
                // set only while getActivity is non-null. The text below is still set either way.
                if (getActivity() != null) {
                    if (scoreCard.getHeader().getMchState().equalsIgnoreCase(AppConfig.statusPreview)) {
                        statusText.setTextColor(getResources().getColor(R.color.brown_500));
                    } else if (scoreCard.getHeader().getMchState().equalsIgnoreCase(AppConfig.statusComplete)) {
                        statusText.setTextColor(getResources().getColor(R.color.blue_500));
                    } else if (scoreCard.getHeader().getMchState().equalsIgnoreCase(AppConfig.statusAbandon)) {
                        statusText.setTextColor(getResources().getColor(R.color.black));
                    } else {
                        statusText.setTextColor(getResources().getColor(R.color.red_500));
                    }
                }
            }

            // With an empty extra status only the main status is shown. Otherwise both are joined,
            // so "Day 2" and "Stumps" give "Day 2 - Stumps".
            if (scoreCard.getHeader().getAddnStatus().isEmpty()) {
                statusText.setText(String.format("%s", scoreCard.getHeader().getStatus()));
            } else {
                statusText.setText(String.format("%s - %s",
                        scoreCard.getHeader().getAddnStatus(),
                        scoreCard.getHeader().getStatus()));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the pending timed refresh so it cannot touch this view after it is gone. The null
        // checks cover a view destroyed before these were created.
        if (handler != null && refreshRunnable != null) {
            handler.removeCallbacks(refreshRunnable);
            Log.e("DEBUG", "Scorecard destroyed");
        }
    }
}
