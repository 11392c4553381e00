/*
 * Gson target for one news item: four JSON keys mapped onto public string fields.
 */
package sport.cricket.cricton.model.commentary;

import com.google.gson.annotations.SerializedName;

public class NewsList {

	@SerializedName("id")
	public String id;
	@SerializedName("title")
	public String title;
	@SerializedName("date")
	public String date;
	@SerializedName("thumb")
	public String thumb;
}
