/*
 * Groups a list of NewBatsmen with two title/data string pairs, one for overs left and one for
 * partnership. It is a bare holder that is not Serializable. Every field, including the list,
 * starts null, and setters store references as given.
 */
package sport.cricket.cricton.model;

import java.util.ArrayList;

import sport.cricket.cricton.model.commentary.NewBatsmen;

public class MoreLayout {
    private ArrayList<NewBatsmen> newBatsmen;
    private String oversLeftData;
    private String oversLeftTitle;
    private String partnerShipData;

    public String getPartnerShipTitle() {
        return partnerShipTitle;
    }

    public void setPartnerShipTitle(String partnerShipTitle) {
        this.partnerShipTitle = partnerShipTitle;
    }

    private String partnerShipTitle;



    /**
     * Returns what setNewBatsmen stored despite the differing spelling. There is no getNewBatsmen,
     * so tools that pair getters and setters by name see two unrelated properties.
     */
    public ArrayList<NewBatsmen> getNewBetsmen() {
        return this.newBatsmen;
    }

    public String getOversLeftData() {
        return this.oversLeftData;
    }

    public String getOversLeftTitle() {
        return this.oversLeftTitle;
    }

    public String getPartnerShipData() {
        return this.partnerShipData;
    }



    public void setNewBatsmen(ArrayList<NewBatsmen> arrayList) {
        this.newBatsmen = arrayList;
    }

    public void setOversLeftData(String str) {
        this.oversLeftData = str;
    }

    public void setOversLeftTitle(String str) {
        this.oversLeftTitle = str;
    }

    public void setPartnerShipData(String str) {
        this.partnerShipData = str;
    }
}
