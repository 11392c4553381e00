/*
 * Shows one format's player stats as a table. onCreateView decodes a TypeStats object from the
 * "typeStats" JSON argument and keeps the "format" argument, and onViewCreated builds the rows at
 * once, with no network call. loadStats puts a Header made from the comma-separated header text
 * first. It then adds one PlayerStats per entry in the chosen format's list, filling six columns
 * by looking up the JSON keys listed in the feed header. StatsAdapter gives the header and the
 * player rows different layouts, and tapping a player row opens PlayerProfileActivity with that
 * player's column 1 text and Id.
 */
package sport.cricket.cricton.app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import sport.cricket.cricton.R;
import sport.cricket.cricton.app.activities.PlayerProfileActivity;
import sport.cricket.cricton.model.stats.Header;
import sport.cricket.cricton.model.stats.PlayerStats;
import sport.cricket.cricton.model.stats.TypeStats;

public class PlayerStatsFragment extends Fragment {

    /**
     * Decoded from the arguments; without arguments it stays null, yet loadStats reads it without
     * a check.
     */
    TypeStats typeStats;
    RecyclerView recyclerView;
    /**
     * Mixed list: the Header sits at index 0 and PlayerStats rows follow; getItemViewType tells
     * them apart by class.
     */
    ArrayList<Object> items = new ArrayList<>();
    StatsAdapter statsAdapter;
    /**
     * Compared case-insensitively with "test", "t20" and "odi"; any other value leaves only the
     * header row.
     */
    String format;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (getArguments() != null) {
            typeStats = new Gson().fromJson(getArguments().getString("typeStats"), TypeStats.class);
            getArguments().getString("seriesId");
            format=getArguments().getString("format");
        }

        return inflater.inflate(R.layout.fragment_playerstats, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews(view);
        statsAdapter = new StatsAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(statsAdapter);

        // Rows come straight from the argument data, so the list is complete right after this
        // call.
        loadStats();


    }

    private void bindViews(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
    }

