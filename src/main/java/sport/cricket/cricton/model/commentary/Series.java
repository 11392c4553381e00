/*
 * Maps a series JSON entry: four strings plus an srs_category array read by field name.
 */
package sport.cricket.cricton.model.commentary;

import com.google.gson.annotations.SerializedName;

public class Series {

	@SerializedName("alert")
	public String alert;
	@SerializedName("count")
	public String count;
	@SerializedName("id")
	public String id;
	@SerializedName("name")
	public String name;

	public String[] srs_category;
}
