package com.evveza.sea.ad.base.config;

import java.util.ArrayList;
import java.util.List;

/** The answer of /api/ad/conf/new_list: the slots of one site, in waterfall order. */
public class AdConfigList {
    public List<AdSlotConfig> list = new ArrayList<>();

    public boolean isEmpty() {
        return list == null || list.isEmpty();
    }
}
