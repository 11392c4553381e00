/*
 * Runs a floating live-score panel as a bound Android service. Each page the container asks for is
 * inflated from one layout, wired into the service's view fields and filled from a commentary JSON
 * feed. Creating a page triggers a fetch: fetchCommentary parses the commentary lines, players,
 * match details and both teams, moves matchState forward and hands off to updateMatch, which
 * rebuilds the shared items list behind the RecyclerView's adapter. A Handler repost loop repeats
 * the fetch while a match is in progress, and swipe-to-refresh runs it on demand. The service's
 * SharedPreferences record the current match and are cleared when the service is destroyed or its
 * task is removed.
 */
package sport.cricket.cricton.chathead;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.flipkart.circularImageView.CircularDrawable;
import com.flipkart.circularImageView.TextDrawer;
import com.flipkart.circularImageView.notification.CircularNotificationDrawer;
import com.flipkart.circularImageView.notification.NotificationDrawer;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

import sport.cricket.cricton.CommentaryAdapter;
import sport.cricket.cricton.CommentaryAdapter2;
import sport.cricket.cricton.R;
import sport.cricket.cricton.utils.DateFormatter;
import sport.cricket.cricton.app.activities.PlayerProfileActivity;
import sport.cricket.cricton.chathead.ui.ItemHolder;
import sport.cricket.cricton.chathead.ui.LiveFragment;
import sport.cricket.cricton.chathead.ui.ViewCallback;
import sport.cricket.cricton.chathead.ui.container.ContextHelper;
import sport.cricket.cricton.chathead.ui.container.PageContainer;
import sport.cricket.cricton.model.FullCommentary;
import sport.cricket.cricton.model.MoreLayout;
import sport.cricket.cricton.model.commentary.Innings;
import sport.cricket.cricton.model.commentary.NewBatsmen;
import sport.cricket.cricton.model.commentary.NewBowler;
import sport.cricket.cricton.model.commentary.NewMatchDetails;
import sport.cricket.cricton.model.commentary.NewPlayer;
import sport.cricket.cricton.model.commentary.NewTeam1;
import sport.cricket.cricton.model.header.Batsman;
import sport.cricket.cricton.model.header.Bowler;
import sport.cricket.cricton.e.AppConfig;
import sport.cricket.cricton.e.UrlBuilder;

/**
 * Holds one set of view fields and one Handler at a time, and rebinds them whenever a new page is
 * inflated. The list fields are shared by reference with the adapters, so they are changed in
 * place and never reassigned.
 */
public class ChatHeadService extends Service {

    /**
     * onBind returns this same object every time, so every bound client reaches this one instance
     * through LocalBinder.
     */
    private final IBinder binder = new ChatHeadService.LocalBinder();
    RecyclerView commentaryList;
    LinearLayoutManager layoutManager;
    CommentaryAdapter2 commentaryAdapter;
    CommentaryAdapter scoreAdapter;
    RelativeLayout matchWonLayout;
    LinearLayout scoreLayout;
    LinearLayout momContainer;
    TextView momName;
    TextView team1Name;
    TextView team2Name;
    TextView team1Run;
    TextView team2Run;
    LinearLayout counterLayout;
    TextView remainingTime;
    TextView startsText;
    TextView batTeam1Name;
    TextView team1Score;
    TextView team1Overs;
    LinearLayout crrLayout;
    TextView crrView;
    LinearLayout reqLayout;
    TextView reqView;
    View divider;
    TextView batTeam2Name;
    TextView team2Score;
    TextView team2Overs;
    ImageView team1Flag;
    ImageView team2Flag;
    LinearLayout oversLeftLayout;
    TextView oversLeftView;
    ImageView team1FormImage;
    ImageView team2FormImage;
    ImageView momImage;
    LinearLayout momLayout;
    LinearLayout loaderLayout;
    SwipeRefreshLayout swipeRefresh;
    Handler handler;
    /**
     * Filled in place by fetchCommentary. The adapters hold these same list instances, so
     * assigning new lists here would leave the adapters showing the old ones.
     */
    ArrayList<FullCommentary> commentaries = new ArrayList<>();
    ArrayList<NewPlayer> players = new ArrayList<>();
    /**
     * Mixed-type rows for scoreAdapter, in this order: an optional partnership row, a batsman
     * header and its rows, a bowler header and its rows, then every commentary line.
     */
    List<Object> items = new ArrayList<>();
    Runnable refreshRunnable;
    private static String logTag = "Live2Fragment";
    /**
     * Copied from AppConfig when a page is inflated. Every later fetch for that page uses this
     * copy, even if AppConfig changes in the meantime.
     */
    private String matchId;
    /**
     * Starts as AppConfig.matchState when a page is inflated and is then moved by fetchCommentary.
     * updateMatch picks most of its layout branches from this value.
     */
    private String matchState;
    private TextView statusView;
    private TextView statusInProgressView;
    private TextView statusResultView;
    private NewTeam1 team1;
    private NewTeam1 team2;
    private NewMatchDetails matchDetails;
    /**
     * Page keys are the decimal strings of pageCounter.
     */
    private PageContainer<String> pageContainer;
    private ContextHelper helper;
    /**
     * Incremented before each page is added, so the first key is "1". resetAndRefresh sets it back
     * to 0.
     */
    private int pageCounter = 0;
    /**
     * Inflated page views by key. A cached view is reattached without rebinding the view fields.
     */
    private Map<String, View> viewCache = new HashMap<>();
    /**
     * Static, so these belong to the class rather than to one instance. Both are assigned in
     * onCreate, and the editor is used by refreshPage, onDestroy and onTaskRemoved.
     */
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class LocalBinder extends Binder { // Gives bound clients access to the running ChatHeadService instance.
        public ChatHeadService getService() {
            return ChatHeadService.this;
        }
    }

