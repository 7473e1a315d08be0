/*
 * Keeps one shared instance holding a paying flag and the current trade number, which
 * StrP.queryPendingOrderAsync reads.
 */
package com.evveza.adreader.service.pay.str;

public class StripeState {
    private static final StripeState instance = new StripeState();

    boolean paying;
    /**
     * Null until set; StrP treats null or empty as no pending order.
     */
    String tradeNo;

    public static StripeState getInstance() {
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
