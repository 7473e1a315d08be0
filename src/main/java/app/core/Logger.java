package app.core;

import android.util.Log;

/**
 * 封装打印日志工具类，根据不同级别进行日志的打印
 *
 */
public class Logger {
    /**
     * The numeric order is info 0, debug 1, warn 2, error 3. Each method compares minLevel with
     * its own number.
     */
    public static final byte LEVEL_DEBUG = 1;
    public static final byte LEVEL_INFO = 0;
    public static final byte LEVEL_WARN = 2;
    public static final byte LEVEL_ERROR = 3;
    /**
     * A call logs only when minLevel is at most its level. For example, minLevel 2 keeps warn and
     * error and drops info and debug. The default 0 logs everything.
     */
    public static byte minLevel = 0;

    /**
     * 调试日志
     *
     * @param tag       日志标签
     * @param debugInfo 调试信息
     */
    public static void debug(String tag, String debugInfo) {
        // A null tag or message drops the call silently, as in every method here.
        if (tag != null && debugInfo != null && minLevel <= 1)
            Log.d(tag, debugInfo);
    }


    /**
     * 错误日志
     *
     * @param tag       日志标签
     * @param debugInfo 调试信息
     */
    public static void error(String tag, String debugInfo) {
        if (tag != null && debugInfo != null && minLevel <= 3)
            Log.e(tag, debugInfo);
    }

    /**
     * 调试模式下带有异常堆栈信息的日志打印
     *
     * @param tag       标签
     * @param debugInfo 调试信息
     * @param throwable 异常信息
     */
    public static void debugWithThrowable(String tag, String debugInfo, Throwable throwable) {
        if (tag != null && debugInfo != null && minLevel <= 1)
            Log.d(tag, debugInfo, throwable);
    }

    /**
     * 带有异常堆栈信息的错误日志打印
     *
     * @param tag       标签
     * @param debugInfo 调试信息
     * @param throwable 异常信息
     */
    public static void errorWithThrowable(String tag, String debugInfo, Throwable throwable) {
        if (tag != null && debugInfo != null && minLevel <= 3)
            Log.e(tag, debugInfo, throwable);
    }

    /**
     * 普通信息的打印
     *
     * @param tag       标签
     * @param debugInfo 调试信息
     */
    public static void info(String tag, String debugInfo) {
        // This passes only at minLevel 0, so raising minLevel to 1 mutes info but keeps debug.
        if (tag != null && debugInfo != null && minLevel <= 0)
            Log.i(tag, debugInfo);
    }

    /**
     * 带有异常信息的普通信息的打印
     *
     * @param tag       标签
     * @param debugInfo 调试信息
     * @param throwable 异常信息
     */
    public static void infoWithThrowable(String tag, String debugInfo, Throwable throwable) {
        if (tag != null && debugInfo != null && minLevel <= 0)
            Log.i(tag, debugInfo, throwable);
    }

    /**
     * 输出警告信息
     *
     * @param tag       标签
     * @param debugInfo 调试信息
     */
    public static void warn(String tag, String debugInfo) {
        if (tag != null && debugInfo != null && minLevel <= 2)
            Log.w(tag, debugInfo);
    }

    /**
     * 带有异常堆栈信息的警告信息的打印
     *
     * @param tag       标签
     * @param debugInfo 调试信息
     * @param throwable 异常信息
     */
    public static void warnWithThrowable(String tag, String debugInfo, Throwable throwable) {
        if (tag != null && debugInfo != null && minLevel <= 2)
            Log.w(tag, debugInfo, throwable);
    }
}
