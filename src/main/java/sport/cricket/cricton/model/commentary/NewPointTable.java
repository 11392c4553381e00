/*
 * Maps one points-table row from JSON into nine string fields; any sorting or arithmetic on them
 * needs conversion first.
 */
package sport.cricket.cricton.model.commentary;

import com.google.gson.annotations.SerializedName;

public class NewPointTable {

	@SerializedName("id")
	public String id;
	@SerializedName("name")
	public String name;
	@SerializedName("p")
	public String p;
	@SerializedName("w")
	public String w;
	@SerializedName("l")
	public String l;
	@SerializedName("t")
	public String t;
	@SerializedName("nr")
	public String nr;
	@SerializedName("nrr")
	public String nrr;
	@SerializedName("points")
	public String points;


}
