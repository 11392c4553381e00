/*
 * Shows one match's live commentary screen: a header that switches between a countdown, a live
 * two-team score and a final result, above a scrolling list of summary rows followed by commentary
 * lines. The match id and state come from the fragment arguments and are copied into static fields
 * of AppConfig. loadCommentary fetches the short commentary JSON, replaces the commentary and
 * player lists, and parses match and team details. bindMatchDetails then draws the header and
 * rebuilds commentaryItems, the one mixed list the adapter shows. Reaching the bottom of the list
 * fetches the full commentary and swaps it in behind the summary rows, and a match in progress is
 * reloaded on a fixed interval until the fragment is destroyed.
 */
package sport.cricket.cricton.app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import sport.cricket.cricton.CommentaryAdapter;
import sport.cricket.cricton.CommentaryAdapter2;
import sport.cricket.cricton.R;
import sport.cricket.cricton.app.activities.PlayerProfileActivity;
import sport.cricket.cricton.utils.DateFormatter;
import sport.cricket.cricton.d.JsonLoader;
import sport.cricket.cricton.e.AppConfig;
import sport.cricket.cricton.e.UrlBuilder;
import sport.cricket.cricton.model.FullCommentary;
import sport.cricket.cricton.model.MoreLayout;
import sport.cricket.cricton.model.commentary.Innings;
import sport.cricket.cricton.model.commentary.NewMatchDetails;
import sport.cricket.cricton.model.commentary.NewPlayer;
import sport.cricket.cricton.model.commentary.NewTeam1;
import sport.cricket.cricton.model.header.Batsman;
import sport.cricket.cricton.model.header.Bowler;

public class LiveCommentaryFragment extends Fragment {

    /**
     * Log tag shared by every log call in the fragment that does not use a literal tag.
     */
    private static String TAG = "Live2Fragment";

    View separatorView;

    /**
     * Set only by setupAutoRefresh, so it stays null for matches that are not in progress;
     * onDestroy checks for that before removing it.
     */
    Runnable refreshRunnable;
    /**
     * Created in onCreateView, on the thread that creates the view, so the refresh runnable runs
     * on that thread and can touch views directly.
     */
    Handler handler;

    SwipeRefreshLayout swipeRefreshLayout;
    ImageView imgTeam1Flag;
    ImageView imgTeam2Flag;
    TextView tvBatTeam2;
    TextView tvBatScore2;
    TextView tvBatOver2;
    LinearLayout llOverLeft;
    TextView tvOverLeft;
    ImageView imgTeam1FormRow;
    ImageView imgTeam2FormRow;
    ImageView ivPlayerOfTheMatch;
    ImageView ivBat1;
    ImageView ivBat2;
    LinearLayout llPlayerOfTheMatch;
    LinearLayout llLoader;
    private TextView statusText;
    private TextView statusInProgressText;
    private TextView statusResultText;
    /**
     * team1 and team2 are parsed in loadCommentary just before bindMatchDetails runs, which reads
     * their ids and short names to decide which score row belongs to which side.
     */
    private NewTeam1 team1;
    private NewTeam1 team2;
    private NewMatchDetails matchDetails;

    /**
     * matchState comes from the "mchState" argument and is never updated from the server response,
     * so it fixes which header branch, auto-refresh and full-commentary loading apply for the
     * fragment's lifetime.
     */
    String matchId;
    String matchState;

    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;

    RelativeLayout matchWonLayout;
    LinearLayout scoreLayout;
    LinearLayout momLayout;
    TextView momText;
    TextView team1NameText;
    TextView team2NameText;
    TextView team1RunText;
    TextView team2RunText;
    LinearLayout counterLayout;
    TextView remainingTimeText;
    TextView startsText;

    TextView batTeamText;
    TextView batScoreText;
    TextView batOverText;

