/*
 * Holds a snapshot of a match in progress: scores, overs and rates for both sides as strings, plus
 * striker and nonStriker as Batsman objects and bowler and nsbowler as Bowler objects. Nothing is
 * computed here, so crr and rrr are stored as given and not derived from the scores or overs
 * beside them. Every field starts null, and the setters keep references without copying.
 */
package sport.cricket.cricton.model;

import java.io.Serializable;

/**
 * Serialized together with its Batsman and Bowler references, which must be serializable whenever
 * they are set.
 */
public class Miniscore implements Serializable {
    private String batteamid;
    private String batteamscore;
    /**
     * bowler and nsbowler are two independent slots of the same type; setting one never touches
     * the other.
     */
    private Bowler bowler;
    private String bowlteamid;
    private String bowlteamovers;
    private String bowlteamscore;
    private String cprtshp;
    private String crr;
    private String lWkt;
    private Batsman nonStriker;
    private Bowler nsbowler;
    private String overs;
    private String oversleft;
    private String prevOvers;
    private String rrr;
    private Batsman striker;

    public Miniscore() {
    }

    public String getBatteamid() {
        return this.batteamid;
    }

    public String getBatteamscore() {
        return this.batteamscore;
    }

    public Bowler getBowler() {
        return this.bowler;
    }

    public String getBowlteamid() {
        return this.bowlteamid;
    }

    public String getBowlteamovers() {
        return this.bowlteamovers;
    }

    public String getBowlteamscore() {
        return this.bowlteamscore;
    }

    public String getCprtshp() {
        return this.cprtshp;
    }

    public String getCrr() {
        return this.crr;
    }

    public Batsman getNonStriker() {
        return this.nonStriker;
    }

    public Bowler getNsbowler() {
        return this.nsbowler;
    }

    public String getOvers() {
        return this.overs;
    }

    public String getOversleft() {
        return this.oversleft;
    }

    public String getPrevOvers() {
        return this.prevOvers;
    }

    public String getRrr() {
        return this.rrr;
    }

    public Batsman getStriker() {
        return this.striker;
    }

    /**
     * The accessor pair keeps the field spelling with a lowercase l, getlWkt and setlWkt, so
     * reflective lookups by method name must use exactly that form.
     */
    public String getlWkt() {
        return this.lWkt;
    }

    public void setBatteamid(String str) {
        this.batteamid = str;
    }

    public void setBatteamscore(String str) {
        this.batteamscore = str;
    }

    public void setBowler(Bowler bowler) {
        this.bowler = bowler;
    }

    public void setBowlteamid(String str) {
        this.bowlteamid = str;
    }

    public void setBowlteamovers(String str) {
        this.bowlteamovers = str;
    }

    public void setBowlteamscore(String str) {
        this.bowlteamscore = str;
    }

    public void setCprtshp(String str) {
        this.cprtshp = str;
    }

    public void setCrr(String str) {
        this.crr = str;
    }

    public void setNonStriker(Batsman batsman) {
        this.nonStriker = batsman;
    }

    public void setNsbowler(Bowler bowler) {
        this.nsbowler = bowler;
    }

    public void setOvers(String str) {
        this.overs = str;
    }

    public void setOversleft(String str) {
        this.oversleft = str;
    }

    public void setPrevOvers(String str) {
        this.prevOvers = str;
    }

    public void setRrr(String str) {
        this.rrr = str;
    }

    public void setStriker(Batsman batsman) {
        this.striker = batsman;
    }

    public void setlWkt(String str) {
        this.lWkt = str;
    }
}
