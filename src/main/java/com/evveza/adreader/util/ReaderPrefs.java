/*
 * Answers questions about the last book read by preferring the values stored through JsonUtil and
 * falling back to fields the reader sets in memory. It also stores a long-read flag, holds a
 * shelf-refresh flag in memory, and publishes the continue-reading launcher shortcut. One shared
 * instance serves all callers.
 */
package com.evveza.adreader.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.evveza.common.util.Util;

/**
 * The last book read, as the launcher shortcut, the widget and the store's continue-reading bar
 * see it. It reads the keys the reader writes through JsonUtil ("shortcut_last_book_id",
 * "shortcut_last_book_name", "shortcut_last_book_Offset", "shortcut_last_book_is_in_book_shelf").
 */
public class ReaderPrefs {

    private static final ReaderPrefs INSTANCE = new ReaderPrefs();
    /**
     * Only markLongRead and isLongRead use this key; the reader's other keys are read here but
     * written elsewhere.
     */
    private static final String KEY_LONG_READ = "shortcut_last_book_long_read";

    /** Set by the reader when it opens a book; the stored value wins when both exist. */
    public String lastBookId;
    public String lastBookName;
    /**
     * Fallback offset used only when no offset has been stored.
     */
    public int lastDisplayOffset;
    /** Whether the reader adds the continue-reading launcher shortcut. */
    public boolean shortcutEnabled = true;
    /**
     * Held only in memory, so it is lost when the process ends.
     */
    private boolean pendingShelfRefresh;

    public static ReaderPrefs getInstance() {
        return INSTANCE;
    }

    public String getLastBookId() {
        // An empty stored value counts as missing, so the in-memory id is used. A null field gives
        // "" rather than null.
        String id = JsonUtil.getString("shortcut_last_book_id", "");
        return TextUtils.isEmpty(id) ? (lastBookId == null ? "" : lastBookId) : id;
    }

    public String getLastBookIdStr() {
        return getLastBookId();
    }

    public String getLastBookName() {
        String name = JsonUtil.getString("shortcut_last_book_name", "");
        return TextUtils.isEmpty(name) ? (lastBookName == null ? "" : lastBookName) : name;
    }

    public int getLastBookOffset() {
        // With nothing stored and lastDisplayOffset 120, this returns 120.
        return JsonUtil.getInt("shortcut_last_book_Offset", lastDisplayOffset);
    }

    public boolean isLastBookOnShelf() {
        // Defaults to true, so a book with no stored shelf flag counts as on the shelf.
        return JsonUtil.getBoolean("shortcut_last_book_is_in_book_shelf", true);
    }

    public boolean isShelfBook() {
        return isLastBookOnShelf();
    }

    /** The last book is known and on the shelf, so the widget shows it from the shelf. */
    public boolean isLastBookShowedInShortcut() {
        // Both checks go through the fallbacks above, so an id held only in memory also counts.
        return !TextUtils.isEmpty(getLastBookId()) && isLastBookOnShelf();
    }

    public void markLongRead(boolean value) {
        JsonUtil.putBoolean(KEY_LONG_READ, value);
    }

    public boolean isLongRead() {
        return JsonUtil.getBoolean(KEY_LONG_READ, false);
    }

    public boolean isPendingShelfRefresh() {
        return pendingShelfRefresh;
    }

    public void setPendingShelfRefresh(boolean value) {
        pendingShelfRefresh = value;
    }

    /** Publishes a dynamic launcher shortcut that opens target with the bundle as extras. */
    public void addShortcut(Class<?> target, Bundle bundle, String id, String shortLabel, String longLabel, int iconRes) {
        // Any failure while building or publishing the shortcut is printed and swallowed, so
        // callers never see an exception.
        try {
            Context context = Util.getApp();
            Intent intent = new Intent(context, target);
            // Gives the shortcut intent an explicit action.
            intent.setAction(Intent.ACTION_VIEW);
            if (bundle != null) intent.putExtras(bundle);
            // The id names the shortcut. Pushing again with the same id updates that shortcut
            // rather than adding a second one.
            ShortcutInfoCompat info = new ShortcutInfoCompat.Builder(context, id)
                    .setShortLabel(shortLabel)
                    .setLongLabel(longLabel)
                    .setIcon(IconCompat.createWithResource(context, iconRes))
                    .setIntent(intent)
                    .build();
            ShortcutManagerCompat.pushDynamicShortcut(context, info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
