/*
 * Wraps a single title string, with nothing else stored or checked.
 */
package sport.cricket.cricton.model.playerprofile.recyclerview;

public class SingleTextView {
    String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
