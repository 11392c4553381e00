/*
 * Selects a Format by match type through three fields named T20, ODI and TEST, each null until its
 * setter runs.
 */
package sport.cricket.cricton.model.ranking;

public class RankFor {
    private Format T20;
    private Format ODI;
    private Format TEST;

    public Format getODI() {
        return ODI;
    }

    public Format getT20() {
        return T20;
    }

    public Format getTEST() {
        return TEST;
    }

    public void setODI(Format ODI) {
        this.ODI = ODI;
    }

    /**
     * The parameter t20 differs in case from the field T20, so the assignment needs no this.
     */
    public void setT20(Format t20) {
        T20 = t20;
    }

    public void setTEST(Format TEST) {
        this.TEST = TEST;
    }
}
