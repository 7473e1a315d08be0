/*
 * Holds one ad slot's type and its config: an enabled switch and the source placement id. A new
 * request starts enabled with non-null config and source, but placementId is unset.
 */
package com.evveza.sea.ad.base.request;

/**
 * A request for one ad slot: the slot type and its source. Splash ads are loaded from this;
 * {@link AdRequest} adds the rest of a request.
 */
public class AdSlotRequest {
    public int slotType;
    public SlotConfig config = new SlotConfig();

    public static class SlotConfig {
        public boolean enabled = true;
        public Source source = new Source();

        public boolean isEnabled() {
            return enabled;
        }
    }

    public static class Source {
        public String placementId;
    }
}
