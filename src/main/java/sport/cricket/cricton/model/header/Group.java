/*
 * Holds a single title string behind a getter and setter.
 */
package sport.cricket.cricton.model.header;

public class Group {


	String title;


	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
}
