/*
 * Stores a final step number and hands a count, zero by default, to CountHolder.
 */
package com.evveza.adreader.sign;

public class SignStep extends CountHolder {
    private final int step;

    public SignStep(int step) {
        super(0);
        this.step = step;
    }

    public SignStep(int step, int count) {
        super(count);
        this.step = step;
    }
}
