/*
 * Date formatting helper. Each call builds a new SimpleDateFormat in the default locale, so no
 * formatter is shared between threads.
 */
package com.evveza.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringUtils {

    /**
     * Formats a time in milliseconds with the given SimpleDateFormat pattern, e.g. "HH:mm".
     */
    public static String dateConvert(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
