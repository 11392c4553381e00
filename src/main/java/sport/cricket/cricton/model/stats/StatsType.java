package sport.cricket.cricton.model.stats;

/**
 * One kind of statistic a series offers: header is its title, type the key its URL takes.
 */
public class StatsType {

    private String header, type;

    public String getHeader() {
        return header;
    }

    public String getType() {
        return type;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setType(String type) {
        this.type = type;
    }
}
