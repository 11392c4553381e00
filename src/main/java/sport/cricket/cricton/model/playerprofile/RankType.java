/*
 * Splits one ranking kind across three match formats, odi, test and t20. Each is a RankFormat that
 * stays null until it is set.
 */
package sport.cricket.cricton.model.playerprofile;

public class RankType {
    private RankFormat odi;
    private RankFormat test;
    private RankFormat t20;

    public RankFormat getOdi() {
        return odi;
    }

    public RankFormat getT20() {
        return t20;
    }

    public RankFormat getTest() {
        return test;
    }

    public void setOdi(RankFormat odi) {
        this.odi = odi;
    }

    public void setT20(RankFormat t20) {
        this.t20 = t20;
    }

    public void setTest(RankFormat test) {
        this.test = test;
    }
}
