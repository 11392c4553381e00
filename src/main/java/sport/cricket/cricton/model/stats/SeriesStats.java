/*
 * Wraps one list of StatsType entries that starts empty; the setter swaps in the caller's list by
 * reference, without copying.
 */
package sport.cricket.cricton.model.stats;

import java.util.ArrayList;
import java.util.List;

public class SeriesStats {
    
    private List<StatsType> statsType = new ArrayList<>();
    public List<StatsType> getStatsType() {
        return statsType;
    }
    public void setStatsType(List<StatsType> statsType) {
        this.statsType = statsType;
    }

}
