package sport.cricket.cricton.model.stats;

/**
 * The title row of a stats table: a PlayerStats of its own class holding the labels of its six
 * columns, so the adapters can tell it apart from the rows.
 */
public class Header extends PlayerStats {
}
