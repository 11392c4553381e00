/*
 * Maps a match's JSON summary: eight annotated string fields plus mom and score.
 */
package sport.cricket.cricton.model.commentary;

import com.google.gson.annotations.SerializedName;

public class NewMatchDetails {
	@SerializedName("id")
	public String id;
	@SerializedName("match_desc")
	public String match_desc;
	@SerializedName("start_time")
	public String start_time;
	@SerializedName("state")
	public String state;
	@SerializedName("state_title")
	public String state_title;
	@SerializedName("status")
	public String status;
	@SerializedName("type")
	public String type;
	@SerializedName("winning_team_id")
	public String winning_team_id;
	/**
	 * Unannotated, so Gson reads keys "mom" and "score" by field name; score nests a Score object.
	 */
	public String[] mom;

	public Score score;
}
