/*
 * Ranks payment ways 1, 2 and 3, backed by the googleList, strList and ppList of a
 * RechargeItemBean, and answers questions about that ranking. getWayOrder builds the ranking from
 * each list head's wayNo and lifts the ways with the latest and second latest success times; the
 * position and count getters read from its result. Success times and the pending trade-number set
 * live in YYKv under the pay_data id and are written by recordPaySuccess and addPendingId.
 * reportPayEvent sends a tracking event for a payment step.
 */
package com.evveza.adreader.service.pay.utils;

import android.text.TextUtils;

import com.evveza.adreader.bean.app.RechargeItemBean;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.util.cache.CacheManager2;
import com.evveza.common.database.YYKv;
import com.evveza.common.net.YYNet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 充值工具，优先级由后台下发
 */
public class RechargeUtils {
    /**
     * The priority getWayNo gives a list with no usable head; getWayOrder drops any way holding
     * it, so such ways never appear in the order.
     */
    static final int INVALID_WAY = 100;

    /**
     * Returns a 1-based position in getWayOrder's list, not a way id: the first way other than 1
     * whose head has a wayTag, else the first way 2 or 3, else 1; a null bean gives 0. Example:
     * order [1, 3, 2] with only ppList tagged gives 2.
     */
    public static int getPreferredWay(RechargeItemBean rechargeItemBean) {
        if (rechargeItemBean == null) {
            return 0;
        }
        Map<Integer, List<RechargeItemBean.ItemBean>> maps = new HashMap<>();
        maps.put(1, rechargeItemBean.googleList);
        maps.put(2, rechargeItemBean.strList);
        maps.put(3, rechargeItemBean.ppList);
        List<Integer> ways = getWayOrder(rechargeItemBean);
        if (ways.isEmpty()) {
            return 0;
        }
        for (int i = 0; i < ways.size(); i++) {
            int realWay = ways.get(i);
            if (realWay == 1) {
                continue;
            }
            List<RechargeItemBean.ItemBean> itemBeans = maps.get(realWay);
            if (itemBeans == null) {
                continue;
            }
            // Every way in the order has a non-empty list, because empty lists get INVALID_WAY and
            // success overrides apply only to top lists, which isTopList requires to be non-empty.
            RechargeItemBean.ItemBean itemBean = itemBeans.get(0);
            if (itemBean == null) {
                continue;
            }
            String wayTag = itemBean.wayTag;
            if (!TextUtils.isEmpty(wayTag)) {
                return i + 1;
            }
        }
        // Reached when no way 2 or 3 in the order has a tag; the position of the first such way is
        // returned whatever its tag.
        for (int i = 0; i < ways.size(); i++) {
            int realWay = ways.get(i);
            if (realWay == 2 ||
                    realWay == 3) {
                return i + 1;
            }
        }
        return 1;
    }

    /**
     * Returns a way id, unlike getPreferredWay; a null bean yields [1] from getWayOrder, hence 1.
     */
    public static int getFirstWay(RechargeItemBean rechargeItemBean) {
        List<Integer> ways = getWayOrder(rechargeItemBean);
        if (ways.isEmpty()) {
            return 1;
        }
        return ways.get(0);
    }

    /**
     * Picks way 2 or 3 by head wayNo plus one, adding 100 when the head has no wayTag, so a tagged
     * way beats an untagged one and ties go to way 2. Example: str wayNo 2 untagged gives 103 and
     * pp wayNo 5 tagged gives 6, so way 3 is picked.
     */
    public static int getStrOrPpIndex(RechargeItemBean rechargeItemBean) {
        if (rechargeItemBean == null) {
            return 0;
        }
        List<Integer> ways = getWayOrder(rechargeItemBean);
        int strNo = 0;
        int ppNo = 0;
        if (rechargeItemBean.strList != null &&
                !rechargeItemBean.strList.isEmpty() &&
                rechargeItemBean.strList.get(0) != null) {
            strNo = rechargeItemBean.strList.get(0).wayNo + 1;
            if (TextUtils.isEmpty(rechargeItemBean.strList.get(0).wayTag)) {
                strNo += 100;
            }
        }
        if (rechargeItemBean.ppList != null &&
                !rechargeItemBean.ppList.isEmpty() &&
                rechargeItemBean.ppList.get(0) != null) {
            ppNo = rechargeItemBean.ppList.get(0).wayNo + 1;
            if (TextUtils.isEmpty(rechargeItemBean.ppList.get(0).wayTag)) {
                ppNo += 100;
            }
        }
        // The + 1 keeps a wayNo of 0 from counting as absent. If only one side is set, it wins. If
        // neither is, 3 is looked up.
        int lowRes;
        if (ppNo != 0 && strNo != 0) {
            lowRes = strNo <= ppNo ? 2 : 3;
        } else {
            lowRes = ppNo == 0 ? 2 : 0;
            lowRes = strNo == 0 ? 3 : lowRes;
        }
        // Converts the picked way to its 1-based position in the order, or 0 when it is absent.
        for (int i = 0; i < ways.size(); i++) {
            int realWay = ways.get(i);
            if (realWay == lowRes) {
                return i + 1;
            }
        }
        return 0;
    }

