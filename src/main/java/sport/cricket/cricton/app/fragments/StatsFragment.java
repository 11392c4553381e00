/*
 * Builds a six-column stats table for one match format from a TypeStats object passed in the
 * arguments as JSON. The comma-separated header string becomes the header row. For each entry of
 * the selected format list, the values named by the comma-separated feed header become one player
 * row. Everything is computed once in onViewCreated, with no network call. Tapping a player row
 * opens PlayerProfileActivity for that entry's Id.
 */
package sport.cricket.cricton.app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

public class StatsFragment extends Fragment {

    /**
     * Deserialized from the "typeStats" argument. It supplies the header strings and the
     * per-format entry lists that loadStats reads.
     */
    TypeStats typeStats;
    /**
     * Matched against "test", "t20" and "odi" ignoring case, to choose which entry list becomes
     * rows.
     */
    String format;

    RecyclerView recyclerView;
    StatsAdapter adapter;

    private void bindViews(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            typeStats = new Gson().fromJson(getArguments().getString("typeStats"), TypeStats.class);
            getArguments().getString("seriesId");
            format = getArguments().getString("format");
        }
        return inflater.inflate(R.layout.fragment_playerstats, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews(view);

        adapter = new StatsAdapter();
        // Setting the adapter before loadStats means the single notifyDataSetChanged at the end of
        // loadStats redraws the full table.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        loadStats();
    }

    ArrayList<Object> items = new ArrayList<>();

