/*
 * Maps five competitions to their statistics: test, odi, t20, ipl and cl, each a StatsFormat. Any
 * of them is null until set, so callers check before reading, for example getIpl() on a profile
 * that has no ipl block.
 */
package sport.cricket.cricton.model.playerprofile;

public class Stats {

    private StatsFormat test;
    private StatsFormat odi;
    private StatsFormat t20;
    private StatsFormat ipl;
    private StatsFormat cl;


    public StatsFormat getCl() {
        return cl;
    }

    public StatsFormat getIpl() {
        return ipl;
    }

    public StatsFormat getOdi() {
        return odi;
    }

    public StatsFormat getT20() {
        return t20;
    }

    public StatsFormat getTest() {
        return test;
    }

    public void setCl(StatsFormat cl) {
        this.cl = cl;
    }

    public void setIpl(StatsFormat ipl) {
        this.ipl = ipl;
    }

    public void setOdi(StatsFormat odi) {
        this.odi = odi;
    }

    public void setT20(StatsFormat t20) {
        this.t20 = t20;
    }

    public void setTest(StatsFormat test) {
        this.test = test;
    }
}
