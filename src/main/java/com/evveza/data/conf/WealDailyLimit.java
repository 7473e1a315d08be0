/*
 * Grants a daily recharge weal at most three times per calendar day, counted in RechargeWealCache
 * under a yyyyMMdd key, and refuses every call once the done flag is set.
 */
package com.evveza.data.conf;

import com.evveza.common.util.Util;

import java.util.Map;

public final class WealDailyLimit {

    public static boolean tryAcquireDailyWeal() {
        RechargeWealCache cache = com.gallatec.multi.MultiData.INSTANCE.get(RechargeWealCache.class);
        if (cache.isWealDone()) {
            return false;
        }

        Map<String, Integer> showMap = cache.getShowNum();
        String now = Util.Time.millis2String(System.currentTimeMillis(), "yyyyMMdd");
        if (showMap.containsKey(now)) {
            Integer showNum = showMap.get(now);
            // The first three calls on a day move the count from absent to 1, 2 and 3 and return
            // true; the fourth sees 3 and returns false.
            if (showNum >= 3) {
                return false;
            }
            showMap.put(now, showNum + 1);
        } else {
            showMap.put(now, 1);
        }

        return true;
    }
}
