/*
 * Maps a JSON object keyed "1" to "4" onto four InningDetail fields through Gson annotations.
 */
package sport.cricket.cricton.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Inning implements Serializable {
    /**
     * Gson matches by the annotated key, not by declaration order, so "4" fills fourth although it
     * is declared second. A key absent from the JSON leaves its field null; with keys "1" and "2"
     * only, third and fourth stay null.
     */
    @SerializedName("1")
    InningDetail first;
    @SerializedName("4")
    InningDetail fourth;
    @SerializedName("2")
    InningDetail second;
    @SerializedName("3")
    InningDetail third;

    public InningDetail getFirst() {
        return first;
    }

    public InningDetail getFourth() {
        return fourth;
    }

    public InningDetail getSecond() {
        return second;
    }

    public InningDetail getThird() {
        return third;
    }

    public void setFirst(InningDetail first) {
        this.first = first;
    }

    public void setFourth(InningDetail fourth) {
        this.fourth = fourth;
    }

    public void setSecond(InningDetail second) {
        this.second = second;
    }

    public void setThird(InningDetail third) {
        this.third = third;
    }
}
