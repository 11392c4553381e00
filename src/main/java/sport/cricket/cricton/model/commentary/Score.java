/*
 * Maps a score block: seven strings, nested Batting and Bowling sides, and NewBatsmen and
 * NewBowler lists.
 */
package sport.cricket.cricton.model.commentary;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Score {
	@SerializedName("crr")
	public String crr;
	@SerializedName("max_overs")
	public String max_overs;
	@SerializedName("overs_left")
	public String overs_left;
	@SerializedName("prev_overs")
	public String prev_overs;
	@SerializedName("prtshp")
	public String prtshp;
	@SerializedName("rrr")
	public String rrr;
	@SerializedName("target")
	public String target;

	public Batting batting;
	public Bowling bowling;

	/**
	 * Both lists start empty, so a missing key yields an empty list instead of null.
	 */
	@SerializedName("batsman")
	public ArrayList<NewBatsmen> batsman = new ArrayList<>();
	@SerializedName("bowler")
	public ArrayList<NewBowler> bowler = new ArrayList<>();

}
