/*
 * Static helpers for a recharge screen, all built around one RechargeItemBean. Payment ways are
 * numbered 1 (googleList), 2 (strList) and 3 (ppList), and getWayOrder ranks them by the wayNo of
 * each list's first item. The position and first, second and third-way lookups all read that
 * ranking. Other helpers format prices and period labels, pick icon URLs from a PngMapDTO kept in
 * a static field, and store payment records in YYKv under "pay_data". The static fields vipSwitch,
 * currentWay and pngMap are shared by every caller and have no synchronization.
 */
package com.evveza.adreader.service.pay.utils;

import android.text.TextUtils;
import android.util.Log;

import com.evveza.adreader.bean.app.RechargeItemBean;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.util.cache.CacheManager2;
import com.evveza.common.database.YYKv;
import com.evveza.common.net.YYNet;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RechargeUtils2 {
    /**
     * Set through setVipSwitch and read back through getVipSwitch; nothing else in this class uses
     * it.
     */
    static boolean vipSwitch;

    public static void setVipSwitch(boolean vipSwitch) {
        RechargeUtils2.vipSwitch = vipSwitch;
    }

    /**
     * Last non-null PngMapDTO passed to getPngIconByWay or getVipReadIconUrl. A later call that
     * passes null reuses this value, so icons resolve only after some call has supplied a map.
     */
    static RechargeItemBean.PngMapDTO pngMap;

    /**
     * Stored and returned as is; none of this class's ranking logic reads it.
     */
    static int currentWay;

    /**
     * Weight for a way whose list is null, empty or has a null first item, so getWayOrder leaves
     * it out. findWayPosition also adds it as a penalty for an untagged way.
     */
    final static int NO_WAY = 100;

    public static void setCurrentWay(int currentWay) {
        RechargeUtils2.currentWay = currentWay;
    }

    /**
     * Cost is in hundredths, and the "#.####" pattern drops trailing zeros: 499 gives "4.99" and
     * 500 gives "5". DecimalFormat(String) uses the default locale's symbols, so the decimal
     * separator follows the device locale.
     */
    public static String formatPrice(RechargeItemBean.ItemBean itemBean) {
        // Products matched by isLxProduct are priced by firstCost instead of cost.
        int cost = isLxProduct(itemBean) ? itemBean.firstCost : itemBean.cost;
        double price = cost / 100.0;
        DecimalFormat df = new DecimalFormat("#.####");
        String result = df.format(price).trim();
        return result;
    }

    public static void reportPayShow(int status, String msg, int code, String reason, int from) {
        String ip = YYNet.getIp();

        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(from));
        params.put("data", msg);
        params.put("strType", String.valueOf(status));
        // When from is 1, only type, data, strType and ip are sent; code and the reason text are
        // left out.
        if (from != 1) {
            params.put("code", String.valueOf(code));
            params.put("msg", reason);
        }
        params.put("ip", ip);
        EventTracker.getInstance().reportEvent("80-2-7", "show", EventTracker.getInstance().buildEventParams(0, "", params));
    }

    public static void recordPaySuccessTime(int way) {
        // Keeps one timestamp per way, so way 2 is stored under "pay_success_time2" and a later
        // success on the same way overwrites it.
        YYKv.putLongValueWithID("pay_data", "pay_success_time" + way, System.currentTimeMillis());
    }

    /**
     * Reads the stored set, adds the id and writes the whole set back. An id that is already
     * present leaves the set unchanged.
     */
    public static void saveTreadId(String treadId) {
        Set<String> stringSetValueWithID = YYKv.getStringSetValueWithID("pay_data", "pat_str_tread_id", new HashSet<>());
        stringSetValueWithID.add(treadId);
        YYKv.putStringSetValueWithID("pay_data", "pat_str_tread_id", stringSetValueWithID);
    }

    /**
     * Returns the 1-based position in getWayOrder of whichever of str (2) or pp (3) wins a weight
     * comparison, or 0 if data is null or the winner is not in the order.
     */
    public static int findWayPosition(RechargeItemBean data) {
        if (data == null) {
            return 0;
        }

        List<Integer> wayOrder = getWayOrder(data);
        int strWay = 0;
        if (data.strList != null
                && !data.strList.isEmpty()
                && data.strList.get(0) != null) {
            strWay = data.strList.get(0).wayNo + 1; //防止为零
            // An empty wayTag adds NO_WAY so that a tagged way always beats an untagged one.
            // Example: str wayNo 5 tagged against pp wayNo 3 untagged gives 6 vs 104, so str is
            // chosen.
            if (TextUtils.isEmpty(data.strList.get(0).wayTag)) {
                strWay += NO_WAY;
            }
        }
        int ppWay = 0;

        if (data.ppList != null
                && !data.ppList.isEmpty()
                && data.ppList.get(0) != null) {
            ppWay = data.ppList.get(0).wayNo + 1; //防止为零
            if (TextUtils.isEmpty(data.ppList.get(0).wayTag)) {
                ppWay += NO_WAY;
            }
        }

        // pp (3) is the default when neither list has a first item. On equal weights str wins,
        // because only a strictly smaller ppWay selects 3: both tagged with wayNo 4 gives 5 vs 5,
        // so the result is 2.
        int where = 3;
        if (ppWay != 0 && strWay != 0) {
            if (ppWay < strWay) {
                where = 3;
            } else {
                where = 2;
            }
        } else if (ppWay != 0) {
            where = 3;
        } else if (strWay != 0) {
            where = 2;
        }

        //找到方式 且位置
        for (int i = 0; i < wayOrder.size(); i++) {
            if (wayOrder.get(i) == where) {
                return i + 1;
            }
        }
        // Reached when the chosen way is not ranked, for example when its list is empty.
        return 0;
    }

    /**
     * Returns the 1-based position of the first non-google way whose first item has a wayTag.
     * Failing that, it returns the position of the first str or pp way, and then 1. Example: with
     * order [1,3,2] and only str tagged, the result is 3.
     */
    public static int findPreferredPosition(RechargeItemBean data) {
        if (data == null) {
            return 0;
        }

        Map<Integer, List<RechargeItemBean.ItemBean>> wayItemMap = new HashMap<>();
        wayItemMap.put(1, data.googleList);
        wayItemMap.put(2, data.strList);
        wayItemMap.put(3, data.ppList);
        List<Integer> wayOrder = getWayOrder(data);
        if (wayOrder.isEmpty()) {
            return 0;
        }
        for (int i = 0; i < wayOrder.size(); i++) {
            Integer integer = wayOrder.get(i);
            if (integer != 1) {
                List<RechargeItemBean.ItemBean> payMethodInfos = wayItemMap.get(integer);
                if (payMethodInfos != null) {
                    // getWayOrder lists only ways whose list has a non-null first item, so this
                    // get(0) always finds an element for a listed way.
                    RechargeItemBean.ItemBean itemBean = payMethodInfos.get(0);
                    if (itemBean != null
                            && !TextUtils.isEmpty(itemBean.wayTag)) {
                        return i + 1; //外部判断用
                    }
                }
            }
        }

        //默认二 三
        for (int i = 0; i < wayOrder.size(); i++) {
            Integer integer = wayOrder.get(i);
            if (integer == 2 || integer == 3) {
                return i + 1; //外部判断用
            }
        }
        return 1;
    }

    /**
     * Top-ranked way, with 1 as the fallback when the order is empty.
     */
    public static int getFirstWay(RechargeItemBean order) {
        List<Integer> wayOrder = getWayOrder(order);
        if (wayOrder.isEmpty()) {
            return 1;
        }
        return wayOrder.get(0);
    }

    /**
     * In the read scene, way 1 is always first, whatever the configured weights are.
     */
    public static int getFirstWayFor(RechargeItemBean order, boolean readScene) {
        if (readScene) {
            return 1;
        }
        List<Integer> wayOrder = getWayOrder(order);
        if (wayOrder.isEmpty()) {
            return 1;
        }
        return wayOrder.get(0);
    }

    public static String getGoogleIcon(RechargeItemBean order) {
        if (order != null
                && order.googleList != null
                && !order.googleList.isEmpty()
                && order.googleList.get(0) != null) {
            return order.googleList.get(0).icon;
        }
        return null;
    }

    /**
     * Returns null for null or empty input, but an empty list when every item is an lx product.
     */
    public static List<RechargeItemBean.ItemBean> filterNonLxItems(List<RechargeItemBean.ItemBean> items) {
        if (items == null || items.isEmpty()) {
            return null;
        }
        List<RechargeItemBean.ItemBean> newItems = new ArrayList<>();
        for (RechargeItemBean.ItemBean item : items) {
            if (!isLxProduct(item)) {
                newItems.add(item);
            }
        }
        return newItems;
    }

    /**
     * Same null and empty contract as filterNonLxItems, keeping only the items isLxProduct
     * accepts.
     */
    public static List<RechargeItemBean.ItemBean> filterLxItems(List<RechargeItemBean.ItemBean> items) {
        if (items == null || items.isEmpty()) {
            return null;
        }
        List<RechargeItemBean.ItemBean> newItems = new ArrayList<>();
        for (RechargeItemBean.ItemBean item : items) {
            if (isLxProduct(item)) {
                newItems.add(item);
            }
        }
        return newItems;
    }

    /**
     * Turns a list's first item into a sort weight: wayNo + 1 when configured, and NO_WAY when the
     * list has nothing to rank. An unset wayNo of 0 maps to 97, 98 or 99, which places unweighted
     * ways after most configured ones and orders them google, str, pp among themselves. For any
     * other type, a wayNo of 0 falls through and returns 1.
     */
    static int computeWayNo(List<RechargeItemBean.ItemBean> itemBeans, int type) {
        if (itemBeans == null || itemBeans.isEmpty()
                || itemBeans.get(0) == null) {
            return NO_WAY;
        }
        if (itemBeans.get(0).wayNo == 0) {
            //后台没配权重 给默认
            if (type == 1) {
                return 97; //google
            } else if (type == 2) {
                return 98; //str
            } else if (type == 3) {
                return 99; //pp
            }
        }
        return itemBeans.get(0).wayNo + 1; //防止为零
    }

    /**
     * Builds the ranked list of way keys, lowest weight first. If neither str nor pp has a first
     * item, or the bean is null, the result is just [1].
     */
    static List<Integer> getWayOrder(RechargeItemBean rechargeItemBean) {
        List<Integer> wayList = new ArrayList<>();
        if (rechargeItemBean == null) {
            wayList.add(1);
            return wayList;
        }

        if ((rechargeItemBean.strList != null
                && !rechargeItemBean.strList.isEmpty()
                && rechargeItemBean.strList.get(0) != null) ||
                (rechargeItemBean.ppList != null
                        && !rechargeItemBean.ppList.isEmpty()
                        && rechargeItemBean.ppList.get(0) != null)) {

            int[] wayOrder = new int[3];
            wayOrder[0] = computeWayNo(rechargeItemBean.googleList, 1);
            wayOrder[1] = computeWayNo(rechargeItemBean.strList, 2);
            wayOrder[2] = computeWayNo(rechargeItemBean.ppList, 3);
            Map<Integer, Integer> wayOrderMap = new HashMap<>();
            wayOrderMap.put(1, wayOrder[0]);
            wayOrderMap.put(2, wayOrder[1]);
            wayOrderMap.put(3, wayOrder[2]);
            // Sorting loses which way each weight belonged to, so the loop below maps each sorted
            // weight back to its keys through wayOrderMap. Example: google wayNo 0 gives 97, str
            // wayNo 2 gives 3 and pp empty gives 100. Sorted this is [3,97,100], which yields
            // [2,1].
            Arrays.sort(wayOrder); // 排序

            for (int integer : wayOrder) {
                for (Map.Entry<Integer, Integer> entry : wayOrderMap.entrySet()) {
                    Integer key = entry.getKey();
                    Integer value = entry.getValue();
                    // Weights equal to NO_WAY are skipped, so empty ways never appear. Keys that
                    // share a weight are added in the map's iteration order, and the contains
                    // check keeps each key from being added twice.
                    if (integer != NO_WAY
                            && integer == value
                            && !wayList.contains(key)) {
                        wayList.add(key);
                    }
                }
            }
        }else{
            wayList.add(1);
        }
        return wayList;
    }

    /**
     * Counts the entries of getWayOrder. Those entries are way keys 1 to 3, so every one is
     * counted.
     */
    public static int countWays(RechargeItemBean rechargeItemBean) {
        if (rechargeItemBean == null) {
            return 0;
        }
        List<Integer> wayOrder = getWayOrder(rechargeItemBean);
        int count = 0;
        for (Integer integer : wayOrder) {
            if (integer != NO_WAY) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns 1 when the order is empty and 0 when there is no second way, so callers must tell
     * the two sentinels apart.
     */
    public static int getSecondWay(RechargeItemBean order) {
        List<Integer> wayOrder = getWayOrder(order);
        if (wayOrder.isEmpty()) {
            return 1;
        }
        if (wayOrder.size() < 2) {
            return 0;
        }
        return wayOrder.get(1);
    }

    /**
     * Outside the read scene this is the plain second way. Inside it, way 1 takes the first slot
     * (see getFirstWayFor), so this returns the first way that isn't 1 among the first two
     * entries. Example: [2,1,3] gives 2.
     */
    public static int getSecondWayFor(RechargeItemBean order, boolean readScene) {
        if (!readScene) {
            return getSecondWay(order);
        }
        List<Integer> wayOrder = getWayOrder(order);
        if (wayOrder.isEmpty()) {
            return 1;
        }
        if (wayOrder.size() < 2) {
            return 0;
        }
        if (wayOrder.get(0) == 1) {
            return wayOrder.get(1);
        }
        return wayOrder.get(0);
    }

    public static int getCurrentWay() {
        return currentWay;
    }

    public static String getStrIcon(RechargeItemBean order) {
        if (order != null
                && order.strList != null
                && !order.strList.isEmpty()
                && order.strList.get(0) != null) {
            return order.strList.get(0).icon;
        }
        return null;
    }

    public static int getThirdWay(RechargeItemBean order) {
        List<Integer> wayOrder = getWayOrder(order);
        if (wayOrder.isEmpty()) {
            return 1;
        }
        if (wayOrder.size() < 3) {
            return 0;
        }
        return wayOrder.get(2);
    }

    /**
     * In the read scene, skips way 1 wherever it sits in the first two entries. Example: [2,1,3]
     * gives 3 and [2,3,1] gives 3, which matches getSecondWayFor's 2. A list shorter than three
     * returns 0 before this check.
     */
    public static int getThirdWayFor(RechargeItemBean order, boolean readScene) {
        if (!readScene) {
            return getThirdWay(order);
        }
        List<Integer> wayOrder = getWayOrder(order);
        if (wayOrder.isEmpty()) {
            return 1;
        }
        if (wayOrder.size() < 3) {
            return 0;
        }
        if (wayOrder.get(0) == 1) {
            return wayOrder.get(2);
        }
        if (wayOrder.get(1) == 1) {
            return wayOrder.get(2);
        }
        return wayOrder.get(1);
    }

    /**
     * Only google and then str are checked, so google wins when both first items have isTop 1, and
     * pp never yields a top way.
     */
    public static int getTopWay(RechargeItemBean order) {
        if (order == null) {
            return 0;
        }
        if (order.googleList != null
                && !order.googleList.isEmpty()
                && order.googleList.get(0) != null
                && order.googleList.get(0).isTop == 1) {
            return 1;
        }
        if (order.strList != null
                && !order.strList.isEmpty()
                && order.strList.get(0) != null
                && order.strList.get(0).isTop == 1) {
            return 2;
        }
        return 0;
    }

    /**
     * Combines formatPrice and getPeriodName, so an unknown days value leaves the text after " / "
     * empty.
     */
    public static String formatPriceLabel(RechargeItemBean.ItemBean itemBean) {
        return "$" + RechargeUtils2.formatPrice(itemBean) + " / " + RechargeUtils2.getPeriodName(itemBean);
    }

    /**
     * Way 1 maps to png14, way 2 to png16 and way 3 to png15; any other way returns null.
     */
    public static String getPngIconByWay(RechargeItemBean.PngMapDTO pngMapDTO, int way) {
        if (pngMapDTO != null) {
            pngMap = pngMapDTO;
        }
        if (pngMap == null) {
            return null;
        }
        switch (way) {
            case 1: {
                return pngMap.png14;
            }
            case 2: {
                return pngMap.png16;
            }
            case 3: {
                return pngMap.png15;
            }
            default:
                return null;
        }
    }

    /**
     * For each way, vipType 5 or 6 picks a selected or unselected field and any other vipType gets
     * a single fixed field. Ways other than 1 to 3 return null.
     */
    public static String getVipReadIconUrl(RechargeItemBean.PngMapDTO pngMapDTO, int way, int vipType, boolean isSelected) {
        Log.d("VipTag", "getVipReadIconUrl way: " + way + " selected:" + isSelected);
        if (pngMapDTO != null) {
            pngMap = pngMapDTO;
        }
        if (pngMap == null) {
            return null;
        }

        if (way == 1) {
            if (vipType == 5) {
                return isSelected ? pngMap.png0 : pngMap.png1;
            }
            if (vipType == 6) {
                return isSelected ? pngMap.png2 : pngMap.png24;
            }
          return pngMap.png3;
        } else if (way == 2) {
            if (vipType == 5) {
                return isSelected ? pngMap.png9 : pngMap.png10;
            }
            if (vipType == 6) {
                return isSelected ? pngMap.png11 : pngMap.png12;
            }
            return pngMap.png13;
        } else if (way == 3) {
            if (vipType == 5) {
                return isSelected ? pngMap.png4 : pngMap.png5;
            }
            if (vipType == 6) {
                return isSelected ? pngMap.png6 : pngMap.png7;
            }
            return pngMap.png8;
        }
        return null;
    }

    /**
     * Only 7, 30, 90, 180 and 365 days have names; any other value gives an empty string.
     */
    public static String getPeriodName(RechargeItemBean.ItemBean itemBean) {
        if (itemBean == null)
            return "";

        switch (itemBean.days) {
            case 7:
                return "Week";
            case 30:
                return "Month";
            case 90:
                return "Quarter";
            case 180:
                return "Half Year";
            case 365:
                return "Year";
            default:
                return "";
        }
    }

    /**
     * Like getPeriodName, but lx products get the "-ly" form, except 180 days, which is always
     * "Half Year".
     */
    public static String getPeriodLabel(RechargeItemBean.ItemBean itemBean) {
        if (itemBean == null)
            return "";

        switch (itemBean.days) {
            case 7:
                if (isLxProduct(itemBean)) {
                    return "Weekly";
                }
                return "Week";
            case 30:
                if (isLxProduct(itemBean)) {
                    return "Monthly";
                }
                return "Month";
            case 90:
                if (isLxProduct(itemBean)) {
                    return "Quarterly";
                }
                return "Quarter";
            case 180:
                return "Half Year";
            case 365:
                if (isLxProduct(itemBean)) {
                    return "Yearly";
                }
                return "Year";
            default:
                return "";
        }
    }

    public static boolean getVipSwitch() {
        return vipSwitch;
    }

    /**
     * Compares the channel from CacheManager2 with a fixed channel string; equals also returns
     * false when the channel is null.
     */
    public static boolean isEvvezaChannel() {
        return "evveza".equals(CacheManager2.getInstance().getChannel());
    }

    /**
     * Matches "lx_" anywhere in productId, not only as a prefix.
     */
    public static boolean isLxProduct(RechargeItemBean.ItemBean itemBean) {
        if ((itemBean == null) || (itemBean.productId == null) || TextUtils.isEmpty(itemBean.productId)) {
            return false;
        }
        if (itemBean.productId.contains("lx_")) {
            return true;
        }
        return false;
    }

    /**
     * Counts only the google and str lists, so this is true only when both are non-empty; ppList
     * is never considered.
     */
    public static boolean hasMultipleGroups(RechargeItemBean rechargeItemBean) {
        if (rechargeItemBean == null) {
            return false;
        }
        int g = 0;
        if (rechargeItemBean.googleList != null && !rechargeItemBean.googleList.isEmpty()) {
            g++;
        }
        if (rechargeItemBean.strList != null && !rechargeItemBean.strList.isEmpty()) {
            g++;
        }
        return g > 1;
    }

    /**
     * Only types 1 and 2 can return true. The stored value is tested with a substring match, so
     * any stored text containing "google" or "str" counts.
     */
    public static boolean wasPaySuccessVia(int strType) {
        String type;
        if (1 == strType) {
            type = "google";
        } else if (2 == strType) {
            type = "str";
        } else {
            type = "";
        }
        if (TextUtils.isEmpty(type)) {
            return false;
        }
        String stringValueWithID = YYKv.getStringValueWithID("pay_data", "pay_success_way", "");

        if (!TextUtils.isEmpty(stringValueWithID) && stringValueWithID.contains(type)) {
            return true;
        }

        return false;
    }

    /**
     * Removes the matching id and writes the set back. An empty id or an empty stored set returns
     * without writing.
     */
    public static void removeTreadId(String orderId) {
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        Set<String> stringSetValueWithID = YYKv.getStringSetValueWithID("pay_data", "pat_str_tread_id", new HashSet<>());
        if (stringSetValueWithID.isEmpty()) {
            return;
        }
        Iterator<String> iterator = stringSetValueWithID.iterator();
        while (iterator.hasNext()) {
            String next = iterator.next();
            if (orderId.equals(next)) {
                iterator.remove();
            }
        }
        YYKv.putStringSetValueWithID("pay_data", "pat_str_tread_id", stringSetValueWithID);
    }


}
