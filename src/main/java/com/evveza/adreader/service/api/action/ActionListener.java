/*
 * In the shown facades, each request calls it exactly once, on success or failure.
 */
package com.evveza.adreader.service.api.action;

/**
 * Result of a facade call that decodes its answer itself: code 0 with the data, or a non-zero
 * code (1 for a failed request) with null.
 */
public interface ActionListener {
    void onResponse(int code, Object data);
}