    /**
     * Clears items, adds one Header, then one PlayerStats per entry of the chosen format, and
     * notifies the adapter once at the end.
     */
    private void loadStats() {

        items.clear();

        // The header holds the column titles, the feed header the JSON keys of the same columns
        String[] headerArray = typeStats.getHeader().split(",");
        // The two arrays are paired by index: headerArray[i] is the label for column i+1 and
        // feedHeaderArray[i] is the JSON key for it. Each string must split into at least six
        // parts, and parts past the sixth are ignored. Split keeps spaces, so a key written as "
        // Runs" only matches a JSON field named exactly that.
        String[] feedHeaderArray = typeStats.getFeedHeader().split(",");

        Header header = new Header();
        header.setCol1(headerArray[0]);
        header.setCol2(headerArray[1]);
        header.setCol3(headerArray[2]);
        header.setCol4(headerArray[3]);
        header.setCol5(headerArray[4]);
        header.setCol6(headerArray[5]);
        items.add(header);

        // A format that matches none of the three names leaves only the header row.
        if (format.equalsIgnoreCase("test")) {
            for (int i = 0; i < typeStats.getTest().size(); i++) {
                PlayerStats stats = new PlayerStats();
                try {
                    // Each entry is serialized back to JSON so its fields can be looked up by the
                    // key names held in the feed header.
                    JSONObject jsonObject = new JSONObject(new Gson().toJson(typeStats.getTest().get(i)));
                    // A key the entry does not have leaves that column unset instead of failing
                    // the row.
                    if (jsonObject.has(feedHeaderArray[0])) {
                        stats.setCol1(jsonObject.getString(feedHeaderArray[0]));
                    }
                    if (jsonObject.has(feedHeaderArray[1])) {
                        stats.setCol2(jsonObject.getString(feedHeaderArray[1]));
                    }
                    if (jsonObject.has(feedHeaderArray[2])) {
                        stats.setCol3(jsonObject.getString(feedHeaderArray[2]));
                    }
                    if (jsonObject.has(feedHeaderArray[3])) {
                        stats.setCol4(jsonObject.getString(feedHeaderArray[3]));
                    }
                    if (jsonObject.has(feedHeaderArray[4])) {
                        stats.setCol5(jsonObject.getString(feedHeaderArray[4]));
                    }
                    if (jsonObject.has(feedHeaderArray[5])) {
                        stats.setCol6(jsonObject.getString(feedHeaderArray[5]));
                    }

                    // getString throws when "Id" is absent. The catch then drops this entry only,
                    // and the loop continues with the next one.
                    stats.setId(jsonObject.getString("Id"));

                    items.add(stats);

                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        }
        else if (format.equalsIgnoreCase("t20")) {
            // The T20 list follows the same steps as the test branch.
            for (int i = 0; i < typeStats.getT20().size(); i++) {
                PlayerStats stats = new PlayerStats();
                try {
                    JSONObject jsonObject = new JSONObject(new Gson().toJson(typeStats.getT20().get(i)));
                    if (jsonObject.has(feedHeaderArray[0])) {
                        stats.setCol1(jsonObject.getString(feedHeaderArray[0]));
                    }
                    if (jsonObject.has(feedHeaderArray[1])) {
                        stats.setCol2(jsonObject.getString(feedHeaderArray[1]));
                    }
                    if (jsonObject.has(feedHeaderArray[2])) {
                        stats.setCol3(jsonObject.getString(feedHeaderArray[2]));
                    }
                    if (jsonObject.has(feedHeaderArray[3])) {
                        stats.setCol4(jsonObject.getString(feedHeaderArray[3]));
                    }
                    if (jsonObject.has(feedHeaderArray[4])) {
                        stats.setCol5(jsonObject.getString(feedHeaderArray[4]));
                    }
                    if (jsonObject.has(feedHeaderArray[5])) {
                        stats.setCol6(jsonObject.getString(feedHeaderArray[5]));
                    }

                    stats.setId(jsonObject.getString("Id"));

                    items.add(stats);

                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        }
        else if (format.equalsIgnoreCase("odi")) {
            // The ODI list follows the same steps as the test branch.
            for (int i = 0; i < typeStats.getOdi().size(); i++) {
                PlayerStats stats = new PlayerStats();
                try {
                    JSONObject jsonObject = new JSONObject(new Gson().toJson(typeStats.getOdi().get(i)));
                    if (jsonObject.has(feedHeaderArray[0])) {
                        stats.setCol1(jsonObject.getString(feedHeaderArray[0]));
                    }
                    if (jsonObject.has(feedHeaderArray[1])) {
                        stats.setCol2(jsonObject.getString(feedHeaderArray[1]));
                    }
                    if (jsonObject.has(feedHeaderArray[2])) {
                        stats.setCol3(jsonObject.getString(feedHeaderArray[2]));
                    }
                    if (jsonObject.has(feedHeaderArray[3])) {
                        stats.setCol4(jsonObject.getString(feedHeaderArray[3]));
                    }
                    if (jsonObject.has(feedHeaderArray[4])) {
                        stats.setCol5(jsonObject.getString(feedHeaderArray[4]));
                    }
                    if (jsonObject.has(feedHeaderArray[5])) {
                        stats.setCol6(jsonObject.getString(feedHeaderArray[5]));
                    }

                    stats.setId(jsonObject.getString("Id"));

                    items.add(stats);

                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        }

        // A single notify after all rows are added, because nothing above redraws the list as it
        // is built.
        adapter.notifyDataSetChanged();
    }

    /**
     * Reads the fragment's items list. A Header entry gets the header layout and holder, and every
     * other entry is treated as a PlayerStats row.
     */
    class StatsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        int TYPE_HEADER = 0, TYPE_ITEM = 1;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            if (viewType == TYPE_HEADER) {
                return new HeaderViewHolder(LayoutInflater.from(getContext())
                        .inflate(R.layout.item_header_stats, parent, false));
            }
            return new StatsViewHolder(LayoutInflater.from(getContext())
                    .inflate(R.layout.item_stats, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // The cast to Header is sound because getItemViewType returns TYPE_HEADER only for
            // Header entries.
            if (holder.getItemViewType() == TYPE_HEADER) {

                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                Header header = (Header) items.get(position);

                headerViewHolder.col1View.setText(header.getCol1());
                headerViewHolder.col2View.setText(header.getCol2());
                headerViewHolder.col3View.setText(header.getCol3());
                headerViewHolder.col4View.setText(header.getCol4());
                headerViewHolder.col5View.setText(header.getCol5());
                headerViewHolder.col6View.setText(header.getCol6());
            }
            else {
                StatsViewHolder statsViewHolder = (StatsViewHolder) holder;
                PlayerStats stats = (PlayerStats) items.get(position);

                statsViewHolder.col1View.setText(stats.getCol1());
                statsViewHolder.col2View.setText(stats.getCol2());
                statsViewHolder.col3View.setText(stats.getCol3());
                statsViewHolder.col4View.setText(stats.getCol4());
                statsViewHolder.col5View.setText(stats.getCol5());
                statsViewHolder.col6View.setText(stats.getCol6());

                // The listener is set again on every bind, so a recycled holder always opens the
                // player now shown in it, not an earlier one.
                statsViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the first column as "title" and the entry's Id as "playerId" to
                        // the profile screen.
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

        @Override
        public int getItemViewType(int position) {

            // Only the class of the entry decides the view type, so anything other than a Header
            // is bound as PlayerStats.
            if (items.get(position) instanceof Header) {
                return TYPE_HEADER;
            }
            return TYPE_ITEM;
        }

        /**
         * Row holder. It uses the same six text view ids as the header holder but is inflated from
         * the row layout.
         */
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

        /**
         * Header holder. It is kept as a separate class because it is inflated from a different
         * layout.
         */
        class HeaderViewHolder extends RecyclerView.ViewHolder {

            TextView col1View, col2View, col3View, col4View, col5View, col6View;

            public HeaderViewHolder(View itemView) {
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
