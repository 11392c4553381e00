package sport.cricket.cricton.model.series;

import java.util.ArrayList;
import java.util.List;

/**
 * A series' matches as the series feed sends them: one "matches" array of MatchDetail.
 */
public class Match {

    private List<MatchDetail> matches = new ArrayList<>();

    public List<MatchDetail> getMatches() {
        return matches;
    }
}
