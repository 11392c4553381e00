package sport.cricket.cricton.model;

/**
 * One row of the match facts list: a label such as "Venue" and its text.
 */
public class Info {
    private String title, description;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