    LinearLayout crrLayout;
    TextView crrText;
    LinearLayout reqLayout;
    TextView reqText;
    /**
     * Holds only the commentary lines from the latest response; its elements are also appended to
     * commentaryItems, and loadFullCommentary uses this list to find and remove them there again.
     */
    ArrayList<FullCommentary> commentaryList = new ArrayList<>();
    /**
     * Cleared and refilled in place rather than reassigned, so the reference given to the adapter
     * in onViewCreated stays the list being updated; the player name lookups also scan it.
     */
    ArrayList<NewPlayer> playerList = new ArrayList<>();
    CommentaryAdapter commentaryAdapter;
    /**
     * Mixed list the adapter renders: partnership row, batsman header and rows, bowler header and
     * rows, then the commentary lines, in the order bindMatchDetails appends them.
     */
    List<Object> commentaryItems = new ArrayList<>();
    /**
     * Index of the last item when the full commentary was requested; loadFullCommentary scrolls
     * back to it after swapping the list.
     */
    int scrollPosition = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Without arguments matchId and matchState stay null, and the URL would contain "null".
        if (getArguments() != null) {
            matchId = getArguments().getString("matchId");
            matchState = getArguments().getString("mchState");
            // Copies into static fields so that code elsewhere reading AppConfig sees the match
            // shown here; the last fragment created wins.
            AppConfig.matchId = matchId;
            AppConfig.matchState = matchState;
        }
        handler = new Handler();
        View rootView = inflater.inflate(R.layout.fragment_live2, container, false);

