/*
 * Carries a player's descriptive details as strings, a bat and bowl pair in the nested Style
 * class, and a list of team strings. Fields are read and written only through getter and setter
 * pairs, and nothing is validated, so any field may be null.
 */
package sport.cricket.cricton.model.playerprofile;

import java.util.List;

public class PlayerInfo {

    /**
     * All nine fields share one declaration as plain strings, so values such as DoB or id are
     * stored exactly as given and never parsed here.
     */
    private String name,
            id,
            team_id,
            nationality,
            birth_place,
            DoB,
            image,
            coverImageName,
            role;
    private Style style;
    /**
     * Unlike the lists in sibling classes, this one has no initial value, so getTeams returns null
     * until setTeams is called.
     */
    private List<String> teams;

    public String getBirth_place() {
        return birth_place;
    }

    public String getCoverImageName() {
        return coverImageName;
    }

    public String getDoB() {
        return DoB;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getNationality() {
        return nationality;
    }

    public String getRole() {
        return role;
    }

    public Style getStyle() {
        return style;
    }

    public String getTeam_id() {
        return team_id;
    }

    public List<String> getTeams() {
        return teams;
    }

    public void setBirth_place(String birth_place) {
        this.birth_place = birth_place;
    }

    public void setCoverImageName(String coverImageName) {
        this.coverImageName = coverImageName;
    }

    /**
     * The parameter is spelled doB while the field is DoB, so the bare assignment reaches the
     * field without needing this.
     */
    public void setDoB(String doB) {
        DoB = doB;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setStyle(Style style) {
        this.style = style;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public void setTeams(List<String> teams) {
        this.teams = teams;
    }

    /**
     * Style is an inner, non-static class, so creating one in code needs an enclosing PlayerInfo,
     * as in info.new Style(). Its two fields are package-private.
     */
    public class Style {
        String bat;
        String bowl;

        public String getBat() {
            return bat;
        }

        public String getBowl() {
            return bowl;
        }

        public void setBat(String bat) {
            this.bat = bat;
        }

        public void setBowl(String bowl) {
            this.bowl = bowl;
        }
    }
}
