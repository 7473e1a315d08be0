package adchapter;

/**
 * One entry of the read config's adChapter list (the chapters that carry ads). The reader only
 * hands the list on, wrapped, to ButtonVisibility; no code reads an entry's fields.
 */
public class AdChapterBean {
}
