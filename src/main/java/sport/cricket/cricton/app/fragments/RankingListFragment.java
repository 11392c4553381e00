/*
 * Shows one ranking table in a RecyclerView: batting, bowling or all-rounder player ranks for
 * selection 0, 1 and 2, and team ranks for selection 3, read from the fragment arguments.
 * onViewCreated builds the one adapter that selection needs and calls loadRanks, which fetches a
 * NewRank and keeps its player or team part in rankFor. showRanks then copies the chosen format's
 * list into the shared items list that both adapters read by position. The format radio group and
 * swipe-to-refresh call showRanks while rankFor is set and loadRanks while it is null, and tapping
 * a player row may show an interstitial held in static SplashActivity fields before
 * PlayerProfileActivity opens.
 */
package sport.cricket.cricton.app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import sport.cricket.cricton.R;
import sport.cricket.cricton.SplashActivity;
import sport.cricket.cricton.app.activities.PlayerProfileActivity;
import sport.cricket.cricton.e.AppConfig;
import sport.cricket.cricton.e.UrlBuilder;
import sport.cricket.cricton.model.commentary.NewRank;
import sport.cricket.cricton.model.header.RankPlayer;
import sport.cricket.cricton.model.header.RankTeam;
import sport.cricket.cricton.model.ranking.PlayerRank;
import sport.cricket.cricton.model.ranking.RankFor;
import sport.cricket.cricton.model.ranking.TeamRank;

public class RankingListFragment extends Fragment {

    RecyclerView recyclerView;
    PlayerRankAdapter playerAdapter;
    TeamRankAdapter teamAdapter;
    /**
     * Parsed rankings for all three formats of this fragment's kind, player or team. It stays null
     * until the first successful response, and whether it is null decides if a format switch or
     * refresh fetches again or only redisplays.
     */
    RankFor rankFor;
    /**
     * Which table is shown: 0 batting, 1 bowling, 2 all-rounder player ranks, 3 team ranks. Any
     * other value goes down the player path but adds no rows, so showRanks reports that no ranking
     * was found.
     */
    int selection;
    RadioGroup formatGroup;
    RadioButton testRadio;
    LinearLayout noInternetLayout;
    Button retryButton;
    SwipeRefreshLayout swipeRefresh;
    ImageView gifView;
    TextView messageView;
    /**
     * Rows rendered by whichever adapter exists: a header object plus PlayerRank or TeamRank
     * entries. loadRanks and showRanks clear and refill this same instance in place, so the
     * adapters never need a new list handed to them.
     */
    List<Object> items = new ArrayList<>();
    List<Object> itemsList = new ArrayList<>();

    public RankingListFragment() {
    }


    /**
     * Fetches the ranking document and, on success, shows the format given by position. The list
     * is emptied and the adapters notified first so old rows disappear while the spinner runs.
     * Only one adapter is ever created, so both need the null check.
     */
    private void loadRanks(final int position) {

        items.clear();

        if (playerAdapter != null)
            playerAdapter.notifyDataSetChanged();

        if (teamAdapter != null)
            teamAdapter.notifyDataSetChanged();

        swipeRefresh.setRefreshing(true);

        // Selection 3 requests team rankings; every other selection, including 0 to 2, requests
        // player rankings.
        String type = "player";
        if (selection == 3) {
            type = "team";
        }

        String url = UrlBuilder.rankingUrl(getContext(), type);

        // The response body is parsed straight into NewRank, and both callbacks stop the refresh
        // spinner so it never stays on after the request ends.
        AndroidNetworking.get(url).build().getAsObject(NewRank.class, new ParsedRequestListener<NewRank>() {
            @Override
            public void onError(ANError error) {

                error.printStackTrace();

                // On failure the error layout is shown with a message and rankFor is left as it
                // was. After a first failure it therefore stays null, so the next format switch or
                // pull tries the fetch again.
                swipeRefresh.setRefreshing(false);
                items.clear();
                noInternetLayout.setVisibility(View.VISIBLE);
                messageView.setText("Something went wrong! \nPlease try after some time");
            }

            @Override
            public void onResponse(NewRank rank) {
                noInternetLayout.setVisibility(View.GONE);
                items.clear();
                swipeRefresh.setRefreshing(false);
                // Only the part matching this fragment's kind is kept; the other part of the
                // response is dropped.
                if (selection == 3) {
                    rankFor = rank.rankForTeam;
                } else {
                    rankFor = rank.rankForPlayer;
                }
                // position is the format that was requested when the fetch began, even if the user
                // switched formats while it ran.
                showRanks(position);
            }
        });
    }

