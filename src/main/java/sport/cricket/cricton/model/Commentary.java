/*
 * A serializable record of nineteen string fields for one commentary entry, each with one getter
 * and one setter and no other logic. The names group into bat_s_ and bat_ns_ sets of name, runs
 * and balls, a bowl_ set of name, overs, maidens, runs and wickets, and single values such as
 * commtxt, event, score and wkts.
 */
package sport.cricket.cricton.model;

import java.io.Serializable;

public class Commentary implements Serializable {
    /**
     * Field names keep their underscores and the accessors copy them, as in getBat_s_name. No
     * field carries a mapping annotation, so any mapper that goes by field name needs keys spelled
     * exactly like these.
     */
    private String ballno, bat_ns_balls, bat_ns_name, bat_ns_runs, bat_s_balls, bat_s_name, bat_s_runs, bowl_maidens, bowl_name, bowl_overs, bowl_runs, bowl_wickets, commtxt, event, o_no, o_summary, runs, score, wkts;

    public String getBallno() {
        return ballno;
    }

    /**
     * The bat_ns_ and bat_s_ getters are parallel, each reading its own field, so changing the
     * prefix silently reads the other set.
     */
    public String getBat_ns_balls() {
        return bat_ns_balls;
    }

    public String getBat_ns_name() {
        return bat_ns_name;
    }

    public String getBat_ns_runs() {
        return bat_ns_runs;
    }

    public String getBat_s_balls() {
        return bat_s_balls;
    }

    public String getBat_s_name() {
        return bat_s_name;
    }

    public String getBat_s_runs() {
        return bat_s_runs;
    }

    public String getBowl_maidens() {
        return bowl_maidens;
    }

    public String getBowl_name() {
        return bowl_name;
    }

    public String getBowl_overs() {
        return bowl_overs;
    }

    public String getBowl_runs() {
        return bowl_runs;
    }

    public String getBowl_wickets() {
        return bowl_wickets;
    }

    public String getCommtxt() {
        return commtxt;
    }

    public String getEvent() {
        return event;
    }

    public String getO_no() {
        return o_no;
    }

    public String getO_summary() {
        return o_summary;
    }

    /**
     * runs and wkts here are separate from the bat_ and bowl_ figures; nothing sums them or checks
     * them against each other.
     */
    public String getRuns() {
        return runs;
    }

    public String getScore() {
        return score;
    }

    public String getWkts() {
        return wkts;
    }

    /**
     * Setters store the given text unchanged, accepting null or any string.
     */
    public void setBallno(String ballno) {
        this.ballno = ballno;
    }

    public void setBat_ns_balls(String bat_ns_balls) {
        this.bat_ns_balls = bat_ns_balls;
    }

    public void setBat_ns_name(String bat_ns_name) {
        this.bat_ns_name = bat_ns_name;
    }

    public void setBat_ns_runs(String bat_ns_runs) {
        this.bat_ns_runs = bat_ns_runs;
    }

    public void setBat_s_balls(String bat_s_balls) {
        this.bat_s_balls = bat_s_balls;
    }

    public void setBat_s_name(String bat_s_name) {
        this.bat_s_name = bat_s_name;
    }

    public void setBat_s_runs(String bat_s_runs) {
        this.bat_s_runs = bat_s_runs;
    }

    public void setBowl_maidens(String bowl_maidens) {
        this.bowl_maidens = bowl_maidens;
    }

    public void setBowl_name(String bowl_name) {
        this.bowl_name = bowl_name;
    }

    public void setBowl_overs(String bowl_overs) {
        this.bowl_overs = bowl_overs;
    }

    public void setBowl_runs(String bowl_runs) {
        this.bowl_runs = bowl_runs;
    }

    public void setBowl_wickets(String bowl_wickets) {
        this.bowl_wickets = bowl_wickets;
    }

    public void setCommtxt(String commtxt) {
        this.commtxt = commtxt;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setO_no(String o_no) {
        this.o_no = o_no;
    }

    public void setO_summary(String o_summary) {
        this.o_summary = o_summary;
    }

    public void setRuns(String runs) {
        this.runs = runs;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setWkts(String wkts) {
        this.wkts = wkts;
    }

}
