/*
 * Builds a menu screen of eight tappable rows: four open in-app screens, two go to Play Store
 * pages, one shares a link to the app and one opens a privacy page. The four in-app rows run the
 * same ad gate on the static AdMob and Facebook interstitials kept on SplashActivity. Each then
 * starts its target activity either at once or from an ad's close callback. All wiring happens in
 * onViewCreated once the layout exists; the rows keep no state of their own, and the only thing a
 * click leaves behind is the listeners it installs on the shared ad objects.
 */
package sport.cricket.cricton.app.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import sport.cricket.cricton.R;
import sport.cricket.cricton.SplashActivity;
import sport.cricket.cricton.app.activities.RankingActivity;
import sport.cricket.cricton.app.activities.RecordActivity;
import sport.cricket.cricton.app.activities.SearchActivity;
import sport.cricket.cricton.app.activities.SeriesActivity;

public class MoreFragment extends Fragment {
    /**
     * Row containers, looked up by id in onViewCreated and used only as click targets.
     */
    LinearLayout seriesLayout;
    LinearLayout playerLayout;
    LinearLayout rankingLayout;
    LinearLayout recordLayout;
    LinearLayout rateLayout;
    LinearLayout shareLayout;
    LinearLayout moreLayout;
    LinearLayout privacyLayout;

