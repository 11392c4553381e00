/*
 * Top level of a player's rankings, with one RankType each for bowling, batting and allround. A
 * lookup chains through them, as in getBatting().getOdi().getCurrent(), and any step may be null.
 */
package sport.cricket.cricton.model.playerprofile;

public class Ranking {
    private RankType bowling;
    private RankType batting;
    private RankType allround;

    public RankType getAllround() {
        return allround;
    }

    public RankType getBatting() {
        return batting;
    }

    public RankType getBowling() {
        return bowling;
    }

    public void setAllround(RankType allround) {
        this.allround = allround;
    }

    public void setBatting(RankType batting) {
        this.batting = batting;
    }

    public void setBowling(RankType bowling) {
        this.bowling = bowling;
    }
}
