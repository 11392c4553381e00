/*
 * Plain bean for one points-table row with six String fields and accessors.
 */
package sport.cricket.cricton.model.header;

public class PointsTable {
	/**
	 * Fields are package-private, so same-package code can bypass the setters. Lost, won, points
	 * and nrr are text and need parsing before comparison or sorting.
	 */
	String lost;
	String nrr;
	String player;
	String points;
	String team;
	String won;
	public String getLost() {
		return lost;
	}
	public void setLost(String lost) {
		this.lost = lost;
	}
	public String getNrr() {
		return nrr;
	}
	public void setNrr(String nrr) {
		this.nrr = nrr;
	}
	public String getPlayer() {
		return player;
	}
	public void setPlayer(String player) {
		this.player = player;
	}
	public String getPoints() {
		return points;
	}
	public void setPoints(String points) {
		this.points = points;
	}
	public String getTeam() {
		return team;
	}
	public void setTeam(String team) {
		this.team = team;
	}
	public String getWon() {
		return won;
	}
	public void setWon(String won) {
		this.won = won;
	}

}