    /**
     * Only inflates the layout; row lookup and click wiring wait for onViewCreated, when the view
     * tree exists.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_more, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        seriesLayout = view.findViewById(R.id.llSeries);
        playerLayout = view.findViewById(R.id.llPlayer);
        rankingLayout = view.findViewById(R.id.llRanking);
        recordLayout = view.findViewById(R.id.llRecord);
        rateLayout = view.findViewById(R.id.llRate);
        shareLayout = view.findViewById(R.id.llShare);
        moreLayout = view.findViewById(R.id.llMore);
        privacyLayout = view.findViewById(R.id.llPrivacy);
        // Each screen is opened behind an interstitial: AdMob first, Facebook as the fallback
        seriesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a loaded AdMob ad, this branch only shows the ad. The series screen opens
                // later, from the onAdClosed listener set further down, not from here.
                if (SplashActivity.admobInterstitial2 != null && SplashActivity.admobInterstitial2.isLoaded()) {
                    SplashActivity.admobInterstitial2.show();
                } else {

                    // Starts a fresh AdMob load when none is pending or ready, so a later tap may
                    // find an ad waiting; the isLoading test stops repeated taps from issuing
                    // overlapping requests.
                    if (!SplashActivity.admobInterstitial2.isLoading() && !SplashActivity.admobInterstitial2.isLoaded()) {
                        AdRequest adRequest = new AdRequest.Builder()
                                .build();
                        SplashActivity.admobInterstitial2.loadAd(adRequest);
                    }

                    // A loaded Facebook ad is shown instead, and this branch does not start the
                    // screen itself; the dismissal callback below does that.
                    if (SplashActivity.facebookInterstitial2.isAdLoaded()) {

                        SplashActivity.facebookInterstitial2.show();

                    } else {

                        // With neither network ready, the screen opens straight away, so the tap
                        // still leads somewhere, and a Facebook load is started for a later tap.
                        SplashActivity.facebookInterstitial2.loadAd();
                        startActivity(new Intent(getActivity(), SeriesActivity.class));

                    }

                    // Only onInterstitialDismissed acts: it requests the next Facebook ad and then
                    // opens the series screen. Load errors and every other event are ignored.
                    InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // Reloading before leaving gives the next tap a chance of finding a
                            // Facebook ad ready.
                            SplashActivity.facebookInterstitial2.loadAd();
                            startActivity(new Intent(getActivity(), SeriesActivity.class));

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

                    // Starts another Facebook load that carries the listener above in its load
                    // config; this is how the dismissal callback gets attached.
                    SplashActivity.facebookInterstitial2.loadAd(SplashActivity.facebookInterstitial2.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
                }

                // Runs on every tap, whatever branch was taken, and replaces the close listener
                // left by an earlier tap on any row. Closing an AdMob ad therefore opens the
                // screen of the row tapped last.
                SplashActivity.admobInterstitial2.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        // Requests the next AdMob ad after a close, unless one is already loading
                        // or loaded, and then opens the screen.
                        if (!SplashActivity.admobInterstitial2.isLoading() && !SplashActivity.admobInterstitial2.isLoaded()) {
                            AdRequest adRequest = new AdRequest.Builder()
                                    .build();
                            SplashActivity.admobInterstitial2.loadAd(adRequest);
                        }
                        startActivity(new Intent(getActivity(), SeriesActivity.class));

                    }
                });
            }
        });

        playerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same ad gate as the series row, but every place that opens a screen here starts
                // SearchActivity.
                if (SplashActivity.admobInterstitial2 != null && SplashActivity.admobInterstitial2.isLoaded()) {
                    SplashActivity.admobInterstitial2.show();
                } else {

                    if (!SplashActivity.admobInterstitial2.isLoading() && !SplashActivity.admobInterstitial2.isLoaded()) {
                        AdRequest adRequest = new AdRequest.Builder()
                                .build();
                        SplashActivity.admobInterstitial2.loadAd(adRequest);
                    }

                    if (SplashActivity.facebookInterstitial2.isAdLoaded()) {

                        SplashActivity.facebookInterstitial2.show();

                    } else {

                        SplashActivity.facebookInterstitial2.loadAd();
                        startActivity(new Intent(getActivity(), SearchActivity.class));

                    }

                    InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            SplashActivity.facebookInterstitial2.loadAd();
                            startActivity(new Intent(getActivity(), SearchActivity.class));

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

                    SplashActivity.facebookInterstitial2.loadAd(SplashActivity.facebookInterstitial2.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
                }

                SplashActivity.admobInterstitial2.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        if (!SplashActivity.admobInterstitial2.isLoading() && !SplashActivity.admobInterstitial2.isLoaded()) {
                            AdRequest adRequest = new AdRequest.Builder()
                                    .build();
                            SplashActivity.admobInterstitial2.loadAd(adRequest);
                        }
                        startActivity(new Intent(getActivity(), SearchActivity.class));

                    }
                });


            }
        });

        rankingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same ad gate as the series row, with RankingActivity as the destination in all
                // three places a screen is started.
                if (SplashActivity.admobInterstitial2 != null && SplashActivity.admobInterstitial2.isLoaded()) {
                    SplashActivity.admobInterstitial2.show();
                } else {

                    if (!SplashActivity.admobInterstitial2.isLoading() && !SplashActivity.admobInterstitial2.isLoaded()) {
                        AdRequest adRequest = new AdRequest.Builder()
                                .build();
                        SplashActivity.admobInterstitial2.loadAd(adRequest);
                    }

                    if (SplashActivity.facebookInterstitial2.isAdLoaded()) {

                        SplashActivity.facebookInterstitial2.show();

                    } else {

                        SplashActivity.facebookInterstitial2.loadAd();
                        startActivity(new Intent(getActivity(), RankingActivity.class));

                    }

                    InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            SplashActivity.facebookInterstitial2.loadAd();
                            startActivity(new Intent(getActivity(), RankingActivity.class));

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

                    SplashActivity.facebookInterstitial2.loadAd(SplashActivity.facebookInterstitial2.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
                }

                SplashActivity.admobInterstitial2.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        if (!SplashActivity.admobInterstitial2.isLoading() && !SplashActivity.admobInterstitial2.isLoaded()) {
                            AdRequest adRequest = new AdRequest.Builder()
                                    .build();
                            SplashActivity.admobInterstitial2.loadAd(adRequest);
                        }
                        startActivity(new Intent(getActivity(), RankingActivity.class));

                    }
                });

            }
        });


        recordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same ad gate again, with RecordActivity as the destination in every path.
                if (SplashActivity.admobInterstitial2 != null && SplashActivity.admobInterstitial2.isLoaded()) {
                    SplashActivity.admobInterstitial2.show();
                } else {

                    if (!SplashActivity.admobInterstitial2.isLoading() && !SplashActivity.admobInterstitial2.isLoaded()) {
                        AdRequest adRequest = new AdRequest.Builder()
                                .build();
                        SplashActivity.admobInterstitial2.loadAd(adRequest);
                    }

                    if (SplashActivity.facebookInterstitial2.isAdLoaded()) {

                        SplashActivity.facebookInterstitial2.show();

                    } else {

                        SplashActivity.facebookInterstitial2.loadAd();
                        startActivity(new Intent(getActivity(), RecordActivity.class));

                    }

                    InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            SplashActivity.facebookInterstitial2.loadAd();
                            startActivity(new Intent(getActivity(), RecordActivity.class));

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

                    SplashActivity.facebookInterstitial2.loadAd(SplashActivity.facebookInterstitial2.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
                }

                SplashActivity.admobInterstitial2.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        if (!SplashActivity.admobInterstitial2.isLoading() && !SplashActivity.admobInterstitial2.isLoaded()) {
                            AdRequest adRequest = new AdRequest.Builder()
                                    .build();
                            SplashActivity.admobInterstitial2.loadAd(adRequest);
                        }
                        startActivity(new Intent(getActivity(), RecordActivity.class));

                    }
                });

            }
        });

        rateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The market scheme is handled by an installed store app. If none is present,
                // startActivity throws ActivityNotFoundException and the catch opens the web page
                // for the same package id instead.
                Uri uri = Uri.parse("market://details?id=sport.cricket.cricton");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY drops the store page from history once the user leaves it, and
                // NEW_DOCUMENT together with MULTIPLE_TASK opens it in a separate task rather than
                // on top of this app's screens.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=sport.cricket.cricton")));
                }
            }
        });

        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the share text through the system chooser so the user picks the target
                // app. Any exception while building or starting the intent is caught and ignored,
                // leaving the screen as it was.
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, getActivity().getResources().getString(R.string.app_name));
                    // The message is the app name, a newline, a recommendation line, a blank line,
                    // then the store link followed by a blank line.
                    String shareMessage = getActivity().getResources().getString(R.string.app_name) + "\nLet me recommend you this application\n\n";
                    shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=sport.cricket.cricton" + "\n\n";
                    intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    startActivity(Intent.createChooser(intent, "choose one"));
                } catch (Exception ignored) {

                }
            }
        });


        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the developer's store listing through whatever handles the web URL. Unlike
                // the rate row, there is no try/catch here.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio")));
            }
        });

        privacyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the privacy policy page in whatever app handles the web URL.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/privacy_cricket.html")));
            }
        });

    }
}
