/*
 * Searches for players whose names match a keyword passed in the fragment's arguments and shows
 * them as a tappable list. loadPlayers sends a GET request to the URL UrlBuilder builds for the
 * keyword and parses the reply as a ListResult. It refills the players list, which the inner
 * adapter reads directly, and shows a message layout when the search comes back empty, fails or
 * cannot connect. The same request runs on first display, on pull-to-refresh and on the retry
 * button. Tapping a row opens PlayerProfileActivity for that player.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import sport.cricket.cricton.R;
import sport.cricket.cricton.app.activities.PlayerProfileActivity;
import sport.cricket.cricton.e.UrlBuilder;
import sport.cricket.cricton.model.playerprofile.ListPlayer;
import sport.cricket.cricton.model.playerprofile.ListResult;

public class SearchFragment extends Fragment {

    /**
     * Stays null when the fragment was created without arguments; it is passed as is to the URL
     * builder and shown in the "No result found" message.
     */
    String searchKeyword;

    RecyclerView playersRecycler;
    /**
     * Replaced by a new instance in onViewCreated, so this first instance is never attached to the
     * list.
     */
    PlayerListAdapter adapter = new PlayerListAdapter();
    LinearLayout noInternetLayout;
    Button retryButton;
    TextView messageView;
    ImageView noInternetImage;
    SwipeRefreshLayout refreshLayout;
    /**
     * Shared with PlayerListAdapter, which reads sizes and rows from it; only a successful
     * response clears and refills it.
     */
    List<ListPlayer> players = new ArrayList<>();

    public SearchFragment() {
        // Required empty public constructor
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            searchKeyword = getArguments().getString("keyword");
        }
        return inflater.inflate(R.layout.fragment_search_player, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before anything below, because every view field is null until bindViews assigns
        // it.
        bindViews(view);

        adapter = new PlayerListAdapter();
        playersRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        playersRecycler.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        playersRecycler.setAdapter(adapter);

        loadPlayers();

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPlayers();
            }
        });

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPlayers();
            }
        });
        Glide.with(getActivity()).load(R.drawable.no_internet).into(noInternetImage);
    }

    private void loadPlayers() {
        // Shows the spinner for every load, including retries; both callbacks switch it off again.
        refreshLayout.setRefreshing(true);
        AndroidNetworking.get(UrlBuilder.profileSearchUrl(getContext(), searchKeyword)).build().getAsObject(ListResult.class, new ParsedRequestListener<ListResult>() {
            @Override
            public void onResponse(ListResult response) {
                // Cleared before any checks so a response replaces the previous rows instead of
                // adding to them.
                players.clear();
                refreshLayout.setRefreshing(false);
                // A false status is treated like an empty result: for keyword "kohli" both show
                // "No result found for 'kohli'".
                if (response.isStatus()) {
                    noInternetLayout.setVisibility(View.GONE);
                    if (response.getResponseResults() != null && response.getResponseResults().size() > 0) {
                        players.addAll(response.getResponseResults());
                    } else {
                        noInternetLayout.setVisibility(View.VISIBLE);
                        messageView.setText("No result found for '" + searchKeyword + "'");
                    }
                } else {
                    noInternetLayout.setVisibility(View.VISIBLE);
                    messageView.setText("No result found for '" + searchKeyword + "'");

                }
                // Runs on every response path, so an empty or failed search also removes rows left
                // from an earlier search.
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onError(ANError error) {
                refreshLayout.setRefreshing(false);
                noInternetLayout.setVisibility(View.VISIBLE);
                // The network exception is looked for as the cause of the error's cause; if the
                // error has no cause, the generic message is shown. ConnectException,
                // SocketTimeoutException and UnknownHostException all extend IOException, so any
                // of them yields "No internet connection".
                if (error.getCause() != null && (error.getCause().getCause() instanceof IOException ||
                        error.getCause().getCause() instanceof ConnectException ||
                        error.getCause().getCause() instanceof SocketTimeoutException ||
                        error.getCause().getCause() instanceof UnknownHostException)) {
                    messageView.setText("No internet connection");
                } else {
                    messageView.setText("Something went wrong! \nPlease try after some time");
                }
            }
        });
    }

    private void bindViews(View view) {
        playersRecycler = view.findViewById(R.id.rvPopularPlayers);
        noInternetLayout = view.findViewById(R.id.llNoInternet);
        retryButton = view.findViewById(R.id.btnRetry);
        noInternetImage = view.findViewById(R.id.imgGif);
        messageView = view.findViewById(R.id.tvMessage);
        refreshLayout = view.findViewById(R.id.swipeRefreshLayout);
    }

    /**
     * Reads the fragment's players list directly instead of holding its own copy, so callers must
     * call notifyDataSetChanged after changing that list.
     */
    class PlayerListAdapter extends RecyclerView.Adapter<PlayerListAdapter.PlayerViewHolder> {

        @NonNull
        @Override
        public PlayerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_player_list_result, parent, false);
            return new PlayerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull PlayerViewHolder holder, int position) {
            ListPlayer player = players.get(position);
            holder.nameText.setText(player.getFullName());
            holder.teamText.setText(player.getTeamName());
            // The team crest loads with no placeholder or error image, while the face image below
            // falls back to a grey colour both while loading and on failure.
            Picasso.get().load(UrlBuilder.teamImageUrl(getContext(), player.getTeamId())).into(holder.teamImage);
            Picasso.get().load(UrlBuilder.faceImageUrl(getContext(), player.getId()))
                    .placeholder(R.color.grey_500)
                    .error(R.color.grey_500)
                    .into(holder.playerImage);


        }

        @Override
        public int getItemCount() {
            return players.size();
        }

        public class PlayerViewHolder extends RecyclerView.ViewHolder {

            TextView nameText;
            TextView teamText;
            CircleImageView playerImage;
            ImageView teamImage;

            public PlayerViewHolder(@NonNull View itemView) {
                super(itemView);
                nameText = itemView.findViewById(R.id.tvPlayer);
                playerImage = itemView.findViewById(R.id.ivPlayer);
                teamText = itemView.findViewById(R.id.tvTeam);
                teamImage = itemView.findViewById(R.id.ivTeam);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than at bind time, so the row
                        // maps to the current contents of players; a row tapped while the list is
                        // being rebuilt has none yet.
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                        // PlayerProfileActivity receives the player's full name under "title" and
                        // the player id under "playerId".
                        startActivity(new Intent(getActivity(), PlayerProfileActivity.class)
                                .putExtra("title", players.get(getAdapterPosition()).getFullName())
                                .putExtra("playerId", players.get(getAdapterPosition()).getId()));

                    }
                });

            }
        }
    }
}
