/*
 * Immutable holder for a single int value, fixed at construction.
 */
package com.evveza.adreader.sign;

public class CountHolder {
    public final int value;
    public CountHolder(int value) { this.value = value; }
}
