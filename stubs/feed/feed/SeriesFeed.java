/*
 * Part of the data server's stand-in (see FeedServer): the series calendar, a series' matches,
 * teams, a team's matches and squad in it, and its points table computed from its results.
 */
package feed;

import static feed.Cricket.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class SeriesFeed {

    static void register(FeedServer feed) {
        feed.route("/cbzandroid/2.0/sch_calendar\\.json", request -> {
            JsonArray list = new JsonArray();
            for (JsonObject series : SERIES.values()) {
                list.add(obj("id", series.get("id"), "name", series.get("name"), "srs_category", series.get("srs_category"),
                        "count", seriesMatches(str(series, "id")).size()));
            }
            return FeedServer.json(obj("series", list));
        });

        feed.route("/cbzios/series/(\\d+)/matches", request -> matches(request.group(1), null));

        feed.route("/cbzios/series/(\\d+)/teams/(\\d+)/matches", request -> matches(request.group(1), request.group(2)));

        feed.route("/cbzios/series/(\\d+)/teams", request -> {
            if (!SERIES.containsKey(request.group(1))) {
                return FeedServer.notFound();
            }
            JsonArray teams = new JsonArray();
            for (String team : seriesTeams(request.group(1))) {
                // A squad's first player is its captain.
                teams.add(obj("id", team, "name", teamName(team), "captain", str(PLAYERS.get(squad(team).get(0)), "f_name")));
            }
            return FeedServer.json(obj("teams", teams));
        });

        feed.route("/cbzios/series/(\\d+)/teams/(\\d+)/squads", request -> {
            if (!SERIES.containsKey(request.group(1)) || !seriesTeams(request.group(1)).contains(request.group(2))) {
                return FeedServer.notFound();
            }
            JsonArray squad = new JsonArray();
            for (String id : squad(request.group(2))) {
                squad.add(obj("id", id, "f_name", str(PLAYERS.get(id), "f_name"), "role", str(PLAYERS.get(id), "role")));
            }
            return FeedServer.json(squad);
        });

        feed.route("/cbzios/pointtable/(\\d+)", request -> SERIES.containsKey(request.group(1))
                ? FeedServer.json(obj("groups", array(List.of(obj("title", "", "teams", table(request.group(1)))))))
                : FeedServer.notFound());
    }

    /** The series' matches, or only those of the team when one is given. */
    static FeedServer.Reply matches(String seriesId, String teamId) {
        if (!SERIES.containsKey(seriesId) || teamId != null && !seriesTeams(seriesId).contains(teamId)) {
            return FeedServer.notFound();
        }
        JsonArray list = new JsonArray();
        for (JsonObject match : seriesMatches(seriesId)) {
            if (teamId == null || teamId.equals(str(match, "team1")) || teamId.equals(str(match, "team2"))) {
                list.add(detail(match));
            }
        }
        return FeedServer.json(obj("matches", list));
    }

    /** A match as the series screens read it. */
    static JsonObject detail(JsonObject match) {
        String[] venue = str(match, "venue").split(", ");
        JsonObject reply = obj("match_id", str(match, "id"), "series_id", str(match, "series"),
                "series_name", str(SERIES.get(str(match, "series")), "name"), "data_path", dataPath(match),
                "header", obj("match_desc", str(match, "desc"), "start_time", startTime(match), "state", state(match),
                        "status", status(match), "type", str(match, "type")),
                "venue", obj("name", venue[0], "location", venue[1]));
        for (String key : new String[]{"team1", "team2"}) {
            String team = str(match, key);
            reply.add(key, obj("id", team, "name", teamName(team), "s_name", sName(team), "flag", "team_" + team + ".jpg"));
            reply.addProperty(key + "_name", teamName(team));
        }
        List<JsonObject> innings = innings(match);
        if (!innings.isEmpty()) {
            String bat = str(innings.get(innings.size() - 1), "bat");
            reply.add("bat_team", teamScore(match, innings, bat));
            reply.add("bow_team", teamScore(match, innings, other(match, bat)));
        }
        return reply;
    }

    static JsonObject teamScore(JsonObject match, List<JsonObject> innings, String team) {
        JsonArray list = new JsonArray();
        List<String> scores = new ArrayList<>();
        for (JsonObject inn : innings) {
            if (str(inn, "bat").equals(team)) {
                list.add(obj("score", runs(inn), "wkts", wickets(inn), "overs", overs(balls(inn))));
                scores.add(score(inn) + " (" + overs(balls(inn)) + ")");
            }
        }
        return obj("id", team, "name", teamName(team), "score", array(scores), "innings", list);
    }

    /**
     * One row a team: played, won, lost, tied, no result (abandoned), 2 points a win and 1 a tie or
     * no result, and the net run rate of its finished limited-overs matches (an innings all out
     * counts its full overs), ordered by points and then net run rate.
     */
    static JsonArray table(String seriesId) {
        List<JsonObject> rows = new ArrayList<>();
        for (String team : seriesTeams(seriesId)) {
            int played = 0, won = 0, lost = 0, tied = 0, noResult = 0, scored = 0, faced = 0, conceded = 0, bowled = 0;
            for (JsonObject match : seriesMatches(seriesId)) {
                String state = state(match);
                if (!team.equals(str(match, "team1")) && !team.equals(str(match, "team2"))
                        || !state.equals("complete") && !state.equals("abandon")) {
                    continue;
                }
                played++;
                if (state.equals("abandon")) {
                    noResult++;
                    continue;
                }
                String winner = winner(match);
                won += team.equals(winner) ? 1 : 0;
                lost += winner != null && !team.equals(winner) ? 1 : 0;
                tied += winner == null ? 1 : 0;
                for (JsonObject inn : innings(match)) {
                    int balls = maxBalls(match) > 0 && wickets(inn) == 10 ? maxBalls(match) : balls(inn);
                    if (maxBalls(match) == 0) {
                        continue;
                    }
                    if (str(inn, "bat").equals(team)) {
                        scored += runs(inn);
                        faced += balls;
                    } else {
                        conceded += runs(inn);
                        bowled += balls;
                    }
                }
            }
            double nrr = (faced == 0 ? 0 : scored * 6.0 / faced) - (bowled == 0 ? 0 : conceded * 6.0 / bowled);
            rows.add(obj("id", team, "name", teamName(team), "p", played, "w", won, "l", lost, "t", tied, "nr", noResult,
                    "nrr", String.format(Locale.ROOT, "%+.3f", nrr), "points", 2 * won + tied + noResult));
        }
        rows.sort((a, b) -> a.get("points").getAsInt() != b.get("points").getAsInt()
                ? b.get("points").getAsInt() - a.get("points").getAsInt()
                : Double.compare(b.get("nrr").getAsDouble(), a.get("nrr").getAsDouble()));
        return array(rows);
    }
}
