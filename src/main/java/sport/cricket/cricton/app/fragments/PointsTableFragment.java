/*
 * Fetches a series' points table as JSON, flattens it into one list of mixed objects, and shows it
 * in a RecyclerView with pull-to-refresh. For each group with teams, loadTable adds a Group when
 * the group has a title, then a PointsTable holding the column labels, then the group's
 * NewPointTable rows. The adapter picks each row's layout from the class of its item. Network
 * errors, an empty table and parse failures all clear the list and show text in messageView
 * instead. onCreateView reads the series id from the arguments before onViewCreated binds the
 * views and starts the first load.
 */
package sport.cricket.cricton.app.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sport.cricket.cricton.R;
import sport.cricket.cricton.e.UrlBuilder;
import sport.cricket.cricton.model.commentary.NewPointTable;
import sport.cricket.cricton.model.header.Group;
import sport.cricket.cricton.model.header.PointsTable;

/**
 * The points table of one series. The fragment must be created with arguments holding "seriesId"
 * (its "seriesName" is not needed here). Each group of the table shows its title (when it has
 * one), the column titles and one row per team, in the order the feed sends them.
 */
public class PointsTableFragment extends Fragment {

    SwipeRefreshLayout refreshLayout;
    RecyclerView tableList;
    TextView messageView;
    /**
     * loadTable and the adapter share this list. Every rebuild ends in notifyDataSetChanged, and
     * the adapter reads it by position.
     */
    List<Object> items = new ArrayList<>();
    PointsTableAdapter adapter;
    /**
     * Set in onCreateView. loadTable builds its URL from it, so no load may start earlier.
     */
    String seriesId;

