package adconfig;

/**
 * The ad config of the chapters to be paid for, which the reader config carries (chapterAdsCfg).
 * The page loader keeps and stores it and hands it to the ad controllers as it came; no code reads
 * a member of it.
 */
public class BookPayConfig {
}
