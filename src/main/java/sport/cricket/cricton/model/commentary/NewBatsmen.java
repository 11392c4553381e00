/*
 * Maps one batsman JSON entry into string fields.
 */
package sport.cricket.cricton.model.commentary;

import com.google.gson.annotations.SerializedName;

public class NewBatsmen {
	@SerializedName("id")
	public String id;
	@SerializedName("b")
	public String b;
	@SerializedName("r")
	public String r;
	/**
	 * Keys "4s" and "6s" need renamed fields, since Java names cannot start with a digit.
	 */
	@SerializedName("4s")
	public String fours;
	@SerializedName("6s")
	public String sixs;
	@SerializedName("strike")
	public String strike;
}