    public static String getGoogleIcon(RechargeItemBean rechargeItemBean) {
        if (rechargeItemBean != null &&
                rechargeItemBean.googleList != null &&
                !rechargeItemBean.googleList.isEmpty() &&
                rechargeItemBean.googleList.get(0) != null) {
            return rechargeItemBean.googleList.get(0).icon;
        }
        return null;
    }

    /**
     * Turns a list head's wayNo into a sort priority: normally wayNo + 1, but 97, 98 or 99 for a
     * zero wayNo on way 1, 2 or 3, so zeros sort after wayNo values up to 95 and never tie with
     * each other. Example: wayNo 0 on way 2 gives 98; wayNo 4 gives 5.
     */
    static int getWayNo(List<RechargeItemBean.ItemBean> itemBeans, int way) {
        if (itemBeans == null || itemBeans.isEmpty() || itemBeans.get(0) == null) {
            return INVALID_WAY;
        } else if (itemBeans.get(0).wayNo == 0) {
            if (way == 1) {
                return 97;
            } else if (way == 2) {
                return 98;
            } else if (way == 3) {
                return 99;
            }
        }
        return itemBeans.get(0).wayNo + 1;
    }

    /**
     * Gives [1] for a null bean or when neither strList nor ppList has a head item; otherwise it
     * returns the ways in ascending priority.
     */
    static List<Integer> getWayOrder(RechargeItemBean rechargeItemBean) {
        List<Integer> ways = new ArrayList<>();
        if (rechargeItemBean == null) {
            ways.add(1);
            return ways;
        }
        // 若无其他支付着，则使用默认google支付
        if ((rechargeItemBean.strList == null || rechargeItemBean.strList.isEmpty() || rechargeItemBean.strList.get(0) == null) &&
                (rechargeItemBean.ppList == null || rechargeItemBean.ppList.isEmpty() || rechargeItemBean.ppList.get(0) == null)) {
            ways.add(1);
            return ways;
        }
        // 记录上次和上上次成功的支付
        int lastSuccessWay = getLastSuccessWay(rechargeItemBean);
        int prevSuccessWay = getPreviousSuccessWay(rechargeItemBean);
        // 默认按下发的wayNo排序，成功支付过的渠道排在前面
        int googlePrior = getWayNo(rechargeItemBean.googleList, 1);
        int strPrior = getWayNo(rechargeItemBean.strList, 2);
        int ppPrior = getWayNo(rechargeItemBean.ppList, 3);
        // The last success gets 0 and the previous success gets 1, so they lead any way whose
        // getWayNo priority is above 1; a lookup result of 0 or -1 matches no way and changes
        // nothing.
        if (lastSuccessWay == 1) {
            googlePrior = 0;
        } else if (lastSuccessWay == 2) {
            strPrior = 0;
        } else if (lastSuccessWay == 3) {
            ppPrior = 0;
        }
        if (prevSuccessWay == 1) {
            googlePrior = 1;
        } else if (prevSuccessWay == 2) {
            strPrior = 1;
        } else if (prevSuccessWay == 3) {
            ppPrior = 1;
        }
        Map<Integer, Integer> wayOrders = new HashMap<>();
        wayOrders.put(1, googlePrior);
        wayOrders.put(2, strPrior);
        wayOrders.put(3, ppPrior);
        int[] orders = new int[3];
        orders[0] = googlePrior;
        orders[1] = strPrior;
        orders[2] = ppPrior;
        // 排序后依次放入渠道
        Arrays.sort(orders);
        for (int order : orders) {
            // 找到对应的wayNo对应的Way
            for (Map.Entry<Integer, Integer> wayOrder : wayOrders.entrySet()) {
                int way = wayOrder.getKey();
                int wayNo = wayOrder.getValue();
                if (order == INVALID_WAY || order != wayNo || ways.contains(way)) {
                    continue;
                }
                ways.add(way);
            }
        }
        return ways;
    }

