/*
 * Shows a match's details: it fetches a MatchDetail from the URL that UrlBuilder builds from
 * dataPath, then fills in the two team names and a list of title/description rows in a
 * RecyclerView. The first load starts when the view is created, and swipe-to-refresh repeats the
 * same request. A failed request hides the list and shows a message chosen from the error's cause.
 * Tapping either team opens MatchSquadsActivity with the last fetched match as Gson JSON and a
 * position of 0 or 1. Most paths show an interstitial first, taken from static fields on
 * SplashActivity. The squads screen then opens from that ad's close or dismiss callback instead of
 * from the tap.
 */
package sport.cricket.cricton.app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.gson.Gson;

import java.util.ArrayList;

import sport.cricket.cricton.R;
import sport.cricket.cricton.SplashActivity;
import sport.cricket.cricton.e.UrlBuilder;
import sport.cricket.cricton.model.Info;
import sport.cricket.cricton.model.MatchDetail;
import sport.cricket.cricton.utils.DateFormatter;

public class MatchInfoFragment extends Fragment {

    /**
     * This fragment's match, from its arguments; each instance keeps its own.
     */
    public String dataPath;
    TextView messageView, team1View, team2View;
    SwipeRefreshLayout refreshLayout;
    RecyclerView infoList;
    InfoAdapter infoAdapter;
    /**
     * squadsLayout and infoLayout are hidden by bindViews and made visible only by bindInfo, so
     * they appear once a response has arrived.
     */
    LinearLayout team1Layout, team2Layout, squadsLayout, infoLayout;
    /**
     * Written only by onResponse and read by bindInfo and both team click handlers, so it stays
     * null until the first load succeeds.
     */
    MatchDetail matchDetail;

    /**
     * Scratch reference reused by bindInfo; each row gets a fresh Info, so no two list entries
     * share an object.
     */
    Info currentInfo;
    /**
     * Backing list read directly by InfoAdapter; bindInfo clears and refills it, then notifies the
     * adapter.
     */
    ArrayList<Info> infoItems = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Read before inflating so dataPath is set when onViewCreated starts the first load; with
        // no arguments it stays null and is passed to UrlBuilder as null.
        if (getArguments() != null) {
            dataPath = getArguments().getString("dataPath");
        }

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_about, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must come first: loadMatchDetails, called below, touches messageView and refreshLayout
        // straight away.
        bindViews(view);

        // The adapter is attached before the first load so that bindInfo's notifyDataSetChanged
        // reaches a list that is already wired up.
        infoList.setLayoutManager(new LinearLayoutManager(getActivity()));
        infoAdapter = new InfoAdapter();
        infoList.setAdapter(infoAdapter);

        loadMatchDetails();

