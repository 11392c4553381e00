/*
 * A Gson-mapped commentary entry with public string fields and lists of NewBatsmen and NewBowler.
 */
package sport.cricket.cricton.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import sport.cricket.cricton.model.commentary.NewBatsmen;
import sport.cricket.cricton.model.commentary.NewBowler;

public class FullCommentary {
    @SerializedName("b_no")
    public String b_no;
    @SerializedName("bt_tm_name")
    public String bt_tm_name;
    @SerializedName("comm")
    public String comm;
    @SerializedName("evt")
    public String evt;
    @SerializedName("i_id")
    public String i_id;
    @SerializedName("o_no")
    public String o_no;
    @SerializedName("o_runs")
    public String o_runs;
    @SerializedName("o_summary")
    public String o_summary;
    @SerializedName("score")
    public String score;
    @SerializedName("timestamp")
    public String timestamp;
    @SerializedName("wkts")
    public String wkts;
    /**
     * Gson builds this class through its no-argument constructor, so with no batsman or bowler key
     * in the JSON these lists stay empty rather than null.
     */
    @SerializedName("batsman")
    public ArrayList<NewBatsmen> batsman = new ArrayList<>();
    @SerializedName("bowler")
    public ArrayList<NewBowler> bowler = new ArrayList<>();

}
