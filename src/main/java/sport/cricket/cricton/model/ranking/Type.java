/*
 * Wraps one list of PlayerRank rows that starts empty. The getter returns that same list, and
 * setPlayerCurrentRanks may replace it, including with null.
 */
package sport.cricket.cricton.model.ranking;

import java.util.ArrayList;
import java.util.List;

public class Type {
    private List<PlayerRank> playerCurrentRanks = new ArrayList<>();

    public List<PlayerRank> getPlayerCurrentRanks() {
        return playerCurrentRanks;
    }

    public void setPlayerCurrentRanks(List<PlayerRank> playerCurrentRanks) {
        this.playerCurrentRanks = playerCurrentRanks;
    }
}
