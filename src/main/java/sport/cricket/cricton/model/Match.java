/*
 * Carries the summary of one match: identifiers and text as strings, plus header, miniscore and
 * two team objects. No field has an initializer, so each getter returns null until its setter has
 * run, and setters store references without copying. Java serialization writes any set Header,
 * Miniscore and Team objects along with it, so those must be serializable or writing fails with
 * NotSerializableException.
 */
package sport.cricket.cricton.model;

import java.io.Serializable;

public class Match implements Serializable {
    private String datapath;
    private Header header;
    private String matchId;
    private Miniscore miniscore;
    private String srs;
    private String srsid;
    private Team team1;
    private Team team2;

    public Match() {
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

}