    /**
     * Resolves every view field from the inflated layout. It must run before setupListeners,
     * loadRanks or showRanks, which all dereference these fields.
     */
    private void bindViews(View view) {
        messageView = view.findViewById(R.id.tvMessage);
        noInternetLayout = view.findViewById(R.id.llNoInternet);
        retryButton = view.findViewById(R.id.btnRetry);
        gifView = view.findViewById(R.id.imgGif);
        recyclerView = view.findViewById(R.id.recyclerView);
        swipeRefresh = view.findViewById(R.id.swipeRefreshLayout);
        formatGroup = view.findViewById(R.id.rgFormat);
        RadioButton odiRadio = view.findViewById(R.id.rbOdi);
        testRadio = view.findViewById(R.id.rbTest);
        RadioButton t20Radio = view.findViewById(R.id.rbT20);
    }

    private void setupListeners(View view) {

        // Test is checked before the change listener is attached, so no callback fires for it and
        // the load already started in onViewCreated is not repeated. If the listener were attached
        // first, it would see rankFor still null and start a second request.
        testRadio.setChecked(true);

        // Reuse the loaded rankings if present, otherwise fetch them first
        formatGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {

                // Test maps to firstStatusCode, ODI to secondStatusCode and T20 to
                // thirdStatusCode; showRanks uses the same pairing to pick a format.
                if (checkedId == R.id.rbTest) {
                    if (rankFor != null)
                        showRanks(AppConfig.firstStatusCode);
                    else
                        loadRanks(AppConfig.firstStatusCode);
                } else if (checkedId == R.id.rbOdi) {
                    if (rankFor != null)
                        showRanks(AppConfig.secondStatusCode);
                    else
                        loadRanks(AppConfig.secondStatusCode);
                } else if (checkedId == R.id.rbT20) {
                    if (rankFor != null)
                        showRanks(AppConfig.thirdStatusCode);
                    else
                        loadRanks(AppConfig.thirdStatusCode);
                }
            }
        });

        // A pull does not fetch again when data is already held. With rankFor set it only
        // redisplays the checked format, and showRanks turns the spinner off; a request is made
        // only while rankFor is null, for example after a failed load.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Reads the checked button so the refresh keeps the format the user is viewing.
                int id = formatGroup.getCheckedRadioButtonId();
                if (id == R.id.rbTest) {
                    if (rankFor != null)
                        showRanks(AppConfig.firstStatusCode);
                    else
                        loadRanks(AppConfig.firstStatusCode);
                } else if (id == R.id.rbOdi) {
                    if (rankFor != null)
                        showRanks(AppConfig.secondStatusCode);
                    else
                        loadRanks(AppConfig.secondStatusCode);
                } else if (id == R.id.rbT20) {
                    if (rankFor != null)
                        showRanks(AppConfig.thirdStatusCode);
                    else
                        loadRanks(AppConfig.thirdStatusCode);
                }
            }
        });
    }

    /**
     * Rebuilds items from the cached rankFor for one format, so it may only be called once rankFor
     * is non-null. For example, selection 1 with position equal to secondStatusCode copies the ODI
     * bowling list. A null list adds nothing, and the end of the method treats that as no ranking
     * for players.
     */
    private void showRanks(int position) {
        items.clear();

        // Stops a spinner started by a pull-to-refresh that was answered from the cache.
        if (swipeRefresh.isRefreshing())
            swipeRefresh.setRefreshing(false);

        if (selection == 0) {
            if (position == AppConfig.secondStatusCode && rankFor.getODI().getBatting().getPlayerCurrentRanks() != null)
                items.addAll(rankFor.getODI().getBatting().getPlayerCurrentRanks());
            if (position == AppConfig.firstStatusCode && rankFor.getTEST().getBatting().getPlayerCurrentRanks() != null)
                items.addAll(rankFor.getTEST().getBatting().getPlayerCurrentRanks());
            if (position == AppConfig.thirdStatusCode && rankFor.getT20().getBatting().getPlayerCurrentRanks() != null)
                items.addAll(rankFor.getT20().getBatting().getPlayerCurrentRanks());

            playerAdapter.notifyDataSetChanged();
        } else if (selection == 1) {
            if (position == AppConfig.secondStatusCode && rankFor.getODI().getBowling().getPlayerCurrentRanks() != null)
                items.addAll(rankFor.getODI().getBowling().getPlayerCurrentRanks());
            if (position == AppConfig.firstStatusCode && rankFor.getTEST().getBowling().getPlayerCurrentRanks() != null)
                items.addAll(rankFor.getTEST().getBowling().getPlayerCurrentRanks());
            if (position == AppConfig.thirdStatusCode && rankFor.getT20().getBowling().getPlayerCurrentRanks() != null)
                items.addAll(rankFor.getT20().getBowling().getPlayerCurrentRanks());

            playerAdapter.notifyDataSetChanged();
        } else if (selection == 2) {
            if (position == AppConfig.secondStatusCode && rankFor.getODI().getAllrounder().getPlayerCurrentRanks() != null)
                items.addAll(rankFor.getODI().getAllrounder().getPlayerCurrentRanks());
            if (position == AppConfig.firstStatusCode && rankFor.getTEST().getAllrounder().getPlayerCurrentRanks() != null)
                items.addAll(rankFor.getTEST().getAllrounder().getPlayerCurrentRanks());
            if (position == AppConfig.thirdStatusCode && rankFor.getT20().getAllrounder().getPlayerCurrentRanks() != null)
                items.addAll(rankFor.getT20().getAllrounder().getPlayerCurrentRanks());

            playerAdapter.notifyDataSetChanged();
        } else if (selection == 3) {
            // Team list always starts with its header row
            items.add(new RankTeam());

            // Team ranks hang directly off each format, with no split into batting, bowling or
            // all-rounder.
            if (position == AppConfig.secondStatusCode && rankFor.getODI().getTeamCurrentRanks() != null)
                items.addAll(rankFor.getODI().getTeamCurrentRanks());
            if (position == AppConfig.thirdStatusCode && rankFor.getT20().getTeamCurrentRanks() != null)
                items.addAll(rankFor.getT20().getTeamCurrentRanks());
            if (position == AppConfig.firstStatusCode && rankFor.getTEST().getTeamCurrentRanks() != null)
                items.addAll(rankFor.getTEST().getTeamCurrentRanks());

            teamAdapter.notifyDataSetChanged();
        }


        // Emptiness is judged through the adapter count, which is simply items.size().
        if (selection == 3)
        {
            // The header row is already in items, so the count here is at least one. An empty team
            // format therefore still hides the error layout and shows only its header.
            if (teamAdapter.getItemCount() == 0)
                return;
            else {
                noInternetLayout.setVisibility(View.GONE);
            }
        }
        else
        {
            // For players an empty list turns the error layout into a plain message by hiding its
            // gif and retry button.
            if (playerAdapter.getItemCount() == 0) {
                noInternetLayout.setVisibility(View.VISIBLE);
                gifView.setVisibility(View.GONE);
                retryButton.setVisibility(View.GONE);
                messageView.setText("No ranking found at this moment");
                return;
            }
            else {
                // Player header row goes on top of the loaded ranks
                items.add(0, new RankPlayer());
                noInternetLayout.setVisibility(View.GONE);
            }
        }

    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {


        // Arguments must be set before the fragment is created. getInt returns 0 when the key is
        // absent, which selects the batting table.
        selection = getArguments().getInt("selection");
        View view = inflater.inflate(R.layout.fragment_ranking, container, false);
        return view;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews(view);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        RecyclerView.Adapter<?> adapter;


        // Only the adapter for this fragment's kind is created and the other stays null. loadRanks
        // guards against that, and showRanks only touches the adapter that matches selection.
        if (selection == 3) {
            teamAdapter = new TeamRankAdapter();
            adapter = teamAdapter;
        } else {
            playerAdapter = new PlayerRankAdapter();
            adapter = playerAdapter;
        }

        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));

        // Starts on Test, matching the radio button that setupListeners checks.
        loadRanks(AppConfig.firstStatusCode);
        setupListeners(view);

        retryButton.setVisibility(View.GONE);
        // Glide loads the no_internet drawable into the error layout's gif view.
        com.bumptech.glide.Glide.with(getActivity()).load(R.drawable.no_internet).into(gifView);
    }

    /**
     * Renders items as a player table: a header row followed by PlayerRank rows. It holds no data
     * of its own; every count and position comes from the fragment's items list.
     */
    class PlayerRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(final int position) {
            // Any object that is not a PlayerRank, here the RankPlayer placed at index 0, is type
            // 0 and gets the header layout. For example, items [RankPlayer, ten PlayerRank] gives
            // 11 rows, the first being the header.
            if (items.get(position) instanceof PlayerRank)
                return 1;
            else
                return 0;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

            int viewType = holder.getItemViewType();
            switch (viewType) {
                case 0:
                    // The header layout is static, so nothing is bound to it.
                    PlayerHeaderViewHolder headerHolder = (PlayerHeaderViewHolder) holder;

                    break;

                case 1:

                    PlayerViewHolder playerHolder = (PlayerViewHolder) holder;

                    final PlayerRank playerRank = (PlayerRank) items.get(position);

                    playerHolder.nameText.setText(playerRank.getName());
                    playerHolder.teamText.setText(playerRank.getCountry());
                    playerHolder.pointsText.setText(playerRank.getCurrentRating());
                    playerHolder.rankText.setText(playerRank.getCurrentRank());

                    // The trend string is matched without regard to case. Any other value hides
                    // the arrow with INVISIBLE, so the row keeps its width. Visibility is set in
                    // every branch because holders are recycled and would otherwise keep a
                    // previous row's arrow.
                    if (playerRank.getTrend().equalsIgnoreCase("up")) {
                        playerHolder.trendIcon.setVisibility(View.VISIBLE);
                        playerHolder.trendIcon.setImageResource(R.drawable.ic_keyboard_arrow_up_green_24dp);
                    } else if (playerRank.getTrend().equalsIgnoreCase("down")) {
                        playerHolder.trendIcon.setVisibility(View.VISIBLE);
                        playerHolder.trendIcon.setImageResource(R.drawable.ic_keyboard_arrow_down_red_24dp);
                    } else {
                        playerHolder.trendIcon.setVisibility(View.INVISIBLE);
                    }

                    // Picasso fetches the face image by player id; grey fills the view while
                    // loading and on failure.
                    Picasso.get()
                            .load(UrlBuilder.faceImageUrl(getContext(), playerRank.getId()))
                            .placeholder(R.color.grey_500)
                            .error(R.color.grey_500)
                            .into(playerHolder.photo);

                    // Show an interstitial (AdMob first, then Facebook) before opening the profile
                    playerHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Where the home never ran in this process (a screen restored after the
                            // app was stopped) there are no interstitials, so the profile opens at
                            // once.
                            if (SplashActivity.admobInterstitial3 == null) {
                                startActivity(new Intent(getActivity(), PlayerProfileActivity.class).putExtra("title", playerRank.getName()).putExtra("playerId", playerRank.getId()));
                                return;
                            }
                            // Branch order: a loaded AdMob ad is shown and the profile opens from
                            // its onAdClosed. Otherwise AdMob is asked to load for a later tap and
                            // Facebook is tried, and the profile opens at once when Facebook has
                            // nothing ready.
                            if (SplashActivity.admobInterstitial3 != null && SplashActivity.admobInterstitial3.isLoaded()) {
                                SplashActivity.admobInterstitial3.show();
                            } else {

                                // A new AdMob ad is requested only when none is loading or loaded,
                                // so repeated taps don't stack requests.
                                if (!SplashActivity.admobInterstitial3.isLoading() && !SplashActivity.admobInterstitial3.isLoaded()) {
                                    AdRequest adRequest = new AdRequest.Builder().build();
                                    SplashActivity.admobInterstitial3.loadAd(adRequest);
                                }

                                if (SplashActivity.facebookInterstitial3.isAdLoaded()) {
                                    SplashActivity.facebookInterstitial3.show();
                                } else {
                                    SplashActivity.facebookInterstitial3.loadAd();
                                    startActivity(new Intent(getActivity(), PlayerProfileActivity.class).putExtra("title", playerRank.getName()).putExtra("playerId", playerRank.getId()));
                                }

                                // When the Facebook ad is dismissed, this listener reloads it and
                                // opens the tapped player's profile; the other callbacks do
                                // nothing.
                                InterstitialAdListener adListener = new InterstitialAdListener() {
                                    @Override
                                    public void onInterstitialDisplayed(Ad ad) {
                                    }

                                    @Override
                                    public void onInterstitialDismissed(Ad ad) {
                                        SplashActivity.facebookInterstitial3.loadAd();
                                        startActivity(new Intent(getActivity(), PlayerProfileActivity.class).putExtra("title", playerRank.getName()).putExtra("playerId", playerRank.getId()));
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

                                // Attaches the listener by starting another Facebook load with a
                                // config that carries it.
                                com.facebook.ads.InterstitialAd.InterstitialLoadAdConfig loadAdConfig = SplashActivity.facebookInterstitial3.buildLoadAdConfig().withAdListener(adListener).build();
                                SplashActivity.facebookInterstitial3.loadAd(loadAdConfig);

                            }

                            // Set again on every tap, so it replaces the previous listener and the
                            // closed callback opens the player tapped last. It also reloads AdMob
                            // when idle, so an ad can be ready for the next tap.
                            SplashActivity.admobInterstitial3.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    super.onAdClosed();

                                    if (!SplashActivity.admobInterstitial3.isLoading() && !SplashActivity.admobInterstitial3.isLoaded()) {
                                        AdRequest adRequest = new AdRequest.Builder().build();
                                        SplashActivity.admobInterstitial3.loadAd(adRequest);
                                    }

                                    // The profile receives the player's name as its title and the
                                    // player id used to look the player up.
                                    startActivity(new Intent(getActivity(), PlayerProfileActivity.class).putExtra("title", playerRank.getName()).putExtra("playerId", playerRank.getId()));
                                }
                            });

                        }
                    });

                    break;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

            // viewType comes from getItemViewType: 1 gets the player row layout, anything else the
            // header layout.
            if (viewType == 1) {
                return new PlayerViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_rank_player, parent, false));
            } else {
                return new PlayerHeaderViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_rank_player_header, parent, false));
            }
        }

        /**
         * Caches a player row's child views once per inflated row, so binding skips repeated
         * lookups.
         */
        class PlayerViewHolder extends RecyclerView.ViewHolder {

            TextView nameText;
            TextView rankText;
            TextView pointsText;
            TextView teamText;
            CircleImageView photo;
            ImageView trendIcon;

            public PlayerViewHolder(View v) {
                super(v);
                nameText = v.findViewById(R.id.tvPlayer);
                rankText = v.findViewById(R.id.tvRank);
                pointsText = v.findViewById(R.id.tvPoints);
                teamText = v.findViewById(R.id.tvTeam);
                photo = v.findViewById(R.id.ivPlayer);
                trendIcon = v.findViewById(R.id.ivTrend);
            }
        }

        /**
         * Wraps the header layout, which has no fields to bind.
         */
        class PlayerHeaderViewHolder extends RecyclerView.ViewHolder {

            public PlayerHeaderViewHolder(final View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Works like PlayerRankAdapter but for teams: TeamRank rows are type 1, and the RankTeam
     * header that showRanks adds first is type 0.
     */
    class TeamRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(final int position) {
            if (items.get(position) instanceof TeamRank)
                return 1;
            else
                return 0;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

            int viewType = holder.getItemViewType();
            switch (viewType) {
                case 0:
                    // The team header is static, so nothing is bound.
                    TeamHeaderViewHolder headerHolder = (TeamHeaderViewHolder) holder;

                    break;

                case 1:
                    TeamViewHolder teamHolder = (TeamViewHolder) holder;

                    final TeamRank teamRank = (TeamRank) items.get(position);

                    // Matches get a label, so a value of 45 renders as "Matches: 45"; rating,
                    // points, name and rank are set as given.
                    teamHolder.matchesText.setText(String.format("Matches: %s", teamRank.getMatches()));
                    teamHolder.ratingText.setText(teamRank.getCurrentRating());
                    teamHolder.pointsText.setText(teamRank.getCurrentPoints());
                    teamHolder.teamName.setText(teamRank.getName());
                    teamHolder.rankText.setText(teamRank.getCurrentRank());

                    // Team logos load by team id, with the same grey fill as player photos while
                    // loading and on failure.
                    Picasso.get()
                            .load(UrlBuilder.teamImageUrl(getContext(), teamRank.getId()))
                            .placeholder(R.color.grey_500)
                            .error(R.color.grey_500)
                            .into(teamHolder.teamLogo);

                    break;
            }

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

            // Type 1 inflates the team row, any other type the team header.
            if (viewType == 1) {
                return new TeamViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_rank_team, parent, false));
            } else {
                return new TeamHeaderViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_rank_team_header, parent, false));
            }
        }

        /**
         * Caches a team row's child views once per inflated row.
         */
        class TeamViewHolder extends RecyclerView.ViewHolder {

            TextView matchesText;
            TextView ratingText;
            TextView pointsText;
            TextView teamName;
            TextView rankText;
            ImageView teamLogo;

            public TeamViewHolder(View v) {
                super(v);
                teamName = v.findViewById(R.id.tvTeam);
                matchesText = v.findViewById(R.id.tvMatches);
                ratingText = v.findViewById(R.id.tvRatings);
                pointsText = v.findViewById(R.id.tvPoints);
                rankText = v.findViewById(R.id.tvRank);
                teamLogo = v.findViewById(R.id.ivTeam);
            }
        }

        /**
         * Wraps the team header layout, which has no fields to bind.
         */
        class TeamHeaderViewHolder extends RecyclerView.ViewHolder {

            public TeamHeaderViewHolder(final View itemView) {
                super(itemView);
            }
        }
    }

}