        // A pull reruns the same request; loadMatchDetails turns the spinner on, and onResponse or
        // onError turns it off.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMatchDetails();
            }
        });

        // shows an interstitial ad (AdMob first, then Facebook) before opening the squads screen
        team1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                    // Where the home never ran in this process (a screen restored after the app was
                    // stopped) there are no interstitials, so the squads screen opens at once.
                    if (SplashActivity.admobInterstitial1 == null) {
                        startActivity(new Intent(getActivity(), sport.cricket.cricton.app.activities.MatchSquadsActivity.class)
                                .putExtra("matchDetails", new Gson().toJson(matchDetail)).putExtra("position", 0));
                        return;
                    }
                    // If the AdMob ad is loaded, it is shown and the squads screen waits for
                    // onAdClosed in the listener set after this if/else; nothing else on this
                    // branch starts it.
                    if (SplashActivity.admobInterstitial1 != null && SplashActivity.admobInterstitial1.isLoaded()) {
                        SplashActivity.admobInterstitial1.show();
                    } else {
                        // The request is made only when none is in flight and no ad is loaded, so
                        // repeated taps don't stack requests.
                        if (!SplashActivity.admobInterstitial1.isLoading() && !SplashActivity.admobInterstitial1.isLoaded()) {
                            AdRequest adRequest = new AdRequest.Builder().build();
                            SplashActivity.admobInterstitial1.loadAd(adRequest);
                        }

                        // Falls back to the Facebook ad: a loaded one is shown and the squads
                        // screen opens on dismissal; otherwise a reload starts and the squads
                        // screen opens at once, without an ad.
                        if (SplashActivity.facebookInterstitial1.isAdLoaded()) {
                            SplashActivity.facebookInterstitial1.show();
                        } else {
                            SplashActivity.facebookInterstitial1.loadAd();
                            startActivity(new Intent(getActivity(), sport.cricket.cricton.app.activities.MatchSquadsActivity.class)
                                    .putExtra("matchDetails", new Gson().toJson(matchDetail)).putExtra("position", 0));
                        }

                        // Handles only dismissal: it starts a fresh Facebook load and opens the
                        // squads screen with position 0; errors, loads, clicks and impressions are
                        // ignored.
                        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {
                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                SplashActivity.facebookInterstitial1.loadAd();
                                startActivity(new Intent(getActivity(), sport.cricket.cricton.app.activities.MatchSquadsActivity.class)
                                        .putExtra("matchDetails", new Gson().toJson(matchDetail)).putExtra("position", 0));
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
                        // The listener goes in through the load configuration, because this
                        // interstitial takes its listener when a load starts.
                        SplashActivity.facebookInterstitial1.loadAd(SplashActivity.facebookInterstitial1.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
                    }

                    // Set again on every tap, replacing the previous listener; closing the AdMob
                    // ad requests a new one if none is loading or loaded, then opens the squads
                    // screen with position 0.
                    SplashActivity.admobInterstitial1.setAdListener(new com.google.android.gms.ads.AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();

                            if (!SplashActivity.admobInterstitial1.isLoading() && !SplashActivity.admobInterstitial1.isLoaded()) {
                                AdRequest adRequest = new AdRequest.Builder().build();
                                SplashActivity.admobInterstitial1.loadAd(adRequest);
                            }

                            startActivity(new Intent(getActivity(), sport.cricket.cricton.app.activities.MatchSquadsActivity.class)
                                    .putExtra("matchDetails", new Gson().toJson(matchDetail)).putExtra("position", 0));
                        }
                    });

                }

        });

        // Same ad flow as the team 1 handler; every path that opens the squads screen passes
        // position 1 instead of 0.
        team2Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                    // Where the home never ran in this process (a screen restored after the app was
                    // stopped) there are no interstitials, so the squads screen opens at once.
                    if (SplashActivity.admobInterstitial1 == null) {
                        startActivity(new Intent(getActivity(), sport.cricket.cricton.app.activities.MatchSquadsActivity.class)
                                .putExtra("matchDetails", new Gson().toJson(matchDetail)).putExtra("position", 1));
                        return;
                    }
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
                            startActivity(new Intent(getActivity(), sport.cricket.cricton.app.activities.MatchSquadsActivity.class)
                                    .putExtra("matchDetails", new Gson().toJson(matchDetail)).putExtra("position", 1));
                        }

                        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {
                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                SplashActivity.facebookInterstitial1.loadAd();
                                startActivity(new Intent(getActivity(), sport.cricket.cricton.app.activities.MatchSquadsActivity.class)
                                        .putExtra("matchDetails", new Gson().toJson(matchDetail)).putExtra("position", 1));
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
                        SplashActivity.facebookInterstitial1.loadAd(SplashActivity.facebookInterstitial1.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
                    }

                    SplashActivity.admobInterstitial1.setAdListener(new com.google.android.gms.ads.AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();

                            if (!SplashActivity.admobInterstitial1.isLoading() && !SplashActivity.admobInterstitial1.isLoaded()) {
                                AdRequest adRequest = new AdRequest.Builder().build();
                                SplashActivity.admobInterstitial1.loadAd(adRequest);
                            }

                            startActivity(new Intent(getActivity(), sport.cricket.cricton.app.activities.MatchSquadsActivity.class)
                                    .putExtra("matchDetails", new Gson().toJson(matchDetail)).putExtra("position", 1));
                        }
                    });
            }
        });

    }

    /**
     * Looks up every view the fragment uses; it runs once per view creation, before any load can
     * call back.
     */
    private void bindViews(View view) {
        infoList = view.findViewById(R.id.rvInfo);
        messageView = view.findViewById(R.id.tvMessage);
        refreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        team1View = view.findViewById(R.id.tvTeam1);
        team2View = view.findViewById(R.id.tvTeam2);
        team1Layout = view.findViewById(R.id.llTeam1);
        team2Layout = view.findViewById(R.id.llTeam2);
        squadsLayout = view.findViewById(R.id.llSquads);
        infoLayout = view.findViewById(R.id.llInfo);

        infoLayout.setVisibility(View.GONE);
        squadsLayout.setVisibility(View.GONE);
    }

    /**
     * Clears any earlier error message and shows the spinner before the request, so a retry after
     * an error starts from the loading state.
     */
    private void loadMatchDetails() {
        messageView.setVisibility(View.GONE);
        refreshLayout.setRefreshing(true);

        // UrlBuilder turns the dataPath argument into the request URL.
        String url = UrlBuilder.commentaryUrl(getContext(), dataPath);

        // AndroidNetworking fetches the URL and parses the body into MatchDetail, then calls
        // onError or onResponse.
        AndroidNetworking.get(url)
                .build()
                .getAsObject(MatchDetail.class, new ParsedRequestListener<MatchDetail>() {
                    @Override
                    public void onError(ANError error) {
                        error.printStackTrace();
                        // Stops the spinner only if it is still running.
                        if (refreshLayout.isRefreshing()) refreshLayout.setRefreshing(false);
                        messageView.setVisibility(View.VISIBLE);
                        // The whole refresh layout, list included, is hidden so that only the
                        // message is visible.
                        refreshLayout.setVisibility(View.GONE);

                        // The error's cause is checked two levels down. ConnectException,
                        // SocketTimeoutException and UnknownHostException all extend IOException,
                        // so the IOException test decides the offline message. Anything else,
                        // including a null nested cause, gets the generic text.
                        if (error.getCause() != null && (error.getCause().getCause() instanceof java.io.IOException
                                || error.getCause().getCause() instanceof java.net.ConnectException
                                || error.getCause().getCause() instanceof java.net.SocketTimeoutException
                                || error.getCause().getCause() instanceof java.net.UnknownHostException)) {
                            messageView.setText("No internet connection");
                        } else {
                            messageView.setText("Something went wrong! \nPlease try after some time");
                        }

                    }

                    @Override
                    public void onResponse(MatchDetail response) {
                        // Made visible again in case an earlier error hid it.
                        refreshLayout.setVisibility(View.VISIBLE);
                        // Stored before bindInfo runs, because bindInfo and the squads click
                        // handlers read the field, not the response.
                        matchDetail = response;
                        bindInfo();
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * Rebuilds the rows from matchDetail in a fixed order. Match, Series and Toss are added only
     * when their text is non-empty, while Date, Time and Venue are always added, so the list holds
     * three to six rows.
     */
    private void bindInfo() {

        infoLayout.setVisibility(View.VISIBLE);
        squadsLayout.setVisibility(View.VISIBLE);

        team1View.setText(matchDetail.getTeam1().getName());
        team2View.setText(matchDetail.getTeam2().getName());

        infoItems.clear();

        // Precondition: the team names, mnum, srs and TW must be present, since their methods are
        // called without null checks.
        if (!matchDetail.getHeader().getMnum().isEmpty()) {
            currentInfo = new Info();
            currentInfo.setTitle("Match");
            currentInfo.setDescription(matchDetail.getHeader().getMnum());
            infoItems.add(currentInfo);
        }

        if (!matchDetail.getSrs().isEmpty()) {
            currentInfo = new Info();
            currentInfo.setTitle("Series");
            currentInfo.setDescription(matchDetail.getSrs());
            infoItems.add(currentInfo);
        }

        currentInfo = new Info();
        currentInfo.setTitle("Date");
        // Appending three zeros multiplies start_time by 1000 as text, e.g. "1234" becomes
        // "1234000", and that string is what DateFormatter receives with the "EEE, MMM dd"
        // pattern.
        currentInfo.setDescription(DateFormatter.formatDate("EEE, MMM dd", String.format("%s000", matchDetail.getHeader().getStart_time())));
        infoItems.add(currentInfo);

        currentInfo = new Info();
        currentInfo.setTitle("Time");
        // The same scaled timestamp, formatted as 12-hour hours and minutes with an AM/PM marker.
        currentInfo.setDescription(DateFormatter.formatDate("hh:mm a", String.format("%s000", matchDetail.getHeader().getStart_time())));
        infoItems.add(currentInfo);

        if (!matchDetail.getHeader().getTW().isEmpty()) {
            currentInfo = new Info();
            currentInfo.setTitle("Toss");
            // Winner and decision are joined by a dash with no spaces; decisn is read only when TW
            // is non-empty.
            currentInfo.setDescription(matchDetail.getHeader().getTW() + "-" + matchDetail.getHeader().getDecisn());
            infoItems.add(currentInfo);
        }

        currentInfo = new Info();
        currentInfo.setTitle("Venue");
        // Ground and city are joined by a bare comma, and the row is added even when both are
        // empty.
        currentInfo.setDescription(matchDetail.getHeader().getGrnd() + "," + matchDetail.getHeader().getVcity());
        infoItems.add(currentInfo);

        // A whole-list notification, because the number of rows can change between loads.
        infoAdapter.notifyDataSetChanged();

    }

    /**
     * Holds no data of its own; it reads the fragment's infoItems, so any change to that list
     * needs a notify call like the one in bindInfo.
     */
    class InfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new InfoViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_info, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // There is only one view type, so every holder this adapter creates is an
            // InfoViewHolder.
            InfoViewHolder infoViewHolder = (InfoViewHolder) holder;
            infoViewHolder.titleView.setText(infoItems.get(position).getTitle());
            infoViewHolder.descriptionView.setText(infoItems.get(position).getDescription());
        }

        @Override
        public int getItemCount() {
            return infoItems.size();
        }

        class InfoViewHolder extends RecyclerView.ViewHolder {

            TextView titleView;
            TextView descriptionView;

            public InfoViewHolder(View itemView) {
                super(itemView);

                titleView = itemView.findViewById(R.id.tvTitle);
                descriptionView = itemView.findViewById(R.id.tvDescription);
            }
        }
    }
}
