/*
 * Maps one bowler JSON entry to five string fields, each named exactly as its key.
 */
package sport.cricket.cricton.model.commentary;

import com.google.gson.annotations.SerializedName;

public class NewBowler {

	@SerializedName("id")
	public String id;
	@SerializedName("m")
	public String m;
	@SerializedName("r")
	public String r;
	@SerializedName("w")
	public String w;
	@SerializedName("o")
	public String o;
}
