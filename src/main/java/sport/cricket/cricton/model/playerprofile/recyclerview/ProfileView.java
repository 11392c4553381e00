package sport.cricket.cricton.model.playerprofile.recyclerview;

/**
 * The top row of a profile: name, nationality, and the ids that its face and cover images are
 * fetched by. Built from the player's info, not parsed.
 */
public class ProfileView {

    private String id, name, nationality, coverImageName;

    public String getCoverImageName() {
        return coverImageName;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNationality() {
        return nationality;
    }

    public void setCoverImageName(String coverImageName) {
        this.coverImageName = coverImageName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }
}
