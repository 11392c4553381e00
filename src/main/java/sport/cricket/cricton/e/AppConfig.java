/*
 * Holds app-wide settings as public static fields: ad unit and placement ids, the status codes and
 * strings, the match handed to the chat head and a refresh interval. Two helpers ask Android for
 * the network state and the app's version code. None of the fields is final, so any code can
 * change them and every reader sees the latest write.
 */
package sport.cricket.cricton.e;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AppConfig {
    public static String dfpNativeUnit = "/YOUR_NETWORK_CODE/YOUR_NATIVE_AD_UNIT";
    public static String dfpBannerUnit = "/YOUR_NETWORK_CODE/YOUR_BANNER_AD_UNIT";
    public static String dfpInterstitialUnit = "/YOUR_NETWORK_CODE/YOUR_INTERSTITIAL_AD_UNIT";

    public static String fbPlacementA = "YOUR_FB_PLACEMENT_ID_A";
    public static String fbPlacementB = "YOUR_FB_PLACEMENT_ID_B";
    public static String fbPlacementC = "YOUR_FB_PLACEMENT_ID_C";

    public static String fbPlacementY = "YOUR_FB_PLACEMENT_ID_Y";
    public static String fbPlacementZ = "YOUR_FB_PLACEMENT_ID_Z";
    public static String fbNativeBannerPlacementId = "YOUR_FB_NATIVE_BANNER_PLACEMENT_ID";

    public static boolean interstitialEnabled = true;

    public static int firstStatusCode = 1;
    public static int secondStatusCode = 2;
    public static int thirdStatusCode = 3;

    /**
     * These keep their case and spelling as written, "LUNCH" in upper case and the rest in lower
     * case, so an exact comparison must use them unchanged.
     */
    public static String statusLunch = "LUNCH";
    public static String statusTea = "tea";
    public static String statusStumps = "stump";
    public static String statusRain = "rain";
    public static String statusInProgress = "inprogress";
    public static String statusInningsBreak = "innings break";
    public static String statusPreview = "preview";
    public static String statusUpcoming = "upcomming";
    public static String statusComplete = "complete";
    public static String statusAbandon = "abandon";
    public static String statusBadLight = "badlight";
    public static String statusDinner = "dinner";

    /**
     * The match the chat head shows, and its state. Whoever hands a match to the chat head sets
     * both first.
     */
    public static String matchId;
    public static String matchState;

    /**
     * 15000 milliseconds, that is 15 seconds.
     */
    public static long refreshIntervalMillis = 15000L;

    /**
     * These start as empty strings, and the three flags below start false.
     */
    public static String valuePa = "";
    public static String valueR = "";
    public static String valueS = "";
    public static String valueT = "";
    public static String valueV = "";
    public static String valueW = "";
    public static boolean flagU;
    public static boolean flagQ;
    public static boolean flagX;


    /**
     * Returns true only when there is an active network that reports itself connected; with no
     * active network getActiveNetworkInfo gives null and the result is false.
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            return false;
        }
        return true;
    }
    /**
     * Reads the versionCode of the app's own package through the PackageManager, asking for no
     * extra flags.
     */
    public static int getVersionCode(Context mContext) {
        PackageInfo pInfo = null;
        try {
            pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            String version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pInfo.versionCode;
    }

}
