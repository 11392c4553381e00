/*
 * A serializable bag of twenty string fields with one plain getter and setter each.
 */
package sport.cricket.cricton.model;

import java.io.Serializable;

public class Header implements Serializable {

    /**
     * Names mix styles as they stand, such as end_time beside enddt, stTme beside stTmeGMT and
     * start_time, and upper-case MOM, NoOfIngs and TW. They are all separate fields, and no method
     * converts or fills one from another, so times and dates hold only the text that was set.
     */
    private String addnStatus, decisn, end_time, enddt, grnd, MOM, mchDesc, mchState, mnum, NoOfIngs, stTme, stTmeGMT, start_time, startdt, status, TW, type, vcity, vcountry, vzone;

    public String getAddnStatus() {
        return addnStatus;
    }

    public String getDecisn() {
        return decisn;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getEnddt() {
        return enddt;
    }

    public String getGrnd() {
        return grnd;
    }

    public String getMOM() {
        return MOM;
    }

    public String getMchDesc() {
        return mchDesc;
    }

    /**
     * mchState is free text; nothing here checks it against any list of status strings.
     */
    public String getMchState() {
        return mchState;
    }

    public String getMnum() {
        return mnum;
    }

    public String getNoOfIngs() {
        return NoOfIngs;
    }

    public String getStTme() {
        return stTme;
    }

    public String getStTmeGMT() {
        return stTmeGMT;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getStartdt() {
        return startdt;
    }

    public String getStatus() {
        return status;
    }

    public String getTW() {
        return TW;
    }

    public String getType() {
        return type;
    }

    public String getVcity() {
        return vcity;
    }

    public String getVcountry() {
        return vcountry;
    }

    public String getVzone() {
        return vzone;
    }

    public void setAddnStatus(String addnStatus) {
        this.addnStatus = addnStatus;
    }

    public void setDecisn(String decisn) {
        this.decisn = decisn;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setEnddt(String enddt) {
        this.enddt = enddt;
    }

    public void setGrnd(String grnd) {
        this.grnd = grnd;
    }

    /**
     * The MOM and TW setters take a parameter with the field's own name, so the this. prefix is
     * what makes them assign the field.
     */
    public void setMOM(String MOM) {
        this.MOM = MOM;
    }

    public void setMchDesc(String mchDesc) {
        this.mchDesc = mchDesc;
    }

    public void setMchState(String mchState) {
        this.mchState = mchState;
    }

    public void setMnum(String mnum) {
        this.mnum = mnum;
    }

    /**
     * Here the parameter is noOfIngs and the field NoOfIngs; the case differs, so the bare
     * assignment reaches the field. Renaming the parameter to match the field would turn it into a
     * self-assignment.
     */
    public void setNoOfIngs(String noOfIngs) {
        NoOfIngs = noOfIngs;
    }

    public void setStTme(String stTme) {
        this.stTme = stTme;
    }

    public void setStTmeGMT(String stTmeGMT) {
        this.stTmeGMT = stTmeGMT;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setStartdt(String startdt) {
        this.startdt = startdt;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTW(String TW) {
        this.TW = TW;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVcity(String vcity) {
        this.vcity = vcity;
    }

    public void setVcountry(String vcountry) {
        this.vcountry = vcountry;
    }

    public void setVzone(String vzone) {
        this.vzone = vzone;
    }
}