        return rootView;

    }

    /**
     * Only builds the runnable; the first post is made by onViewCreated, and each run then
     * schedules the next one itself.
     */
    private void setupAutoRefresh() {
        // The runnable re-posts itself after each load, so refreshing repeats every
        // AppConfig.refreshIntervalMillis until onDestroy removes it.
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                loadCommentaryIfOnline();
                handler.postDelayed(refreshRunnable, AppConfig.refreshIntervalMillis);
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending callback stops the self-reposting loop, which would otherwise keep
        // loading and touching views of a destroyed fragment.
        if (handler != null && refreshRunnable != null) {
            handler.removeCallbacks(refreshRunnable);
            Log.e("DEBUG", "Live destroyed");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.rviewCommentary);
        statusText = view.findViewById(R.id.tvStatus);
        statusInProgressText = view.findViewById(R.id.tvStatusInProgress);
        statusResultText = view.findViewById(R.id.tvStatusResult);
        matchWonLayout = view.findViewById(R.id.llMatchWon);
        scoreLayout = view.findViewById(R.id.llScore);
        momLayout = view.findViewById(R.id.llMom);
        momText = view.findViewById(R.id.tvMom);
        team1NameText = view.findViewById(R.id.tvTeam1);
        team2NameText = view.findViewById(R.id.tvTeam2);
        team1RunText = view.findViewById(R.id.tvTeam1Run);
        team2RunText = view.findViewById(R.id.tvTeam2Run);
        counterLayout = view.findViewById(R.id.llCounter);
        remainingTimeText = view.findViewById(R.id.tvRemainingTime);
        startsText = view.findViewById(R.id.tvStarts);
        batTeamText = view.findViewById(R.id.tvBatTeam);
        batScoreText = view.findViewById(R.id.tvBatScore);
        batOverText = view.findViewById(R.id.tvBatOver);
        crrLayout = view.findViewById(R.id.llCrr);
        crrText = view.findViewById(R.id.tvCrr);
        reqLayout = view.findViewById(R.id.llReq);
        reqText = view.findViewById(R.id.tvReq);
        separatorView     = view.findViewById(R.id.view);
        tvBatTeam2        = view.findViewById(R.id.tvBatTeam2);
        tvBatScore2       = view.findViewById(R.id.tvBatScore2);
        tvBatOver2        = view.findViewById(R.id.tvBatOver2);
        imgTeam1Flag      = view.findViewById(R.id.imgTeam1Flag);
        imgTeam2Flag      = view.findViewById(R.id.imgTeam2Flag);
        llOverLeft        = view.findViewById(R.id.oLeft);
        tvOverLeft        = view.findViewById(R.id.tvOLeft);
        imgTeam1FormRow   = view.findViewById(R.id.imgT1FR);
        imgTeam2FormRow   = view.findViewById(R.id.imgT2FR);
        ivPlayerOfTheMatch= view.findViewById(R.id.ivPlayerOfTheMatch);
        llPlayerOfTheMatch= view.findViewById(R.id.llPlayerOfTheMatch);
        llLoader          = view.findViewById(R.id.llLoader);
        ivBat1            = view.findViewById(R.id.ivBat1);
        ivBat2            = view.findViewById(R.id.ivBat2);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        // A manual pull goes through the same network check and load as the timer, and the spinner
        // is stopped again in the load's result handler.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCommentaryIfOnline();
            }
        });
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        new CommentaryAdapter2(getActivity(), commentaryList, playerList);
        // The adapter receives commentaryItems and playerList by reference, so later changes to
        // those lists reach the screen through notifyDataSetChanged.
        this.commentaryAdapter = new CommentaryAdapter(getContext(), commentaryItems, playerList);
        recyclerView.setAdapter(commentaryAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);


            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // findLastCompletelyVisibleItemPosition returns the index of the lowest fully
                // shown row, so matching getItemCount() - 1 means the bottom of the list is on
                // screen.
                int lastVisiblePosition = LiveCommentaryFragment.this.layoutManager.findLastCompletelyVisibleItemPosition();
                // States compare case-insensitively here; a preview or abandoned match never loads
                // the full commentary.
                if (matchState.equalsIgnoreCase(AppConfig.statusComplete) || matchState.equalsIgnoreCase(AppConfig.statusStumps)
                        || matchState.equalsIgnoreCase(AppConfig.statusInningsBreak)
                        || matchState.equalsIgnoreCase(AppConfig.statusRain)
                        || matchState.equalsIgnoreCase(AppConfig.statusDinner)
                        || matchState.equalsIgnoreCase(AppConfig.statusTea)
                        || matchState.equalsIgnoreCase(AppConfig.statusLunch)
                        || matchState.equalsIgnoreCase(AppConfig.statusInProgress)
                ) {
                    // Load the full commentary once the last item is reached
                    if (lastVisiblePosition == commentaryAdapter.getItemCount() - 1) {
                        Log.d(TAG, "Calling");

                        // Saved before the request so the list can be scrolled back to this row
                        // once the longer commentary has been swapped in.
                        scrollPosition = commentaryAdapter.getItemCount() - 1;
                        loadFullCommentaryIfOnline();
                    }
                }
            }
        });
        // First load happens as soon as the views exist, for every match state.
        loadCommentaryIfOnline();
        // Auto-refresh while the match is in progress
        if (matchState != null && matchState.equals(AppConfig.statusInProgress)) {
            setupAutoRefresh();
            handler.postDelayed(refreshRunnable, AppConfig.refreshIntervalMillis);
        }


        // Passes each fling to any nested scrolling parent with consumed set to false, and returns
        // false so the RecyclerView still performs its own fling.
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                recyclerView.dispatchNestedFling(velocityX, velocityY, false);
                return false;
            }
        });
    }

    private void showCountdown(NewMatchDetails details) {
        // Shows a countdown to a match that has not started, or the status text within ten
        // seconds of the start or after it.
        counterLayout.setVisibility(View.VISIBLE);
        long currentTime = System.currentTimeMillis();
        // start_time holds seconds; appending "000" as text turns it into milliseconds, for
        // example "5400" becomes 5400000, before it is compared with the current time.
        long endingTime = Long.parseLong(details.start_time + "000");
        long diff = endingTime - currentTime;
        // Worked example: diff of 9,000,000 ms gives 9000 s, hours 2, restSeconds 1800, minutes 30,
        // shown as "02h 30m".
        int seconds = (int) (diff / 1000);
        int hours = seconds / (60 * 60);
        int restSeconds = (seconds - (hours * 60 * 60));
        int minutes = restSeconds / 60;
        // Values below ten get a leading zero, so 2 hours and 5 minutes show as "02h 05m"; seconds
        // left over after the minutes are dropped.
        String timeLeft = (hours < 10 ? "0" + hours : hours) + "h " + (minutes < 10 ? "0" + minutes : minutes) + "m";
        // A negative diff, once the start time has passed, also lands here, because seconds is
        // then below ten.
        if (seconds < 10) {
            remainingTimeText.setVisibility(View.GONE);
            startsText.setVisibility(View.GONE);
            statusText.setVisibility(View.VISIBLE);
        } else {
            remainingTimeText.setText(timeLeft);
            remainingTimeText.setVisibility(View.VISIBLE);
            startsText.setVisibility(View.VISIBLE);
        }
        // The same seconds-to-milliseconds string is passed to DateFormatter, and the start text
        // is set whether or not it is visible.
        startsText.setText(String.format("Starts on %s", DateFormatter.formatDate("EEE, MMM dd - hh:mm a", String.format("%s000", details.start_time))));
    }

    void loadCommentaryIfOnline() {
        // When offline the load is skipped, and the spinner turned on by a pull or by the refresh
        // runnable is switched off here instead.
        if (AppConfig.isNetworkAvailable(getContext())) loadCommentary();
        else swipeRefreshLayout.setRefreshing(false);
    }

    void loadFullCommentaryIfOnline() {
        // No spinner or loader has been shown yet when this is skipped, so nothing needs
        // resetting.
        if (AppConfig.isNetworkAvailable(getContext())) loadFullCommentary();
    }


    public void loadCommentary() {
        // Turned on here as well as by the runnable, so a direct call also shows progress; the
        // result handler turns it off.
        swipeRefreshLayout.setRefreshing(true);
        try {
            // The outer try only covers building and submitting the request; errors in the
            // response are handled inside onResult.
            new JsonLoader(getActivity()).request(UrlBuilder.mappsSecureHost + "/match-api/" + matchId + "/commentary.json", null, new JsonLoader.ResultListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onResult(String result) {
                    Log.e(TAG, "Response Commentary : " + result);
                    // Any parse failure, including a missing key for getJSONArray or
                    // getJSONObject, lands in the catch below, which stops the spinner and
                    // shows the list as it is left.
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        ArrayList<FullCommentary> newCommentaryList = new Gson().fromJson(jsonObject.getJSONArray("comm_lines").toString(),
                                new TypeToken<ArrayList<FullCommentary>>() {
                                }.getType());
                        // Clearing commentaryItems here lets bindMatchDetails rebuild the summary
                        // rows from scratch; it is cleared only when comm_lines parsed to a
                        // non-null list.
                        if (newCommentaryList != null) {
                            commentaryItems.clear();
                            commentaryList.clear();
                            commentaryList.addAll(newCommentaryList);
                        }

                        // Players are stored before bindMatchDetails runs, because the
                        // player-of-the-match name lookups depend on this list.
                        ArrayList<NewPlayer> playerArrayList = new Gson().fromJson(jsonObject.getJSONArray("players").toString(),
                                new TypeToken<ArrayList<NewPlayer>>() {
                                }.getType());

                        if (playerArrayList != null) {
                            playerList.clear();
                            playerList.addAll(playerArrayList);
                        }
                        // The whole response is mapped onto NewMatchDetails, so its status, state,
                        // score, mom and start_time fields come from top-level keys.
                        matchDetails = new Gson().fromJson(jsonObject.toString(), NewMatchDetails.class);
                        team1 = new Gson().fromJson(jsonObject.getJSONObject("team1").toString(), NewTeam1.class);
                        team2 = new Gson().fromJson(jsonObject.getJSONObject("team2").toString(), NewTeam1.class);
                        Log.e(TAG, "newTeam1 : " + Arrays.toString(team1.squad_bench));
                        Log.e(TAG, "newTeam2 : " + Arrays.toString(team2.squad_bench));
                        Log.e(TAG, "matchState : " + matchState);
                        // Called only after both teams are parsed, since every score branch reads
                        // team1 and team2.
                        bindMatchDetails(matchDetails);
                        Log.e(TAG, "commentaryList : " + commentaryList.size());
                        Log.e(TAG, "playerList : " + playerList.size());
                        if (swipeRefreshLayout.isRefreshing())
                            swipeRefreshLayout.setRefreshing(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // commentaryItems may have been cleared above; the list follows it.
                        commentaryAdapter.notifyDataSetChanged();
                        if (swipeRefreshLayout.isRefreshing())
                            swipeRefreshLayout.setRefreshing(false);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadFullCommentary() {
        // The loader stays visible until the response arrives, and it is hidden on both the
        // success path and the parse failure path.
        llLoader.setVisibility(View.VISIBLE);
        try {
            new JsonLoader(getActivity()).request(UrlBuilder.mappsSecureHost + "/match-api/" + matchId + "/commentary-full.json", null, new JsonLoader.ResultListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onResult(String result) {
                    Log.e(TAG, "Response Commentary : " + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // A missing comm_lines key throws here and skips the swap, leaving the
                        // short commentary on screen.
                        ArrayList<FullCommentary> newCommentaryList = new Gson().fromJson(jsonObject.getJSONArray("comm_lines").toString(),
                                new TypeToken<ArrayList<FullCommentary>>() {
                                }.getType());
                        if (newCommentaryList != null) {
                            // Removes the current commentary lines, matched by equals, from the
                            // mixed list, so the summary rows added by bindMatchDetails stay at
                            // the top and the full list is appended after them.
                            commentaryItems.removeAll(commentaryList);
                            commentaryList.clear();
                            commentaryList.addAll(newCommentaryList);
                            commentaryItems.addAll(commentaryList);
                            commentaryAdapter.notifyDataSetChanged();
                            // Brings back the row that was last when loading began, so the reader
                            // continues from where they reached the bottom.
                            recyclerView.scrollToPosition(scrollPosition);
                        }
                        llLoader.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        llLoader.setVisibility(View.GONE);
                    }
                }


            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void bindMatchDetails(NewMatchDetails details) {
        // The status is written into all three status views; each branch below decides which of
        // them is visible.
        separatorView.setVisibility(View.VISIBLE);
        statusText.setText(details.status);
        statusInProgressText.setText(details.status);
        statusResultText.setText(details.status);
        // Hidden first so that only the preview branch, through showCountdown, makes the countdown
        // visible again.
        counterLayout.setVisibility(View.GONE);
        // The preview and complete checks use the fragment's matchState, while the pause states
        // below are read from the server's details.state.
        if (matchState.equalsIgnoreCase(AppConfig.statusPreview)) {
            statusText.setVisibility(View.GONE);
            // getResources needs an attached activity and throws on a detached fragment, hence the
            // guard before each colour change.
            if (getActivity() != null)
                statusText.setTextColor(getResources().getColor(R.color.brown_500));
            showCountdown(details);
        } else if (matchState.equalsIgnoreCase(AppConfig.statusInProgress) || details.state.equalsIgnoreCase(AppConfig.statusTea) || details.state.equalsIgnoreCase(AppConfig.statusDinner)
                || details.state.equalsIgnoreCase(AppConfig.statusRain) || details.state.equalsIgnoreCase(AppConfig.statusLunch) || details.state.equalsIgnoreCase(AppConfig.statusStumps)
                || details.state.equalsIgnoreCase(AppConfig.statusInningsBreak)) {
            if (getActivity() != null) {
                statusInProgressText.setTextColor(getResources().getColor(R.color.white));
                statusText.setVisibility(View.GONE);
                statusInProgressText.setVisibility(View.VISIBLE);
                Log.e(TAG, details.status);
            }
            matchWonLayout.setVisibility(View.GONE);
            // Without a score object only the status text changes, and no score, partnership or
            // player rows are added.
            if (details.score != null) {
                scoreLayout.setVisibility(View.VISIBLE);
                batTeamText.setText(team1.s_name);
                tvBatTeam2.setText(team2.s_name);
                Picasso.get().load(UrlBuilder.teamImageUrl(getContext(),team1.id)).into(imgTeam1Flag);
                Picasso.get().load(UrlBuilder.teamImageUrl(getContext(),team2.id)).into(imgTeam2Flag);
                // The team1 row (batTeamText and batScoreText) always shows team1 and the team2
                // row shows team2; this branch puts the batting side's innings in the team1 row
                // and the bowling side's in the team2 row.
                if (details.score.batting.id.equals(team1.id)) {
                    ivBat1.setVisibility(View.VISIBLE);
                    ivBat2.setVisibility(View.GONE);
                    ArrayList<Innings> inningsArrayList = details.score.batting.innings;
                    // An empty score in the last innings entry means batting has not started, so
                    // placeholder zeros are shown.
                    if(!TextUtils.isEmpty(inningsArrayList.get(inningsArrayList.size()-1).score)) {
                        // Picks the entry with the higher id among the first two innings: one
                        // innings gives 0; ids "2" then "1" give 0, since 2 > 1; ids "1" then "2"
                        // give 1.
                        int battingIndex = details.score.batting.innings.size() == 1
                                || (Integer.parseInt(details.score.batting.innings.get(0).id)
                                > Integer.parseInt(details.score.batting.innings.get(1).id)) ? 0 : 1;
                        Innings innings = details.score.batting.innings.get(battingIndex);
                        batScoreText.setText(innings.score + " - " + innings.wkts);
                        batOverText.setText(innings.overs + " ov");
                    }else {
                        batScoreText.setText("00 - 0");
                        batOverText.setText("0 ov");
                    }
                    // A null bowling side means the other team has not batted yet, so its row
                    // shows placeholder zeros.
                    if (details.score.bowling == null) {
                        tvBatScore2.setText("00 - 0");
                        tvBatOver2.setText("0 ov");
                    } else {
                        int bowlingIndex = details.score.bowling.innings.size() == 1
                                || (Integer.parseInt(details.score.bowling.innings.get(0).id)
                                > Integer.parseInt(details.score.bowling.innings.get(1).id)) ? 0 : 1;
                        Innings bowlingInnings = details.score.bowling.innings.get(bowlingIndex);
                        tvBatScore2.setText(bowlingInnings.score + " - " + bowlingInnings.wkts);
                        tvBatOver2.setText(bowlingInnings.overs + " ov");
                    }

                } else if (details.score.batting.id.equals(team2.id)) {
                    ivBat2.setVisibility(View.VISIBLE);
                    ivBat1.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(details.score.batting.innings.get(0).score)) {
                        int battingIndex = details.score.batting.innings.size() == 1
                                || (Integer.parseInt(details.score.batting.innings.get(0).id)
                                > Integer.parseInt(details.score.batting.innings.get(1).id)) ? 0 : 1;
                        Innings innings = details.score.batting.innings.get(battingIndex);
                        tvBatScore2.setText(innings.score + " - " + innings.wkts);
                        tvBatOver2.setText(innings.overs + " ov");
                    } else {
                        tvBatScore2.setText("00 - 0");
                        tvBatOver2.setText("0 ov");
                    }

                    if (details.score.bowling == null) {
                        batScoreText.setText("00 - 0");
                        batOverText.setText("0 ov");
                    } else {
                        int bowlingIndex = details.score.bowling.innings.size() == 1
                                || (Integer.parseInt(details.score.bowling.innings.get(0).id)
                                > Integer.parseInt(details.score.bowling.innings.get(1).id)) ? 0 : 1;
                        Innings bowlingInnings = details.score.bowling.innings.get(bowlingIndex);
                        batScoreText.setText(bowlingInnings.score + " - " + bowlingInnings.wkts);
                        batOverText.setText(bowlingInnings.overs + " ov");
                    }
                }

                // Current and required run rates are shown only when the server sends a non-empty
                // value; each is hidden otherwise.
                if (TextUtils.isEmpty(details.score.crr)) {
                    crrLayout.setVisibility(View.GONE);
                } else {
                    crrLayout.setVisibility(View.VISIBLE);
                    crrText.setText(details.score.crr);
                }
                if (TextUtils.isEmpty(details.score.rrr)) {
                    reqLayout.setVisibility(View.GONE);
                } else {
                    reqText.setText(details.score.rrr);
                    reqLayout.setVisibility(View.VISIBLE);
                }
            }
            if (details.score != null) {
                // The partnership row is added only for a non-empty partnership string, and it
                // carries the current batsmen with it.
                if (details.score.prtshp != null && !details.score.prtshp.equalsIgnoreCase("") && !details.score.prtshp.isEmpty()) {
                    MoreLayout moreLayout = new MoreLayout();
                    moreLayout.setPartnerShipTitle("P'SHIP");
                    if (TextUtils.isEmpty(details.score.prtshp)) {
                        moreLayout.setPartnerShipData("0");
                    } else {
                        moreLayout.setPartnerShipData(details.score.prtshp);
                        moreLayout.setNewBatsmen(details.score.batsman);
                    }
                    // Overs left is a header view rather than a list row, shown only when the
                    // value is present.
                    if (TextUtils.isEmpty(details.score.overs_left)) {
                        llOverLeft.setVisibility(View.GONE);
                    } else {
                        llOverLeft.setVisibility(View.VISIBLE);
                        tvOverLeft.setText(details.score.overs_left);
                    }
                    // Added first after the clear in loadCommentary, so the partnership row sits
                    // at the top of the list.
                    commentaryItems.add(moreLayout);
                }
            }

            if (details.score != null && details.score.batsman != null && details.score.batsman.size() != 0) {
                // A Batsman whose fields hold the column titles serves as a header row, followed
                // by the real batsmen objects.
                Batsman batsman = new Batsman();
                batsman.setTitle("Batsman");
                batsman.setRun("R");
                batsman.setBall("B");
                batsman.setFours("4s");
                batsman.setSixes("6s");
                commentaryItems.add(batsman);
                commentaryItems.addAll(details.score.batsman);
            }
            if (details.score != null && details.score.bowler != null && details.score.bowler.size() != 0) {
                // Same header-row pattern for bowlers, added after the batsmen so the bowling
                // table comes second.
                Bowler bowler = new Bowler();
                bowler.setTitle("Bowler");
                bowler.setOver("O");
                bowler.setMaiden("M");
                bowler.setWicket("W");
                bowler.setRun("R");
                commentaryItems.add(bowler);
                commentaryItems.addAll(details.score.bowler);
            }
        } else if (matchState.equalsIgnoreCase(AppConfig.statusComplete)) {
            matchWonLayout.setVisibility(View.VISIBLE);
            this.scoreLayout.setVisibility(View.GONE);
            if (getActivity() != null) {
                statusResultText.setTextColor(getResources().getColor(R.color.white));
                statusText.setVisibility(View.GONE);
                statusResultText.setVisibility(View.VISIBLE);
            }
            // The player-of-the-match card is shown only when details.state is exactly "mom", and
            // it uses the first id in mom.
            if (details.state.equals("mom")) {
                momLayout.setVisibility(View.VISIBLE);
                // Returns an empty string when the id is not in playerList, so the card then shows
                // no name.
                momText.setText(getPlayerFirstName(details.mom[0]));
                Picasso.get().load(UrlBuilder.faceImageUrl(getContext(),details.mom[0])).into(ivPlayerOfTheMatch);
                llPlayerOfTheMatch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the player profile with that player's full name, with every "*"
                        // removed, as the title and the player id as an extra.
                        startActivity(new Intent(getActivity(), PlayerProfileActivity.class)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .putExtra("title", getPlayerName(details.mom[0]).replace("*",""))
                                .putExtra("playerId", details.mom[0]));
                    }
                });
            } else {
                momLayout.setVisibility(View.GONE);
            }
            team1NameText.setText(team1.s_name);
            team2NameText.setText(team2.s_name);
            Picasso.get().load(UrlBuilder.teamImageUrl(getContext(),team1.id)).into(imgTeam1FormRow);
            Picasso.get().load(UrlBuilder.teamImageUrl(getContext(),team2.id)).into(imgTeam2FormRow);
            // The batting side's final score goes in its own team's row and the bowling side's
            // score goes in the other row.
            String teamId = details.score.batting.id;
            // A side that never batted has no bowling entry, and its score shows as empty.
            String bowlingScore = details.score.bowling == null ? null : details.score.bowling.score;
            if (teamId.equals(team1.id)) {
                team1RunText.setText(details.score.batting.score);
                team2RunText.setText(bowlingScore);
                team1RunText.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(bowlingScore)) {
                    team2RunText.setVisibility(View.VISIBLE);
                } else {
                    team2RunText.setVisibility(View.GONE);
                }
            } else if (teamId.equals(team2.id)) {
                team2RunText.setText(details.score.batting.score);
                team1RunText.setText(bowlingScore);
                team2RunText.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(bowlingScore)) {
                    team1RunText.setVisibility(View.VISIBLE);
                } else {
                    team1RunText.setVisibility(View.GONE);
                }
            }
        } else if (details.state.equalsIgnoreCase(AppConfig.statusAbandon)) {
            if (getActivity() != null) {
                statusText.setTextColor(getResources().getColor(R.color.black));
            }
        }
        // Commentary lines always follow whatever summary rows the branch above added, and one
        // notify redraws the whole mixed list.
        commentaryItems.addAll(commentaryList);
        commentaryAdapter.notifyDataSetChanged();
    }

    /**
     * Linear scan with no early exit, so if an id repeats the last matching player's first name
     * wins; an id not found gives "".
     */
    String getPlayerFirstName(String player_id) {
        String name = "";
        for (int i = 0; i < playerList.size(); i++) {
            if (playerList.get(i).id.equals(player_id)) {
                name = playerList.get(i).f_name;
            }
        }
        return name;
    }

    /**
     * Same scan as getPlayerFirstName but returns the full name, used for the profile screen's
     * title.
     */
    String getPlayerName(String player_id) {
        String name = "";
        for (int i = 0; i < playerList.size(); i++) {
            if (playerList.get(i).id.equals(player_id)) {
                name = playerList.get(i).name;
            }
        }
        return name;
    }

}
