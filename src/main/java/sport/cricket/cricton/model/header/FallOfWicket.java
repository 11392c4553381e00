package sport.cricket.cricton.model.header;

/**
 * Column labels above the fall of wickets rows of an innings.
 */
public class FallOfWicket {

	private String over;
	private String score;
	private String title;
	public String getOver() {
		return over;
	}
	public void setOver(String over) {
		this.over = over;
	}
	public String getScore() {
		return score;
	}
	public void setScore(String score) {
		this.score = score;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
}
