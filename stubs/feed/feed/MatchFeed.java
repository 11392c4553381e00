/*
 * Part of the data server's stand-in (see FeedServer): the current matches, a match's details and
 * scorecard by its data path, and its commentary feed (score, batsmen and bowler in, and the
 * ball-by-ball lines with over summaries, newest first) by its id.
 */
package feed;

import static feed.Cricket.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class MatchFeed {

    /** How many of the newest lines the plain commentary feed sends; the full one sends all. */
    static final int LATEST_LINES = 6;

    static void register(FeedServer feed) {
        feed.route("/cbzandroid/2.0/currentmatches\\.json", request -> {
            JsonArray list = new JsonArray();
            for (JsonObject match : MATCHES) {
                list.add(match(match));
            }
            return FeedServer.json(list);
        });

        feed.route("/cbzandroid/3.0/match/(.+/)(commentary|scorecard)\\.json", request -> {
            for (JsonObject match : MATCHES) {
                if (dataPath(match).equals(request.group(1))) {
                    JsonObject reply = match(match);
                    reply.add("players", players(match, "role"));
                    if (request.group(2).equals("scorecard") && match.has("innings")) {
                        reply.add("Innings", scorecard(match));
                    }
                    return FeedServer.json(reply);
                }
            }
            return FeedServer.notFound();
        });

        feed.route("/match-api/(\\d+)/commentary(-full)?\\.json", request -> {
            JsonObject match = Cricket.match(request.group(1));
            return match == null ? FeedServer.notFound() : FeedServer.json(details(match, request.group(2) != null));
        });
    }

    static JsonObject team(String teamId) {
        return obj("id", teamId, "name", teamName(teamId), "sName", sName(teamId));
    }

    /** Both squads, each player with his name and the given third field ("role" or "name"). */
    static JsonArray players(JsonObject match, String field) {
        JsonArray players = new JsonArray();
        for (String team : new String[]{str(match, "team1"), str(match, "team2")}) {
            for (String id : squad(team)) {
                players.add(obj("id", id, "f_name", str(PLAYERS.get(id), "f_name"), field, str(PLAYERS.get(id), field)));
            }
        }
        return players;
    }

    /** A match as the match lists and the match details read it. */
    static JsonObject match(JsonObject match) {
        String[] venue = str(match, "venue").split(", ");
        JsonArray toss = match.getAsJsonArray("toss");
        String mom = str(match, "mom");
        JsonObject header = obj("mchDesc", sName(str(match, "team1")) + " vs " + sName(str(match, "team2")),
                "mnum", str(match, "desc"), "type", str(match, "type"), "mchState", state(match),
                "status", status(match), "addnStatus", stateTitle(match), "start_time", startTime(match),
                "TW", toss != null ? teamName(toss.get(0).getAsString()) : "", "decisn", toss != null ? toss.get(1) : "",
                "grnd", venue[0], "vcity", venue[1], "NoOfIngs", innings(match).size(),
                "MOM", mom == null ? "" : str(PLAYERS.get(mom), "f_name"));
        JsonObject reply = obj("matchId", str(match, "id"), "datapath", dataPath(match),
                "srs", str(SERIES.get(str(match, "series")), "name"), "srsid", str(match, "series"),
                "header", header, "team1", team(str(match, "team1")), "team2", team(str(match, "team2")));
        List<JsonObject> innings = innings(match);
        if (!innings.isEmpty()) {
            JsonObject last = innings.get(innings.size() - 1);
            String bat = str(last, "bat"), bowl = other(match, bat);
            JsonObject bowled = null;
            for (JsonObject earlier : innings) {
                bowled = str(earlier, "bat").equals(bowl) ? earlier : bowled;
            }
            reply.add("miniscore", obj("batteamid", bat, "batteamscore", score(last), "overs", overs(balls(last)),
                    "bowlteamid", bowl, "bowlteamscore", bowled == null ? "" : score(bowled),
                    "bowlteamovers", bowled == null ? "" : overs(balls(bowled)), "crr", rate(runs(last), balls(last)),
                    "cprtshp", batting(match) ? partnership(last) : ""));
        }
        return reply;
    }

    /** The innings of a scorecard, keyed "1" to "4", oldest first. */
    static JsonObject scorecard(JsonObject match) {
        JsonObject cards = new JsonObject();
        List<JsonObject> innings = innings(match);
        for (int i = 0; i < innings.size(); i++) {
            JsonObject inn = innings.get(i);
            String bat = str(inn, "bat"), bowl = other(match, bat);
            boolean open = i == innings.size() - 1 && batting(match);
            int teamInnings = 0;
            for (JsonObject earlier : innings.subList(0, i + 1)) {
                teamInnings += str(earlier, "bat").equals(bat) ? 1 : 0;
            }
            JsonArray batsmen = new JsonArray(), bowlers = new JsonArray(), fow = new JsonArray();
            List<String> batted = new ArrayList<>();
            List<JsonArray> outs = new ArrayList<>();
            for (JsonArray row : rows(inn, "batsmen")) {
                batted.add(row.get(0).getAsString());
                batsmen.add(obj("batsmanId", row.get(0), "run", row.get(1), "ball", row.get(2), "four", row.get(3),
                        "six", row.get(4), "sr", num(row, 2) == 0 ? "0.00" : dec(num(row, 1) * 100.0 / num(row, 2)),
                        "outdescription", out(row) ? row.get(5) : open ? "batting" : "not out"));
                if (out(row)) {
                    outs.add(row);
                }
            }
            outs.sort((a, b) -> balls(a.get(7).getAsString()) - balls(b.get(7).getAsString()));
            for (JsonArray row : outs) {
                fow.add(obj("outBatsmanId", row.get(0), "run", row.get(6), "wicketnbr", fow.size() + 1, "overnbr", row.get(7)));
            }
            int wides = 0, noBalls = 0;
            for (JsonArray row : rows(inn, "bowlers")) {
                noBalls += num(row, 5);
                wides += num(row, 6);
                bowlers.add(obj("bowlerId", row.get(0), "over", row.get(1), "maiden", row.get(2), "run", row.get(3),
                        "wicket", row.get(4), "noball", row.get(5), "wideball", row.get(6),
                        "sr", rate(num(row, 3), balls(row.get(1).getAsString()))));
            }
            List<String> next = new ArrayList<>();
            for (String id : eleven(bat)) {
                if (open && !batted.contains(id)) {
                    next.add(str(PLAYERS.get(id), "f_name"));
                }
            }
            JsonArray extras = inn.getAsJsonArray("extras");
            String runs = String.valueOf(runs(inn)), wickets = String.valueOf(wickets(inn)), overs = overs(balls(inn));
            String rate = rate(runs(inn), balls(inn));
            cards.add(String.valueOf(i + 1), obj("battingteam", teamName(bat), "battingteamid", bat,
                    "bowlingteam", teamName(bowl), "bowlingteamid", bowl,
                    "innDesc", maxBalls(match) > 0 ? "Innings" : (teamInnings == 1 ? "1st" : "2nd") + " Innings",
                    "runs", runs, "wickets", wickets, "overs", overs, "RR", rate, "nextbatsman", String.join(", ", next),
                    "batsmen", batsmen, "bowlers", bowlers, "fow", fow,
                    "extras", obj("byes", extras.get(0), "legByes", extras.get(1), "wideBalls", wides, "noBalls", noBalls,
                            "penalty", extras.get(2), "total", extras(inn)),
                    "total", obj("runs", runs, "wickets", wickets, "overs", overs, "rurrate", rate)));
        }
        return cards;
    }

    /** The match's commentary feed: its details, teams, players, score and lines. */
    static JsonObject details(JsonObject match, boolean full) {
        String state = state(match), mom = str(match, "mom");
        JsonObject reply = obj("id", str(match, "id"), "match_desc", str(match, "desc"), "type", str(match, "type"),
                "start_time", startTime(match), "state", mom != null ? "mom" : state,
                "state_title", stateTitle(match).isEmpty() ? state : stateTitle(match), "status", status(match),
                "winning_team_id", winner(match), "mom", mom == null ? null : array(List.of(mom)));
        for (String key : new String[]{"team1", "team2"}) {
            String team = str(match, key);
            List<String> squad = squad(team);
            reply.add(key, obj("id", team, "name", teamName(team), "s_name", sName(team),
                    "squad", array(squad.subList(0, 11)), "squad_bench", array(squad.subList(11, squad.size()))));
        }
        reply.add("players", players(match, "name"));
        List<JsonObject> innings = innings(match);
        JsonArray lines = new JsonArray();
        if (!innings.isEmpty()) {
            reply.add("score", liveScore(match, innings));
            lines = lines(match, innings);
        }
        JsonArray latest = new JsonArray();
        for (int i = 0; i < lines.size() && (full || i < LATEST_LINES); i++) {
            latest.add(lines.get(i));
        }
        reply.add("comm_lines", latest);
        return reply;
    }

    /** A team's innings in the match, each with its number, runs, wickets and overs. */
    static JsonObject side(JsonObject match, List<JsonObject> innings, String team) {
        JsonArray list = new JsonArray();
        List<String> scores = new ArrayList<>();
        for (int i = 0; i < innings.size(); i++) {
            JsonObject inn = innings.get(i);
            if (str(inn, "bat").equals(team)) {
                list.add(obj("id", i + 1, "score", runs(inn), "wkts", wickets(inn), "overs", overs(balls(inn))));
                scores.add(score(inn));
            }
        }
        return list.size() == 0 ? null : obj("id", team, "score", String.join(" & ", scores), "innings", list);
    }

    static JsonObject liveScore(JsonObject match, List<JsonObject> innings) {
        JsonObject last = innings.get(innings.size() - 1);
        String bat = str(last, "bat");
        int max = maxBalls(match);
        boolean chase = max > 0 && innings.size() == 2, open = batting(match);
        int need = total(match, other(match, bat)) + 1 - runs(last), left = max - balls(last);
        JsonArray batsmen = new JsonArray(), bowlers = new JsonArray();
        List<JsonArray> balls = deliveries(match);
        if (open) {
            String striker = striker(last, balls);
            for (JsonArray row : rows(last, "batsmen")) {
                if (!out(row)) {
                    batsmen.add(obj("id", row.get(0), "r", row.get(1), "b", row.get(2), "4s", row.get(3), "6s", row.get(4),
                            "strike", row.get(0).getAsString().equals(striker) ? "1" : "0"));
                }
            }
            List<String> ids = new ArrayList<>();
            for (int i = balls.size() - 1; i >= 0 && ids.size() < 2; i--) {
                String id = balls.get(i).get(2).getAsString();
                if (!ids.contains(id)) {
                    ids.add(id);
                    JsonArray row = row(last, "bowlers", id);
                    bowlers.add(obj("id", id, "o", row.get(1), "m", row.get(2), "r", row.get(3), "w", row.get(4)));
                }
            }
        }
        List<String> lastOver = new ArrayList<>();
        String over = balls.isEmpty() ? "" : balls.get(balls.size() - 1).get(0).getAsString().split("\\.")[0];
        for (JsonArray ball : balls) {
            if (ball.get(0).getAsString().split("\\.")[0].equals(over)) {
                lastOver.add(ball.get(3).getAsString());
            }
        }
        return obj("batting", side(match, innings, bat), "bowling", side(match, innings, other(match, bat)),
                "crr", rate(runs(last), balls(last)), "rrr", chase && open ? rate(need, left) : "",
                "target", chase ? total(match, other(match, bat)) + 1 : "", "max_overs", max > 0 ? max / 6 : "",
                "overs_left", max > 0 && open ? overs(left) : "", "prtshp", open ? partnership(last) : "",
                "prev_overs", String.join(" ", lastOver), "batsman", batsmen, "bowler", bowlers);
    }

    static List<JsonArray> deliveries(JsonObject match) {
        List<JsonArray> balls = new ArrayList<>();
        if (match.has("balls")) {
            for (JsonElement ball : match.getAsJsonArray("balls")) {
                balls.add(ball.getAsJsonArray());
            }
        }
        return balls;
    }

    static JsonArray row(JsonObject innings, String key, String id) {
        for (JsonArray row : rows(innings, key)) {
            if (row.get(0).getAsString().equals(id)) {
                return row;
            }
        }
        return null;
    }

    /** Who faces the next ball: the last ball's batsman (or the new one after a wicket), changed by an odd run or the over's end. */
    static String striker(JsonObject innings, List<JsonArray> balls) {
        List<String> in = new ArrayList<>();
        for (JsonArray row : rows(innings, "batsmen")) {
            if (!out(row)) {
                in.add(row.get(0).getAsString());
            }
        }
        if (balls.isEmpty() || in.size() < 2) {
            return in.isEmpty() ? null : in.get(0);
        }
        JsonArray ball = balls.get(balls.size() - 1);
        boolean wicket = ball.get(3).getAsString().equals("W");
        String faced = wicket ? in.get(1) : ball.get(1).getAsString();
        boolean odd = !wicket && ball.get(3).getAsInt() % 2 == 1;
        boolean overEnd = ball.get(0).getAsString().endsWith(".6");
        return odd != overEnd ? in.get(in.get(0).equals(faced) ? 1 : 0) : faced;
    }

    /** The last deliveries as commentary lines, newest first, with a summary after each whole over. */
    static JsonArray lines(JsonObject match, List<JsonObject> innings) {
        JsonObject inn = innings.get(innings.size() - 1);
        String team = sName(str(inn, "bat")), number = String.valueOf(innings.size());
        List<JsonArray> balls = deliveries(match);
        JsonArray lines = new JsonArray();
        for (int i = balls.size() - 1; i >= 0; i--) {
            JsonArray ball = balls.get(i);
            String ono = ball.get(0).getAsString(), result = ball.get(3).getAsString();
            if (ono.endsWith(".6") && i >= 5 && balls.get(i - 5).get(0).getAsString().endsWith(".1")) {
                lines.add(summary(inn, balls, i, team, number));
            }
            JsonArray batsman = row(inn, "batsmen", ball.get(1).getAsString());
            String event = result.equals("W") ? "wicket" : result.equals("4") ? "four" : result.equals("6") ? "six" : "NONE";
            String text = result.equals("W") ? "<b>OUT!</b> " + batsman.get(5).getAsString()
                    : result.equals("4") ? "<b>FOUR</b>" : result.equals("6") ? "<b>SIX</b>"
                    : result.equals("0") ? "no run" : result.equals("1") ? "1 run" : result + " runs";
            lines.add(obj("i_id", number, "bt_tm_name", team, "o_no", ono, "evt", event,
                    "comm", str(PLAYERS.get(ball.get(2).getAsString()), "name") + " to "
                            + str(PLAYERS.get(ball.get(1).getAsString()), "name") + ", " + text));
        }
        return lines;
    }

    /**
     * The summary line after the over that ends with balls[end]: the score then, the over's balls and
     * runs, the batsmen in and the bowler, each figure taken back from the card by the balls since.
     */
    static JsonObject summary(JsonObject inn, List<JsonArray> balls, int end, String team, String number) {
        List<JsonArray> later = balls.subList(end + 1, balls.size());
        int runs = runs(inn), wickets = wickets(inn), overRuns = 0;
        List<String> in = new ArrayList<>(), order = new ArrayList<>();
        for (JsonArray row : rows(inn, "batsmen")) {
            order.add(row.get(0).getAsString());
            if (!out(row)) {
                in.add(row.get(0).getAsString());
            }
        }
        // Back through the later balls: a batsman out since was in, and the one who came in for him was not.
        for (int i = later.size() - 1; i >= 0; i--) {
            String result = later.get(i).get(3).getAsString();
            if (result.equals("W")) {
                wickets--;
                if (in.size() == 2) {
                    in.remove(1);
                }
                in.add(later.get(i).get(1).getAsString());
                in.sort((a, b) -> order.indexOf(a) - order.indexOf(b));
            } else {
                runs -= Integer.parseInt(result);
            }
        }
        List<String> over = new ArrayList<>();
        for (JsonArray ball : balls.subList(end - 5, end + 1)) {
            over.add(ball.get(3).getAsString());
            overRuns += ball.get(3).getAsString().equals("W") ? 0 : ball.get(3).getAsInt();
        }
        JsonArray batsmen = new JsonArray();
        for (String id : in) {
            JsonArray row = row(inn, "batsmen", id);
            int[] since = since(inn, later, 1, id);
            batsmen.add(obj("id", id, "r", num(row, 1) - since[0], "b", num(row, 2) - since[1]));
        }
        String bowler = balls.get(end).get(2).getAsString();
        JsonArray row = row(inn, "bowlers", bowler);
        int[] since = since(inn, later, 2, bowler);
        return obj("i_id", number, "bt_tm_name", team, "o_no", balls.get(end).get(0), "evt", "over-break",
                "score", runs, "wkts", wickets, "o_summary", String.join(" ", over), "o_runs", overRuns,
                "batsman", batsmen, "bowler", array(List.of(obj("id", bowler, "o", overs(balls(row.get(1).getAsString()) - since[1]),
                        "m", row.get(2), "r", num(row, 3) - since[0], "w", num(row, 4) - since[2]))));
    }

    /** Runs, balls and bowler's wickets of the given balls whose batsman (at 1) or bowler (at 2) is the id. */
    static int[] since(JsonObject inn, List<JsonArray> balls, int at, String id) {
        int[] sums = new int[3];
        for (JsonArray ball : balls) {
            if (ball.get(at).getAsString().equals(id)) {
                String result = ball.get(3).getAsString();
                sums[0] += result.equals("W") ? 0 : Integer.parseInt(result);
                sums[1]++;
                sums[2] += result.equals("W") && !row(inn, "batsmen", ball.get(1).getAsString())
                        .get(5).getAsString().startsWith("run out") ? 1 : 0;
            }
        }
        return sums;
    }
}
