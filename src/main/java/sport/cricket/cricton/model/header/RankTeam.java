/*
 * Plain bean for one team ranking row: points, rank, rating and team, all held as Strings.
 */
package sport.cricket.cricton.model.header;

public class RankTeam {
	
	/**
	 * Package-private fields. Rank stays text, so sorting by it as-is would compare strings unless
	 * converted first.
	 */
	String points;
	String rank;
	String rating;
	String team;
	public String getPoints() {
		return points;
	}
	public void setPoints(String points) {
		this.points = points;
	}
	public String getRank() {
		return rank;
	}
	public void setRank(String rank) {
		this.rank = rank;
	}
	public String getRating() {
		return rating;
	}
	public void setRating(String rating) {
		this.rating = rating;
	}
	public String getTeam() {
		return team;
	}
	public void setTeam(String team) {
		this.team = team;
	}

}
