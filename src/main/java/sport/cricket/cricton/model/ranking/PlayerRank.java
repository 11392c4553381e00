/*
 * Describes one player's row in a ranking table, all as strings: current and highest rank, current
 * and highest rating, highestRatingOn and highestRatingAgainst, trend, difference, average and
 * country details. Nothing is parsed or checked, so ordering rows by rank needs numeric conversion
 * first. As text, "10" sorts before "9".
 */
package sport.cricket.cricton.model.ranking;

public class PlayerRank {
    /**
     * With Gson's default naming, these field names are the JSON keys, so renaming a field changes
     * which key fills it.
     */
    private String trend;

    private String name;

    /**
     * Rank and rating values arrive as text. Compare them only after parsing, for example with
     * Integer.parseInt on currentRank, and handle null or non-numeric input at that point.
     */
    private String currentRank;

    private String countryId;

    private String matchTypeId;

    private String shortName;

    private String currentRating;

    private String highestRating;

    private String avg;

    /**
     * currentRankOn and highestRatingOn are kept as plain strings with no format enforced, so any
     * interpretation of them is left to the caller.
     */
    private String currentRankOn;

    private String highestRank;

    private String highestRatingOn;

    private String highestRatingAgainst;

    /**
     * difference is not derived from the rank or rating fields here; it holds whatever string was
     * set.
     */
    private String difference;

    private String id;

    private String country;

    /**
     * Getters return fields unchanged and setters store values without checks, so a null passed in
     * comes back as null.
     */
    public String getAvg() {
        return avg;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryId() {
        return countryId;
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

    public String getDifference() {
        return difference;
    }

    public String getHighestRank() {
        return highestRank;
    }

    public String getHighestRating() {
        return highestRating;
    }

    public String getHighestRatingAgainst() {
        return highestRatingAgainst;
    }

    public String getHighestRatingOn() {
        return highestRatingOn;
    }

    public String getId() {
        return id;
    }

    public String getMatchTypeId() {
        return matchTypeId;
    }

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    public String getTrend() {
        return trend;
    }

    public void setAvg(String avg) {
        this.avg = avg;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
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

    public void setDifference(String difference) {
        this.difference = difference;
    }

    public void setHighestRank(String highestRank) {
        this.highestRank = highestRank;
    }

    public void setHighestRating(String highestRating) {
        this.highestRating = highestRating;
    }

    public void setHighestRatingAgainst(String highestRatingAgainst) {
        this.highestRatingAgainst = highestRatingAgainst;
    }

    public void setHighestRatingOn(String highestRatingOn) {
        this.highestRatingOn = highestRatingOn;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMatchTypeId(String matchTypeId) {
        this.matchTypeId = matchTypeId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setTrend(String trend) {
        this.trend = trend;
    }
}
