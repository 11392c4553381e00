/*
 * A serializable holder for one points-table entry, its series id and URL.
 */
package sport.cricket.cricton.model;

import java.io.Serializable;

public class AdditionalValue implements Serializable {

    private PointsTable pointsTable;

    public PointsTable getPointsTable() {
        return pointsTable;
    }

    public void setPointsTable(PointsTable pointsTable) {
        this.pointsTable = pointsTable;
    }

    /**
     * Not static, so each instance keeps a hidden reference to its enclosing AdditionalValue, and
     * Java serialization of it also writes that outer object.
     */
    class PointsTable implements Serializable {
        String seriesId;
        String url;

        public String getSeriesId() {
            return seriesId;
        }

        public String getUrl() {
            return url;
        }

        public void setSeriesId(String seriesId) {
            this.seriesId = seriesId;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
