/*
 * Each constructor fills only the fields its kind of step needs and leaves the rest null. data and
 * token start equal but are separate public fields, so a step may reassign one without the other.
 * setGoogleOrderId returns the same event, so it can be chained onto a constructor when a step
 * emits it. state is the only final field.
 */
package com.evveza.adreader.service.pay.google;

import com.android.billingclient.api.ProductDetails;

import java.util.Map;

/**
 * One event of a GooglePay flow: the step it is meant for and that step's input. The string given
 * with a state is the pay data for PARAM_CHECK, the outer trade number for the query steps and the
 * purchase token for the consume, acknowledge and notify steps; it is kept as both data and token.
 * resultData is what the flow ends with (the product map of an unpaid purchase), null for a plain
 * completion.
 */
public class PayEvent {
    public final PayState state;
    public String data;
    public String token;
    public String googleOrderId;
    public ProductDetails productDetails;
    public Map<String, String> resultData;

    public PayEvent(PayState state) {
        this.state = state;
    }

    /**
     * Both names get the same string, so later code may read either one.
     */
    public PayEvent(PayState state, String data) {
        this.state = state;
        this.data = data;
        this.token = data;
    }

    public PayEvent(PayState state, ProductDetails productDetails) {
        this.state = state;
        this.productDetails = productDetails;
    }

    public PayEvent(PayState state, Map<String, String> resultData) {
        this.state = state;
        this.resultData = resultData;
    }

    public PayEvent setGoogleOrderId(String googleOrderId) {
        this.googleOrderId = googleOrderId;
        return this;
    }

    @Override
    public String toString() {
        // Leaves out token, productDetails and resultData; only the state, data and Google order
        // id appear.
        return "PayEvent{state=" + state + ", data=" + data + ", googleOrderId=" + googleOrderId + '}';
    }
}
