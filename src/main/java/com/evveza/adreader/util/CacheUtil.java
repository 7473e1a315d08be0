/*
 * Measures and empties the app's internal and external cache directories by walking their trees
 * recursively. getCacheSize adds up file lengths through folderSize. clearCache drops Glide's
 * in-memory images, then uses deleteContents to delete everything inside both directories while
 * keeping the directories themselves.
 */
package com.evveza.adreader.util;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;

/** The size of the app's cache folders, and their clearing. */
public class CacheUtil {

    /** Bytes held in the internal and external cache folders. */
    public static long getCacheSize(Context context) {
        // The external cache dir is null when shared storage is not available, so it adds to the
        // sum only when present.
        long size = folderSize(context.getCacheDir());
        File external = context.getExternalCacheDir();
        if (external != null) size += folderSize(external);
        return size;
    }

    /**
     * A directory counts only the lengths of the files beneath it. A missing path counts as 0, and
     * so does a directory whose listFiles returns null.
     */
    private static long folderSize(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) size += folderSize(child);
        }
        return size;
    }

    /** Empties the internal and external cache folders and Glide's memory cache. */
    public static void clearCache(Context context) {
        // Glide requires clearMemory on the main thread, so clearCache is a main-thread call, and
        // the file deletion below runs on that thread too.
        Glide.get(context).clearMemory();
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // A directory is emptied before delete() because File.delete fails on a non-empty
            // directory. A failed delete is not reported and the loop goes on.
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }
}
