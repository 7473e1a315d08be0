/*
 * Each constant pairs an index with a Chinese label. getIndex exposes the number, and getStep
 * wraps both in brackets for the flow's log lines.
 */
package com.evveza.adreader.service.pay.google;

/**
 * The steps of a Google Play payment flow, in the order GooglePay runs them. getStep names the
 * step in the flow's log lines.
 */
public enum PayState {
    PARAM_CHECK(1, "参数校验"),
    CREATE_CLIENT(2, "创建客户端"),
    START_CONNECT(3, "连接支付服务"),
    GET_PRODUCT_DETAIL(4, "获取商品详情"),
    LAUNCH_BILL_FLOW(5, "拉起支付界面"),
    QUERY_PURCHASES(6, "查询历史交易"),
    CONFIRM_PURCHASE_STATE(7, "核销一次性商品"),
    ACKNOWLEDGE_PURCHASE_STATE(8, "确认订阅商品"),
    NOTIFY_SERVER(9, "通知后端支付结果"),
    NOTIFY_SERVER_FOR_SUB(10, "通知后端检测订阅订单"),
    COMPLETE(11, "流程结束");

    /**
     * Equals the constant's declaration position plus one, from PARAM_CHECK 1 to COMPLETE 11. It
     * is stored, though, not derived from ordinal.
     */
    private final int index;
    private final String desc;

    PayState(int index, String desc) {
        this.index = index;
        this.desc = desc;
    }

    public int getIndex() {
        return index;
    }

    /**
     * For example "【step4 获取商品详情】".
     */
    public String getStep() {
        return "【step" + index + " " + desc + "】";
    }
}
