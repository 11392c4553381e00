/*
 * Part of the data server's stand-in (see FeedServer): a player's profile, the popular players and
 * the player search by part of the name. data/profiles.json holds the personal details and career
 * figures of the players with a full profile (they are the popular ones); any other squad player
 * gets his squad details and his figures in the data set's matches (a T20 league's go in the IPL
 * column, first-class ones in none). Ranks come from the rankings.
 */
package feed;

import static feed.Cricket.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class PlayerFeed {

    static final JsonObject DATA = FeedServer.data("profiles.json");
    static final String[] COLUMNS = {"test", "odi", "t20", "ipl"};

    static void register(FeedServer feed) {
        feed.route("/cbzios/stats/player/(\\d+)", request -> PLAYERS.containsKey(request.group(1))
                ? FeedServer.json(profile(request.group(1))) : FeedServer.notFound());

        feed.route("/android/profiles/popular/json", request -> {
            JsonArray popular = new JsonArray();
            for (JsonElement profile : DATA.getAsJsonArray("profiles")) {
                popular.add(listed(str(profile.getAsJsonObject(), "id")));
            }
            return FeedServer.json(obj("status", true, "responseMsg", "success", "popular", popular));
        });

        feed.route("/android/profiles/search", request -> {
            String text = request.query.getOrDefault("ipstrng", "").trim().toLowerCase(Locale.ROOT);
            JsonArray found = new JsonArray();
            for (JsonObject player : PLAYERS.values()) {
                if (!text.isEmpty() && str(player, "f_name").toLowerCase(Locale.ROOT).contains(text)) {
                    found.add(listed(str(player, "id")));
                }
            }
            return FeedServer.json(obj("status", found.size() > 0, "responseMsg", found.size() > 0 ? "success" : "No result found",
                    "responseResults", found));
        });
    }

    static JsonObject listed(String id) {
        String team = str(PLAYERS.get(id), "team");
        return obj("id", id, "fullName", str(PLAYERS.get(id), "f_name"), "teamName", teamName(team), "teamId", team);
    }

    static JsonObject profile(String id) {
        JsonObject player = PLAYERS.get(id), full = null;
        for (JsonElement profile : DATA.getAsJsonArray("profiles")) {
            full = str(profile.getAsJsonObject(), "id").equals(id) ? profile.getAsJsonObject() : full;
        }
        String team = str(player, "team");
        JsonObject info = obj("id", id, "name", player.get("f_name"), "team_id", team,
                "nationality", TEAMS.get(team).get("country"), "role", player.get("role"),
                "image", id + ".jpg", "coverImageName", "cover_" + id + ".jpg", "teams", array(List.of(teamName(team))));
        JsonObject batting = new JsonObject(), bowling = new JsonObject();
        if (full != null) {
            for (String key : new String[]{"DoB", "birth_place", "style", "teams", "nationality"}) {
                if (full.has(key)) {
                    info.add(key, full.get(key));
                }
            }
            for (String column : COLUMNS) {
                batting.add(column, zip(DATA.getAsJsonObject("batting").getAsJsonArray("header"), full.getAsJsonObject("batting").getAsJsonArray(column)));
                bowling.add(column, zip(DATA.getAsJsonObject("bowling").getAsJsonArray("header"), full.getAsJsonObject("bowling").getAsJsonArray(column)));
            }
        } else {
            for (String column : COLUMNS) {
                List<JsonObject> matches = new ArrayList<>();
                for (JsonObject match : MATCHES) {
                    if (column.equals(column(match)) && (team.equals(str(match, "team1")) || team.equals(str(match, "team2")))) {
                        matches.add(match);
                    }
                }
                StatsFeed.Tally tally = StatsFeed.tally(matches).get(id);
                if (tally != null && tally.innings > 0) {
                    batting.add(column, tally.batting());
                }
                if (tally != null && tally.bowlInnings > 0) {
                    bowling.add(column, tally.bowling());
                }
            }
        }
        return obj("info", info, "batting", section("batting", batting), "bowling", section("bowling", bowling),
                "bio", full == null ? null : full.get("bio"), "rankings", RankingFeed.ranking(id));
    }

    /** The profile's column a match's figures go in: its type, "ipl" for a T20 league, none for first-class. */
    static String column(JsonObject match) {
        String category = category(match);
        return category.equals("[\"9\",\"2\"]") ? "ipl" : category.equals("[\"9\",\"1\"]") ? null
                : str(match, "type").toLowerCase(Locale.ROOT);
    }

    static JsonObject zip(JsonArray keys, JsonArray values) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < keys.size(); i++) {
            object.add(keys.get(i).getAsString(), values.get(i));
        }
        return object;
    }

    /** A table of the profile: its row keys, row titles and the figures of each column; null when it has none. */
    static JsonObject section(String kind, JsonObject stats) {
        JsonObject rows = DATA.getAsJsonObject(kind);
        return stats.size() == 0 ? null : obj("header", rows.get("header"), "title", rows.get("title"), "stats", stats);
    }
}
