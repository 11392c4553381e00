package sport.cricket.cricton.model.header;

/**
 * Header row of one innings in the scorecard: the batting side and its score.
 */
public class Inning {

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
