/*
 * Carries the order id, product id, product name and cost of a recharge, on top of the fields
 * inherited from UserBase. All four are private strings that stay null until their setters are
 * called. productCost is kept as text, not as a number.
 */
package com.evveza.adreader.bean.bi;

import com.evveza.adreader.bean.bi.base.UserBase;

public class CheckRechargeCbk extends UserBase {

    private String orderId;
    private String productCost;
    private String productId;
    private String productName;

    public String getOrderId() {
        return orderId;
    }

    public String getProductCost() {
        return productCost;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setProductCost(String productCost) {
        this.productCost = productCost;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
