/*
 * Two no-argument callbacks, one for a confirm action and one for cancel.
 */
package com.evveza.adreader.sign;

public interface SignActionListener {
    void onConfirm();

    void onCancel();
}
