/*
 * Shows a list of popular players fetched from the network, a search box that hands the submitted
 * query to TransporterActivity under "keyword", and a banner slot filled by a Google Mobile Ads
 * banner or, if that fails, a Facebook native banner. The network callback and the inner
 * PlayerAdapter share popularPlayers: the callback replaces its contents and notifies the adapter,
 * which reads it directly. Tapping a row opens PlayerProfileActivity with "title" and "playerId",
 * sometimes after an interstitial kept in static fields on SplashActivity. onCreate must create
 * the adapter before loadPopularPlayers, because the response callback calls
 * adapter.notifyDataSetChanged.
 */
package sport.cricket.cricton.app.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import sport.cricket.cricton.R;
import sport.cricket.cricton.SplashActivity;
import sport.cricket.cricton.model.playerprofile.ListPlayer;
import sport.cricket.cricton.model.playerprofile.ListResult;
import sport.cricket.cricton.e.AppConfig;
import sport.cricket.cricton.e.UrlBuilder;

public class SearchActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    /**
     * Backing list for PlayerAdapter; the response callback clears it before refilling, so a
     * repeated load never stacks duplicate rows.
     */
    List<ListPlayer> popularPlayers = new ArrayList<>();
    LinearLayout introLayout;
    PlayerAdapter adapter;
    SearchView searchView;

    /**
     * Requests the popular-profiles URL and lets the networking library parse the body into
     * ListResult on its own thread. The listener then updates views, so the intro block ends up
     * visible only when at least one popular player arrived.
     */
    private void loadPopularPlayers() {
        AndroidNetworking.get(UrlBuilder.popularProfilesUrl(this))
                .build()
                .getAsObject(ListResult.class, new ParsedRequestListener<ListResult>() {
                    @Override
                    public void onError(ANError error) {
                        // On a failed request the intro is hidden and popularPlayers keeps
                        // whatever it held before.
                        introLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(ListResult listResult) {
                        // Clearing first means a null or empty response leaves an empty list, and
                        // the adapter is notified either way.
                        popularPlayers.clear();
                        introLayout.setVisibility(View.VISIBLE);
                        // Three checks cover a null body, a missing popular list and an empty one;
                        // any of them hides the intro again right after it was shown.
                        if (listResult != null && listResult.getPopular() != null && listResult.getPopular().size() > 0) {
                            popularPlayers.addAll(listResult.getPopular());
                        } else introLayout.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Needs setContentView to have run first, otherwise every lookup returns null.
     */
    private void bindViews() {
        recyclerView = findViewById(R.id.rvPopularPlayers);
        introLayout = findViewById(R.id.llIntro);
        searchView = findViewById(R.id.svPlayer);
    }

    /**
     * The banner view is added to the container only from onAdLoaded, so the container stays empty
     * while the request is pending. Only a failure builds a Facebook native banner with placement
     * C.
     */
    void loadBannerAd() {
        final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
        adView.setAdUnitId(AppConfig.dfpBannerUnit);
        adView.setAdSize(AdSize.BANNER);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);

                // Created inside the failure callback so the Facebook request is made only when
                // the Google banner could not load.
                com.facebook.ads.NativeBannerAd nativeBannerAd = new com.facebook.ads.NativeBannerAd(SearchActivity.this, AppConfig.fbPlacementC);
                NativeAdListener nativeAdListener = new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(com.facebook.ads.Ad ad) {
                        Log.e("Whats", "Native ad finished downloading all assets.");
                    }

                    @Override
                    public void onError(com.facebook.ads.Ad ad, AdError adError) {
                        Log.e("Whats", "Native ad failed to load: " + adError.getErrorMessage());
                    }

                    @Override
                    public void onAdLoaded(com.facebook.ads.Ad ad) {
                        NativeAdViewAttributes attributes = new NativeAdViewAttributes()
                                .setTitleTextColor(Color.parseColor("#252525"))
                                .setDescriptionTextColor(Color.parseColor("#323232"))
                                .setButtonColor(Color.parseColor("#252525"))
                                .setButtonTextColor(Color.WHITE);
                        // The container is looked up when the ad arrives, not captured earlier, so
                        // it is the one in the current content view.
                        RelativeLayout adContainer = findViewById(R.id.native_banner_ad_container);
                        adContainer.addView(NativeBannerAdView.render(SearchActivity.this, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100, attributes));
                        Log.d("Whats", "Native ad is loaded and ready to be displayed!");
                    }

                    @Override
                    public void onAdClicked(com.facebook.ads.Ad ad) {
                        Log.d("Whats", "Native ad clicked!");
                    }

                    @Override
                    public void onLoggingImpression(com.facebook.ads.Ad ad) {
                        Log.d("Whats", "Native ad impression logged!");
                    }
                };
                // The listener is attached through the load config; without withAdListener the
                // onAdLoaded above would never run and nothing would be rendered.
                com.facebook.ads.NativeBannerAd.NativeLoadAdConfig nativeLoadAdConfig = nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build();
                nativeBannerAd.loadAd(nativeLoadAdConfig);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                RelativeLayout adContainer = findViewById(R.id.native_banner_ad_container);
                adContainer.addView(adView);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        // Started before bindViews; this is possible because the ad code touches views only inside
        // its callbacks.
        loadBannerAd();

        bindViews();
        // Must exist before loadPopularPlayers, whose callback calls adapter.notifyDataSetChanged.
        adapter = new PlayerAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(SearchActivity.this));
        recyclerView.addItemDecoration(new DividerItemDecoration(SearchActivity.this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
        loadPopularPlayers();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String s) {
                // Returning false leaves text changes to SearchView's default handling; there is
                // no live filtering of the list.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // The raw submitted text goes out as the "keyword" extra; returning true tells
                // SearchView the submit was handled.
                startActivity(new Intent(SearchActivity.this, TransporterActivity.class).putExtra("keyword", query));
                return true;
            }
        });
    }

    /**
     * Reads popularPlayers directly, so its item count always equals the list size, and any change
     * to that list needs a notify call.
     */
    class PlayerAdapter extends RecyclerView.Adapter<PlayerAdapter.PlayerViewHolder> {

        @Override
        public PlayerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PlayerViewHolder(LayoutInflater.from(SearchActivity.this).inflate(R.layout.item_player_list_result, parent, false));
        }

        @Override
        public void onBindViewHolder(PlayerViewHolder holder, int position) {
            ListPlayer player = popularPlayers.get(position);
            holder.nameText.setText(player.getFullName());
            holder.teamText.setText(player.getTeamName());
            // The team logo has no placeholder or error image, while the player photo below falls
            // back to grey_500 both while loading and on failure.
            Picasso.get().load(UrlBuilder.teamImageUrl(SearchActivity.this, player.getTeamId())).into(holder.teamLogo);
            Picasso.get().load(UrlBuilder.faceImageUrl(SearchActivity.this, player.getId()))
                    .placeholder(R.color.grey_500)
                    .error(R.color.grey_500)
                    .into(holder.photo);
        }

        @Override
        public int getItemCount() {
            return popularPlayers.size();
        }

        /**
         * Caches the four row views once per inflated row so binding does not repeat findViewById.
         */
        public class PlayerViewHolder extends RecyclerView.ViewHolder {

            TextView nameText;
            CircleImageView photo;
            TextView teamText;
            ImageView teamLogo;

            public PlayerViewHolder(View itemView) {
                super(itemView);
                nameText = itemView.findViewById(R.id.tvPlayer);
                photo = itemView.findViewById(R.id.ivPlayer);
                teamText = itemView.findViewById(R.id.tvTeam);
                teamLogo = itemView.findViewById(R.id.ivTeam);

                // The click handler reads getAdapterPosition when the tap happens, so it opens the
                // player currently bound to this row, not the one bound when the holder was made.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Where the home never ran in this process (a screen restored after the app
                        // was stopped) there are no interstitials, so the profile opens at once.
                        if (SplashActivity.admobInterstitial3 == null) {
                            startActivity(new Intent(SearchActivity.this, PlayerProfileActivity.class)
                                    .putExtra("title", popularPlayers.get(getAdapterPosition()).getFullName())
                                    .putExtra("playerId", popularPlayers.get(getAdapterPosition()).getId()));
                            return;
                        }
                        // Show an AdMob interstitial if ready, otherwise fall back to the Facebook one
                        if (SplashActivity.admobInterstitial3!=null && SplashActivity.admobInterstitial3.isLoaded()) {
                            SplashActivity.admobInterstitial3.show();
                        } else {
                            // A new AdMob request is made only when none is loading or loaded, so
                            // taps never stack overlapping requests.
                            if (!SplashActivity.admobInterstitial3.isLoading() && !SplashActivity.admobInterstitial3.isLoaded()) {
                                AdRequest adRequest = new AdRequest.Builder().build();
                                SplashActivity.admobInterstitial3.loadAd(adRequest);
                            }
                            // If a Facebook ad is ready it is shown; otherwise a reload is
                            // requested and the profile opens straight away.
                            if (SplashActivity.facebookInterstitial3.isAdLoaded()) {
                                SplashActivity.facebookInterstitial3.show();
                            } else {
                                SplashActivity.facebookInterstitial3.loadAd();
                                startActivity(new Intent(SearchActivity.this, PlayerProfileActivity.class)
                                        .putExtra("title", popularPlayers.get(getAdapterPosition()).getFullName())
                                        .putExtra("playerId", popularPlayers.get(getAdapterPosition()).getId()));
                            }
                            // Only dismissal does work: it reloads the Facebook interstitial and
                            // opens the profile for this row's current position.
                            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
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

                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    SplashActivity.facebookInterstitial3.loadAd();
                                    startActivity(new Intent(SearchActivity.this, PlayerProfileActivity.class)
                                            .putExtra("title", popularPlayers.get(getAdapterPosition()).getFullName())
                                            .putExtra("playerId", popularPlayers.get(getAdapterPosition()).getId()));
                                }

                                @Override
                                public void onInterstitialDisplayed(Ad ad) {
                                }
                            };
                            // Attaches interstitialAdListener through a fresh load request, so the
                            // dismissal hook applies to the ad this request loads.
                            SplashActivity.facebookInterstitial3.loadAd(
                                    SplashActivity.facebookInterstitial3.buildLoadAdConfig()
                                            .withAdListener(interstitialAdListener)
                                            .build());
                        }
                        // Installed on every tap that passes the null check, replacing the
                        // previous listener; closing the AdMob ad reloads it if idle and then
                        // opens the profile for this row.
                        SplashActivity.admobInterstitial3.setAdListener(new com.google.android.gms.ads.AdListener() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                if (!SplashActivity.admobInterstitial3.isLoading() && !SplashActivity.admobInterstitial3.isLoaded()) {
                                    AdRequest adRequest = new AdRequest.Builder().build();
                                    SplashActivity.admobInterstitial3.loadAd(adRequest);
                                }
                                startActivity(new Intent(SearchActivity.this, PlayerProfileActivity.class)
                                        .putExtra("title", popularPlayers.get(getAdapterPosition()).getFullName())
                                        .putExtra("playerId", popularPlayers.get(getAdapterPosition()).getId()));
                            }
                        });
                    }
                });
            }
        }

    }

}
