/*
 * Groups player statistics into three lists named Odi, Test and T20, alongside two header strings.
 * Each list starts empty and its getter returns the live list; each setter replaces the list by
 * reference.
 */
package sport.cricket.cricton.model.stats;

import java.util.ArrayList;
import java.util.List;

public class TypeStats {
    private String feedHeader;
    private String header;
    /**
     * Under Gson's default naming these capitalised field names are the JSON keys, so the keys
     * Odi, Test and T20 fill these lists.
     */
    private List<PlayerStats> Odi=new ArrayList<>();
    private List<PlayerStats> Test=new ArrayList<>();
    private List<PlayerStats> T20=new ArrayList<>();

    public String getFeedHeader() {
        return feedHeader;
    }

    public String getHeader() {
        return header;
    }

    public List<PlayerStats> getOdi() {
        return Odi;
    }

    public List<PlayerStats> getT20() {
        return T20;
    }

    public List<PlayerStats> getTest() {
        return Test;
    }

    public void setFeedHeader(String feedHeader) {
        this.feedHeader = feedHeader;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setOdi(List<PlayerStats> odi) {
        this.Odi = odi;
    }

    public void setT20(List<PlayerStats> t20) {
        this.T20 = t20;
    }

    public void setTest(List<PlayerStats> test) {
        this.Test = test;
    }
}
