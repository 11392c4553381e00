/*
 * A holder for nine string settings, set together through the constructor and changed one at a
 * time through setters.
 */
package sport.cricket.cricton.model;

public class Index {
    /**
     * The upper-case names are plain mutable fields, not constants, and each can be replaced later
     * through its setter.
     */
    private String APP, BASE_URL, HTTPS, SMALL_ANDROID, SMALL_IOS, SMALL_SUB, SUB_FOLDER, V2, V3;

    /**
     * All nine parameters are strings, so the compiler cannot catch two passed in the wrong order;
     * swapping BASE_URL and HTTPS, for example, builds fine but stores each in the other's field.
     */
    public Index(String APP, String BASE_URL, String HTTPS, String SMALL_ANDROID, String SMALL_IOS, String SMALL_SUB, String SUB_FOLDER, String v2, String v3) {

        this.APP = APP;
        this.BASE_URL = BASE_URL;
        this.HTTPS = HTTPS;
        this.SMALL_ANDROID = SMALL_ANDROID;
        this.SMALL_IOS = SMALL_IOS;
        this.SMALL_SUB = SMALL_SUB;
        this.SUB_FOLDER = SUB_FOLDER;
        // v2 and v3 differ in case from V2 and V3, so these bare assignments set the fields
        // without this.
        V2 = v2;
        V3 = v3;
    }

    public String getAPP() {
        return APP;
    }

    public String getBASE_URL() {
        return BASE_URL;
    }

    public String getHTTPS() {
        return HTTPS;
    }

    public String getSMALL_ANDROID() {
        return SMALL_ANDROID;
    }

    public String getSMALL_IOS() {
        return SMALL_IOS;
    }

    public String getSMALL_SUB() {
        return SMALL_SUB;
    }

    public String getSUB_FOLDER() {
        return SUB_FOLDER;
    }

    public String getV2() {
        return V2;
    }

    public String getV3() {
        return V3;
    }

    public void setAPP(String APP) {
        this.APP = APP;
    }

    public void setBASE_URL(String BASE_URL) {
        this.BASE_URL = BASE_URL;
    }

    public void setHTTPS(String HTTPS) {
        this.HTTPS = HTTPS;
    }

    public void setSMALL_ANDROID(String SMALL_ANDROID) {
        this.SMALL_ANDROID = SMALL_ANDROID;
    }

    public void setSMALL_IOS(String SMALL_IOS) {
        this.SMALL_IOS = SMALL_IOS;
    }

    public void setSMALL_SUB(String SMALL_SUB) {
        this.SMALL_SUB = SMALL_SUB;
    }

    public void setSUB_FOLDER(String SUB_FOLDER) {
        this.SUB_FOLDER = SUB_FOLDER;
    }

    public void setV2(String v2) {
        V2 = v2;
    }

    public void setV3(String v3) {
        V3 = v3;
    }
}
