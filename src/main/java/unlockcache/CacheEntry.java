/*
 * Both public fields are JSON keys, so renaming one would leave entries stored earlier reading 0
 * or false for it.
 */
package unlockcache;

/**
 * One chapter's entry in ChapterUnlockManager's unlock cache: when it was written and whether the
 * chapter was unlocked. Stored as JSON in YYKv "p_read_data", so the fields keep these names.
 */
public class CacheEntry {
    public long timestamp;
    public boolean unlocked;

    public CacheEntry(long timestamp, boolean unlocked) {
        this.timestamp = timestamp;
        this.unlocked = unlocked;
    }
}
