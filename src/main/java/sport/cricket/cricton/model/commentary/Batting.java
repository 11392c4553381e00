/*
 * Holds a batting side's id and score text and its Innings list, which starts empty rather than
 * null.
 */
package sport.cricket.cricton.model.commentary;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Batting {
	@SerializedName("id")
	public String id;
	@SerializedName("score")
	public String score;

	public ArrayList<Innings> innings = new ArrayList<>();
}