    /**
     * Returns 0 for a null bean, otherwise the number of ways in getWayOrder's list.
     */
    public static int countWays(RechargeItemBean rechargeItemBean) {
        int res = 0;
        if (rechargeItemBean == null) {
            return 0;
        } else {
            List<Integer> ways = getWayOrder(rechargeItemBean);
            for (Integer way : ways) {
                if (way != INVALID_WAY) {
                    res ++;
                }
            }
            return res;
        }
    }

    /**
     * Returns 1 when the order is empty, 0 when it holds a single way, else the second way id;
     * getThirdWay follows the same pattern for the third way.
     */
    public static int getSecondWay(RechargeItemBean rechargeItemBean) {
        List<Integer> ways = getWayOrder(rechargeItemBean);
        if (ways.isEmpty()) {
            return 1;
        } else if (ways.size() < 2) {
            return 0;
        } else {
            return ways.get(1);
        }
    }

    public static String getStrIcon(RechargeItemBean rechargeItemBean) {
        if (rechargeItemBean != null &&
                rechargeItemBean.strList != null &&
                !rechargeItemBean.strList.isEmpty() &&
                rechargeItemBean.strList.get(0) != null) {
            return rechargeItemBean.strList.get(0).icon;
        }
        return null;
    }

    public static int getThirdWay(RechargeItemBean rechargeItemBean) {
        List<Integer> ways = getWayOrder(rechargeItemBean);
        if (ways.isEmpty()) {
            return 1;
        } else if (ways.size() < 3) {
            return 0;
        } else {
            return ways.get(2);
        }
    }

    // 是否有服务下发的顶置渠道，以及顶置的渠道
    public static int getTopWay(RechargeItemBean rechargeItemBean) {
        // Checks googleList and then strList, returning the first way whose head has isTop 1, else
        // 0.
        if (rechargeItemBean == null) {
            return 0;
        }
        if (rechargeItemBean.googleList != null &&
                !rechargeItemBean.googleList.isEmpty() &&
                rechargeItemBean.googleList.get(0) != null &&
                rechargeItemBean.googleList.get(0).isTop == 1) {
            return 1;
        }
        if (rechargeItemBean.strList != null &&
                !rechargeItemBean.strList.isEmpty() &&
                rechargeItemBean.strList.get(0) != null &&
                rechargeItemBean.strList.get(0).isTop == 1) {
            return 2;
        }
        return 0;
    }

    /**
     * Lists the way ids whose list head has isTop 1, in the order 1, 2, 3; only these ways count
     * in the success-time lookups.
     */
    public static List<Integer> getTopWays(RechargeItemBean rechargeItemBean) {
        List<Integer> topWays = new ArrayList<>();
        if (rechargeItemBean == null) {
            return topWays;
        }
        if (isTopList(rechargeItemBean.googleList)) {
            topWays.add(1);
        }
        if (isTopList(rechargeItemBean.strList)) {
            topWays.add(2);
        }
        if (isTopList(rechargeItemBean.ppList)) {
            topWays.add(3);
        }
        return topWays;
    }

    /**
     * Repeats getLastSuccessWay's scan but skips the last success way, giving the top way with the
     * second latest time; returns 0 with no top ways and -1 when no other top way has a positive
     * time. Example: times 1:500, 2:900, 3:700 give last 2 and previous 3.
     */
    public static int getPreviousSuccessWay(RechargeItemBean rechargeItemBean) {
        List<Integer> topWays = getTopWays(rechargeItemBean);
        if (topWays.isEmpty()) {
            return 0;
        }
        int guess = -1;
        int lastSuccess = getLastSuccessWay(rechargeItemBean);
        long secondSuccessTime = -1;
        for (int topWay : topWays) {
            if (topWay == lastSuccess) {
                continue;
            }
            long paySuccessTime = YYKv.getLongValueWithID("pay_data",
                    "pay_success_time" + topWay, 0L);
            if (guess == -1 && paySuccessTime > 0) {
                guess = topWay;
            }
            if (secondSuccessTime == -1 && paySuccessTime > 0) {
                secondSuccessTime = paySuccessTime;
            }
            if (paySuccessTime > 0 && paySuccessTime > secondSuccessTime) {
                secondSuccessTime = paySuccessTime;
                guess = topWay;
            }
        }
        return guess;
    }

