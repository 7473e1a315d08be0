package adconfig;

/**
 * The "chapterAdsCfg" of the reader's config (UserReadCfg.getChapterAdsCfg, AppStateStore
 * "chapter_ads_cfg"); the reader gives it to the pager as its BookPayConfig.
 */
public class ChapterAdsCfg extends BookPayConfig {
}
