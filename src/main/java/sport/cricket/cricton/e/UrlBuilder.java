package sport.cricket.cricton.e;

import android.content.Context;

import java.net.URLEncoder;

public class UrlBuilder {

    /**
     * These directories are public and mutable, so changing one changes every later teamImageUrl.
     * teamDir has no trailing slash because "_" follows it.
     */
    public static String imagesDir = "images/";
    public static String flagsDir = "flags/";
    public static String legacyDir = "legacy/";
    public static String teamDir = "team";
    public static String jpgSuffix = ".jpg";

    /**
     * Scheme and host of each server the URLs name. Like the directories above, they are public
     * and mutable, so pointing one at another server changes every later URL on it.
     */
    public static String mappsSecureHost = "https://mapps.cricbuzz.com";
    public static String mappsHost = "http://mapps.cricbuzz.com";
    public static String newsFeedHost = "http://apps.newsfeed.example";
    public static String imageHost = "http://i.cricketcb.com";
    public static String apiHost = "http://api.cricbuzz.com";

    public static String currentMatchesUrl(Context context) {
        return mappsSecureHost + "/cbzandroid/2.0/currentmatches.json";
    }

    /**
     * dataPath is appended with no separator, so it must end in "/". For example, "123/" gives
     * ".../match/123/commentary.json".
     */
    public static String commentaryUrl(Context context, String dataPath) {
        return mappsSecureHost + "/cbzandroid/3.0/match/" + dataPath
                + "commentary.json";
    }

    public static String newsDetailUrl(Context context, String storyId) {
        return mappsHost + "/cbzios/news/details-html/" + storyId;
    }

    /**
     * newsId is appended unencoded, so it must already be URL-safe.
     */
    public static String fullNewsUrl(String newsId) {
        return newsFeedHost + "/CricketScores/news.php?case=fullnews&id="
                + newsId;
    }

    public static String newsListUrl(Context context) {
        return newsFeedHost + "/CricketScores/news.php?case=news&language=english&currentpage=1";
    }

    public static String playerStatsUrl(Context context, String playerId) {
        return mappsSecureHost + "/cbzios/stats/player/" + playerId;
    }

    public static String pointTableUrl(Context context, String seriesId) {
        return mappsSecureHost + "/cbzios/pointtable/" + seriesId;
    }

    public static String popularProfilesUrl(Context context) {
        return (mappsHost + "/") + "android/profiles/popular/json";
    }

    public static String imageUrl(Context context, String imageName) {
        return imageHost + "/i/stats/fw/640x320/img/" + imageName;
    }

    /**
     * Pass the bare name, because ".jpg" is added here. For example, "45" gives
     * ".../faceImages/45.jpg".
     */
    public static String faceImageUrl(Context context, String playerId) {
        return imageHost + "/stats/img/faceImages/" + playerId + ".jpg";
    }

    public static String rankingUrl(Context context, String str) {
        return mappsSecureHost + "/cricbuzz-android/stats/ranking/";
    }

    /**
     * Same rule as commentaryUrl: dataPath must end in "/" before "scorecard.json" is added.
     */
    public static String scorecardUrl(Context context, String dataPath) {
        return mappsSecureHost + "/cbzandroid/3.0/match/" + dataPath
                + "scorecard.json";
    }

    public static String seriesMatchesUrl(Context context, String seriesId, int page) {
        return mappsSecureHost + "/cbzios/series/" + seriesId + "/matches";
    }

    public static String seriesUrl(Context context, String seriesId) {
        return newsListUrl(context) + "series/" + seriesId;
    }

    public static String seriesStatsUrl(Context context) {
        return mappsSecureHost
                + "/cbzios/"
                + "series-stats";
    }

    /**
     * One record's series-stats. kind is the record kind, "Ton", "Run" or "Wkt"; for example
     * "Ton" gives ".../series-stats/Ton".
     */
    public static String recordUrl(Context context, String kind) {
        return seriesStatsUrl(context) + "/" + kind;
    }

    /**
     * The path puts type before playerId, the reverse of the parameter order. ("10", "odi") ends
     * in "/statistics/odi/10".
     */
    public static String statisticsUrl(Context context, String playerId, String type) {
        return mappsSecureHost + "/cbzios/statistics/" + type + "/" + playerId;
    }

    /**
     * seriesId comes first, then teamId. ("5", "7") ends in "/series/5/teams/7/matches".
     */
    public static String teamMatchesUrl(Context context, String seriesId, String teamId) {
        return mappsSecureHost + "/cbzios/series/" + seriesId + "/teams/"
                + teamId + "/matches";
    }

    public static String teamSquadsUrl(Context context, String seriesId, String teamId) {
        return mappsSecureHost + "/cbzios/series/" + seriesId + "/teams/"
                + teamId + "/squads";
    }

    public static String seriesTeamsUrl(Context context, String seriesId) {
        return mappsSecureHost + "/cbzios/series/" + seriesId
                + "/teams";
    }

    /**
     * For example, "2" ends in ".../legacy/images/flags/team_2.jpg".
     */
    public static String teamImageUrl(Context context, String teamId) {
        return apiHost + "/a/" + legacyDir + imagesDir + flagsDir + teamDir + "_" + teamId + jpgSuffix;
    }

    public static String teamUrl(Context context, String teamId) {
        return newsListUrl(context) + "team/" + teamId;
    }

    /**
     * Only this builder encodes its input. Single-argument URLEncoder.encode uses the platform
     * default charset and turns spaces into "+", so "ab cd" becomes "ab+cd". A null keyword throws.
     */
    public static String profileSearchUrl(Context context, String keyword) {
        return mappsHost + "/android/profiles/search?json=0&ipstrng=" + URLEncoder.encode(keyword);
    }
}