    /**
     * Runs on first view creation and on every pull-to-refresh. Each answer replaces the rows.
     */
    private void loadTable() {
        // The spinner is also turned on in code, because the first load does not come from a
        // swipe.
        refreshLayout.setRefreshing(true);
        messageView.setVisibility(View.GONE);
        AndroidNetworking.get(UrlBuilder.pointTableUrl(getContext(), seriesId)).build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onError(ANError httpError) {
                        refreshLayout.setRefreshing(false);
                        items.clear();
                        // The old rows are dropped even on failure, so a failed refresh leaves an
                        // empty list behind the message.
                        adapter.notifyDataSetChanged();
                        messageView.setVisibility(View.VISIBLE);
                        // The cause chain decides the message. An IOException two levels down
                        // reads as no connection, and anything else, including an error without a
                        // cause, reads as a general failure.
                        if (httpError.getCause() != null && httpError.getCause().getCause() instanceof IOException)
                            messageView.setText("No internet connection");
                        else messageView.setText("Something went wrong! \nPlease try after some time");
                    }

                    @Override
                    public void onResponse(JSONObject response) {
                        refreshLayout.setRefreshing(false);
                        items.clear();
                        try {
                            // {"groups": [{"title": ..., "teams": [NewPointTable, ...]}, ...]}
                            JSONArray groups = response.getJSONArray("groups");
                            // A missing "groups" key has already thrown JSONException above and
                            // ends in the catch.
                            for (int i = 0; i < groups.length(); i++) {
                                // A group entry that is not an object, or that has no "teams"
                                // array, throws and aborts the whole table, not only that group.
                                JSONObject groupObject = groups.getJSONObject(i);
                                // The teams array is turned back into text so that Gson can map
                                // each entry onto a NewPointTable.
                                List<NewPointTable> rows = new Gson().fromJson(groupObject.getJSONArray("teams").toString(),
                                        new TypeToken<List<NewPointTable>>() {
                                        }.getType());
                                // A group without teams is skipped entirely, so no title or column
                                // row appears above an empty table.
                                if (rows == null || rows.isEmpty()) continue;
                                // optString gives an empty string for a missing title, so such a
                                // group gets no title row but still gets its column row.
                                if (!TextUtils.isEmpty(groupObject.optString("title"))) {
                                    Group group = new Group();
                                    group.setTitle(groupObject.optString("title"));
                                    items.add(group);
                                }
                                // A new header object is added for every group, so each group's
                                // table has its own column row.
                                items.add(columnTitles());
                                items.addAll(rows);
                            }
                            // The list is empty when no group had any team, for example with
                            // {"groups": []} or when every teams array is empty.
                            if (items.isEmpty()) {
                                messageView.setVisibility(View.VISIBLE);
                                messageView.setText("No Record Found");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Rows added before the failing group are dropped too, so a partly
                            // parsed table is never shown.
                            items.clear();
                            messageView.setVisibility(View.VISIBLE);
                            messageView.setText("Something went wrong! \nPlease try after some time");
                        }
                        // This runs after success, an empty table and a parse failure alike, once
                        // items holds its final content.
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * The header row is a PointsTable filled with labels instead of data. getItemViewType tells it
     * apart from team rows only by its class.
     */
    private PointsTable columnTitles() {
        PointsTable header = new PointsTable();
        header.setTeam("Team");
        header.setPlayer("P");
        header.setWon("W");
        header.setLost("L");
        header.setPoints("Pts");
        header.setNrr("NRR");
        return header;
    }

    private void bindViews(View v) {
        refreshLayout = v.findViewById(R.id.swPointsTable);
        tableList = v.findViewById(R.id.rvPointsTable);
        messageView = v.findViewById(R.id.tvMessage);
    }

    private void setupRefresh() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadTable();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle data = getArguments();
        seriesId = data.getString("seriesId");
        return inflater.inflate(R.layout.fragment_points_table, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        adapter = new PointsTableAdapter();
        tableList.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        tableList.setLayoutManager(new LinearLayoutManager(getActivity()));
        tableList.setAdapter(adapter);
        // The adapter is attached before the first load, so the answer's notifyDataSetChanged
        // reaches a list that is already in place. Swipes registered afterwards run this same
        // loadTable.
        loadTable();
        setupRefresh();
    }

    /**
     * Three row kinds, chosen by the item's class: a group title, the column titles and a team.
     */
    class PointsTableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Static fields are allowed in this inner class because they are compile-time constants.
         */
        static final int TYPE_GROUP = 0, TYPE_HEADER = 1, TYPE_TEAM = 2;

        @Override
        public int getItemViewType(int position) {
            // Group is tested before PointsTable, and everything else counts as a team row.
            // onBindViewHolder casts such items to NewPointTable, so items may hold only these
            // three classes.
            if (items.get(position) instanceof Group) return TYPE_GROUP;
            if (items.get(position) instanceof PointsTable) return TYPE_HEADER;
            return TYPE_TEAM;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            if (viewType == TYPE_GROUP) {
                return new GroupViewHolder(inflater.inflate(R.layout.item_points_table_group, parent, false));
            }
            // Header and team rows share RowViewHolder and its six cells, and differ only in
            // layout.
            return new RowViewHolder(inflater.inflate(viewType == TYPE_HEADER
                    ? R.layout.item_points_table_header : R.layout.item_points_table, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object item = items.get(position);
            // The checks run in the same order as getItemViewType, so each item meets the holder
            // that was built for its type.
            if (item instanceof Group) {
                ((GroupViewHolder) holder).title.setText(((Group) item).getTitle());
            } else if (item instanceof PointsTable) {
                PointsTable header = (PointsTable) item;
                ((RowViewHolder) holder).bind(header.getTeam(), header.getPlayer(), header.getWon(),
                        header.getLost(), header.getPoints(), header.getNrr());
            } else {
                // Team rows read the public fields of NewPointTable directly, passed in the same
                // column order as the header labels.
                NewPointTable row = (NewPointTable) item;
                ((RowViewHolder) holder).bind(row.name, row.p, row.w, row.l, row.points, row.nrr);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class GroupViewHolder extends RecyclerView.ViewHolder {
            TextView title;

            GroupViewHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.tvGroup);
            }
        }

        class RowViewHolder extends RecyclerView.ViewHolder {
            TextView team, played, won, lost, points, nrr;

            RowViewHolder(View itemView) {
                super(itemView);
                team = itemView.findViewById(R.id.tvTeam);
                played = itemView.findViewById(R.id.tvPlayed);
                won = itemView.findViewById(R.id.tvWon);
                lost = itemView.findViewById(R.id.tvLost);
                points = itemView.findViewById(R.id.tvPoints);
                nrr = itemView.findViewById(R.id.tvNrr);
            }

            /**
             * The arguments arrive in column order: team, played, won, lost, points and net run
             * rate.
             */
            void bind(String teamText, String playedText, String wonText, String lostText, String pointsText, String nrrText) {
                team.setText(teamText);
                played.setText(playedText);
                won.setText(wonText);
                lost.setText(lostText);
                points.setText(pointsText);
                nrr.setText(nrrText);
            }
        }
    }
}
