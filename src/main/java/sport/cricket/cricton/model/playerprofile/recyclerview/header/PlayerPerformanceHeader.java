package sport.cricket.cricton.model.playerprofile.recyclerview.header;

import sport.cricket.cricton.model.playerprofile.recyclerview.PlayerPerformance;

/**
 * The column titles above a career table: a PlayerPerformance of its own class, so the adapter can
 * tell it apart from the rows.
 */
public class PlayerPerformanceHeader extends PlayerPerformance {
}
