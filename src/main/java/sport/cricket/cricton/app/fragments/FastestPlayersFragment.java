/*
 * Shows one list of players' fastest records (tons, runs or wickets) for one format, taken from
 * lists already held in FastestTonActivity's static fields. onCreateView reads the "selection" and
 * "type" arguments. onViewCreated then picks the matching static list, relabels two column headers
 * and hands all three lists plus the type to the inner adapter. The adapter repeats the same type
 * test in getItemCount and onBindViewHolder, so both read the one chosen list. Tapping a row opens
 * PlayerProfileActivity for that player.
 */
package sport.cricket.cricton.app.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import sport.cricket.cricton.R;
import sport.cricket.cricton.app.activities.FastestTonActivity;
import sport.cricket.cricton.app.activities.PlayerProfileActivity;
import sport.cricket.cricton.model.commentary.FastestRun;
import sport.cricket.cricton.model.commentary.FastestTon;
import sport.cricket.cricton.model.commentary.FastestWkt;
import sport.cricket.cricton.e.UrlBuilder;

public class FastestPlayersFragment extends Fragment {
    RecyclerView recyclerView;
    /**
     * The three lists start empty and onViewCreated replaces at most one of them, so the adapter
     * gets empty lists for the other two types, and also for the chosen type when selection is
     * none of T20, ODI or TEST.
     */
    ArrayList<FastestTon> tons = new ArrayList<>();
    ArrayList<FastestRun> runs = new ArrayList<>();
    ArrayList<FastestWkt> wickets = new ArrayList<>();
    FastestPlayersAdapter adapter;
    /**
     * Any value other than "Ton" or "Run" is treated as the wicket list, both here in
     * onViewCreated and in the adapter.
     */
    String type = "";//Ton/Run
    TextView headerLabel, ballLabel;
    String selection; //selected item(T20,ODI,TEST)

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Both arguments are read here, before onViewCreated uses them, so the fragment must be
        // created with a Bundle carrying "selection" and "type".
        selection = getArguments().getString("selection");
        type = getArguments().getString("type");
        return inflater.inflate(R.layout.fragment_ton, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.rvTon);
        headerLabel = view.findViewById(R.id.tvVS);
        ballLabel = view.findViewById(R.id.tvBall);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        Log.e("Fastest : ", selection);

        // Ton keeps the layout's own header texts, while the other two types rename the column
        // headers to fit the fields they show.
        if (type.equals("Ton")){
            if (selection.equals("T20")) {
                // This assigns a reference, so the fragment and then the adapter share the
                // activity's list object rather than a copy.
                tons = FastestTonActivity.t20TonList;
            }else if (selection.equals("ODI")){
                tons = FastestTonActivity.odiTonList;
            }else if (selection.equals("TEST")){
                tons = FastestTonActivity.testTonList;
            }


        }else if (type.equals("Run")){
            headerLabel.setText("Matches");
            ballLabel.setText("Innings");
            if (selection.equals("T20")){
                runs = FastestTonActivity.t20RunList;
            }else if (selection.equals("ODI")){
                runs = FastestTonActivity.odiRunList;
            }else if (selection.equals("TEST")){
                runs = FastestTonActivity.testRunList;
            }


        }else {
            // Wicket mode relabels the columns Team and Matches, matching the binding that puts
            // the team in tvVS and the matches in tvBall.
            headerLabel.setText("Team");
            ballLabel.setText("Matches");
            if (selection.equals("T20")){
                wickets = FastestTonActivity.t20WktList;
            }else if (selection.equals("ODI")){
                wickets = FastestTonActivity.odiWktList;
            }else if (selection.equals("TEST")){
                wickets = FastestTonActivity.testWktList;
            }
        }

        // All three lists are passed even though the adapter reads only the one named by type.
        adapter = new FastestPlayersAdapter(getActivity(), tons, runs, wickets, type);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Binds one of three record lists to item_ton rows, choosing the list by type on every call,
     * so the type must not change while the adapter is in use.
     */
    public class FastestPlayersAdapter extends RecyclerView.Adapter {
        FragmentActivity activity;
        ArrayList<FastestTon> tons;
        ArrayList<FastestRun> runs;
        ArrayList<FastestWkt> wickets;
        String type = "";