    // builds the header row and one row per player, reading columns by the keys in the feed header
    private void loadStats() {

        // Cleared so that a repeat call does not duplicate rows.
        items.clear();

        // Both strings must split into at least six parts, because indexes 0 to 5 are read
        // unchecked; "A,B,C,D,E,F" fills Col1 to Col6. split also drops trailing empty fields, so
        // "A,,,,," yields one element.
        String[] header = typeStats.getHeader().split(",");
        // feeds[i] names the JSON key whose value goes into column i+1, in the same order as the
        // header labels.
        String[] feeds = typeStats.getFeedHeader().split(",");

        Header headerObj = new Header();
        headerObj.setCol1(header[0]);
        headerObj.setCol2(header[1]);
        headerObj.setCol3(header[2]);
        headerObj.setCol4(header[3]);
        headerObj.setCol5(header[4]);
        headerObj.setCol6(header[5]);
        items.add(headerObj);

        // The three branches differ only in which list they read.
        if (format.equalsIgnoreCase("test")) {
            for (int i = 0; i < typeStats.getTest().size(); i++) {

                PlayerStats stats = new PlayerStats();

                try {
                    // Each entry is turned back into JSON with Gson and parsed as a JSONObject, so
                    // its fields can be looked up by the key names in feeds instead of by getters.
                    JSONObject jsonObject = new JSONObject(new Gson().toJson(typeStats.getTest().get(i)));

                    // A missing key leaves that column unset instead of failing the row.
                    if (jsonObject.has(feeds[0]))
                        stats.setCol1(jsonObject.getString(feeds[0]));

                    if (jsonObject.has(feeds[1]))
                        stats.setCol2(jsonObject.getString(feeds[1]));

                    if (jsonObject.has(feeds[2]))
                        stats.setCol3(jsonObject.getString(feeds[2]));

                    if (jsonObject.has(feeds[3]))
                        stats.setCol4(jsonObject.getString(feeds[3]));

                    if (jsonObject.has(feeds[4]))
                        stats.setCol5(jsonObject.getString(feeds[4]));

                    if (jsonObject.has(feeds[5]))
                        stats.setCol6(jsonObject.getString(feeds[5]));

                    // Id is required: if it is absent, getString throws, the catch logs the error
                    // and the row is skipped, since the add comes after it.
                    stats.setId(jsonObject.getString("Id"));
                    items.add(stats);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (format.equalsIgnoreCase("t20")) {
            for (int i = 0; i < typeStats.getT20().size(); i++) {

                PlayerStats stats = new PlayerStats();

                try {
                    JSONObject jsonObject = new JSONObject(new Gson().toJson(typeStats.getT20().get(i)));

                    if (jsonObject.has(feeds[0]))
                        stats.setCol1(jsonObject.getString(feeds[0]));

                    if (jsonObject.has(feeds[1]))
                        stats.setCol2(jsonObject.getString(feeds[1]));

                    if (jsonObject.has(feeds[2]))
                        stats.setCol3(jsonObject.getString(feeds[2]));

                    if (jsonObject.has(feeds[3]))
                        stats.setCol4(jsonObject.getString(feeds[3]));

                    if (jsonObject.has(feeds[4]))
                        stats.setCol5(jsonObject.getString(feeds[4]));

                    if (jsonObject.has(feeds[5]))
                        stats.setCol6(jsonObject.getString(feeds[5]));

                    stats.setId(jsonObject.getString("Id"));
                    items.add(stats);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (format.equalsIgnoreCase("odi")) {
            for (int i = 0; i < typeStats.getOdi().size(); i++) {

                PlayerStats stats = new PlayerStats();

                try {
                    JSONObject jsonObject = new JSONObject(new Gson().toJson(typeStats.getOdi().get(i)));

                    if (jsonObject.has(feeds[0]))
                        stats.setCol1(jsonObject.getString(feeds[0]));

                    if (jsonObject.has(feeds[1]))
                        stats.setCol2(jsonObject.getString(feeds[1]));

                    if (jsonObject.has(feeds[2]))
                        stats.setCol3(jsonObject.getString(feeds[2]));

                    if (jsonObject.has(feeds[3]))
                        stats.setCol4(jsonObject.getString(feeds[3]));

                    if (jsonObject.has(feeds[4]))
                        stats.setCol5(jsonObject.getString(feeds[4]));

                    if (jsonObject.has(feeds[5]))
                        stats.setCol6(jsonObject.getString(feeds[5]));

                    stats.setId(jsonObject.getString("Id"));
                    items.add(stats);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // One notification once the whole list is rebuilt.
        statsAdapter.notifyDataSetChanged();
    }

    class StatsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * View-type values: 0 for the header row, 1 for player rows.
         */
        int headerType = 0;
        int statsType = 1;

        @Override
        public int getItemViewType(int position) {
            // Only the first item is a Header, so only position 0 gets the header layout.
            if (items.get(position) instanceof Header) {
                return headerType;
            } else {
                return statsType;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == headerType) {
                return new HeaderViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_header_stats_best_bowling, parent, false));
            } else {
                return new StatsViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_stats_best_bowling, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // The header binds five labels and skips Col2; its holder looks up no column 2 view.
            if (holder.getItemViewType() == headerType) {
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                Header header = (Header) items.get(position);
                headerViewHolder.col1View.setText(header.getCol1());
                headerViewHolder.col3View.setText(header.getCol3());
                headerViewHolder.col4View.setText(header.getCol4());
                headerViewHolder.col5View.setText(header.getCol5());
                headerViewHolder.col6View.setText(header.getCol6());
            } else {
                StatsViewHolder statsViewHolder = (StatsViewHolder) holder;
                PlayerStats stats = (PlayerStats) items.get(position);
                statsViewHolder.col1View.setText(stats.getCol1());
                // Column 2 gets a "vs:" prefix, so a value X shows as "vs:X".
                statsViewHolder.col2View.setText("vs:" + stats.getCol2());
                statsViewHolder.col3View.setText(stats.getCol3());
                statsViewHolder.col4View.setText(stats.getCol4());
                statsViewHolder.col5View.setText(stats.getCol5());
                statsViewHolder.col6View.setText(stats.getCol6());
                // A new listener is set on every bind, replacing the one a recycled view carried,
                // and it captures this row's stats.
                statsViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getActivity(), PlayerProfileActivity.class)
                                .putExtra("title", stats.getCol1())
                                .putExtra("playerId", stats.getId()));
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class HeaderViewHolder extends RecyclerView.ViewHolder {

            TextView col1View, col3View, col4View, col5View, col6View;

            public HeaderViewHolder(View itemView) {
                super(itemView);

                col1View = itemView.findViewById(R.id.tvCol1);
                col3View = itemView.findViewById(R.id.tvCol3);
                col4View = itemView.findViewById(R.id.tvCol4);
                col5View = itemView.findViewById(R.id.tvCol5);
                col6View = itemView.findViewById(R.id.tvCol6);

            }
        }

        class StatsViewHolder extends RecyclerView.ViewHolder {

            TextView col1View, col2View, col3View, col4View, col5View, col6View;

            public StatsViewHolder(View itemView) {
                super(itemView);

                col1View = itemView.findViewById(R.id.tvCol1);
                col2View = itemView.findViewById(R.id.tvCol2);
                col3View = itemView.findViewById(R.id.tvCol3);
                col4View = itemView.findViewById(R.id.tvCol4);
                col5View = itemView.findViewById(R.id.tvCol5);
                col6View = itemView.findViewById(R.id.tvCol6);

            }
        }
    }
}
