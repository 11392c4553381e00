/*
 * Part of the data server's stand-in (see FeedServer): the made-up data set the other parts answer
 * from (data/teams.json, series.json and matches.json), and what they all compute from it: a
 * match's start, state and result, and each innings' runs, wickets and overs.
 *
 * A match gives its start in hours from the server's start (past ones negative), its state as the
 * app spells it, the toss [team, decision], the player of the match, its innings oldest first and
 * its last deliveries ("balls": [over.ball, batsman, bowler, runs or "W"]). An innings is stored
 * as its card: batsmen [id, runs, balls, 4s, 6s, how out, score and over at the fall of the
 * wicket], bowlers [id, overs, maidens, runs, wickets, no-balls, wides] and extras [byes, leg byes,
 * penalty]. A squad's first eleven players are its eleven and the first of them its captain; the
 * rest are its bench.
 */
package feed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class Cricket {

    /** The server's clock when the data was read: match starts are hours from it. */
    static final long NOW = System.currentTimeMillis() / 1000;

    static final Map<String, JsonObject> TEAMS = new LinkedHashMap<>();
    /** Every squad player as {id, f_name, name (the surname), role, team}. */
    static final Map<String, JsonObject> PLAYERS = new LinkedHashMap<>();
    static final Map<String, JsonObject> SERIES = new LinkedHashMap<>();
    /** Every match, earliest start first. */
    static final List<JsonObject> MATCHES = new ArrayList<>();

    static {
        for (JsonElement element : FeedServer.data("teams.json").getAsJsonArray("teams")) {
            JsonObject team = element.getAsJsonObject();
            TEAMS.put(str(team, "id"), team);
            for (JsonElement row : team.getAsJsonArray("players")) {
                JsonArray player = row.getAsJsonArray();
                String name = player.get(1).getAsString();
                PLAYERS.put(player.get(0).getAsString(), obj("id", player.get(0), "f_name", name,
                        "name", name.substring(name.lastIndexOf(' ') + 1), "role", player.get(2), "team", team.get("id")));
            }
        }
        for (JsonElement element : FeedServer.data("series.json").getAsJsonArray("series")) {
            SERIES.put(str(element.getAsJsonObject(), "id"), element.getAsJsonObject());
        }
        for (JsonElement element : FeedServer.data("matches.json").getAsJsonArray("matches")) {
            MATCHES.add(element.getAsJsonObject());
        }
        MATCHES.sort(Comparator.comparingDouble(m -> m.get("start").getAsDouble()));
    }

    /** A JSON object from key, value pairs; a null value leaves its key out, and numbers go as text. */
    static JsonObject obj(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            if (value instanceof JsonPrimitive && ((JsonPrimitive) value).isNumber()) {
                object.addProperty((String) pairs[i], ((JsonPrimitive) value).getAsString());
            } else if (value instanceof JsonElement) {
                object.add((String) pairs[i], (JsonElement) value);
            } else if (value instanceof Boolean) {
                object.addProperty((String) pairs[i], (Boolean) value);
            } else if (value != null) {
                object.addProperty((String) pairs[i], String.valueOf(value));
            }
        }
        return object;
    }

    static JsonArray array(Iterable<?> values) {
        JsonArray array = new JsonArray();
        for (Object value : values) {
            if (value instanceof JsonElement) {
                array.add((JsonElement) value);
            } else {
                array.add(String.valueOf(value));
            }
        }
        return array;
    }

    static String str(JsonObject object, String key) {
        return object.has(key) ? object.get(key).getAsString() : null;
    }

    static String teamName(String teamId) {
        return str(TEAMS.get(teamId), "name");
    }

    static String sName(String teamId) {
        return str(TEAMS.get(teamId), "s_name");
    }

    static List<String> squad(String teamId) {
        List<String> ids = new ArrayList<>();
        for (JsonElement player : TEAMS.get(teamId).getAsJsonArray("players")) {
            ids.add(player.getAsJsonArray().get(0).getAsString());
        }
        return ids;
    }

    static List<String> eleven(String teamId) {
        return squad(teamId).subList(0, 11);
    }

    static JsonObject match(String id) {
        for (JsonObject match : MATCHES) {
            if (str(match, "id").equals(id)) {
                return match;
            }
        }
        return null;
    }

    static List<JsonObject> seriesMatches(String seriesId) {
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject match : MATCHES) {
            if (str(match, "series").equals(seriesId)) {
                matches.add(match);
            }
        }
        return matches;
    }

    /** The teams that play in the series, in the order they first appear. */
    static List<String> seriesTeams(String seriesId) {
        List<String> teams = new ArrayList<>();
        for (JsonObject match : seriesMatches(seriesId)) {
            for (String team : new String[]{str(match, "team1"), str(match, "team2")}) {
                if (!teams.contains(team)) {
                    teams.add(team);
                }
            }
        }
        return teams;
    }

    static String category(JsonObject match) {
        return SERIES.get(str(match, "series")).get("srs_category").toString();
    }

    static String other(JsonObject match, String teamId) {
        return teamId.equals(str(match, "team1")) ? str(match, "team2") : str(match, "team1");
    }

    /** Epoch seconds, as the app reads start_time. */
    static String startTime(JsonObject match) {
        return String.valueOf(NOW + Math.round(match.get("start").getAsDouble() * 3600));
    }

    static String dataPath(JsonObject match) {
        return str(match, "series") + "/" + str(match, "id") + "/";
    }

    static String state(JsonObject match) {
        return str(match, "state");
    }

    static List<JsonObject> innings(JsonObject match) {
        List<JsonObject> innings = new ArrayList<>();
        if (match.has("innings")) {
            for (JsonElement element : match.getAsJsonArray("innings")) {
                innings.add(element.getAsJsonObject());
            }
        }
        return innings;
    }

    static List<JsonArray> rows(JsonObject innings, String key) {
        List<JsonArray> rows = new ArrayList<>();
        for (JsonElement element : innings.getAsJsonArray(key)) {
            rows.add(element.getAsJsonArray());
        }
        return rows;
    }

    static int num(JsonArray row, int index) {
        return row.get(index).getAsInt();
    }

    static boolean out(JsonArray batsman) {
        return !batsman.get(5).getAsString().equals("not out");
    }

    static int extras(JsonObject innings) {
        int extras = 0;
        for (JsonElement value : innings.getAsJsonArray("extras")) {
            extras += value.getAsInt();
        }
        for (JsonArray bowler : rows(innings, "bowlers")) {
            extras += num(bowler, 5) + num(bowler, 6);
        }
        return extras;
    }

    static int runs(JsonObject innings) {
        int runs = extras(innings);
        for (JsonArray batsman : rows(innings, "batsmen")) {
            runs += num(batsman, 1);
        }
        return runs;
    }

    static int wickets(JsonObject innings) {
        int wickets = 0;
        for (JsonArray batsman : rows(innings, "batsmen")) {
            wickets += out(batsman) ? 1 : 0;
        }
        return wickets;
    }

    /** "16.5" is 16 overs and 5 balls. */
    static int balls(String overs) {
        String[] parts = overs.split("\\.");
        return Integer.parseInt(parts[0]) * 6 + (parts.length > 1 ? Integer.parseInt(parts[1]) : 0);
    }

    static int balls(JsonObject innings) {
        int balls = 0;
        for (JsonArray bowler : rows(innings, "bowlers")) {
            balls += balls(bowler.get(1).getAsString());
        }
        return balls;
    }

    static String overs(int balls) {
        return balls / 6 + "." + balls % 6;
    }

    static String dec(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    /** Runs an over. */
    static String rate(int runs, int balls) {
        return dec(balls == 0 ? 0 : runs * 6.0 / balls);
    }

    static String score(JsonObject innings) {
        int wickets = wickets(innings);
        return wickets == 10 ? String.valueOf(runs(innings)) : runs(innings) + "/" + wickets;
    }

    /** A limited-overs match's balls an innings; 0 for a Test or first-class match. */
    static int maxBalls(JsonObject match) {
        String type = str(match, "type");
        return type.equals("T20") ? 120 : type.equals("ODI") ? 300 : 0;
    }

    /** The runs a team has made in all its innings of the match. */
    static int total(JsonObject match, String teamId) {
        int total = 0;
        for (JsonObject innings : innings(match)) {
            total += str(innings, "bat").equals(teamId) ? runs(innings) : 0;
        }
        return total;
    }

    /** Whether the last innings is still being played: not over, at a break or finished. */
    static boolean batting(JsonObject match) {
        String state = state(match);
        return match.has("innings") && !state.equals("complete") && !state.equals("innings break");
    }

    static String winner(JsonObject match) {
        if (!state(match).equals("complete")) {
            return null;
        }
        List<JsonObject> innings = innings(match);
        String last = str(innings.get(innings.size() - 1), "bat");
        int margin = total(match, last) - total(match, other(match, last));
        return margin > 0 ? last : margin < 0 ? other(match, last) : null;
    }

    static String status(JsonObject match) {
        String state = state(match);
        List<JsonObject> innings = innings(match);
        if (state.equals("preview") || state.equals("upcomming")) {
            return "Match yet to begin";
        }
        if (state.equals("abandon")) {
            return "Match abandoned due to rain";
        }
        JsonObject last = innings.get(innings.size() - 1);
        String bat = str(last, "bat");
        int lead = total(match, bat) - total(match, other(match, bat));
        if (state.equals("complete")) {
            String winner = winner(match);
            if (winner == null) {
                return "Match tied";
            }
            return teamName(winner) + " won by " + (winner.equals(bat)
                    ? 10 - wickets(last) + " wkts" : -lead + " runs");
        }
        if (innings.size() >= 2 && maxBalls(match) > 0) {
            return teamName(bat) + " need " + (1 - lead) + " runs in " + (maxBalls(match) - balls(last)) + " balls";
        }
        if (innings.size() >= 2) {
            return teamName(bat) + (lead < 0 ? " trail by " + -lead + " runs" : " lead by " + lead + " runs");
        }
        if (state.equals("innings break")) {
            return teamName(other(match, bat)) + " need " + (runs(last) + 1) + " runs to win";
        }
        JsonArray toss = match.getAsJsonArray("toss");
        return teamName(toss.get(0).getAsString()) + " opt to "
                + (toss.get(1).getAsString().equals("Batting") ? "bat" : "bowl");
    }

    /** The break a match is at, as the lists show it before the status; empty when play is on. */
    static String stateTitle(JsonObject match) {
        switch (state(match)) {
            case "LUNCH": return "Lunch";
            case "tea": return "Tea";
            case "stump": return "Stumps";
            case "rain": return "Rain";
            case "innings break": return "Innings Break";
            default: return "";
        }
    }

    /** Partnership of the batsmen in, as "runs(balls)". */
    static String partnership(JsonObject innings) {
        int runs = 0, balls = 0;
        for (JsonArray batsman : rows(innings, "batsmen")) {
            if (out(batsman) && balls(batsman.get(7).getAsString()) >= balls) {
                runs = num(batsman, 6);
                balls = balls(batsman.get(7).getAsString());
            }
        }
        return (runs(innings) - runs) + "(" + (balls(innings) - balls) + ")";
    }
}
