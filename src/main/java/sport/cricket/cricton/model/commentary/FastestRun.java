/*
 * Maps one JSON record of five text fields; the capitalised Id field is read from key "Id", not
 * "id".
 */
package sport.cricket.cricton.model.commentary;

import com.google.gson.annotations.SerializedName;

public class FastestRun {
	@SerializedName("Id")
	public String Id;
	@SerializedName("innings")
	public String innings;
	@SerializedName("matches")
	public String matches;
	@SerializedName("name")
	public String name;
	@SerializedName("team")
	public String team;

}
