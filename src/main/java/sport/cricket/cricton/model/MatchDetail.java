/*
 * Gathers everything about one match into one object: the same fields as Match, plus officials, an
 * additional-value object and lists of batsmen, bowlers, commentary lines and players. The four
 * lists begin empty, so a fresh instance can be appended to without null checks, while the
 * single-object fields stay null until set. Getters hand out the stored list itself, and setters
 * keep the caller's reference.
 */
package sport.cricket.cricton.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Writing this with Java serialization needs every non-null field and list element to be
 * serializable.
 */
public class MatchDetail implements Serializable{
    private String datapath;
    private Header header;
    private String matchId;
    private Miniscore miniscore;
    private Official officials;
    private String srs;
    private String srsid;
    private Team team1;
    private Team team2;
    private AdditionalValue valueAdd;
    /**
     * With only java.* imports, Batsman and Bowler here resolve to package-level types, not the
     * nested rows inside InningDetail. Rows made for an InningDetail therefore cannot be added to
     * these lists.
     */
    private List<Batsman> batsmen = new ArrayList<>();
    private List<Bowler> bowlers = new ArrayList<>();
    private List<Commentary> commlines = new ArrayList<>();
    private List<Player> players = new ArrayList<>();

    public MatchDetail() {
    }

    public List<Batsman> getBatsmen() {
        return this.batsmen;
    }

    public List<Bowler> getBowlers() {
        return this.bowlers;
    }

    public List<Commentary> getCommlines() {
        return this.commlines;
    }

    public String getDatapath() {
        return this.datapath;
    }

    public Header getHeader() {
        return this.header;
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

    /**
     * Stores the given list by reference; a null argument replaces the empty default, and
     * getBatsmen then returns null. The other list setters behave the same way.
     */
    public void setBatsmen(List<Batsman> list) {
        this.batsmen = list;
    }

    public void setBowlers(List<Bowler> list) {
        this.bowlers = list;
    }

    public void setCommlines(List<Commentary> list) {
        this.commlines = list;
    }

    public void setDatapath(String str) {
        this.datapath = str;
    }

    public void setHeader(Header header) {
        this.header = header;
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
