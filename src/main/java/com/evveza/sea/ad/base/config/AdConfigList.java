/*
 * Holds the server's slot list and can filter it down to the slots usable as banner or native
 * units.
 */
package com.evveza.sea.ad.base.config;

import java.util.ArrayList;
import java.util.List;

/** The answer of /api/ad/conf/new_list: the slots of one site, in waterfall order. */
public class AdConfigList {
    /**
     * isEmpty and withUnitIds both accept a null list as well as an empty one.
     */
    public List<AdSlotConfig> list = new ArrayList<>();

    public boolean isEmpty() {
        return list == null || list.isEmpty();
    }

    /** The slots that name an ad unit, in order; empty for a null answer. */
    public static List<AdSlotConfig> withUnitIds(AdConfigList data) {
        List<AdSlotConfig> slots = new ArrayList<>();
        if (data != null && data.list != null) {
            for (AdSlotConfig slot : data.list) {
                // Skips null slots, null configs and null or empty unit ids. For example, slots
                // with unitId "a", "" and null keep only the first, and a slot that carries only a
                // placementId is dropped.
                if (slot != null && slot.config != null && slot.config.unitId != null
                        && !slot.config.unitId.isEmpty()) {
                    slots.add(slot);
                }
            }
        }
        return slots;
    }
}
