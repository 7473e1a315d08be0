/*
 * A single-field holder wrapping a list of AdChapterBean entries.
 */
package adchapter;

import java.util.List;

/** The read config's ad-chapter list as ButtonVisibility keeps it; items is null when none came. */
public class AdChapterWrapper {
    public List<AdChapterBean> items;
}
