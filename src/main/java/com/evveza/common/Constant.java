package com.evveza.common;

/**
 * Shared constants.
 */
public class Constant {
    /**
     * Vertical shift in pixels added to a touch y before the page's ad and menu hit tests.
     */
    public static final int INTERVAL_SPACE = 0;
}
