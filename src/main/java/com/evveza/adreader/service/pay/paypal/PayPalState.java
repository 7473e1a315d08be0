/*
 * Holds one shared instance with a paying flag and a trade number, which Pp.queryPendingOrderAsync
 * reads to pick the order to query.
 */
package com.evveza.adreader.service.pay.paypal;

public class PayPalState {
    private static final PayPalState instance = new PayPalState();

    boolean paying;
    /**
     * Null until set; Pp treats null or empty as having no order to query.
     */
    String tradeNo;

    public static PayPalState getInstance() {
        return instance;
    }

    public boolean isPaying() {
        return paying;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setPaying(boolean paying) {
        this.paying = paying;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }
}
