/*
 * Static wrappers that pass the tag unchanged, convert the message with String.valueOf and log it
 * at the matching level; the error variant with a throwable also logs its stack trace.
 */
package com.evveza.common;

import android.util.Log;

/**
 * Static logger over android.util.Log. A null message is logged as "null".
 */
public class YYLog {

    public static void logD(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logI(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logE(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void logE(String tag, String msg, Throwable throwable) {
        Log.e(tag, String.valueOf(msg), throwable);
    }
}
