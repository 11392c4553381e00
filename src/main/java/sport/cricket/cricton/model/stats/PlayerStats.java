/*
 * Holds one player's statistics row as mutable strings, one field per value, each with a getter
 * and setter that store and return it unchanged. Numeric-looking values such as runs, balls and
 * wickets are kept as text, so any arithmetic or sorting needs the caller to parse them. A value
 * that was never set reads as null.
 */
package sport.cricket.cricton.model.stats;

/**
 * There is no constructor or validation: a new instance has every field null, and setters accept
 * null or any text.
 */
public class PlayerStats {
    /**
     * Capitalised, unlike most fields; under Gson's default naming the field name is the JSON key,
     * so this reads a key spelled Overs while the accessors are getOvers and setOvers.
     */
    private String Overs;
    private String avg;
    private String balls;
    private String bbw;
    /**
     * col1 to col6 are six independent values with no fixed meaning in this class; whatever fills
     * them decides what each holds.
     */
    private String col1;
    private String col2;
    private String col3;
    private String col4;
    private String col5;
    private String col6;
    private String econ;
    private String fifties;
    private String fours;
    private String highestscore;
    private String hundreds;
    /**
     * Also capitalised, so the matching JSON key is Id, not id; getId and setId bridge the
     * spelling.
     */
    private String Id;
    private String innings;
    private String matches;
    private String name;
    private String runs;
    private String sixes;
    private String sr;
    private String versus;
    private String wickets;


    public String getAvg() {
        return avg;
    }

    public String getBalls() {
        return balls;
    }

    public String getBbw() {
        return bbw;
    }

    public String getCol1() {
        return col1;
    }

    public String getCol2() {
        return col2;
    }

    public String getCol3() {
        return col3;
    }

    public String getCol4() {
        return col4;
    }

    public String getCol5() {
        return col5;
    }

    public String getCol6() {
        return col6;
    }

    public String getEcon() {
        return econ;
    }

    public String getFifties() {
        return fifties;
    }

    public String getFours() {
        return fours;
    }

    public String getHighestscore() {
        return highestscore;
    }

    public String getHundreds() {
        return hundreds;
    }

    public String getId() {
        return Id;
    }

    public String getInnings() {
        return innings;
    }

    public String getMatches() {
        return matches;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the capitalised Overs field; there is no separate lower-case overs field.
     */
    public String getOvers() {
        return Overs;
    }

    public String getRuns() {
        return runs;
    }

    public String getSixes() {
        return sixes;
    }

    public String getSr() {
        return sr;
    }

    public String getVersus() {
        return versus;
    }

    public String getWickets() {
        return wickets;
    }

    public void setAvg(String avg) {
        this.avg = avg;
    }

    public void setBalls(String balls) {
        this.balls = balls;
    }

    public void setBbw(String bbw) {
        this.bbw = bbw;
    }

    public void setCol1(String col1) {
        this.col1 = col1;
    }

    public void setCol2(String col2) {
        this.col2 = col2;
    }

    public void setCol3(String col3) {
        this.col3 = col3;
    }

    public void setCol4(String col4) {
        this.col4 = col4;
    }

    public void setCol5(String col5) {
        this.col5 = col5;
    }

    public void setCol6(String col6) {
        this.col6 = col6;
    }

    public void setEcon(String econ) {
        this.econ = econ;
    }

    public void setFifties(String fifties) {
        this.fifties = fifties;
    }

    public void setFours(String fours) {
        this.fours = fours;
    }

    public void setHighestscore(String highestscore) {
        this.highestscore = highestscore;
    }

    public void setHundreds(String hundreds) {
        this.hundreds = hundreds;
    }

    /**
     * The parameter is lower case but it writes the Id field, so the JSON key stays Id.
     */
    public void setId(String id) {
        this.Id = id;
    }

    public void setInnings(String innings) {
        this.innings = innings;
    }

    public void setMatches(String matches) {
        this.matches = matches;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOvers(String overs) {
        this.Overs = overs;
    }

    public void setRuns(String runs) {
        this.runs = runs;
    }

    public void setSixes(String sixes) {
        this.sixes = sixes;
    }

    public void setSr(String sr) {
        this.sr = sr;
    }

    public void setVersus(String versus) {
        this.versus = versus;
    }

    public void setWickets(String wickets) {
        this.wickets = wickets;
    }
}
