/*
 * Collects one match format's rankings: player lists for batting, allrounder and bowling through
 * Type, plus a list of team ranks. The team list starts empty and non-null, while the three Type
 * fields stay null until set.
 */
package sport.cricket.cricton.model.ranking;

import java.util.ArrayList;
import java.util.List;

public class Format {
    private Type batting;
    private Type allrounder;
    private Type bowling;
    /**
     * The getter returns this list as-is, so callers that modify it modify this Format.
     */
    private List<TeamRank> teamCurrentRanks = new ArrayList<>();

    public Type getAllrounder() {
        return allrounder;
    }

    public Type getBatting() {
        return batting;
    }

    public Type getBowling() {
        return bowling;
    }

    public List<TeamRank> getTeamCurrentRanks() {
        return teamCurrentRanks;
    }

    public void setAllrounder(Type allrounder) {
        this.allrounder = allrounder;
    }

    public void setBatting(Type batting) {
        this.batting = batting;
    }

    public void setBowling(Type bowling) {
        this.bowling = bowling;
    }

    public void setTeamCurrentRanks(List<TeamRank> teamCurrentRanks) {
        this.teamCurrentRanks = teamCurrentRanks;
    }
}
