package adconfig;

/** The reader config's chapterAdsCfg, the config the page loader keeps as its BookPayConfig. */
public class ChapterAdsCfg extends BookPayConfig {
}
