/*
 * Shows the teams of one series in a swipe-to-refresh list and opens a team's screen when a row is
 * tapped. onCreateView reads the series id and name from the arguments. onViewCreated binds the
 * views, attaches TeamAdapter and starts the first loadTeams before it enables swipe refresh.
 * loadTeams fetches a Teams object asynchronously; its callbacks refill the shared teams list that
 * TeamAdapter reads by position and then notify the adapter. On failure, the message shown depends
 * on the nested cause of the network error.
 */
package sport.cricket.cricton.app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import sport.cricket.cricton.R;
import sport.cricket.cricton.e.UrlBuilder;
import sport.cricket.cricton.app.activities.SeriesTeamActivity;
import sport.cricket.cricton.model.series.Teams;

public class SeriesTeamsFragment extends Fragment{

    SwipeRefreshLayout refreshLayout;
    RecyclerView teamList;
    TextView messageView;
    /**
     * Shared by the request callbacks, the adapter and the row click handler; it is cleared and
     * refilled in place, so the adapter always reads the same list object.
     */
    List<Teams.Team> teams=new ArrayList<>();
    TeamAdapter adapter;
    String seriesId;
    String seriesName;

    private void loadTeams(){
        // Hides any earlier message before each request; onResponse shows it again only when no
        // teams come back.
        refreshLayout.setRefreshing(true);
        messageView.setVisibility(View.GONE);
        AndroidNetworking.get(UrlBuilder.seriesTeamsUrl(getContext(),seriesId)).build()
                .getAsObject(Teams.class, new ParsedRequestListener<Teams>() {
                    @Override
                    public void onError(ANError httpError) {
                        // Old rows are cleared only inside this check, so the list is emptied only
                        // while the spinner is still on.
                        if (refreshLayout.isRefreshing()){
                            refreshLayout.setRefreshing(false);
                            teams.clear();
                            adapter.notifyDataSetChanged();
                        }
                        messageView.setVisibility(View.VISIBLE);
                        // ANError wraps the underlying exception two levels down, for example an
                        // UnknownHostException when the host can't be resolved, which gives the
                        // connection message; an error with no cause, such as a server error
                        // response, gets the generic text. ConnectException,
                        // SocketTimeoutException and UnknownHostException are all subclasses of
                        // IOException.
                        if (httpError.getCause() != null && (httpError.getCause().getCause() instanceof IOException ||
                                httpError.getCause().getCause() instanceof ConnectException ||
                                httpError.getCause().getCause() instanceof SocketTimeoutException ||
                                httpError.getCause().getCause() instanceof UnknownHostException))
                            messageView.setText("No internet connection");
                        else messageView.setText("Something went wrong! \nPlease try after some time");
                    }

                    @Override
                    public void onResponse(Teams response) {
                        // Clearing first makes a refresh replace the rows rather than append to
                        // them; with a null or empty team list the list stays empty and only the
                        // message view is shown, with whatever text it last held.
                        teams.clear();
                        if (refreshLayout.isRefreshing()){
                            refreshLayout.setRefreshing(false);
                        }
                        if (response.getTeams()!=null && response.getTeams().size()>0){
                            teams.addAll(response.getTeams());
                        }else messageView.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
                    }
                });
    }
    private void bindViews(View v) {
        refreshLayout=v.findViewById(R.id.swTeams);
        teamList=v.findViewById(R.id.rvTeams);
        messageView=v.findViewById(R.id.tvMessage);
    }

    private void setupRefresh() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadTeams();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle data=getArguments();
        // The arguments are read without a null check, so the fragment must be created with a
        // Bundle holding "seriesId" and "seriesName".
        seriesId=data.getString("seriesId");
        seriesName=data.getString("seriesName");
        return inflater.inflate(R.layout.fragment_series_teams,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        adapter=new TeamAdapter();
        teamList.addItemDecoration(new DividerItemDecoration(getActivity(),DividerItemDecoration.VERTICAL));
        teamList.setLayoutManager(new LinearLayoutManager(getActivity()));
        teamList.setAdapter(adapter);
        // The first load runs directly; the refresh listener set next only handles later swipes.
        loadTeams();
        setupRefresh();
    }

    class TeamAdapter extends RecyclerView.Adapter<TeamAdapter.TeamViewHolder>{

        @Override
        public TeamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater=LayoutInflater.from(getContext());
            return new TeamViewHolder(inflater.inflate(R.layout.item_teams,parent,false));
        }

        @Override
        public void onBindViewHolder(TeamViewHolder holder, int position) {
            Teams.Team team=teams.get(position);
            holder.captain.setText(team.getCaptain());
            holder.name.setText(team.getName());
            // The logo URL is built from the team id; the grey colour is shown while it loads and
            // if it fails, so a recycled row doesn't keep the previous team's logo.
            Picasso.get().load(UrlBuilder.teamImageUrl(getContext(), team.getId()))
                    .placeholder(R.color.grey_300).error(R.color.grey_300).into(holder.logo);
        }

        @Override
        public int getItemCount() {
            return teams.size();
        }

        public class TeamViewHolder extends RecyclerView.ViewHolder{
            ImageView logo;
            TextView name;
            TextView captain;
            public TeamViewHolder(View itemView){
                super(itemView);
                logo=itemView.findViewById(R.id.ivTeam);
                name=itemView.findViewById(R.id.tvTeam);
                captain=itemView.findViewById(R.id.tvCaptain);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // getAdapterPosition is read at click time, so the extras describe the
                        // team the row shows now; "position" is always sent as 1.
                        startActivity(new Intent(getActivity(),SeriesTeamActivity.class)
                                .putExtra("position",1)
                                .putExtra("seriesId",seriesId)
                                .putExtra("seriesName",seriesName)
                                .putExtra("teamName",teams.get(getAdapterPosition()).getName())
                                .putExtra("teamId",teams.get(getAdapterPosition()).getId()));
                    }
                });
            }
        }
    }
}
