/*
 * Part of the data server's stand-in (see FeedServer): the kinds of series statistics, one
 * statistic of a series for each format, and the records of the international matches (fastest
 * hundreds, fewest innings to a run tally and fewest matches to a wicket tally), all computed from
 * the matches' scorecards.
 */
package feed;

import static feed.Cricket.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class StatsFeed {

    /** Each kind: its type, title, column titles and the keys of the columns' values. */
    static final String[][] TYPES = {
            {"mostruns", "Most Runs", "Player,M,Inns,Runs,Avg,SR", "name,matches,innings,runs,avg,sr"},
            {"highestscore", "Highest Scores", "Player,Vs,Runs,Balls,4s,6s", "name,versus,highestscore,balls,fours,sixes"},
            {"mostsixes", "Most Sixes", "Player,M,Inns,Runs,6s,SR", "name,matches,innings,runs,sixes,sr"},
            {"mostwickets", "Most Wickets", "Player,M,Overs,Wkts,Avg,Econ", "name,matches,Overs,wickets,avg,econ"},
            {"bestbowling", "Best Bowling", "Player,Vs,Overs,Runs,Wkts,Econ", "name,versus,Overs,runs,wickets,econ"}};
    /** The formats as the statistics name them, and the match types they hold. */
    static final String[] FORMATS = {"T20", "Odi", "Test"}, TYPES_OF_MATCH = {"T20", "ODI", "TEST"};
    static final int TOP = 10;
    /** The run and wicket tallies the "Run" and "Wkt" records time. */
    static final int RECORD_RUNS = 50, RECORD_WICKETS = 3;

    static void register(FeedServer feed) {
        feed.route("/cbzios/series-stats", request -> {
            JsonArray types = new JsonArray();
            for (String[] type : TYPES) {
                types.add(obj("header", type[1], "type", type[0]));
            }
            return FeedServer.json(obj("series-stats", obj("statsType", types)));
        });

        feed.route("/cbzios/series-stats/(Ton|Run|Wkt)", request -> {
            JsonObject records = new JsonObject();
            for (int f = 0; f < FORMATS.length; f++) {
                List<JsonObject> matches = new ArrayList<>();
                for (JsonObject match : MATCHES) {
                    if (category(match).equals("[\"9\",\"0\"]") && str(match, "type").equals(TYPES_OF_MATCH[f])) {
                        matches.add(match);
                    }
                }
                records.add(FORMATS[f], records(request.group(1), matches));
            }
            return FeedServer.json(obj("series-stats", records));
        });

        feed.route("/cbzios/statistics/([^/]+)/(\\d+)", request -> {
            for (String[] type : TYPES) {
                if (type[0].equals(request.group(1)) && SERIES.containsKey(request.group(2))) {
                    JsonObject stats = obj("header", type[2], "feedHeader", type[3]);
                    for (int f = 0; f < FORMATS.length; f++) {
                        List<JsonObject> matches = new ArrayList<>();
                        for (JsonObject match : seriesMatches(request.group(2))) {
                            if (str(match, "type").equals(TYPES_OF_MATCH[f])) {
                                matches.add(match);
                            }
                        }
                        stats.add(FORMATS[f], statistic(type[0], matches));
                    }
                    return FeedServer.json(obj("series-stats", stats));
                }
            }
            return FeedServer.notFound();
        });
    }

    /** One player's figures over some matches. */
    static class Tally {
        final String id;
        final Set<String> matches = new HashSet<>();
        /** Wickets and runs conceded in each match bowled in. */
        final Map<String, int[]> bowledIn = new LinkedHashMap<>();
        int innings, runs, balls, notOut, fours, sixes, fifties, hundreds, doubles, highest = -1;
        boolean highestNotOut;
        int bowlInnings, bowlBalls, conceded, wickets, maidens, fourWickets, fiveWickets, bestWickets = -1, bestRuns;

        Tally(String id) {
            this.id = id;
        }

        String name() {
            return str(PLAYERS.get(id), "f_name");
        }

        String average(int runs, int outs) {
            return outs == 0 ? "-" : dec(runs * 1.0 / outs);
        }

        /** Batting figures under the keys of a profile's table. */
        JsonObject batting() {
            return obj("matches", matches.size(), "innings", innings, "runs", runs,
                    "highest", highest < 0 ? "-" : highest + (highestNotOut ? "*" : ""),
                    "avg", average(runs, innings - notOut), "sr", balls == 0 ? "-" : dec(runs * 100.0 / balls),
                    "no", notOut, "4s", fours, "6s", sixes, "50s", fifties, "100s", hundreds, "200s", doubles);
        }

        /** Bowling figures under the keys of a profile's table. */
        JsonObject bowling() {
            int[] best = {-1, 0};
            int tenWickets = 0;
            for (int[] match : bowledIn.values()) {
                tenWickets += match[0] >= 10 ? 1 : 0;
                best = match[0] > best[0] || match[0] == best[0] && match[1] < best[1] ? match : best;
            }
            return obj("matches", matches.size(), "innings", bowlInnings, "balls", bowlBalls, "runs", conceded,
                    "wickets", wickets, "avg", average(conceded, wickets), "eco", rate(conceded, bowlBalls),
                    "sr", wickets == 0 ? "-" : dec(bowlBalls * 1.0 / wickets),
                    "bbi", bestWickets < 0 ? "-" : bestWickets + "/" + bestRuns, "bbm", best[0] < 0 ? "-" : best[0] + "/" + best[1],
                    "4w", fourWickets, "5w", fiveWickets, "10w", tenWickets);
        }
    }

    /** Every player's figures over the matches; players of an eleven that took the field count the match. */
    static Map<String, Tally> tally(List<JsonObject> matches) {
        Map<String, Tally> tallies = new LinkedHashMap<>();
        for (JsonObject match : matches) {
            String matchId = str(match, "id");
            for (JsonObject inn : innings(match)) {
                for (String team : new String[]{str(inn, "bat"), other(match, str(inn, "bat"))}) {
                    for (String id : eleven(team)) {
                        tallies.computeIfAbsent(id, Tally::new).matches.add(matchId);
                    }
                }
                for (JsonArray row : rows(inn, "batsmen")) {
                    Tally t = tallies.get(row.get(0).getAsString());
                    int runs = num(row, 1);
                    t.innings++;
                    t.runs += runs;
                    t.balls += num(row, 2);
                    t.fours += num(row, 3);
                    t.sixes += num(row, 4);
                    t.notOut += out(row) ? 0 : 1;
                    t.fifties += runs >= 50 && runs < 100 ? 1 : 0;
                    t.hundreds += runs >= 100 && runs < 200 ? 1 : 0;
                    t.doubles += runs >= 200 ? 1 : 0;
                    if (runs > t.highest || runs == t.highest && !out(row)) {
                        t.highest = runs;
                        t.highestNotOut = !out(row);
                    }
                }
                for (JsonArray row : rows(inn, "bowlers")) {
                    Tally t = tallies.get(row.get(0).getAsString());
                    int wickets = num(row, 4), runs = num(row, 3);
                    t.bowlInnings++;
                    t.bowlBalls += balls(row.get(1).getAsString());
                    t.conceded += runs;
                    t.wickets += wickets;
                    t.maidens += num(row, 2);
                    t.fourWickets += wickets == 4 ? 1 : 0;
                    t.fiveWickets += wickets >= 5 ? 1 : 0;
                    if (wickets > t.bestWickets || wickets == t.bestWickets && runs < t.bestRuns) {
                        t.bestWickets = wickets;
                        t.bestRuns = runs;
                    }
                    int[] inMatch = t.bowledIn.computeIfAbsent(matchId, key -> new int[2]);
                    inMatch[0] += wickets;
                    inMatch[1] += runs;
                }
            }
        }
        return tallies;
    }

    /** The rows of one kind of statistic over the matches, best first, at most TOP. */
    static JsonArray statistic(String type, List<JsonObject> matches) {
        List<JsonObject> rows = new ArrayList<>();
        Comparator<JsonObject> order;
        if (type.equals("highestscore") || type.equals("bestbowling")) {
            boolean batting = type.equals("highestscore");
            for (JsonObject match : matches) {
                for (JsonObject inn : innings(match)) {
                    String versus = teamName(batting ? other(match, str(inn, "bat")) : str(inn, "bat"));
                    for (JsonArray row : rows(inn, batting ? "batsmen" : "bowlers")) {
                        String id = row.get(0).getAsString(), name = str(PLAYERS.get(id), "f_name");
                        if (batting) {
                            rows.add(obj("Id", id, "name", name, "versus", versus, "runs", row.get(1),
                                    "highestscore", row.get(1).getAsString() + (out(row) ? "" : "*"),
                                    "balls", row.get(2), "fours", row.get(3), "sixes", row.get(4)));
                        } else if (num(row, 4) > 0) {
                            rows.add(obj("Id", id, "name", name, "versus", versus, "Overs", row.get(1), "runs", row.get(3),
                                    "wickets", row.get(4), "econ", rate(num(row, 3), balls(row.get(1).getAsString()))));
                        }
                    }
                }
            }
            order = batting ? Comparator.comparingInt(row -> -row.get("runs").getAsInt())
                    : Comparator.<JsonObject>comparingInt(row -> -row.get("wickets").getAsInt())
                    .thenComparingInt(row -> row.get("runs").getAsInt());
        } else {
            for (Tally t : tally(matches).values()) {
                if (type.equals("mostwickets") && t.wickets > 0) {
                    rows.add(obj("Id", t.id, "name", t.name(), "matches", t.matches.size(), "Overs", overs(t.bowlBalls),
                            "wickets", t.wickets, "runs", t.conceded, "avg", t.average(t.conceded, t.wickets),
                            "econ", rate(t.conceded, t.bowlBalls)));
                } else if (type.equals("mostruns") && t.innings > 0 || type.equals("mostsixes") && t.sixes > 0) {
                    rows.add(obj("Id", t.id, "name", t.name(), "matches", t.matches.size(), "innings", t.innings,
                            "runs", t.runs, "avg", t.average(t.runs, t.innings - t.notOut),
                            "sr", t.balls == 0 ? "-" : dec(t.runs * 100.0 / t.balls), "sixes", t.sixes));
                }
            }
            order = type.equals("mostwickets")
                    ? Comparator.<JsonObject>comparingInt(row -> -row.get("wickets").getAsInt())
                    .thenComparingInt(row -> row.get("runs").getAsInt())
                    : Comparator.comparingInt(row -> -row.get(type.equals("mostsixes") ? "sixes" : "runs").getAsInt());
        }
        rows.sort(order);
        return array(rows.subList(0, Math.min(TOP, rows.size())));
    }

    /**
     * One record over matches of one format, in the order they were played: "Ton" every hundred by
     * its balls, "Run" the innings and matches each batsman took to RECORD_RUNS runs, "Wkt" the
     * matches each bowler took to RECORD_WICKETS wickets; fastest first.
     */
    static JsonArray records(String kind, List<JsonObject> matches) {
        List<JsonObject> rows = new ArrayList<>();
        Map<String, int[]> sofar = new HashMap<>(); // matches, innings, runs, wickets
        Set<String> reached = new HashSet<>();
        for (JsonObject match : matches) {
            for (String team : new String[]{str(match, "team1"), str(match, "team2")}) {
                for (String id : eleven(team)) {
                    sofar.computeIfAbsent(id, key -> new int[4])[0] += match.has("innings") ? 1 : 0;
                }
            }
            for (JsonObject inn : innings(match)) {
                String batting = teamName(str(inn, "bat")), bowling = teamName(other(match, str(inn, "bat")));
                for (JsonArray row : rows(inn, "batsmen")) {
                    String id = row.get(0).getAsString();
                    int[] his = sofar.get(id);
                    his[1]++;
                    his[2] += num(row, 1);
                    if (kind.equals("Ton") && num(row, 1) >= 100) {
                        rows.add(obj("Id", id, "name", str(PLAYERS.get(id), "f_name"), "team", batting, "versus", bowling, "balls", row.get(2)));
                    } else if (kind.equals("Run") && his[2] >= RECORD_RUNS && reached.add(id)) {
                        rows.add(obj("Id", id, "name", str(PLAYERS.get(id), "f_name"), "team", batting, "matches", his[0], "innings", his[1]));
                    }
                }
                for (JsonArray row : rows(inn, "bowlers")) {
                    String id = row.get(0).getAsString();
                    int[] his = sofar.get(id);
                    his[3] += num(row, 4);
                    if (kind.equals("Wkt") && his[3] >= RECORD_WICKETS && reached.add(id)) {
                        rows.add(obj("Id", id, "name", str(PLAYERS.get(id), "f_name"), "team", bowling, "matches", his[0]));
                    }
                }
            }
        }
        String[] keys = kind.equals("Ton") ? new String[]{"balls"} : kind.equals("Run") ? new String[]{"innings", "matches"} : new String[]{"matches"};
        Comparator<JsonObject> order = Comparator.comparingInt(row -> row.get(keys[0]).getAsInt());
        rows.sort(keys.length > 1 ? order.thenComparingInt(row -> row.get(keys[1]).getAsInt()) : order);
        return array(rows);
    }
}
