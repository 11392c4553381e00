/*
 * Holds one match's details as plain fields: identifiers and names as strings, plus nested Header,
 * Venue, Team and TeamScore objects, with TeamScore in turn holding Inning entries. Every type is
 * a mutable bean whose getters return the stored reference and whose setters overwrite it without
 * validation, so null is accepted anywhere. The nested types are inner, not static, classes, so
 * each instance carries a hidden reference to the object that created it. Under Gson's default
 * naming, each field name is the JSON key with the same spelling, underscores included.
 */
package sport.cricket.cricton.model.series;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Every nested type is also Serializable, so serialising a MatchDetail writes its whole tree.
 * Serialising a nested object on its own also writes its enclosing MatchDetail through the hidden
 * outer reference.
 */
public class MatchDetail implements Serializable{

    private String alerts;
    /**
     * bat_team and bow_team are both TeamScore values; nothing here checks that they differ from
     * each other or match team1 and team2.
     */
    private TeamScore bat_team;
    private TeamScore bow_team;
    private String data_path;
    private Header header;
    private String match_id;
    private String series_id;
    private String series_name;
    /**
     * team1 and team1_name, like team2 and team2_name, are stored independently, so a caller that
     * updates one must update the other itself to keep them consistent.
     */
    private Team team1;
    private String team1_name;
    private Team team2;
    private String team2_name;
    private Venue venue;

    // Getter Methods

    public String getAlerts() {
        return alerts;
    }

    public TeamScore getBat_team() {
        return bat_team;
    }

    public TeamScore getBow_team() {
        return bow_team;
    }

    public String getData_path() {
        return data_path;
    }

    public Header getHeader() {
        return header;
    }

    public String getMatch_id() {
        return match_id;
    }

    public String getSeries_id() {
        return series_id;
    }

    public String getSeries_name() {
        return series_name;
    }

    public Team getTeam1() {
        return team1;
    }

    public String getTeam1_name() {
        return team1_name;
    }

    public Team getTeam2() {
        return team2;
    }

    public String getTeam2_name() {
        return team2_name;
    }

    public Venue getVenue() {
        return venue;
    }

    // Setter Methods

    public void setAlerts(String alerts) {
        this.alerts = alerts;
    }

    public void setBat_team(TeamScore bat_team) {
        this.bat_team = bat_team;
    }

    public void setBow_team(TeamScore bow_team) {
        this.bow_team = bow_team;
    }

    public void setData_path(String data_path) {
        this.data_path = data_path;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public void setMatch_id(String match_id) {
        this.match_id = match_id;
    }

    public void setSeries_id(String series_id) {
        this.series_id = series_id;
    }

    public void setSeries_name(String series_name) {
        this.series_name = series_name;
    }

    public void setTeam1(Team team1) {
        this.team1 = team1;
    }

    public void setTeam1_name(String team1_name) {
        this.team1_name = team1_name;
    }

    public void setTeam2(Team team2) {
        this.team2 = team2;
    }

    public void setTeam2_name(String team2_name) {
        this.team2_name = team2_name;
    }

    public void setVenue(Venue venue) {
        this.venue = venue;
    }

    /**
     * Every header value, including start_time and end_time, stays a string exactly as supplied;
     * no date parsing or state checking happens here.
     */
    public class Header implements Serializable{
        String dn;
        String end_time;
        String match_desc;
        String start_time;
        String state;
        String state_title;
        String status;
        String type;

        public String getDn() {
            return dn;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getMatch_desc() {
            return match_desc;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getState() {
            return state;
        }

        public String getState_title() {
            return state_title;
        }

        public String getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }

        public void setDn(String dn) {
            this.dn = dn;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setMatch_desc(String match_desc) {
            this.match_desc = match_desc;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setState_title(String state_title) {
            this.state_title = state_title;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Being an inner class, a Venue built outside MatchDetail needs an enclosing instance, as in
     * detail.new Venue(). Coordinates stay strings and are never converted to numbers.
     */
    public class Venue implements Serializable{
        String lat;
        String location;
        /**
         * long is a Java keyword and cannot be a field name, so the annotation makes Gson read and
         * write the JSON key long through this field.
         */
        @SerializedName("long")
        String longitude;
        String name;
        String timezone;

        public String getLat() {
            return lat;
        }

        public String getLocation() {
            return location;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getName() {
            return name;
        }

        public String getTimezone() {
            return timezone;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setLongitude(String lgt) {
            this.longitude = lgt;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTimezone(String timezone) {
            this.timezone = timezone;
        }
    }

    /**
     * Same inner-class rule as Venue: creating a Team outside MatchDetail needs an enclosing
     * instance, for example detail.new Team().
     */
    public class Team implements Serializable{
       String flag;
        String id;
        String name;
        String s_name;

        public String getFlag() {
            return flag;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getS_name() {
            return s_name;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setS_name(String s_name) {
            this.s_name = s_name;
        }
    }

    /**
     * Groups a team's identity with two separate views of its scoring, the innings list and the
     * score strings; nothing ties the two together or keeps their lengths equal.
     */
    public class TeamScore implements Serializable{
        String id;
        /**
         * Both lists start empty, so a freshly constructed TeamScore returns empty lists rather
         * than null until a setter replaces them.
         */
        List<Inning> innings = new ArrayList<>();
        String name;
        List<String> score = new ArrayList<>();

        public String getId() {
            return id;
        }

        /**
         * Returns the stored list itself, not a copy, so adding to it changes this TeamScore.
         */
        public List<Inning> getInnings() {
            return innings;
        }

        public String getName() {
            return name;
        }

        public List<String> getScore() {
            return score;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Stores the caller's list by reference; passing null makes getInnings return null
         * afterwards.
         */
        public void setInnings(List<Inning> innings) {
            this.innings = innings;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setScore(List<String> score) {
            this.score = score;
        }

        /**
         * Nested inside TeamScore, so an Inning needs a TeamScore to create it, as in
         * teamScore.new Inning(). Its serialised form also carries that TeamScore and its
         * MatchDetail.
         */
        public class Inning implements Serializable{
           String overs;
           String score;
           String wkts;

            public String getOvers() {
                return overs;
            }

            public String getScore() {
                return score;
            }

            public String getWkts() {
                return wkts;
            }

            public void setOvers(String overs) {
                this.overs = overs;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public void setWkts(String wkts) {
                this.wkts = wkts;
            }
        }

    }


}
