/*
 * Wraps one mutable boolean so callers can share and update it by reference.
 */
package com.evveza.adreader.sign;

public class FlagHolder {

    public boolean flag;

    public FlagHolder(boolean flag) {
        this.flag = flag;
    }
}