    /**
     * Shows the pre-match counter: the hours and minutes until the start, or the status text once
     * the start is near. In both cases it also shows the formatted start date.
     */
    private void showCountdown(NewMatchDetails matchDetails) {
        counterLayout.setVisibility(View.VISIBLE);
        // start_time holds epoch seconds as text, and appending "000" turns it into milliseconds.
        // Example: 9,000,000 ms left gives time 9000 s, hours 2, secondsLeft 1800 and minutes 30,
        // shown as "02h 30m". Leftover seconds are dropped and hours are not wrapped into days.
        long timeDiff = Long.parseLong(matchDetails.start_time + "000") - System.currentTimeMillis();
        int time = (int) (timeDiff / 1000);
        int hours = time / 3600;
        int secondsLeft = time - hours * 3600;
        int minutes = secondsLeft / 60;
        // Single-digit values get a leading zero, so 5 hours shows as "05h". Larger values are
        // printed in full.
        String timeString = (hours < 10 ? "0" + hours : hours) + "h " + (minutes < 10 ? "0" + minutes : minutes) + "m";
        // Within ten seconds of the start, or once it has passed, this branch hides the countdown
        // and shows the status text.
        if (time < 10) {
            remainingTime.setVisibility(View.GONE);
            startsText.setVisibility(View.GONE);
            statusView.setVisibility(View.VISIBLE);
        } else {
            remainingTime.setText(timeString);
            remainingTime.setVisibility(View.VISIBLE);
            startsText.setVisibility(View.VISIBLE);
        }
        // Set on every call, even when the branch above has hidden startsText. The date is
        // formatted from the same seconds-plus-"000" millisecond string.
        startsText.setText(String.format("Starts on %s", DateFormatter.formatDate("EEE, MMM dd - hh:mm a", String.format("%s000", matchDetails.start_time))));
    }

