/*
 * Part of the data server's stand-in (see FeedServer): the rankings of teams and of batsmen,
 * bowlers and all-rounders in each format, each list ranked by its ratings in data/rankings.json,
 * and one player's ranks as his profile shows them.
 */
package feed;

import static feed.Cricket.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class RankingFeed {

    static final JsonObject DATA = FeedServer.data("rankings.json");
    static final String[] FORMATS = {"TEST", "ODI", "T20"}, KINDS = {"batting", "bowling", "allrounder"};

    static void register(FeedServer feed) {
        feed.route("/cricbuzz-android/stats/ranking/", request -> {
            JsonObject teams = new JsonObject(), players = new JsonObject();
            for (String format : FORMATS) {
                List<JsonArray> rows = ranked(DATA.getAsJsonObject("teams").getAsJsonArray(format));
                JsonArray ranks = new JsonArray();
                for (JsonArray row : rows) {
                    String id = row.get(0).getAsString();
                    ranks.add(obj("id", id, "name", teamName(id), "currentRank", ranks.size() + 1, "currentRating", row.get(1),
                            "currentPoints", num(row, 1) * num(row, 2), "matches", row.get(2)));
                }
                teams.add(format, obj("teamCurrentRanks", ranks));
                JsonObject kinds = new JsonObject();
                for (String kind : KINDS) {
                    ranks = new JsonArray();
                    for (JsonArray row : ranked(list(format, kind))) {
                        JsonObject player = PLAYERS.get(row.get(0).getAsString());
                        ranks.add(obj("id", player.get("id"), "name", player.get("f_name"), "country", teamName(str(player, "team")),
                                "currentRank", ranks.size() + 1, "currentRating", row.get(1), "trend", row.get(2)));
                    }
                    kinds.add(kind, obj("playerCurrentRanks", ranks));
                }
                players.add(format, kinds);
            }
            return FeedServer.json(obj("Team", teams, "Player", players));
        });
    }

    static JsonArray list(String format, String kind) {
        return DATA.getAsJsonObject("players").getAsJsonObject(format).getAsJsonArray(kind);
    }

    /** A list's rows, highest rating first. */
    static List<JsonArray> ranked(JsonArray list) {
        List<JsonArray> rows = new ArrayList<>();
        for (JsonElement row : list) {
            rows.add(row.getAsJsonArray());
        }
        rows.sort((a, b) -> num(b, 1) - num(a, 1));
        return rows;
    }

    /** The player's rank in every list (empty where he has none), or null when he is in no list. */
    static JsonObject ranking(String playerId) {
        JsonObject ranking = new JsonObject();
        boolean ranked = false;
        for (String kind : KINDS) {
            JsonObject formats = new JsonObject();
            for (String format : FORMATS) {
                String rank = "", trend = "";
                List<JsonArray> rows = ranked(list(format, kind));
                for (int i = 0; i < rows.size(); i++) {
                    if (rows.get(i).get(0).getAsString().equals(playerId)) {
                        rank = String.valueOf(i + 1);
                        trend = rows.get(i).get(2).getAsString();
                        ranked = true;
                    }
                }
                formats.add(format.toLowerCase(), obj("current", rank, "trend", trend));
            }
            ranking.add(kind.equals("allrounder") ? "allround" : kind, formats);
        }
        return ranked ? ranking : null;
    }
}
