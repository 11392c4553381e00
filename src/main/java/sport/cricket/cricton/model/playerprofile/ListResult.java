/*
 * Holds one list response: a status flag, a message, and two lists of ListPlayer entries,
 * responseResults and popular, each reached through plain getters and setters with no checks.
 */
package sport.cricket.cricton.model.playerprofile;

import java.util.ArrayList;
import java.util.List;

public class ListResult {

    private boolean status;

    private String responseMsg;

    /**
     * Starts as an empty list, so its getter returns non-null until a setter replaces it. The
     * getter hands back this same list, so changes made by callers show up here.
     */
    private List<ListPlayer> responseResults = new ArrayList<>();

    private List<ListPlayer> popular = new ArrayList<>();

    public List<ListPlayer> getPopular() {
        return popular;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public List<ListPlayer> getResponseResults() {
        return responseResults;
    }

    public boolean isStatus() {
        return status;
    }

    public void setPopular(List<ListPlayer> popular) {
        this.popular = popular;
    }

    public void setResponseMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }

    public void setResponseResults(List<ListPlayer> responseResults) {
        this.responseResults = responseResults;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
