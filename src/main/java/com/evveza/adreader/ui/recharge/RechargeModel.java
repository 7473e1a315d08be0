/*
 * Holds the recharge screen's product state in public fields, and builds the screen's two server
 * calls. submitOrder reads rechargeType through chargeWay, so the pay way has to be set before an
 * order is placed. Both requests are built with ActionUrl and sent by ApiEngine as asynchronous
 * form posts, and the answer comes back on the listener given.
 */
package com.evveza.adreader.ui.recharge;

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

/**
 * Holds the coin products of the recharge screen per pay way (1 Google, 2 str, 3 pp), the list
 * shown for the current way, the selection and the prefetched product tokens. It builds the
 * product-list and order requests.
 */
public class RechargeModel extends YLModel<RechargePresenter> {

    public List<RechargeItemBean.ItemBean> googleList = new ArrayList<>();
    public List<RechargeItemBean.ItemBean> strList = new ArrayList<>();
    public List<RechargeItemBean.ItemBean> ppList = new ArrayList<>();
    public List<RechargeItemBean.ItemBean> itemList = new ArrayList<>();
    public int selectedIndex = 0;
    public Map<String, String> tokenMap = new HashMap<>();
    /**
     * The current pay way, 1 to 3.
     */
    public int rechargeType = 1;
    /**
     * These default to the pay ways 1, 2 and 3 in order.
     */
    public int firstWayType = 1;
    public int secondWayType = 2;
    public int thirdWayType = 3;
    public AppEventsLogger appEventsLogger;

    /**
     * Maps the pay way to the server's charge way: 1 gives "7", 2 gives "10", 3 gives "8", and any
     * other value gives "0".
     */
    private String chargeWay() {
        if (rechargeType == 1) {
            return "7";
        } else if (rechargeType == 2) {
            return "10";
        } else if (rechargeType == 3) {
            return "8";
        }
        return "0";
    }

    /**
     * Creates a one-time order (action 120) for the item on the current pay way.
     */
    public void submitOrder(RechargeItemBean.ItemBean item, ApiListener listener) {
        Map<String, String> map = new HashMap<>();
        // charge_way and pay_type always carry the same value. For example, rechargeType 2 sends
        // "10" for both.
        map.put("charge_way", chargeWay());
        map.put("pay_type", chargeWay());
        // trace is always sent empty.
        map.put("trace", "");
        Map<String, Object> product = new HashMap<>();
        product.put("id", item.id);
        product.put("productId", item.productId);
        product.put("productName", item.productName);
        // productType is fixed at 1, matching the coin products that loadRechargeItems asks for.
        product.put("productType", 1);
        product.put("cost", item.cost);
        product.put("discount", item.discount);
        product.put("amount", item.amount);
        product.put("give", item.give);
        // The whole product goes as one JSON string field in the form, not as separate form
        // fields.
        map.put("product", Util.Gson.toJson(product));
        // The same map both builds the action-120 URL and is posted as the form body.
        String url = ActionUrl.getUrl(Util.getApp(), 120, map);
        ApiEngine.postFormASync(Util.getApp(), url, map, listener, null, true);
    }

    /**
     * Loads the coin products (action 119, productType 1).
     */
    public void loadRechargeItems(Context context, ApiListener listener) {
        HashMap<String, String> map = new HashMap<>();
        // type and productType are both "1".
        map.put("type", "1");
        map.put("productType", "1");
        String url = ActionUrl.getUrl(context, 119, map);
        ApiEngine.postFormASync(context, url, map, listener, null, true);
    }
}
