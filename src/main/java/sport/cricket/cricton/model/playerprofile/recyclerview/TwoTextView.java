package sport.cricket.cricton.model.playerprofile.recyclerview;

/**
 * A label and its value, one row of a profile's personal information.
 */
public class TwoTextView {

    private String title, subTitle;

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
