/*
 * Plain bean for one bowler's figures: six private String fields with matching getters and
 * setters, and no validation.
 */
package sport.cricket.cricton.model.header;

public class Bowler {

	/**
	 * Figures like economy and over arrive and leave as text. Nothing is parsed, so a bad value
	 * passes through unchanged and unset fields read as null.
	 */
	private String economy;
	private String maiden;
	private String over;
	private String run;
	private String title;
	private String wicket;



	public String getEconomy() {
		return economy;
	}
	public void setEconomy(String economy) {
		this.economy = economy;
	}
	public String getMaiden() {
		return maiden;
	}
	public void setMaiden(String maiden) {
		this.maiden = maiden;
	}
	public String getOver() {
		return over;
	}
	public void setOver(String over) {
		this.over = over;
	}
	public String getRun() {
		return run;
	}
	public void setRun(String run) {
		this.run = run;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getWicket() {
		return wicket;
	}
	public void setWicket(String wicket) {
		this.wicket = wicket;
	}

}
