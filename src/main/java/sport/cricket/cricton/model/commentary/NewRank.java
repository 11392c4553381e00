/*
 * Reads keys "Team" and "Player" into two RankFor objects from the ranking package.
 */
package sport.cricket.cricton.model.commentary;

import com.google.gson.annotations.SerializedName;

import sport.cricket.cricton.model.ranking.RankFor;

public class NewRank {

	@SerializedName("Team")
	public RankFor rankForTeam;

	@SerializedName("Player")
	public RankFor rankForPlayer;



}
