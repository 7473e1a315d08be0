/*
 * Carries the reader's ad setup. For each pool type it gives the level that applies over ranges of
 * today's reading minutes, and it holds the optional bottom float with its rewards, ad ids and
 * showing intervals. FloatConfig's lookups clamp a count into their list, so an index past the end
 * keeps returning the last entry and a negative one returns the first.
 */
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
    /** The reader's bottom float (the daily coin reward sheet); null when the server sends none. */
    public FloatConfig floatCfg;

    /** When and how often the reader's bottom float shows, and the rewards it offers. */
    public static class FloatConfig {
        /** The reward ids offered, one per claim of the day (or per day in daily mode). */
        public List<Integer> rewardItems = new ArrayList<>();
        /** The ad ids the float plays (-1: any). */
        public List<Integer> adIds = new ArrayList<>();
        public int maxExposureCount;
        /** Seconds of reading between two showings, by how often it showed today. */
        public List<Integer> intervals = new ArrayList<>();
        /** 1: one reward per day, shown as a sheet; else a dialog. */
        public int mode;

        public boolean isDailyMode() {
            return mode == 1;
        }

        /** The reading gap before the next showing, after count showings today (the last one repeats). */
        public int getIntervalSeconds(int count) {
            if (intervals == null || intervals.isEmpty()) return 0;
            // Example: with intervals [30, 60, 120], count 0 gives 30, count 5 gives 120 and count
            // -1 gives 30; a null or empty list gives 0.
            return intervals.get(Math.min(Math.max(count, 0), intervals.size() - 1));
        }

        /** True when the rewards of the day are used up after claimed claims. */
        public boolean hasRecordForDay(int claimed) {
            // Example: with three reward items, claimed 2 gives false and claimed 3 gives true; a
            // null list always counts as used up, and so does an empty one, since 0 >= 0.
            return rewardItems == null || claimed >= rewardItems.size();
        }

        /** The reward id of the next claim after claimed claims (the last one repeats). */
        public int getRewardIdByDay(int claimed) {
            if (rewardItems == null || rewardItems.isEmpty()) return 0;
            // Clamped like getIntervalSeconds, and 0 comes back when there are no reward items.
            return rewardItems.get(Math.min(Math.max(claimed, 0), rewardItems.size() - 1));
        }

        @Override
        public String toString() {
            return "FloatConfig{rewardItems=" + rewardItems + ", adIds=" + adIds + ", maxExposureCount="
                    + maxExposureCount + ", intervals=" + intervals + ", mode=" + mode + "}";
        }
    }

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
