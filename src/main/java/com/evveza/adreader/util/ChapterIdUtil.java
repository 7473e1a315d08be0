/*
 * Parses a trimmed decimal id and falls back to 0.
 */
package com.evveza.adreader.util;

import android.text.TextUtils;

/** Turns a text id into the numeric id the reports carry (0 when it is not a number). */
public class ChapterIdUtil {

    public static int toChapterId(String value) {
        if (TextUtils.isEmpty(value)) return 0;
        try {
            // " 42 " gives 42. "42a", or "3000000000" (past the int range), throws
            // NumberFormatException and gives 0.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
