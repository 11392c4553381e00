/*
 * Describes one team's place in a ranking as strings: name, id, matchTypeId, current rank, rating
 * and points, matches, currentRankOn and lastUpdatedOn. No parsing happens, so sorting or
 * arithmetic on points or ranks needs conversion first, because string comparison puts "10" ahead
 * of "9".
 */
package sport.cricket.cricton.model.ranking;

public class TeamRank {

    private String name;

    private String currentRank;

    private String matchTypeId;

    private String currentRating;

    private String matches;

    private String currentRankOn;

    /**
     * With Gson's default naming, each field name doubles as its JSON key, so a rename changes
     * which key fills the field.
     */
    private String id;

    private String currentPoints;

    private String lastUpdatedOn;

    /**
     * The accessors are plain and no field has a default, so every getter returns null for a field
     * that was never set.
     */
    public String getCurrentPoints() {
        return currentPoints;
    }

    public String getCurrentRank() {
        return currentRank;
    }

    public String getCurrentRankOn() {
        return currentRankOn;
    }

    public String getCurrentRating() {
        return currentRating;
    }

    public String getId() {
        return id;
    }

    public String getLastUpdatedOn() {
        return lastUpdatedOn;
    }

    public String getMatchTypeId() {
        return matchTypeId;
    }

    public String getMatches() {
        return matches;
    }

    public String getName() {
        return name;
    }

    public void setCurrentPoints(String currentPoints) {
        this.currentPoints = currentPoints;
    }

    public void setCurrentRank(String currentRank) {
        this.currentRank = currentRank;
    }

    public void setCurrentRankOn(String currentRankOn) {
        this.currentRankOn = currentRankOn;
    }

    public void setCurrentRating(String currentRating) {
        this.currentRating = currentRating;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastUpdatedOn(String lastUpdatedOn) {
        this.lastUpdatedOn = lastUpdatedOn;
    }

    public void setMatchTypeId(String matchTypeId) {
        this.matchTypeId = matchTypeId;
    }

    public void setMatches(String matches) {
        this.matches = matches;
    }

    public void setName(String name) {
        this.name = name;
    }
}
