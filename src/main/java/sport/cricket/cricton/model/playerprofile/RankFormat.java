/*
 * Describes one ranking entry as four strings: best, current, deviation and trend. Nothing is
 * parsed or checked, so any numeric comparison needs the caller to convert the values first.
 */
package sport.cricket.cricton.model.playerprofile;

public class RankFormat {
    private String best;
    private String current;
    private String deviation;
    private String trend;

    public String getBest() {
        return best;
    }

    public String getCurrent() {
        return current;
    }

    public String getDeviation() {
        return deviation;
    }

    public String getTrend() {
        return trend;
    }

    public void setBest(String best) {
        this.best = best;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public void setDeviation(String deviation) {
        this.deviation = deviation;
    }

    public void setTrend(String trend) {
        this.trend = trend;
    }
}
