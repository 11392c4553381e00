/*
 * Loads one player's stats from the network and shows either the batting section (position 1) or
 * the bowling section (position 2) as a table. Each section becomes a header row followed by one
 * row per stat, with columns for TEST, ODI, T20 and IPL. onViewCreated binds the views, attaches
 * the nested adapter, starts the first load and wires pull-to-refresh to that same load. The
 * response callback fills the shared items list, and the adapter reads that list directly,
 * choosing a layout by whether an entry is a header or a performance row. Failures, and a missing
 * section, are reported in the message view instead of the list.
 */
package sport.cricket.cricton.app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.google.gson.Gson;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sport.cricket.cricton.R;
import sport.cricket.cricton.e.UrlBuilder;
import sport.cricket.cricton.model.playerprofile.Player;
import sport.cricket.cricton.model.playerprofile.recyclerview.PlayerPerformance;
import sport.cricket.cricton.model.playerprofile.recyclerview.header.PlayerPerformanceHeader;

public class PlayerStatsFragment2 extends Fragment {

    /**
     * Read from the "playerId" argument and passed unchanged to UrlBuilder.playerStatsUrl on every
     * load, including refreshes.
     */
    String playerId;
    /**
     * Selects the section to render: 1 builds the batting table and 2 builds the bowling table.
     * Any other value renders nothing. The initializer only applies when the fragment has no
     * arguments at all.
     */
    int position = 1;

    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    TextView messageView;
    PerformanceAdapter adapter;