    /**
     * Reads pay_success_time followed by the way id for each top way and keeps the way with the
     * latest positive time, with the earlier way winning on equal times; returns 0 with no top
     * ways and -1 when none has a time.
     */
    public static int getLastSuccessWay(RechargeItemBean rechargeItemBean) {
        List<Integer> topWays = getTopWays(rechargeItemBean);
        if (topWays.isEmpty()) {
            return 0;
        }
        int guess = -1;
        long lastSuccessTime = -1;
        // 查询最后支付的渠道
        for (int topWay : topWays) {
            long paySuccessTime = YYKv.getLongValueWithID("pay_data",
                    "pay_success_time" + topWay, 0L);
            if (guess == -1 && paySuccessTime > 0) {
                guess = topWay;
            }
            if (lastSuccessTime == -1 && paySuccessTime > 0) {
                lastSuccessTime = paySuccessTime;
            }
            if (paySuccessTime > 0 && paySuccessTime > lastSuccessTime) {
                lastSuccessTime = paySuccessTime;
                guess = topWay;
            }
        }
        return guess;
    }

    /**
     * A null cached channel gives false, since equals is called on the literal.
     */
    public static boolean isOwnChannel() {
        return "ownbrand".equals(CacheManager2.getInstance().getChannel());
    }

    public static boolean hasMultipleWays(RechargeItemBean rechargeItemBean) {
        if (rechargeItemBean == null) {
            return false;
        } else {
            int ways = 0;
            if (rechargeItemBean.googleList != null && !rechargeItemBean.googleList.isEmpty()) {
                ways++;
            }
            if (rechargeItemBean.strList != null && !rechargeItemBean.strList.isEmpty()) {
                ways++;
            }
            return ways > 1;
        }
    }

    public static boolean isTopList(List<RechargeItemBean.ItemBean> itemBeans) {
        return itemBeans != null && !itemBeans.isEmpty() && itemBeans.get(0) != null && itemBeans.get(0).isTop == 1;
    }

    /**
     * Ways 1 and 2 map to a marker word, and the result says whether the stored pay_success_way
     * string contains it as a substring; any other way or a missing string gives false.
     */
    public static boolean wasPaySuccessWay(int way) {
        String target = "";
        if (1 == way) {
            target = "google";
        } else if (2 == way) {
            target = "str";
        }
        if (TextUtils.isEmpty(target)) {
            return false;
        }
        String waysJson = YYKv.getStringValueWithID("pay_data", "pay_success_way", "");
        if (!TextUtils.isEmpty(waysJson) && waysJson.contains(target)) {
            return true;
        }
        return false;
    }

    /**
     * Drops the matching entry from the pay_data pending set and stores the set again; an empty
     * argument or an empty set returns without writing.
     */
    public static void removePendingId(String outTradeNo) {
        if (TextUtils.isEmpty(outTradeNo)) {
            return;
        }
        Set<String> ids = YYKv.getStringSetValueWithID("pay_data", "pat_str_tread_id", new HashSet<>());
        if (ids.isEmpty()) {
            return;
        }
        Iterator<String> iterator = ids.iterator();
        while (iterator.hasNext()) {
            String trade = iterator.next();
            if (outTradeNo.equals(trade)) {
                iterator.remove();
            }
        }
        YYKv.putStringSetValueWithID("pay_data", "pat_str_tread_id", ids);
    }

    /**
     * Step 1 reports only type, data, strType and ip; other steps also send code and msg, and
     * payFrom is sent as strType.
     */
    public static void reportPayEvent(int payFrom, String tradeNo, int code, String msg, int step) {
        String ip = YYNet.getIp();
        HashMap<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(step));
        params.put("data", tradeNo);
        params.put("strType", String.valueOf(payFrom));
        if (step != 1) {
            params.put("code", String.valueOf(code));
            params.put("msg", msg);
        }
        params.put("ip", ip);
        EventTracker.getInstance().reportEvent("80-2-7", "show",
                EventTracker.getInstance().buildEventParams(0, "", params));
    }

    /**
     * getLastSuccessWay and getPreviousSuccessWay compare these stored times, so the way recorded
     * last moves to the front of getWayOrder when its list is top.
     */
    public static void recordPaySuccess(int way) {
        YYKv.putLongValueWithID("pay_data", "pay_success_time" + way, System.currentTimeMillis());
    }

    /**
     * Adds a trade number to the set that the pay processors' verifyPendingOrders works through;
     * adding a number already stored leaves the set unchanged.
     */
    public static void addPendingId(String outTradeNo) {
        Set<String> ids = YYKv.getStringSetValueWithID("pay_data", "pat_str_tread_id", new HashSet<>());
        ids.add(outTradeNo);
        YYKv.putStringSetValueWithID("pay_data", "pat_str_tread_id", ids);
    }
}
