/*
 * Queries the calendar provider for an event by its title.
 */
package com.evveza.common.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.CalendarContract;

/**
 * Reads the device calendar.
 */
public class CalendarReminderUtil {

    /**
     * Whether an event with exactly this title exists. Needs READ_CALENDAR; without it the answer
     * is false.
     */
    public static boolean hasCalendarEvent(Context context, String title) {
        if (context == null || title == null) {
            return false;
        }
        // Only the _ID column is asked for because only the row count matters; try-with-resources
        // closes the cursor and accepts a null one.
        try (Cursor cursor = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{CalendarContract.Events._ID},
                CalendarContract.Events.TITLE + " = ?", new String[]{title}, null)) {
            return cursor != null && cursor.getCount() > 0;
        } catch (SecurityException e) {
            return false;
        }
    }
}
