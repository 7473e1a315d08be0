package adconfig;

/**
 * The reader's chapter pay/ad config as the pager holds it (PageLoader.setBookPayConfig, kept in
 * AppStateStore under "book_pay_config" and handed to the screen ads through ScreenAdCallback).
 * No caller reads a member of it: it is only stored and passed on.
 */
public class BookPayConfig {
}