        public FastestPlayersAdapter(FragmentActivity activity, ArrayList<FastestTon> tons, ArrayList<FastestRun> runs,ArrayList<FastestWkt> wickets, String type) {
            this.activity = activity;
            this.tons = tons;
            this.type = type;
            this.runs = runs;
            this.wickets = wickets;
        }

        @Override
        public int getItemCount() {
            int size;
            if (type.equals("Ton")){
                size = tons.size();
            }else if (type.equals("Run")){
                size = runs.size();
            }else {
                size = wickets.size();
            }

            return size;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

            // The cast holds because onCreateViewHolder only ever builds a PlayerViewHolder.
            PlayerViewHolder playerViewHolder = (PlayerViewHolder) holder;

            if (type.equals("Ton")){
                playerViewHolder.tvPlayerName.setText(tons.get(position).name);
                playerViewHolder.tvTeam.setText(tons.get(position).team);
                playerViewHolder.tvVS.setText(tons.get(position).versus);
                playerViewHolder.tvBall.setText(tons.get(position).balls);
                // The face image URL is built from the row's Id, and Picasso loads it into
                // ivPlayer asynchronously.
                Picasso.get().load(UrlBuilder.faceImageUrl(activity, tons.get(position).Id)).into(playerViewHolder.ivPlayer);
                // The listener captures the bound position and reads the list again at click time,
                // sending the player's name as "title" and Id as "playerId".
                playerViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.startActivity(new Intent(activity, PlayerProfileActivity.class).putExtra("title", tons.get(position).name).
                                putExtra("playerId", tons.get(position).Id));
                    }
                });
            }else if (type.equals("Run")){
                playerViewHolder.tvPlayerName.setText(runs.get(position).name);
                playerViewHolder.tvTeam.setText(runs.get(position).team);
                playerViewHolder.tvVS.setText(runs.get(position).matches);
                playerViewHolder.tvBall.setText(runs.get(position).innings);
                Picasso.get().load(UrlBuilder.faceImageUrl(activity, runs.get(position).Id)).into(playerViewHolder.ivPlayer);
                playerViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.startActivity(new Intent(activity, PlayerProfileActivity.class).putExtra("title", runs.get(position).name).
                                putExtra("playerId", runs.get(position).Id));
                    }
                });
            }else {
                // Wicket rows hide tvTeam and shift the team into the tvVS column and matches into
                // tvBall, under the headers set in onViewCreated.
                playerViewHolder.tvPlayerName.setText(wickets.get(position).name);
                playerViewHolder.tvTeam.setVisibility(View.GONE);
                playerViewHolder.tvVS.setText(wickets.get(position).team);
                playerViewHolder.tvBall.setText(wickets.get(position).matches);
                Picasso.get().load(UrlBuilder.faceImageUrl(activity, wickets.get(position).Id)).into(playerViewHolder.ivPlayer);
                playerViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.startActivity(new Intent(activity, PlayerProfileActivity.class).putExtra("title", wickets.get(position).name).
                                putExtra("playerId", wickets.get(position).Id));
                    }
                });
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates item_ton with the activity's inflater; attachToRoot is false because
            // RecyclerView attaches the row itself.
            LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.item_ton, parent, false);
            return new PlayerViewHolder(view);
        }

        /**
         * Looks up the row's five views once, so each later bind reuses them instead of searching
         * the view tree again.
         */
        class PlayerViewHolder extends RecyclerView.ViewHolder {
            TextView tvPlayerName,tvTeam,tvVS,tvBall;
            ImageView ivPlayer;

            public PlayerViewHolder(@NonNull View itemView) {
                super(itemView);
                tvPlayerName=itemView.findViewById(R.id.tvPlayerName);
                tvTeam=itemView.findViewById(R.id.tvTeam);
                tvVS=itemView.findViewById(R.id.tvVS);
                tvBall=itemView.findViewById(R.id.tvBall);
                ivPlayer=itemView.findViewById(R.id.ivPlayer);
            }
        }
    }
}