    /**
     * The runnable reposts itself, so the refresh repeats every AppConfig.refreshIntervalMillis until
     * onDestroy or the next page removes it. It reposts whatever refreshRunnable holds at run time.
     */
    private void createRefreshTask() {
        // Each call makes a new instance and overwrites this field, so only the newest runnable
        // can later be removed through it.
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                // The spinner also shows during timed refreshes. fetchCommentary turns it off once
                // it has handled the response.
                swipeRefresh.setRefreshing(true);
                refreshCommentary();
                handler.postDelayed(refreshRunnable, AppConfig.refreshIntervalMillis);
            }
        };
    }

    /**
     * Builds the chat-head icon for a page key: a circle showing "C" plus the key on a random
     * opaque color, with a white border of width 3 and a badge at angle 135. Every call draws new
     * random values, so the same key gets a different color each time.
     */
    private static Drawable createTeamIcon(String name) {
        Random rnd = new Random();

        int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));

        TextDrawer textDrawer = new TextDrawer();
        textDrawer.setText("C" + name);
        textDrawer.setBackgroundColor(color);

        CircularDrawable drawable = new CircularDrawable();
        drawable.setBitmapOrTextOrIcon(textDrawer);

        // Math.random() is in [0, 1), so the truncated badge number runs from 0 to 9. For example,
        // 7.8 becomes "7".
        double random = Math.random() * 10;
        NotificationDrawer badge = new CircularNotificationDrawer();
        badge.setNotificationText(String.valueOf((int) random));
        badge.setNotificationAngle(135);
        badge.setNotificationColor(Color.WHITE, Color.RED);

        drawable.setNotificationDrawer(badge);
        drawable.setBorder(Color.WHITE, 3f);

        return drawable;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Opens the private "cric" preferences file and keeps one editor for the service's later
        // writes and clears.
        prefs = getSharedPreferences("cric", MODE_PRIVATE);
        prefsEditor = prefs.edit();

        helper = new ContextHelper(this);

        // The container calls back into the ViewCallback below to build, detach, remove and
        // decorate pages.
        pageContainer = new PageContainer<>(this, helper);
        pageContainer.setViewCallback(new ViewCallback<String>() {
            @Override
            public View attachView(final String key, ItemHolder<? extends Serializable> item, ViewGroup parent) {
                // A cached view skips inflation and field binding, so the view fields keep
                // pointing at whichever page was inflated last.
                View view = viewCache.get(key);
                if (view == null) {
                    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    view = inflater.inflate(R.layout.fragment_test, parent, false);

                    // Every new page replaces the handler and all view fields. From then on fetch
                    // results and updateMatch write into the most recently inflated page, and the
                    // earlier page's timed refresh ends.
                    if (handler != null && refreshRunnable != null)
                        handler.removeCallbacks(refreshRunnable);
                    handler = new Handler();
                    matchId = AppConfig.matchId;
                    matchState = AppConfig.matchState;
                    // Each page requests its own banner, which is placed into that page's ad
                    // container.
                    loadBannerAd(view);
                    commentaryList = view.findViewById(R.id.rviewCommentary);
                    statusView = view.findViewById(R.id.tvStatus);
                    statusInProgressView = view.findViewById(R.id.tvStatusInProgress);
                    statusResultView = view.findViewById(R.id.tvStatusResult);
                    matchWonLayout = view.findViewById(R.id.llMatchWon);
                    scoreLayout = view.findViewById(R.id.llScore);
                    momContainer = view.findViewById(R.id.llMom);
                    momName = view.findViewById(R.id.tvMom);
                    team1Name = view.findViewById(R.id.tvTeam1);
                    team2Name = view.findViewById(R.id.tvTeam2);
                    team1Run = view.findViewById(R.id.tvTeam1Run);
                    team2Run = view.findViewById(R.id.tvTeam2Run);
                    counterLayout = view.findViewById(R.id.llCounter);
                    remainingTime = view.findViewById(R.id.tvRemainingTime);
                    startsText = view.findViewById(R.id.tvStarts);
                    batTeam1Name = view.findViewById(R.id.tvBatTeam);
                    team1Score = view.findViewById(R.id.tvBatScore);
                    team1Overs = view.findViewById(R.id.tvBatOver);
                    crrLayout = view.findViewById(R.id.llCrr);
                    crrView = view.findViewById(R.id.tvCrr);
                    reqLayout = view.findViewById(R.id.llReq);
                    reqView = view.findViewById(R.id.tvReq);
                    divider = view.findViewById(R.id.view);
                    batTeam2Name = view.findViewById(R.id.tvBatTeam2);
                    team2Score = view.findViewById(R.id.tvBatScore2);
                    team2Overs = view.findViewById(R.id.tvBatOver2);
                    team1Flag = view.findViewById(R.id.imgTeam1Flag);
                    team2Flag = view.findViewById(R.id.imgTeam2Flag);
                    oversLeftLayout = view.findViewById(R.id.oLeft);
                    oversLeftView = view.findViewById(R.id.tvOLeft);
                    team1FormImage = view.findViewById(R.id.imgT1FR);
                    team2FormImage = view.findViewById(R.id.imgT2FR);
                    momImage = view.findViewById(R.id.ivPlayerOfTheMatch);
                    momLayout = view.findViewById(R.id.llPlayerOfTheMatch);

                    loaderLayout = view.findViewById(R.id.llLoader);

                    swipeRefresh = view.findViewById(R.id.swipeRefreshLayout);
                    // A manual pull fetches at once. fetchCommentary's response handler clears the
                    // spinner.
                    swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            refreshCommentary();
                        }
                    });

                    // Both adapters wrap the shared lists, but only scoreAdapter is set on the
                    // RecyclerView. updateMatch notifies it after rebuilding items.
                    layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
                    commentaryList.setLayoutManager(layoutManager);
                    commentaryAdapter = new CommentaryAdapter2(getApplicationContext(), commentaries, players);
                    scoreAdapter = new CommentaryAdapter(getApplicationContext(), items, players);
                    commentaryList.setAdapter(scoreAdapter);

                    // The first fetch for the page runs here, whatever the match state.
                    refreshCommentary();

                    // Periodic refresh is scheduled here if the match was in progress when this
                    // page was inflated, else by the fetch that finds it started.
                    if (matchState.equals(AppConfig.statusInProgress)) {
                        createRefreshTask();
                        handler.postDelayed(refreshRunnable, AppConfig.refreshIntervalMillis);
                    }

                    // Passes each fling to a nested-scrolling parent and returns false, so the
                    // RecyclerView still handles the fling itself.
                    commentaryList.setOnFlingListener(new RecyclerView.OnFlingListener() {
                        @Override
                        public boolean onFling(int velocityX, int velocityY) {
                            commentaryList.dispatchNestedFling(velocityX, velocityY, false);
                            return false;
                        }
                    });

                    // Cached only on first inflation. removeView drops the entry, so that key is
                    // inflated again the next time it is attached.
                    viewCache.put(key, view);
                }

                // Runs for cached and new views alike, so the view is added to parent on every
                // attach.
                parent.addView(view);
                return view;
            }

            @Override
            public void removeView(String key, ItemHolder<? extends Serializable> item, ViewGroup parent) {
                // Unlike detachView, this forgets the cached view, so reattaching the key rebuilds
                // the page and fetches again.
                View view = viewCache.get(key);

                if (view != null) {
                    viewCache.remove(key);
                    parent.removeView(view);
                }
            }

            @Override
            public void detachView(String key, ItemHolder<? extends Serializable> item, ViewGroup parent) {
                // Keeps the cache entry, so the same view can be reattached later with its state.
                View view = viewCache.get(key);
                if (view != null) {
                    parent.removeView(view);
                }
            }

            @Override
            public Drawable getIconDrawable(String key) {
                // The icon depends on the key only for its text. Its color and badge are random on
                // each call.
                return createTeamIcon(key);
            }
        });

        // Adds the first page, key "1", before the arrangement is set.
        refreshPage();
        pageContainer.setArrangement(LiveFragment.class, null);
    }

    @Override
    public void onDestroy() {
        // Stops the timed loop through the last stored runnable, which belongs to the most
        // recently inflated page.
        if (handler != null && refreshRunnable != null) {
            handler.removeCallbacks(refreshRunnable);
            Log.e("DEBUG", "Live destroyed");
        }
        // A stopped service holds no match, so no screen's switch shows it as on.
        prefsEditor.clear().commit();

        super.onDestroy();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Stops this service when the app's task is removed. The prefs are cleared here as well,
        // and the null check covers an editor that was never created.
        stopService(new Intent(getApplicationContext(), ChatHeadService.class));
        if (prefsEditor != null)
            prefsEditor.clear().commit();

        super.onTaskRemoved(rootIntent);
    }

    /**
     * Opens a new page for the current AppConfig match: it records the match in prefs, adds a page
     * under the next key, brings it to the front and plays a sound. The new page's attachView
     * reads AppConfig again, so a changed match only takes effect through a new page.
     */
    public void refreshPage() {
        // AppConfig.matchId serves as both key and value, so each match id stored becomes its own
        // key. clear() in the teardown methods removes all of them.
        prefsEditor.putString(AppConfig.matchId, AppConfig.matchId);
        prefsEditor.commit();
        pageCounter++;
        // The key is the new counter value; for example, the third call uses "3". findByKey then
        // looks up that same key to bring the page forward.
        pageContainer.addItem(String.valueOf(pageCounter), false, true);
        pageContainer.bringToFront(pageContainer.findByKey(String.valueOf(pageCounter)));
        // A new MediaPlayer is created on every call to play the raw sound.
        MediaPlayer mPlayer = MediaPlayer.create(this, R.raw.fbton);
        mPlayer.start();
    }

    void refreshCommentary() {
        // With no network this returns without sending a request and leaves the views and lists as
        // they are.
        if (!AppConfig.isNetworkAvailable(getApplicationContext())) {
            return;
        }
        fetchCommentary();
    }

    void fetchCommentary() {
        // The URL is the secure host plus /match-api/<matchId>/commentary.json. The body is read
        // as a string and parsed below with JSONObject and Gson.
        AndroidNetworking.get(UrlBuilder.mappsSecureHost + "/match-api/" + matchId + "/commentary.json").build().getAsString(new StringRequestListener() {
            @Override
            public void onError(ANError httpError) {
            }

            @Override
            public void onResponse(String response) {
                Log.e(logTag, "Response Commentary : " + response);
                try {
                    // getJSONArray and getJSONObject throw when a key is missing, which sends the
                    // whole response into the catch below.
                    JSONObject responseJson = new JSONObject(response);

                    ArrayList<FullCommentary> commentaryLines = new Gson().fromJson(responseJson.getJSONArray("comm_lines").toString(), new TypeToken<ArrayList<FullCommentary>>() {
                    }.getType());
                    // items is cleared together with commentaries so that updateMatch can rebuild
                    // it. If Gson yields null, both lists keep their previous contents.
                    if (commentaryLines != null) {
                        items.clear();
                        commentaries.clear();
                        commentaries.addAll(commentaryLines);
                    }

                    ArrayList<NewPlayer> playerArrayList = new Gson().fromJson(responseJson.getJSONArray("players").toString(), new TypeToken<ArrayList<NewPlayer>>() {
                    }.getType());
                    if (playerArrayList != null) {
                        players.clear();
                        players.addAll(playerArrayList);
                    }

                    Gson gson = new Gson();
                    // NewMatchDetails is mapped from the whole response object, while each team is
                    // mapped from its own nested object.
                    matchDetails = gson.fromJson(responseJson.toString(), NewMatchDetails.class);
                    team1 = gson.fromJson(responseJson.getJSONObject("team1").toString(), NewTeam1.class);
                    team2 = gson.fromJson(responseJson.getJSONObject("team2").toString(), NewTeam1.class);

                    Log.e(logTag, "newTeam1 : " + Arrays.toString(team1.squad_bench));
                    Log.e(logTag, "newTeam2 : " + Arrays.toString(team2.squad_bench));

                    Log.e(logTag, "matchState : " + matchState);
                    // matchState only moves to "complete", "preview" or, for a match that has
                    // started since its page opened, in progress, which also starts the timed
                    // refresh. Any other server state leaves the value set at inflation. The pause
                    // states (stumps, tea and the like) are instead checked on matchDetails.state
                    // in updateMatch.
                    if (matchDetails.state.equalsIgnoreCase("complete")) {
                        matchState = matchDetails.state;
                    } else if (matchDetails.state.equalsIgnoreCase("preview")) {
                        matchState = matchDetails.state;
                    } else if (matchDetails.state.equalsIgnoreCase(AppConfig.statusInProgress) && !matchState.equalsIgnoreCase(AppConfig.statusInProgress)) {
                        matchState = matchDetails.state;
                        createRefreshTask();
                        handler.postDelayed(refreshRunnable, AppConfig.refreshIntervalMillis);
                    }
                    // Runs after every successful parse, including when matchState did not change.
                    updateMatch(matchDetails);
                    Log.e(logTag, "commentaryList : " + commentaries.size());
                    Log.e(logTag, "playerList : " + players.size());
                    // The spinner is turned off only here and in the catch, whether the fetch was
                    // started by a pull, by the timed loop or by inflation.
                    if (swipeRefresh.isRefreshing() == true) {
                        swipeRefresh.setRefreshing(false);
                    }

                } catch (Exception e) {
                    // Any exception from parsing or from updateMatch is printed, and the only
                    // other effect is resetting the spinner.
                    e.printStackTrace();
                    if (swipeRefresh.isRefreshing() == true) {
                        swipeRefresh.setRefreshing(false);
                    }
                }
            }
        });
    }

    /**
     * Scans players in order. If several entries share the id, the last one wins; an unknown id
     * gives an empty string.
     */
    String getPlayerFirstName(String playerId) {
        String firstName = "";
        for (int i = 0; i < this.players.size(); i++) {
            if (this.players.get(i).id.equals(playerId)) {
                firstName = this.players.get(i).f_name;
            }
        }
        return firstName;
    }

    /**
     * Same scan as getPlayerFirstName, but returns the full name field.
     */
    String getPlayerName(String playerId) {
        String name = "";
        for (int i = 0; i < this.players.size(); i++) {
            if (this.players.get(i).id.equals(playerId)) {
                name = this.players.get(i).name;
            }
        }
        return name;
    }

    /**
     * Rebuilds the header and rows from matchDetails. Branches are tried in order: preview, in
     * progress or paused, complete, abandoned. Preview, in progress and complete are judged by
     * matchState, while the pause states and abandoned are judged by matchDetails.state, so a
     * paused match still shows scores. Rows are appended to items, which relies on fetchCommentary
     * having cleared it first.
     */
    void updateMatch(NewMatchDetails matchDetails) {
        divider.setVisibility(View.VISIBLE);
        statusView.setText(matchDetails.status);
        statusInProgressView.setText(matchDetails.status);
        statusResultView.setText(matchDetails.status);
        // Hidden on every call; only the preview branch shows it again, through showCountdown.
        counterLayout.setVisibility(View.GONE);
        if (matchState.equalsIgnoreCase(AppConfig.statusPreview)) {
            statusView.setVisibility(View.GONE);
            if (getApplicationContext() != null)
                statusView.setTextColor(getResources().getColor(R.color.brown_500));
            showCountdown(matchDetails);
        } else if (matchState.equalsIgnoreCase(AppConfig.statusInProgress) || matchDetails.state.equalsIgnoreCase(AppConfig.statusStumps) || matchDetails.state.equalsIgnoreCase(AppConfig.statusTea) || matchDetails.state.equalsIgnoreCase(AppConfig.statusLunch) || matchDetails.state.equalsIgnoreCase(AppConfig.statusRain) || matchDetails.state.equalsIgnoreCase(AppConfig.statusInningsBreak) || matchDetails.state.equalsIgnoreCase(AppConfig.statusBadLight)) {
            if (getApplicationContext() != null) {
                statusInProgressView.setTextColor(getResources().getColor(R.color.white));
                statusView.setVisibility(View.GONE);
                statusInProgressView.setVisibility(View.VISIBLE);
                Log.e(logTag, matchDetails.status);
            }
            matchWonLayout.setVisibility(View.GONE);
            if (matchDetails.score != null) {
                scoreLayout.setVisibility(View.VISIBLE);
                batTeam1Name.setText(team1.s_name);
                batTeam2Name.setText(team2.s_name);
                Picasso.get().load(UrlBuilder.teamImageUrl(getApplicationContext(), team1.id)).into(team1Flag);
                Picasso.get().load(UrlBuilder.teamImageUrl(getApplicationContext(), team2.id)).into(team2Flag);
                // Scores are placed by team, not by role. The team whose id matches the batting
                // side gets the batting innings and the other team gets the bowling innings. If
                // neither id matches, the score texts are left unchanged.
                if (matchDetails.score.batting.id.equals(team1.id)) {
                    // An empty score on the last batting innings shows the placeholder "00 - 0"
                    // and "0 ov".
                    if (TextUtils.isEmpty(matchDetails.score.batting.innings.get(matchDetails.score.batting.innings.size() - 1).score)) {
                        team1Score.setText("00 - 0");
                        team1Overs.setText("0 ov");
                    } else {
                        // With two or more innings, the one with the larger numeric id of the
                        // first two is shown. Example: ids "1" and "3" make 1 > 3 false, so index
                        // is 1, the id-3 innings. A single innings gives index 0.
                        int index = matchDetails.score.batting.innings.size() == 1 ? 0 : Integer.parseInt(matchDetails.score.batting.innings.get(0).id) > Integer.parseInt(matchDetails.score.batting.innings.get(1).id) ? 0 : 1;
                        Innings batting = matchDetails.score.batting.innings.get(index);
                        team1Score.setText(batting.score + " - " + batting.wkts);
                        team1Overs.setText(batting.overs + " ov");
                    }

                    // With no bowling side in the feed, the other team shows the placeholder
                    // score.
                    if (matchDetails.score.bowling == null) {
                        team2Score.setText("00 - 0");
                        team2Overs.setText("0 ov");
                    } else {
                        int index = matchDetails.score.bowling.innings.size() == 1 ? 0 : Integer.parseInt(matchDetails.score.bowling.innings.get(0).id) > Integer.parseInt(matchDetails.score.bowling.innings.get(1).id) ? 0 : 1;
                        Innings bowling = matchDetails.score.bowling.innings.get(index);
                        team2Score.setText(bowling.score + " - " + bowling.wkts);
                        team2Overs.setText(bowling.overs + " ov");
                    }
                } else if (matchDetails.score.batting.id.equals(team2.id)) {

                    if (TextUtils.isEmpty(matchDetails.score.batting.innings.get(0).score)) {
                        team2Score.setText("00 - 0");
                        team2Overs.setText("0 ov");
                    } else {
                        int index = matchDetails.score.batting.innings.size() == 1 ? 0 : Integer.parseInt(matchDetails.score.batting.innings.get(0).id) > Integer.parseInt(matchDetails.score.batting.innings.get(1).id) ? 0 : 1;
                        Innings batting = matchDetails.score.batting.innings.get(index);
                        team2Score.setText(batting.score + " - " + batting.wkts);
                        team2Overs.setText(batting.overs + " ov");
                    }

                    if (matchDetails.score.bowling == null) {
                        team1Score.setText("00 - 0");
                        team1Overs.setText("0 ov");
                    } else {
                        int index = matchDetails.score.bowling.innings.size() == 1 ? 0 : Integer.parseInt(matchDetails.score.bowling.innings.get(0).id) > Integer.parseInt(matchDetails.score.bowling.innings.get(1).id) ? 0 : 1;
                        Innings bowling = matchDetails.score.bowling.innings.get(index);
                        team1Score.setText(bowling.score + " - " + bowling.wkts);
                        team1Overs.setText(bowling.overs + " ov");
                    }
                }

                // The current and required run rates show only when the feed sends non-empty text
                // for them.
                if (TextUtils.isEmpty(matchDetails.score.crr))
                    crrLayout.setVisibility(View.GONE);
                else {
                    crrLayout.setVisibility(View.VISIBLE);
                    crrView.setText(matchDetails.score.crr);
                }

                if (TextUtils.isEmpty(matchDetails.score.rrr))
                    reqLayout.setVisibility(View.GONE);
                else {
                    reqView.setText(matchDetails.score.rrr);
                    reqLayout.setVisibility(View.VISIBLE);
                }
            }

            // Add partnership, batsman and bowler rows
            if (matchDetails.score != null && (matchDetails.score.prtshp != null) && (!matchDetails.score.prtshp.equalsIgnoreCase("") && !matchDetails.score.prtshp.isEmpty())) {
                // The partnership row also carries the batsmen list and is placed first in items.
                MoreLayout moreLayout = new MoreLayout();
                moreLayout.setPartnerShipTitle("P'SHIP");
                if (TextUtils.isEmpty(matchDetails.score.prtshp))
                    moreLayout.setPartnerShipData("0");
                else {
                    moreLayout.setPartnerShipData(matchDetails.score.prtshp);
                    moreLayout.setNewBatsmen(matchDetails.score.batsman);
                }

                // Overs-left visibility is only updated when a partnership row is built; otherwise
                // it keeps its previous state.
                if (TextUtils.isEmpty(matchDetails.score.overs_left))
                    oversLeftLayout.setVisibility(View.GONE);
                else {
                    oversLeftLayout.setVisibility(View.VISIBLE);
                    oversLeftView.setText(matchDetails.score.overs_left);
                }

                items.add(moreLayout);
            }

            if (matchDetails.score != null) {
                ArrayList<NewBatsmen> newBatsmenList = matchDetails.score.batsman;
                if (newBatsmenList != null && newBatsmenList.size() != 0) {
                    // A Batsman object holding column labels instead of stats serves as the header
                    // row ahead of the batsman rows.
                    Batsman title = new Batsman();
                    title.setTitle("Batsman");
                    title.setRun("R");
                    title.setBall("B");
                    title.setFours("4s");
                    title.setSixes("6s");
                    items.add(title);
                    items.addAll(matchDetails.score.batsman);
                }

                ArrayList<NewBowler> newBowlerList = matchDetails.score.bowler;
                if (newBowlerList != null && newBowlerList.size() != 0) {
                    // The bowler header works the same way, using a Bowler object with over,
                    // maiden, wicket and run labels.
                    Bowler bowlerTitle = new Bowler();
                    bowlerTitle.setTitle("Bowler");
                    bowlerTitle.setOver("O");
                    bowlerTitle.setMaiden("M");
                    bowlerTitle.setWicket("W");
                    bowlerTitle.setRun("R");
                    items.add(bowlerTitle);
                    items.addAll(matchDetails.score.bowler);
                }
            }
        } else if (matchState.equalsIgnoreCase(AppConfig.statusComplete)) {
            // The result layout replaces the score header.
            matchWonLayout.setVisibility(View.VISIBLE);
            scoreLayout.setVisibility(View.GONE);
            if (getApplicationContext() != null) {
                statusResultView.setTextColor(getResources().getColor(R.color.white));
                statusView.setVisibility(View.GONE);
                statusResultView.setVisibility(View.VISIBLE);
            }
            // The player-of-the-match card appears only when state is exactly "mom", a
            // case-sensitive check unlike the others here. It uses the first id in mom.
            if (matchDetails.state.equals("mom")) {
                momContainer.setVisibility(View.VISIBLE);
                momName.setText(getPlayerFirstName(matchDetails.mom[0]));
                Picasso.get().load(UrlBuilder.faceImageUrl(getApplicationContext(), matchDetails.mom[0])).into(momImage);
                // The listener captures the matchDetails passed to this call, so each fetch's card
                // opens that fetch's player.
                momLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Intent.FLAG_ACTIVITY_NEW_TASK is required to start an activity from a
                        // Service context. "*" characters are stripped from the title.
                        Intent intent = new Intent(getApplicationContext(), PlayerProfileActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("title", getPlayerName(matchDetails.mom[0]).replace("*", ""));
                        intent.putExtra("playerId", matchDetails.mom[0]);
                        startActivity(intent);
                    }
                });
            } else
                momContainer.setVisibility(View.GONE);
            team1Name.setText(team1.s_name);
            team2Name.setText(team2.s_name);
            Picasso.get().load(UrlBuilder.teamImageUrl(getApplicationContext(), team1.id)).into(team1FormImage);
            Picasso.get().load(UrlBuilder.teamImageUrl(getApplicationContext(), team2.id)).into(team2FormImage);

            // Final runs come from the batting and bowling score text. The batting side's run is
            // always shown; the other side's run shows only when its score is non-empty.
            if (matchDetails.score.batting.id.equals(team1.id)) {
                team1Run.setText(matchDetails.score.batting.score);
                team2Run.setText(matchDetails.score.bowling.score);

                team1Run.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(matchDetails.score.bowling.score))
                    team2Run.setVisibility(View.VISIBLE);
                else
                    team2Run.setVisibility(View.GONE);
            } else if (matchDetails.score.batting.id.equals(team2.id)) {
                team2Run.setText(matchDetails.score.batting.score);
                team1Run.setText(matchDetails.score.bowling.score);

                team2Run.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(matchDetails.score.bowling.score))
                    team1Run.setVisibility(View.VISIBLE);
                else
                    team1Run.setVisibility(View.GONE);
            }
        } else if (matchDetails.state.equalsIgnoreCase(AppConfig.statusAbandon) && getApplicationContext() != null) {
            // Abandoned is checked on matchDetails.state and only recolors the status text,
            // leaving visibility as earlier calls set it.
            statusView.setTextColor(getResources().getColor(R.color.black));
        }
        // Commentary lines come after any score rows, and scoreAdapter is then told that the whole
        // list has changed.
        items.addAll(commentaries);

        scoreAdapter.notifyDataSetChanged();
    }

    /**
     * Reapplies the LiveFragment arrangement without adding or removing pages.
     */
    public void resetPages() {
        pageContainer.setArrangement(LiveFragment.class, null);
    }

    /**
     * Asks the container to remove all pages and restarts numbering, so the next refreshPage adds
     * key "1" again.
     */
    public void resetAndRefresh() {
        pageCounter = 0;
        pageContainer.removeAll(true);
    }

    /**
     * Tries a standard banner first and, only if it fails to load, requests a native banner
     * instead. Whichever ad loads is added to pageView's native_banner_ad_container.
     */
    void loadBannerAd(View pageView) {
        final AdView adView = new AdView(this);
        adView.setAdUnitId(AppConfig.dfpBannerUnit);
        adView.setAdSize(AdSize.BANNER);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // The fallback uses the native banner placement from AppConfig and renders in the
                // 100-height template.
                final NativeBannerAd nativeBannerAd = new NativeBannerAd(ChatHeadService.this, AppConfig.fbPlacementB);
                NativeAdListener nativeBannerAdListener = new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {
                        // Native ad finished downloading all assets
                        Log.e("Whats", "Native ad finished downloading all assets.");
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Native ad failed to load
                        Log.e("Whats", "Native ad failed to load: " + adError.getErrorMessage());
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // These colors are applied through NativeAdViewAttributes before the ad is
                        // rendered into the page's container.
                        NativeAdViewAttributes attributes = new NativeAdViewAttributes()
                                .setTitleTextColor(Color.parseColor("#252525"))
                                .setDescriptionTextColor(Color.parseColor("#323232"))
                                .setButtonColor(Color.parseColor("#252525"))
                                .setButtonTextColor(Color.WHITE);
                        RelativeLayout nativeAdContainer = pageView.findViewById(R.id.native_banner_ad_container);

                        nativeAdContainer.addView(NativeBannerAdView.render(ChatHeadService.this, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100, attributes));
                        // Native ad is loaded and ready to be displayed
                        Log.d("Whats", "Native ad is loaded and ready to be displayed!");
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Native ad clicked
                        Log.d("Whats", "Native ad clicked!");
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Native ad impression
                        Log.d("Whats", "Native ad impression logged!");
                    }
                };

                // Request an ad
                nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeBannerAdListener).build());
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                RelativeLayout nativeAdContainer = pageView.findViewById(R.id.native_banner_ad_container);
                // The pageView passed in is captured here, so the ad lands in the page that asked
                // for it even after later pages have replaced the view fields.
                nativeAdContainer.addView(adView);
            }
        });

    }

}
