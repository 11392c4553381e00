/*
 * A serializable record of one batsman's figures, all kept as strings behind plain getters and
 * setters with no logic.
 */
package sport.cricket.cricton.model;

import java.io.Serializable;

public class Batsman implements Serializable {
    /**
     * Every figure, runs and sixes included, is text, so callers parse it before doing arithmetic.
     * balls and ballsFaced are separate fields that no method links, so setting one leaves the
     * other untouched.
     */
    private String balls,ballsFaced, batsmanId, fours,fullName,id,runs,sixes,sName;

    public String getBalls() {
        return balls;
    }

    public String getBallsFaced() {
        return ballsFaced;
    }

    public String getBatsmanId() {
        return batsmanId;
    }

    public String getFours() {
        return fours;
    }

    public String getFullName() {
        return fullName;
    }

    public String getId() {
        return id;
    }

    public String getRuns() {
        return runs;
    }

    public String getSixes() {
        return sixes;
    }

    /**
     * The accessor for sName is named getsName, with a lower-case s after get.
     */
    public String getsName() {
        return sName;
    }

    public void setBalls(String balls) {
        this.balls = balls;
    }

    public void setBallsFaced(String ballsFaced) {
        this.ballsFaced = ballsFaced;
    }

    public void setBatsmanId(String batsmanId) {
        this.batsmanId = batsmanId;
    }

    public void setFours(String fours) {
        this.fours = fours;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRuns(String runs) {
        this.runs = runs;
    }

    public void setSixes(String sixes) {
        this.sixes = sixes;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }
}
