/*
 * Plain bean for one batsman's line, with private text fields behind getters and setters and no
 * JSON annotations.
 */
package sport.cricket.cricton.model.header;

public class Batsman {

	/**
	 * Every stat, including ball and run counts, is a String, so callers convert before
	 * arithmetic; unset fields return null.
	 */
	private String ball;
	private String fours;
	private String run;
	private String sixes;
	private String sr;
	private String title;
	public String getBall() {
		return ball;
	}
	public void setBall(String ball) {
		this.ball = ball;
	}
	public String getFours() {
		return fours;
	}
	public void setFours(String fours) {
		this.fours = fours;
	}
	public String getRun() {
		return run;
	}
	public void setRun(String run) {
		this.run = run;
	}
	public String getSixes() {
		return sixes;
	}
	public void setSixes(String sixes) {
		this.sixes = sixes;
	}
	public String getSr() {
		return sr;
	}
	public void setSr(String sr) {
		this.sr = sr;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
}
