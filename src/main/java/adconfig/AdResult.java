package adconfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer of /api/ad/conf/readInit: the reading-time levels of the reader's ads, and the delay
 * before a new level applies.
 */
public class AdResult {
    public List<LevelConfig> list = new ArrayList<>();
    /** The delay, in ms, before a level change applies. */
    public int index;

    /** The levels of one ad pool: type 666 the page-ad pool, 999 the full-screen ads. */
    public static class LevelConfig {
        public int type;
        public List<LevelItem> levels = new ArrayList<>();

        /** From start (inclusive) to end (exclusive) minutes of today's reading, this level. */
        public static class LevelItem {
            public int start;
            public int end;
            public int level;
        }
    }
}
