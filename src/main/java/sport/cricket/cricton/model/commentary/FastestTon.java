/*
 * Maps one JSON record of five text fields, including balls and versus; its identifier key is the
 * capitalised "Id".
 */
package sport.cricket.cricton.model.commentary;

import com.google.gson.annotations.SerializedName;

public class FastestTon {
	@SerializedName("Id")
	public String Id;
	@SerializedName("balls")
	public String balls;
	@SerializedName("name")
	public String name;
	@SerializedName("team")
	public String team;
	@SerializedName("versus")
	public String versus;

}
