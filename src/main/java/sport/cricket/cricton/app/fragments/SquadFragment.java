/*
 * Shows one team's squad for a series in a swipe-to-refresh list, with a retry panel for network
 * errors and empty results. onCreateView takes the series and team ids from the arguments, and
 * onViewCreated sets up the list, runs the first loadPlayers and wires both swipe refresh and the
 * retry button to it. The players list is shared by the request callbacks, PlayerAdapter and the
 * row click handlers. Tapping a player opens the profile activity, either directly or from the
 * close callback of an interstitial ad kept in static fields of SplashActivity.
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import sport.cricket.cricton.R;
import sport.cricket.cricton.SplashActivity;
import sport.cricket.cricton.e.UrlBuilder;
import sport.cricket.cricton.app.activities.PlayerProfileActivity;
import sport.cricket.cricton.model.Player;

public class SquadFragment extends Fragment{

    private TextView messageView;
    /**
     * Cleared and refilled in place by onResponse; the adapter and the click handlers index into
     * it by position.
     */
    ArrayList<Player> players=new ArrayList<>();
    PlayerAdapter adapter;
    RecyclerView squadList;
    String seriesId;
    String teamId;
    LinearLayout noInternetLayout;
    Button retryButton;
    SwipeRefreshLayout refreshLayout;
    ImageView gifView;

    private void loadPlayers(){
        // The retry panel isn't hidden here; it stays visible during a retry until a non-empty
        // response hides it.
        refreshLayout.setRefreshing(true);
        // The getAsObjectList(...) call receives a List<Player> rather than a single object.
        AndroidNetworking.get(UrlBuilder.teamSquadsUrl(getContext(), seriesId, teamId)).build()
                .getAsObjectList(Player.class, new ParsedRequestListener<List<Player>>() {
                    @Override
                    public void onError(ANError httpError) {
                        // players is not cleared on error, so rows from an earlier successful load
                        // stay in the adapter.
                        refreshLayout.setRefreshing(false);
                        noInternetLayout.setVisibility(View.VISIBLE);
                        // As with the teams list, the second-level cause decides the text: a
                        // timeout, refused connection or unknown host gives the connection
                        // message, and anything else gives the generic one.
                        if (httpError.getCause() != null && (httpError.getCause().getCause() instanceof IOException ||
                                httpError.getCause().getCause() instanceof ConnectException ||
                                httpError.getCause().getCause() instanceof SocketTimeoutException ||
                                httpError.getCause().getCause() instanceof UnknownHostException))
                            messageView.setText("No internet connection");
                        else messageView.setText("Something went wrong! \nPlease try after some time");
                    }

                    @Override
                    public void onResponse(List<Player> response) {
                        players.clear();
                        refreshLayout.setRefreshing(false);
                        // A list with zero players shows the panel with "No data found!" and,
                        // after the clear above, an empty list.
                        if (response.size()>0){
                            noInternetLayout.setVisibility(View.GONE);
                            players.addAll(response);
                        }else {
                            noInternetLayout.setVisibility(View.VISIBLE);
                            messageView.setText("No data found!");
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    private void bindViews(View view) {
        squadList=view.findViewById(R.id.rvSquad);
        messageView=view.findViewById(R.id.tvMessage);
        noInternetLayout=view.findViewById(R.id.llNoInternet);
        retryButton=view.findViewById(R.id.btnRetry);
        gifView=view.findViewById(R.id.imgGif);
        refreshLayout=view.findViewById(R.id.swipeRefreshLayout);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle data=getArguments();
        // The Bundle is used without a null check, so the fragment must be created with "seriesId"
        // and "teamId" arguments; both go into the squad URL.
        seriesId=data.getString("seriesId");
        teamId=data.getString("teamId");
        return inflater.inflate(R.layout.fragment_recyclerview,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        squadList.setLayoutManager(new LinearLayoutManager(getContext()));
        squadList.addItemDecoration(new DividerItemDecoration(getContext(),DividerItemDecoration.VERTICAL));
        adapter=new PlayerAdapter();
        squadList.setAdapter(adapter);
        loadPlayers();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPlayers();
            }
        });
        // Retry runs the same loader as a swipe, so both share the spinner and the panel handling.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadPlayers();
            }
        });
        // The panel's image is loaded through Glide into the view bound as imgGif.
        Glide.with(getActivity()).load(R.drawable.no_internet).into(gifView);
    }

    class PlayerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater=LayoutInflater.from(parent.getContext());
            return new PlayerViewHolder(inflater.inflate(R.layout.item_squad_player,parent,false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PlayerViewHolder playerViewHolder=(PlayerViewHolder)holder;
            // Each row shows the player's F_name and role; the photo URL is built from the player
            // id, with a grey placeholder and error image so recycled rows don't show an old face.
            playerViewHolder.name.setText(players.get(position).getF_name());
            playerViewHolder.role.setText(players.get(position).getRole());
            Picasso.get().load(UrlBuilder.faceImageUrl(getContext(),players.get(position).getId()))
                    .error(R.color.grey_500).placeholder(R.color.grey_500).into(playerViewHolder.photo);
        }

        @Override
        public int getItemCount() {
            return players.size();
        }

        class PlayerViewHolder extends RecyclerView.ViewHolder{

            CircleImageView photo;
            TextView name;
            TextView role;

            public PlayerViewHolder(View itemView) {
                super(itemView);
                photo=itemView.findViewById(R.id.ivPlayer);
                name=itemView.findViewById(R.id.tvPlayer);
                role=itemView.findViewById(R.id.tvRole);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Where the home never ran in this process (a screen restored after the app
                        // was stopped) there are no interstitials, so the profile opens at once.
                        if (SplashActivity.admobInterstitial2 == null) {
                            startActivity(new Intent(getActivity(), PlayerProfileActivity.class)
                                    .putExtra("title", players.get(getAdapterPosition()).getF_name())
                                    .putExtra("playerId", players.get(getAdapterPosition()).getId()));
                            // Returning here skips all ad handling, including setting the close
                            // listener further down.
                            return;
                        }
                        // Show a ready interstitial first; the profile opens once the ad is closed
                        if (SplashActivity.admobInterstitial2!=null
                                &&SplashActivity.admobInterstitial2.isLoaded()){
                            // The profile isn't opened here; the onAdClosed listener set below
                            // does that. The listener is installed within this same click handler,
                            // before the user can close the ad.
                            SplashActivity.admobInterstitial2.show();
                        }else {
                            // A new request is made only when nothing is loading or loaded, so
                            // repeated taps don't stack requests while a load is still running.
                            if (!SplashActivity.admobInterstitial2.isLoading()
                                    &&SplashActivity.admobInterstitial2.isLoaded()==false){
                                AdRequest adRequest=new AdRequest.Builder().build();
                                SplashActivity.admobInterstitial2.loadAd(adRequest);
                            }
                            // The Facebook interstitial is the fallback. If it is ready it is
                            // shown and the profile opens on dismissal; otherwise a load is
                            // started and the profile opens at once, so the tap still reaches the
                            // profile without an ad.
                            if (SplashActivity.facebookInterstitial2.isAdLoaded()){
                                SplashActivity.facebookInterstitial2.show();
                            }else {
                               SplashActivity.facebookInterstitial2.loadAd();
                                startActivity(new Intent(getActivity(), PlayerProfileActivity.class)
                                        .putExtra("title", players.get(getAdapterPosition()).getF_name())
                                        .putExtra("playerId", players.get(getAdapterPosition()).getId()));
                            }
                            // Only dismissal matters here: it starts a new load for the next tap
                            // and then opens the profile for the row's current adapter position.
                            // The other callbacks do nothing.
                            InterstitialAdListener facebookAdListener=new InterstitialAdListener() {
                                @Override
                                public void onInterstitialDisplayed(Ad ad) {
                                }

                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    SplashActivity.facebookInterstitial2.loadAd();
                                    startActivity(new Intent(getActivity(), PlayerProfileActivity.class)
                                            .putExtra("title", players.get(getAdapterPosition()).getF_name())
                                            .putExtra("playerId", players.get(getAdapterPosition()).getId()));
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
                            // The listener is attached by starting a load with a config that
                            // carries it, so the dismiss callback above only applies to loads made
                            // this way.
                            SplashActivity.facebookInterstitial2.loadAd(SplashActivity.facebookInterstitial2.buildLoadAdConfig().withAdListener(facebookAdListener).build());
                        }
                        // The close listener is replaced on every tap that gets this far, so it
                        // always refers to the row tapped last. It requests a fresh ad when none
                        // is loading or loaded, then opens that player's profile.
                        SplashActivity.admobInterstitial2.setAdListener(new AdListener(){
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                if (!SplashActivity.admobInterstitial2.isLoading()
                                        &&SplashActivity.admobInterstitial2.isLoaded()==false){
                                    AdRequest adRequest=new AdRequest.Builder().build();
                                    SplashActivity.admobInterstitial2.loadAd(adRequest);
                                }
                                startActivity(new Intent(getActivity(), PlayerProfileActivity.class)
                                        .putExtra("title", players.get(getAdapterPosition()).getF_name())
                                        .putExtra("playerId", players.get(getAdapterPosition()).getId()));
                            }
                        });
                    }
                });
            }
        }
    }
}
