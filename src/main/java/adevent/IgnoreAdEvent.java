/*
 * An immutable event carrying one ad type, fixed at construction and read through getAdType.
 */
package adevent;

/** Posted when the reader's ignore-ad entry is clicked; adType is the ad the user wants gone. */
public class IgnoreAdEvent {
    private final int adType;

    public IgnoreAdEvent(int adType) {
        this.adType = adType;
    }

    public int getAdType() {
        return adType;
    }
}
