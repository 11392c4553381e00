package sport.cricket.cricton.model.header;

/**
 * Scorecard row naming the batsmen still to come in.
 */
public class YetToBat {

	private String subTitle;
	private String title;
	public String getSubTitle() {
		return subTitle;
	}
	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
}
