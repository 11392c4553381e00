/*
 * Plain holder for one player row. Its four strings are filled through setters and read back
 * through getters with no checks, so any value not set stays null.
 */
package sport.cricket.cricton.model.playerprofile;

/**
 * One row of a player list: the popular players or a search's results.
 */
public class ListPlayer {

    /**
     * Team name and team id are separate strings; nothing here keeps them consistent with each
     * other.
     */
    private String id, fullName, teamName, teamId;

    public String getId() {
        return id;
    }

    public String getFullName() {
        return fullName;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }
}
