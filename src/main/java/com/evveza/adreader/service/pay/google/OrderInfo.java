/*
 * Maps Gson's snake_case JSON keys, named in each annotation, onto six public string fields.
 * toString prints all six in one line.
 */
package com.evveza.adreader.service.pay.google;

import com.google.gson.annotations.SerializedName;

/**
 * The pay data of one order: the server's prepay fields plus the product id and amount the app
 * adds before starting the payment.
 */
public class OrderInfo {
    @SerializedName("product_id")
    public String productId;
    @SerializedName("order_id")
    public String orderId;
    @SerializedName("trade_no")
    public String tradeNo;
    @SerializedName("sub_trade_no")
    public String subTradeNo;
    @SerializedName("outer_trade_no")
    public String outerTradeNo;
    /**
     * Held as a string rather than a number; nothing here parses or checks it.
     */
    @SerializedName("amount")
    public String amount;

    @Override
    public String toString() {
        return "OrderInfo{productId='" + productId + "', orderId='" + orderId + "', tradeNo='" + tradeNo
                + "', subTradeNo='" + subTradeNo + "', outerTradeNo='" + outerTradeNo + "', amount=" + amount + '}';
    }
}
