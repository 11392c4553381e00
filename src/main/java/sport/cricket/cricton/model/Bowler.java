/*
 * A serializable record of one bowler's figures, held as strings behind plain getters and setters.
 */
package sport.cricket.cricton.model;

import java.io.Serializable;

public class Bowler implements Serializable {

    /**
     * maiden, maidens and mdns, overs and ovrs, and wicket and wkts are independent fields; no
     * method copies or reconciles them, so a reader must check which of each group the data
     * actually filled.
     */
    private String bowlerId, fullName, id, maiden, maidens, mdns, overs, ovrs, runs, wicket, wkts, sName;

    public String getBowlerId() {
        return bowlerId;
    }

    public String getFullName() {
        return fullName;
    }

    public String getId() {
        return id;
    }

    public String getMaiden() {
        return maiden;
    }

    public String getMaidens() {
        return maidens;
    }

    public String getMdns() {
        return mdns;
    }

    public String getOvers() {
        return overs;
    }

    public String getOvrs() {
        return ovrs;
    }

    /**
     * Like every figure here, runs is text and is null until set, so parse it before arithmetic.
     */
    public String getRuns() {
        return runs;
    }

    public String getWicket() {
        return wicket;
    }

    public String getWkts() {
        return wkts;
    }

    public String getsName() {
        return sName;
    }


    /**
     * Setters only store the value given, with no checks, so null or non-numeric text is accepted.
     */
    public void setBowlerId(String bowlerId) {
        this.bowlerId = bowlerId;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMaiden(String maiden) {
        this.maiden = maiden;
    }

    public void setMaidens(String maidens) {
        this.maidens = maidens;
    }

    public void setMdns(String mdns) {
        this.mdns = mdns;
    }

    public void setOvers(String overs) {
        this.overs = overs;
    }

    public void setOvrs(String ovrs) {
        this.ovrs = ovrs;
    }

    public void setRuns(String runs) {
        this.runs = runs;
    }

    public void setWicket(String wicket) {
        this.wicket = wicket;
    }

    public void setWkts(String wkts) {
        this.wkts = wkts;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }
}
