/*
 * Pairs one Stats object with two string lists, header and title. Both lists start empty and
 * non-null, while stats stays null until setStats is called.
 */
package sport.cricket.cricton.model.playerprofile;

import java.util.ArrayList;
import java.util.List;

public class StatsType {

    private Stats stats;
    /**
     * The getter returns this same list, so adding to it changes this object.
     */
    private List<String> header = new ArrayList<>();
    private List<String> title = new ArrayList<>();

    public List<String> getHeader() {
        return header;
    }

    public Stats getStats() {
        return stats;
    }

    public List<String> getTitle() {
        return title;
    }

    public void setHeader(List<String> header) {
        this.header = header;
    }

    public void setStats(Stats stats) {
        this.stats = stats;
    }

    public void setTitle(List<String> title) {
        this.title = title;
    }
}
