package sport.cricket.cricton.model.series;

import java.util.ArrayList;
import java.util.List;

/**
 * The teams of one series, as the series feed sends them: one "teams" array.
 */
public class Teams {

    private List<Team> teams = new ArrayList<>();

    public List<Team> getTeams() {
        return teams;
    }

    public static class Team {
        String id;
        String name;
        String captain;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCaptain() {
            return captain;
        }
    }
}
