package sport.cricket.cricton.chathead.ui;

/**
 * The collapsed arrangement of a PageContainer, passed to setArrangement as a class: one round
 * icon per page and no page open.
 */
public class LiveFragment {
}
