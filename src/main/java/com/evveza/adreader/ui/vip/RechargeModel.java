/*
 * Keeps the state of the recharge screen: the product lists, the selected index, the extra
 * parameters, the loaded data and the chosen pay channel. It also sends the two async form posts
 * the screen needs, one to fetch products and one to submit an order. submitOrder reads payChannel
 * through channelCode, so the channel must be set before an order is placed. Results go back only
 * through the ApiListener passed in.
 */
package com.evveza.adreader.ui.vip;

import android.content.Context;

import com.facebook.appevents.AppEventsLogger;
import com.evveza.adreader.bean.app.RechargeItemBean;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.ui.mvp.YLModel;
import com.evveza.common.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RechargeModel extends YLModel<RechargeView> {

    public List<RechargeItemBean.ItemBean> rechargeItems = new ArrayList<>();
    public List<RechargeItemBean.ItemBean> vipItems = new ArrayList<>();
    public List<RechargeItemBean.ItemBean> coinItems = new ArrayList<>();
    public List<RechargeItemBean.ItemBean> bonusItems = new ArrayList<>();
    public List<RechargeItemBean.ItemBean> lxItems = new ArrayList<>();
    public int selectedIndex = 0;
    public Map<String, String> extraParams = new HashMap<>();
    public RechargeItemBean rechargeData;
    public RechargeItemBean.PngMapDTO pngMap;
    /**
     * Holds 1, 2 or 3, which match channelOne to channelThree. Any other value makes channelCode
     * send "0".
     */
    public int payChannel = 1;

    public int channelOne = 1;
    public int channelTwo = 2;
    public int channelThree = 3;
    public AppEventsLogger eventsLogger;

    /**
     * Maps payChannel to the code string the order request sends: 1 gives "7", 2 gives "10", 3
     * gives "8" and anything else gives "0".
     */
    private String channelCode() {
        if (payChannel == 1) {
            return "7";
        } else if (payChannel == 2) {
            return "10";
        } else if (payChannel == 3) {
            return "8";
        }
        return "0";
    }

    /**
     * The same channel code fills both charge_way and pay_type. If hasToken is true, the item's
     * prebuilt jsonStr is posted unchanged with action 126. If it is false, a product JSON is
     * built from the item fields with productType fixed at 5, and action 120 is used.
     */
    public void submitOrder(RechargeItemBean.ItemBean item, boolean hasToken, ApiListener listener) {
        int action;
        Map<String, String> map = new HashMap<>();
        map.put("charge_way", channelCode());
        map.put("pay_type", channelCode());
        map.put("trace", "");
        if (hasToken) {
            map.put("product", item.jsonStr);
            action = 126;
        } else {
            Map<String, Object> product = new HashMap<>();
            product.put("id", item.id);
            product.put("productId", item.productId);
            product.put("productName", item.productName);
            product.put("productType", 5);
            product.put("cost", item.cost);
            product.put("discount", item.discount);
            product.put("amount", item.amount);
            product.put("give", item.give);
            map.put("product", Util.Gson.toJson(product));
            action = 120;
        }
        // The same map builds the action URL and is also posted as the form body, so anything
        // added to it reaches both.
        String url = ActionUrl.getUrl(Util.getApp(), action, map);
        ApiEngine.postFormASync(Util.getApp(), url, map, listener, null, true);
    }

    /**
     * 加载商品数据
     *
     * @param listener 监听器
     */
    public void loadProductList(Context context, ApiListener listener) {
        // productType "5" matches the productType that submitOrder writes into orders it builds
        // itself.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("productType", "5");
        String url = ActionUrl.getUrl(context, 130, map);
        ApiEngine.postFormASync(context, url, map, listener, null, true);
    }
}
