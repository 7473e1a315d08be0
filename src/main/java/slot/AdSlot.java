/*
 * An immutable pair: the constructor fixes both values, and they are read straight from the public
 * final fields.
 */
package slot;

/**
 * Which reader slot an ad is asked for: the slot's site id (ad type) and the chapter it shows in.
 */
public class AdSlot {
    public final int adType;
    public final int chapterId;

    public AdSlot(int adType, int chapterId) {
        this.adType = adType;
        this.chapterId = chapterId;
    }
}
