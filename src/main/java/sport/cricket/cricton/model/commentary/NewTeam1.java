/*
 * Maps one team's JSON entry: five annotated strings plus squad and squad_bench arrays read by
 * field name. Unlike the lists elsewhere, these arrays have no initializer and stay null when
 * absent.
 */
package sport.cricket.cricton.model.commentary;

import com.google.gson.annotations.SerializedName;

public class NewTeam1 {

	@SerializedName("id")
	public String id;
	@SerializedName("name")
	public String name;
	@SerializedName("s_name")
	public String s_name;
	@SerializedName("round_flag")
	public String round_flag;
	@SerializedName("square_flag")
	public String square_flag;
	public String[] squad;
	public String[] squad_bench;

}
