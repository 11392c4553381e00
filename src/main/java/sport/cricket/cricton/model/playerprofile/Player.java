/*
 * Groups one player's profile: basic info, batting and bowling statistics of the same StatsType
 * shape, a free-text bio, and rankings per discipline.
 */
package sport.cricket.cricton.model.playerprofile;

public class Player {

    private PlayerInfo info;
    /**
     * Batting and bowling share StatsType, so each holds its own per-format Stats along with its
     * own header and title lists.
     */
    private StatsType batting;
    private StatsType bowling;
    private String bio;
    private Ranking rankings;

    public StatsType getBatting() {
        return batting;
    }

    public String getBio() {
        return bio;
    }

    public StatsType getBowling() {
        return bowling;
    }

    public PlayerInfo getInfo() {
        return info;
    }

    public Ranking getRankings() {
        return rankings;
    }

    public void setBatting(StatsType batting) {
        this.batting = batting;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public void setBowling(StatsType bowling) {
        this.bowling = bowling;
    }

    public void setInfo(PlayerInfo info) {
        this.info = info;
    }

    public void setRankings(Ranking rankings) {
        this.rankings = rankings;
    }
}