    /**
     * Must run before loadPlayerProfile, because the load immediately touches messageView and
     * swipeRefreshLayout.
     */
    private void bindViews(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        messageView = view.findViewById(R.id.tvMessage);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Bundle.getInt returns 0 for an absent key. So arguments that lack "position" replace the
        // default 1 with 0, which reaches the default branch of the switch and shows an empty
        // list.
        if (getArguments() != null) {
            playerId = getArguments().getString("playerId");
            position = getArguments().getInt("position");
        }

        // The inflated layout has to supply the recyclerView, swipeRefreshLayout and tvMessage ids
        // that bindViews looks up.
        return inflater.inflate(R.layout.fragment_player_profile, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews(view);

        // The adapter reads the fragment's items field rather than holding its own copy, so every
        // later change to items is shown once notifyDataSetChanged is called.
        adapter = new PerformanceAdapter();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // The first load runs here, and the refresh listener below calls the same method. Each
        // request therefore clears and rebuilds the one shared list.
        loadPlayerProfile();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPlayerProfile();
            }
        });
    }

    /**
     * Holds mixed entries for the adapter: one PlayerPerformanceHeader, then PlayerPerformance
     * rows. The adapter tells them apart with instanceof, so only these two types may be added.
     */
    List<Object> items = new ArrayList<>();

    /**
     * Hides any earlier message and shows the refresh spinner, then issues a GET whose body is
     * parsed into a Player. The two callbacks below stop the spinner and either report the failure
     * or rebuild items.
     */
    private void loadPlayerProfile() {

        messageView.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(true);

        AndroidNetworking.get(UrlBuilder.playerStatsUrl(getContext(), playerId))
                .build().getAsObject(Player.class, new ParsedRequestListener<Player>() {
            @Override
            public void onError(ANError error) {

                // The error path leaves items untouched, so rows from an earlier successful load
                // stay visible under the message.
                messageView.setVisibility(View.VISIBLE);
                // Checks the cause's cause, so only a wrapped I/O failure counts as lost
                // connectivity. ConnectException, SocketTimeoutException and UnknownHostException
                // all extend IOException, so any IOException at that depth matches.
                if (error.getCause() != null && (error.getCause().getCause() instanceof IOException
                        || error.getCause().getCause() instanceof ConnectException
                        || error.getCause().getCause() instanceof SocketTimeoutException
                        || error.getCause().getCause() instanceof UnknownHostException)) {
                    messageView.setText("No internet connection");
                } else {
                    // Any other failure, including one whose cause is null or whose nested cause
                    // is not an IOException, is shown as an empty result.
                    messageView.setText("No records found");
                }
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onResponse(Player response) {

                swipeRefreshLayout.setRefreshing(false);

                // Clearing and notifying first makes the old rows disappear even when the switch
                // below adds nothing.
                items.clear();
                adapter.notifyDataSetChanged();

                switch (position) {

                    case 1:
                        // With no batting section nothing is added, items stays empty, and the
                        // check after the switch shows "No records found".
                        if (response.getBatting() != null) {
                            try {
                                // The header row carries the table's column labels. The adapter
                                // gives it the header layout because of its type.
                                PlayerPerformanceHeader header = new PlayerPerformanceHeader();
                                header.setCol1("Batting");
                                header.setCol2("TEST");
                                header.setCol3("ODI");
                                header.setCol4("T20");
                                header.setCol5("IPL");
                                items.add(header);

                                // The two lists are paired by index: header entries are lookup
                                // keys and title entries are display labels. titleList must be at
                                // least as long as headerList, or titleList.get(i) throws.
                                List<String> headerList = response.getBatting().getHeader();
                                List<String> titleList = response.getBatting().getTitle();

                                // Each header entry is the key of a stat inside every format's JSON object
                                JSONObject jsonObject = new JSONObject(new Gson().toJson(response.getBatting()));
                                // Gson leaves out null fields by default, so "stats" is missing
                                // from this JSON exactly when getStats() is null. In that case
                                // every row gets zeros in the else branch.
                                if (jsonObject.has("stats")) {

                                    JSONObject statsObject = jsonObject.getJSONObject("stats");

                                    // Builds one row per key. For example, with headerList
                                    // ["a","b"] and titleList ["A","B"], the rows are titled A and
                                    // B, and each format column looks up "a" or "b".
                                    for (int i = 0; i < headerList.size(); i++) {
                                        String key = headerList.get(i);
                                        PlayerPerformance performance = new PlayerPerformance();
                                        performance.setCol1(titleList.get(i));

                                        // Column 2 takes test[key] only when the typed getter is
                                        // non-null, the JSON has "test", and that object has the
                                        // key. Every other case writes "0". The same three-step
                                        // check repeats below for ODI, T20 and IPL.
                                        if (response.getBatting().getStats() != null
                                                && response.getBatting().getStats().getTest() != null) {
                                            if (statsObject.has("test")) {
                                                JSONObject testObject = statsObject.getJSONObject("test");
                                                if (testObject.has(key)) {
                                                    // JSONObject.getString turns a non-string value into
                                                    // its text, so a numeric 45 in the feed is shown as
                                                    // "45".
                                                    performance.setCol2(testObject.getString(key));
                                                } else {
                                                    performance.setCol2("0");
                                                }
                                            } else {
                                                performance.setCol2("0");
                                            }
                                        } else {
                                            performance.setCol2("0");
                                        }

                                        // ODI goes to column 3, using the same fallback to "0".
                                        if (response.getBatting().getStats() != null
                                                && response.getBatting().getStats().getOdi() != null) {
                                            if (statsObject.has("odi")) {
                                                JSONObject odiObject = statsObject.getJSONObject("odi");
                                                if (odiObject.has(key)){
                                                    performance.setCol3(odiObject.getString(key));
                                                } else {
                                                    performance.setCol3("0");
                                                }
                                            } else {
                                                performance.setCol3("0");
                                            }
                                        } else {
                                            performance.setCol3("0");
                                        }

                                        // T20 goes to column 4, using the same fallback to "0".
                                        if (response.getBatting().getStats() != null
                                                && response.getBatting().getStats().getT20() != null) {
                                            if (statsObject.has("t20")) {
                                                JSONObject t20Object = statsObject.getJSONObject("t20");
                                                if (t20Object.has(key)){
                                                    performance.setCol4(t20Object.getString(key));
                                                } else {
                                                    performance.setCol4("0");
                                                }
                                            } else {
                                                performance.setCol4("0");
                                            }
                                        } else {
                                            performance.setCol4("0");
                                        }

                                        // IPL goes to column 5, using the same fallback to "0".
                                        if (response.getBatting().getStats() != null
                                                && response.getBatting().getStats().getIpl() != null) {
                                            if (statsObject.has("ipl")) {
                                                JSONObject iplObject = statsObject.getJSONObject("ipl");
                                                if (iplObject.has(key)) {
                                                    performance.setCol5(iplObject.getString(key));
                                                } else {
                                                    performance.setCol5("0");
                                                }
                                            } else {
                                                performance.setCol5("0");
                                            }
                                        } else {
                                            performance.setCol5("0");
                                        }

                                        // Each row is appended in key order, and the whole list is
                                        // redrawn after every append.
                                        items.add(performance);
                                        adapter.notifyDataSetChanged();
                                    }

                                } else {
                                    // Without a stats object the rows keep their titles, and all
                                    // four format columns show "0".
                                    for (int i = 0; i < headerList.size(); i++) {
                                        PlayerPerformance performance = new PlayerPerformance();
                                        performance.setCol1(titleList.get(i));
                                        performance.setCol2("0");
                                        performance.setCol3("0");
                                        performance.setCol4("0");
                                        performance.setCol5("0");
                                        items.add(performance);
                                        adapter.notifyDataSetChanged();
                                    }
                                }

                            } catch (JSONException ex) {
                                // A JSONException stops the loop. The header and any rows added
                                // before it stay in the list, and the spinner is already off.
                                ex.printStackTrace();
                            }
                        }
                        break;
                    case 2:
                        // The bowling branch mirrors the batting one step for step, reading
                        // getBowling() and labelling the header "Bowling".
                        if (response.getBowling() != null) {
                            try {
                                PlayerPerformanceHeader header = new PlayerPerformanceHeader();
                                header.setCol1("Bowling");
                                header.setCol2("TEST");
                                header.setCol3("ODI");
                                header.setCol4("T20");
                                header.setCol5("IPL");
                                items.add(header);

                                List<String> headerList = response.getBowling().getHeader();
                                List<String> titleList = response.getBowling().getTitle();


                                // The same Gson round trip is done here, so "stats" is missing
                                // when getBowling().getStats() is null.
                                JSONObject jsonObject = new JSONObject(new Gson().toJson(response.getBowling()));
                                if (jsonObject.has("stats")) {

                                    JSONObject statsObject = jsonObject.getJSONObject("stats");

                                    for (int i = 0; i < headerList.size(); i++) {
                                        String key = headerList.get(i);
                                        PlayerPerformance performance = new PlayerPerformance();
                                        performance.setCol1(titleList.get(i));

                                        // TEST column for bowling, falling back to "0" as in the
                                        // batting branch.
                                        if (response.getBowling().getStats() != null
                                                && response.getBowling().getStats().getTest() != null) {
                                            if (statsObject.has("test")) {
                                                JSONObject testObject = statsObject.getJSONObject("test");
                                                if (testObject.has(key)) {
                                                    performance.setCol2(testObject.getString(key));
                                                } else {
                                                    performance.setCol2("0");
                                                }
                                            } else {
                                                performance.setCol2("0");
                                            }
                                        } else {
                                            performance.setCol2("0");
                                        }

                                        if (response.getBowling().getStats() != null
                                                && response.getBowling().getStats().getOdi() != null) {
                                            if (statsObject.has("odi")) {
                                                JSONObject odiObject = statsObject.getJSONObject("odi");
                                                if (odiObject.has(key)){
                                                    performance.setCol3(odiObject.getString(key));
                                                } else {
                                                    performance.setCol3("0");
                                                }
                                            } else {
                                                performance.setCol3("0");
                                            }
                                        } else {
                                            performance.setCol3("0");
                                        }

                                        if (response.getBowling().getStats() != null
                                                && response.getBowling().getStats().getT20() != null) {
                                            if (statsObject.has("t20")) {
                                                JSONObject t20Object = statsObject.getJSONObject("t20");
                                                if (t20Object.has(key)){
                                                    performance.setCol4(t20Object.getString(key));
                                                } else {
                                                    performance.setCol4("0");
                                                }
                                            } else {
                                                performance.setCol4("0");
                                            }
                                        } else {
                                            performance.setCol4("0");
                                        }

                                        if (response.getBowling().getStats() != null
                                                && response.getBowling().getStats().getIpl() != null) {
                                            if (statsObject.has("ipl")) {
                                                JSONObject iplObject = statsObject.getJSONObject("ipl");
                                                if (iplObject.has(key)) {
                                                    performance.setCol5(iplObject.getString(key));
                                                } else {
                                                    performance.setCol5("0");
                                                }
                                            } else {
                                                performance.setCol5("0");
                                            }
                                        } else {
                                            performance.setCol5("0");
                                        }

                                        // Bowling rows are appended in the order of the keys in
                                        // headerList.
                                        items.add(performance);
                                        adapter.notifyDataSetChanged();
                                    }

                                } else {
                                    // All-zero bowling rows are built when the bowling section has
                                    // no stats object.
                                    for (int i = 0; i < headerList.size(); i++) {
                                        PlayerPerformance performance = new PlayerPerformance();
                                        performance.setCol1(titleList.get(i));
                                        performance.setCol2("0");
                                        performance.setCol3("0");
                                        performance.setCol4("0");
                                        performance.setCol5("0");
                                        items.add(performance);
                                        adapter.notifyDataSetChanged();
                                    }
                                }

                            } catch (JSONException ex) {
                                ex.printStackTrace();
                            }
                        }
                        break;
                    default:
                        // Returning here skips the empty check below, so an unknown position shows
                        // a cleared list with no message.
                        return;
                }


                // A present section always adds its header row first. So items is empty here only
                // when the selected section was null.
                if (items.size() == 0) {
                    messageView.setVisibility(View.VISIBLE);
                    messageView.setText("No records found");
                }
            }
        });
    }


    /**
     * Uses view type 0 for PlayerPerformanceHeader entries and 1 for everything else. Both types
     * use the same holder class with different layouts, so both layouts must define the five text
     * view ids.
     */
    class PerformanceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Type 0 gets the header layout, and any other type falls through to the row layout.
            if (viewType == 0) {
                return new PerformanceViewHolder(LayoutInflater.from(getContext())
                        .inflate(R.layout.item_profile_header_performance, parent, false));
            }
            return new PerformanceViewHolder(LayoutInflater.from(getContext())
                    .inflate(R.layout.item_profile_performance, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // The casts depend on getItemViewType: type 0 is only returned for header entries, so
            // the cast to PlayerPerformanceHeader cannot fail.
            if (holder.getItemViewType() == 0) {

                PlayerPerformanceHeader header = (PlayerPerformanceHeader) items.get(position);
                PerformanceViewHolder performanceViewHolder = (PerformanceViewHolder) holder;

                performanceViewHolder.titleView.setText(header.getCol1());
                performanceViewHolder.testView.setText(header.getCol2());
                performanceViewHolder.odiView.setText(header.getCol3());
                performanceViewHolder.t20View.setText(header.getCol4());
                performanceViewHolder.iplView.setText(header.getCol5());


            } else if (holder.getItemViewType() == 1) {

                PlayerPerformance performance = (PlayerPerformance) items.get(position);
                PerformanceViewHolder performanceViewHolder = (PerformanceViewHolder) holder;

                performanceViewHolder.titleView.setText(performance.getCol1());
                performanceViewHolder.testView.setText(performance.getCol2());
                performanceViewHolder.odiView.setText(performance.getCol3());
                performanceViewHolder.t20View.setText(performance.getCol4());
                performanceViewHolder.iplView.setText(performance.getCol5());

            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {

            // The type is decided by the entry's class alone. This is why only headers and
            // PlayerPerformance rows may go into items.
            if (items.get(position) instanceof PlayerPerformanceHeader) {
                return 0;
            }
            return 1;
        }

        /**
         * Looks up the five column views once per holder. The adapter then only sets their text on
         * each bind.
         */
        class PerformanceViewHolder extends RecyclerView.ViewHolder {

            TextView titleView, testView, odiView, t20View, iplView;

            public PerformanceViewHolder(View itemView) {
                super(itemView);

                titleView = itemView.findViewById(R.id.tvTitle);
                testView = itemView.findViewById(R.id.tvTest);
                odiView = itemView.findViewById(R.id.tvOdi);
                t20View = itemView.findViewById(R.id.tvT20);
                iplView = itemView.findViewById(R.id.tvIpl);
            }
        }
    }
}
