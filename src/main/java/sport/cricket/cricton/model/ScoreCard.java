/*
 * Combines the match-level fields of MatchDetail (identifiers, header, miniscore, officials,
 * teams, additional values and players) with a single Inning object. Only players starts non-null,
 * as an empty list; every other field, including the innings, stays null until its setter runs.
 * Getters return the stored references, setters keep the given ones, and Java serialization writes
 * every non-null referenced object along with it.
 */
package sport.cricket.cricton.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ScoreCard implements Serializable {
    private String datapath;
    private Header header;
    /**
     * The field is named Innings with a capital I, yet it holds one Inning; code should use the
     * getInnings and setInnings accessors.
     */
    private Inning Innings;
    private String matchId;
    private Miniscore miniscore;
    private Official officials;
    private String srs;
    private String srsid;
    private Team team1;
    private Team team2;
    private AdditionalValue valueAdd;
    private List<Player> players = new ArrayList<>();

    public ScoreCard() {
    }

    public String getDatapath() {
        return this.datapath;
    }

    public Header getHeader() {
        return this.header;
    }

    public Inning getInnings() {
        return this.Innings;
    }

    public String getMatchId() {
        return this.matchId;
    }

    public Miniscore getMiniscore() {
        return this.miniscore;
    }

    public Official getOfficials() {
        return this.officials;
    }

    public List<Player> getPlayers() {
        return this.players;
    }

    public String getSrs() {
        return this.srs;
    }

    public String getSrsid() {
        return this.srsid;
    }

    public Team getTeam1() {
        return this.team1;
    }

    public Team getTeam2() {
        return this.team2;
    }

    public AdditionalValue getValueAdd() {
        return this.valueAdd;
    }

    public void setDatapath(String str) {
        this.datapath = str;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public void setInnings(Inning inning) {
        this.Innings = inning;
    }

    public void setMatchId(String str) {
        this.matchId = str;
    }

    public void setMiniscore(Miniscore miniscore) {
        this.miniscore = miniscore;
    }

    public void setOfficials(Official official) {
        this.officials = official;
    }

    /**
     * Replaces the default empty list with the caller's list by reference; passing null leaves
     * getPlayers returning null.
     */
    public void setPlayers(List<Player> list) {
        this.players = list;
    }

    public void setSrs(String str) {
        this.srs = str;
    }

    public void setSrsid(String str) {
        this.srsid = str;
    }

    public void setTeam1(Team team) {
        this.team1 = team;
    }

    public void setTeam2(Team team2) {
        this.team2 = team2;
    }

    public void setValueAdd(AdditionalValue additionalValue) {
        this.valueAdd = additionalValue;
    }
}
