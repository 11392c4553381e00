/*
 * Holds one format's statistics as strings, with batting and bowling figures side by side in one
 * class. Keys that begin with a digit are mapped through Gson's SerializedName annotation. Under
 * Gson's default naming, the remaining fields use their own names as keys.
 */
package sport.cricket.cricton.model.playerprofile;

import com.google.gson.annotations.SerializedName;

public class StatsFormat {

    /**
     * Counts and rates are kept as text, so a value such as "45.50" must be parsed by the caller.
     * A null or non-numeric value also has to be handled there.
     */
    private String matches;
    private String runs;
    private String avg;
    private String sr;
    private String no;
    private String highest;
    private String balls;
    private String wickets;
    private String innings;
    private String eco;
    private String bbi;
    private String bbm;
    private String maidens;
    /**
     * A Java name cannot start with a digit, so the field is named fours and the annotation ties
     * it to the "4s" key for both reading and writing JSON.
     */
    @SerializedName(value = "4s")
    private String fours;
    @SerializedName(value = "6s")
    private String
            sixes;

    /**
     * The annotations below follow the same pattern. Renaming a field is harmless, but changing an
     * annotation's value string changes which key fills the field.
     */
    @SerializedName(value = "100s")
    private String hundred;
    @SerializedName(value = "50s")
    private String fifty;
    /**
     * The 10w, 5w and 4w keys follow the same rule, so the annotation values must match the data's
     * spelling exactly.
     */
    @SerializedName(value = "10w")
    private String tenWickets;
    @SerializedName(value = "5w")
    private String fiveWickets;
    @SerializedName(value = "4w")
    private String fourWickets;
    @SerializedName(value = "200s")
    private String twoHundred;
    @SerializedName(value = "300s")
    private String threeHundred;
    @SerializedName(value = "400s")
    private String fourHundred;
    /**
     * The "0s" key maps to zeros. Because the annotation gives only a value and no alternate
     * names, a differently spelled key in the input leaves the field null.
     */
    @SerializedName(value = "0s")
    private String zeros;

    /**
     * Gson reads the annotations on the fields, so these accessor names play no part in the JSON
     * keys.
     */
    public String getAvg() {
        return avg;
    }

    public String getBalls() {
        return balls;
    }

    public String getBbi() {
        return bbi;
    }

    public String getBbm() {
        return bbm;
    }

    public String getEco() {
        return eco;
    }

    public String getFifty() {
        return fifty;
    }

    public String getFiveWickets() {
        return fiveWickets;
    }

    public String getFourHundred() {
        return fourHundred;
    }

    public String getFourWickets() {
        return fourWickets;
    }

    public String getFours() {
        return fours;
    }

    public String getHighest() {
        return highest;
    }

    public String getHundred() {
        return hundred;
    }

    public String getInnings() {
        return innings;
    }

    public String getMaidens() {
        return maidens;
    }

    public String getMatches() {
        return matches;
    }

    public String getNo() {
        return no;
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

    public String getTenWickets() {
        return tenWickets;
    }

    public String getThreeHundred() {
        return threeHundred;
    }

    public String getTwoHundred() {
        return twoHundred;
    }

    public String getWickets() {
        return wickets;
    }

    public String getZeros() {
        return zeros;
    }

    public void setAvg(String avg) {
        this.avg = avg;
    }

    public void setBalls(String balls) {
        this.balls = balls;
    }

    public void setBbi(String bbi) {
        this.bbi = bbi;
    }

    public void setBbm(String bbm) {
        this.bbm = bbm;
    }

    public void setEco(String eco) {
        this.eco = eco;
    }

    public void setFifty(String fifty) {
        this.fifty = fifty;
    }

    public void setFiveWickets(String fiveWickets) {
        this.fiveWickets = fiveWickets;
    }

    public void setFourHundred(String fourHundred) {
        this.fourHundred = fourHundred;
    }

    public void setFourWickets(String fourWickets) {
        this.fourWickets = fourWickets;
    }

    public void setFours(String fours) {
        this.fours = fours;
    }

    public void setHighest(String highest) {
        this.highest = highest;
    }

    public void setHundred(String hundred) {
        this.hundred = hundred;
    }

    public void setInnings(String innings) {
        this.innings = innings;
    }

    public void setMaidens(String maidens) {
        this.maidens = maidens;
    }

    public void setMatches(String matches) {
        this.matches = matches;
    }

    public void setNo(String no) {
        this.no = no;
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

    public void setTenWickets(String tenWickets) {
        this.tenWickets = tenWickets;
    }

    public void setThreeHundred(String threeHundred) {
        this.threeHundred = threeHundred;
    }

    public void setTwoHundred(String twoHundred) {
        this.twoHundred = twoHundred;
    }

    public void setWickets(String wickets) {
        this.wickets = wickets;
    }

    public void setZeros(String zeros) {
        this.zeros = zeros;
    }
}
