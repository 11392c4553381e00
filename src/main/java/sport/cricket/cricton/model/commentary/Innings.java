/*
 * Holds one innings from JSON as six text fields, such as overs, score and wkts, with no numeric
 * parsing.
 */
package sport.cricket.cricton.model.commentary;

import com.google.gson.annotations.SerializedName;

public class Innings {
	@SerializedName("decl")
	public String decl;
	@SerializedName("follow_on")
	public String follow_on;
	@SerializedName("id")
	public String id;
	@SerializedName("overs")
	public String overs;
	@SerializedName("score")
	public String score;
	@SerializedName("wkts")
	public String wkts;
}
