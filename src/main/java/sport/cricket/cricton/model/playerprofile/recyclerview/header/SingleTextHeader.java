/*
 * Carries one title string in a package-private field, so code in the same package may read it
 * directly.
 */
package sport.cricket.cricton.model.playerprofile.recyclerview.header;

public class SingleTextHeader {
    String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
