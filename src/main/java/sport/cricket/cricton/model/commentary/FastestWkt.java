/*
 * Maps a four-field JSON record whose identifier key is the capitalised "Id".
 */
package sport.cricket.cricton.model.commentary;

import com.google.gson.annotations.SerializedName;

public class FastestWkt {

	@SerializedName("Id")
	public String Id;
	@SerializedName("matches")
	public String matches;
	@SerializedName("name")
	public String name;
	@SerializedName("team")
	public String team;
}
