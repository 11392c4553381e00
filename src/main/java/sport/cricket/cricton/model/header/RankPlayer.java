package sport.cricket.cricton.model.header;

/**
 * Marks the header row on top of a player ranking list; it carries no data.
 */
public class RankPlayer {
}
