/*
 * Keeps each book's catalog and saved chapters as Gson JSON files in a per-book folder under the
 * app's files dir. The save and delete methods lock on the class and go through write, which puts
 * the text in a .tmp file and renames it over the target. The read methods take no lock and go
 * through read, which returns null for a missing or unreadable file. Failures are logged and never
 * thrown, so callers see a missing chapter or catalog rather than an error.
 */
package com.evveza.adreader.service.db;

import android.content.Context;

import com.evveza.adreader.bean.chapter.ChapterInfo;
import com.evveza.adreader.bean.pay.ChapterContent;
import com.evveza.common.YYLog;
import com.evveza.common.util.Util;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The books' chapters on disk, under the app's files dir: book/&lt;bookId&gt;/catalog.json holds
 * the catalog (the ChapterInfo list), book/&lt;bookId&gt;/&lt;chapterId&gt;.json one saved chapter
 * (its ChapterContent).
 */
public final class ChapterStore {
    private static final String TAG = "ChapterStore";
    private static final String CATALOG = "catalog.json";

    private ChapterStore() {
    }

    private static File bookDir(Context context, int bookId) {
        // Book 12, for example, lives in the files dir under book/12.
        return new File(new File(context.getFilesDir(), "book"), String.valueOf(bookId));
    }

    private static File chapterFile(Context context, int bookId, int chapterId) {
        return new File(bookDir(context, bookId), chapterId + ".json");
    }

    /**
     * Whether the chapter's text is saved.
     */
    public static boolean hasChapter(Context context, int bookId, int chapterId) {
        // Only checks that the file exists, not that it parses.
        return chapterFile(context, bookId, chapterId).isFile();
    }

    public static synchronized void saveChapter(Context context, int bookId, int chapterId, ChapterContent content) {
        write(chapterFile(context, bookId, chapterId), Util.Gson.toJson(content));
    }

    /**
     * The saved chapter, or null when it is not saved.
     */
    public static ChapterContent getChapter(Context context, int bookId, int chapterId) {
        String json = read(chapterFile(context, bookId, chapterId));
        // A missing or unreadable file gives null instead of being parsed.
        return json == null ? null : Util.Gson.fromJson(json, ChapterContent.class);
    }

    public static synchronized void deleteChapter(Context context, int bookId, int chapterId) {
        File file = chapterFile(context, bookId, chapterId);
        // A file that is already gone is not an error; only a failed delete is logged.
        if (file.exists() && !file.delete()) {
            YYLog.logE(TAG, "delete failed: " + file);
        }
    }

    public static synchronized void saveChapterList(Context context, int bookId, List<ChapterInfo> list) {
        write(new File(bookDir(context, bookId), CATALOG), Util.Gson.toJson(list));
    }

    /**
     * The saved catalog in chapter order, or null when there is none.
     */
    public static List<ChapterInfo> getChapterList(Context context, int bookId) {
        String json = read(new File(bookDir(context, bookId), CATALOG));
        if (json == null) {
            return null;
        }
        return Util.Gson.fromJson(json, new TypeToken<List<ChapterInfo>>() {
        }.getType());
    }

    /**
     * The saved catalog by chapter id; empty when there is none.
     */
    public static Map<Integer, ChapterInfo> getChapterIndexMap(Context context, int bookId) {
        List<ChapterInfo> list = getChapterList(context, bookId);
        if (list == null) {
            // A missing catalog gives a new empty map rather than null.
            return new HashMap<>();
        }
        // LinkedHashMap keeps catalog order; a repeated chapter id keeps its first position but
        // takes the later entry's value.
        Map<Integer, ChapterInfo> map = new LinkedHashMap<>();
        for (ChapterInfo chapter : list) {
            map.put(chapter.getChapterID(), chapter);
        }
        return map;
    }

    private static void write(File file, String text) {
        File dir = file.getParentFile();
        // Without its folder, nothing is written and the failure is only logged.
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            YYLog.logE(TAG, "mkdirs failed: " + dir);
            return;
        }
        // The text goes to a .tmp file first, so the target is replaced only after the whole text
        // is written; a failed write returns and leaves the old file in place.
        File tmp = new File(file.getPath() + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            YYLog.logE(TAG, "write failed: " + file, e);
            return;
        }
        // If the rename fails, the target keeps its previous content.
        if (!tmp.renameTo(file)) {
            YYLog.logE(TAG, "rename failed: " + file);
        }
    }

    private static String read(File file) {
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            // The buffer is sized from the file length. read may return fewer bytes than asked, so
            // the loop runs until the buffer is full or the stream ends, and n counts what
            // actually arrived.
            byte[] data = new byte[(int) file.length()];
            int n = 0;
            while (n < data.length) {
                int r = in.read(data, n, data.length - n);
                if (r < 0) {
                    break;
                }
                n += r;
            }
            return new String(data, 0, n, StandardCharsets.UTF_8);
        } catch (IOException e) {
            YYLog.logE(TAG, "read failed: " + file, e);
            return null;
        }
    }
}
