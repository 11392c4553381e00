package sport.cricket.cricton.model.commentary;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the "players" array of a match commentary feed.
 */
public class NewPlayer {
	@SerializedName("id")
	public String id;
	@SerializedName("f_name")
	public String f_name;
	@SerializedName("name")
	public String name;
}
