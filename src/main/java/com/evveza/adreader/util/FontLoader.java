/*
 * Turns gzip payloads into named byte entries and hands them on. readEntries inflates the whole
 * payload in memory: a ustar archive is walked header by header, and any other content becomes one
 * entry with a fixed name. The three public entry points differ only in what they do with each
 * entry: chapter text goes to the listener as UTF-8, TTS data is written under files/tts with its
 * MD5, and the first font entry is written under files/fonts as font_<index>.
 */
package com.evveza.adreader.util;

import android.content.Context;

import com.evveza.common.util.Util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

/**
 * Unpacks the gzip archives the server sends: batches of chapter texts, reader fonts and the TTS
 * voice package. An archive is a gzip stream holding either a tar archive (entries named like
 * "dir/12.txt") or a single file.
 */
public class FontLoader {

    /** Called for each unpacked entry: its path in the archive and its text (for TTS data, the saved file and its MD5). */
    public interface UnzipListener {
        void onFileUnzipped(String path, String content);
    }

    /** Called when a font was saved: the font's name in the archive and its local file. */
    public interface FontCallback {
        void onFontReady(String name, String localFilePath);
    }

    /**
     * One unpacked file: its path inside the archive and its full bytes.
     */
    static final class Entry {
        final String name;
        final byte[] data;

        Entry(String name, byte[] data) {
            this.name = name;
            this.data = data;
        }
    }

    /** Chapter texts: each entry is given to the listener as UTF-8 text. */
    public static void unzipGzipData(byte[] gzip, UnzipListener listener) throws IOException {
        // In the single-file case the listener gets the path "data".
        for (Entry e : readEntries(gzip, "data")) {
            if (listener != null) listener.onFileUnzipped(e.name, new String(e.data, StandardCharsets.UTF_8));
        }
    }

    /** The TTS voice package: entries are saved under the TTS folder, each reported with its MD5. */
    public static void unzipTtsData(byte[] gzip, UnzipListener listener) throws IOException {
        File dir = getTtsDir(Util.getApp());
        // Every entry goes into the same folder, so two entries with the same base name overwrite
        // each other. A payload that is not a tar is saved as voice.dat.
        for (Entry e : readEntries(gzip, "voice.dat")) {
            File out = save(dir, e);
            if (listener != null) listener.onFileUnzipped(out.getAbsolutePath(), md5(e.data));
        }
    }

    /** A font archive: the first entry is saved as the font of the given index. */
    public static void parseFontGzip(byte[] gzip, int index, FontCallback callback) throws IOException {
        // A plain gzipped font gets the name font_<index>.ttf. For a tar, only the first regular
        // file is used.
        List<Entry> entries = readEntries(gzip, "font_" + index + ".ttf");
        if (entries.isEmpty()) return;
        Entry e = entries.get(0);
        File dir = getFontDir(Util.getApp());
        // The saved name keeps the entry's extension: index 3 with an entry "x/a.otf" is written
        // as font_3.otf. The callback still receives the archive name "x/a.otf".
        String ext = e.name.contains(".") ? e.name.substring(e.name.lastIndexOf('.')) : ".ttf";
        File out = save(dir, new Entry("font_" + index + ext, e.data));
        if (callback != null) callback.onFontReady(e.name, out.getAbsolutePath());
    }

    public static File getTtsDir(Context context) {
        // The folder is created on first use under the app's private files dir.
        File dir = new File(context.getFilesDir(), "tts");
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    public static File getFontDir(Context context) {
        File dir = new File(context.getFilesDir(), "fonts");
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    private static File save(File dir, Entry e) throws IOException {
        // Only the last path segment is kept, so "dir/12.txt" becomes dir/12.txt's base name
        // 12.txt in the target folder. An existing file with that name is replaced.
        String name = e.name.contains("/") ? e.name.substring(e.name.lastIndexOf('/') + 1) : e.name;
        File out = new File(dir, name);
        try (FileOutputStream fos = new FileOutputStream(out)) {
            fos.write(e.data);
        }
        return out;
    }

    static List<Entry> readEntries(byte[] gzip, String singleName) throws IOException {
        byte[] raw;
        // The whole stream is inflated into memory before parsing, so memory use equals the
        // unpacked size.
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(gzip))) {
            raw = readAll(in);
        }
        List<Entry> entries = new ArrayList<>();
        if (isTar(raw)) {
            int pos = 0;
            // Each tar member is a 512-byte header followed by its data, padded to whole 512-byte
            // blocks. An all-zero name marks the end.
            while (pos + 512 <= raw.length) {
                String name = field(raw, pos, 100);
                if (name.isEmpty()) break;
                // The ustar prefix field at offset 345 holds the leading directories of long paths
                // and is joined back with "/".
                String prefix = field(raw, pos + 345, 155);
                if (!prefix.isEmpty()) name = prefix + "/" + name;
                // The size field is octal text at offset 124: "00000001274" is 700 bytes. A blank
                // field counts as 0.
                long size = Long.parseLong(field(raw, pos + 124, 12).trim().isEmpty() ? "0" : field(raw, pos + 124, 12).trim(), 8);
                char type = (char) raw[pos + 156];
                pos += 512;
                // Only regular files (type '0', or NUL in old headers) whose data fits in the
                // buffer become entries. Directories, links and truncated members are skipped.
                if ((type == '0' || type == 0) && pos + size <= raw.length) {
                    byte[] data = new byte[(int) size];
                    System.arraycopy(raw, pos, data, 0, (int) size);
                    entries.add(new Entry(name, data));
                }
                // The data is skipped even for members that were not kept: 700 bytes round up to
                // 1024, two blocks.
                pos += (int) ((size + 511) / 512 * 512);
            }
        } else {
            entries.add(new Entry(singleName, raw));
        }
        return entries;
    }

    private static boolean isTar(byte[] raw) {
        // The "ustar" magic at offset 257 identifies a POSIX tar header. Anything shorter than one
        // header is treated as a single file.
        return raw.length >= 512 && "ustar".equals(new String(raw, 257, 5, StandardCharsets.US_ASCII));
    }

    private static String field(byte[] raw, int off, int len) {
        // Header fields are NUL-terminated within a fixed width. A field with no NUL uses the full
        // width.
        int end = off;
        while (end < off + len && raw[end] != 0) end++;
        return new String(raw, off, end - off, StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static String md5(byte[] data) {
        try {
            // The MD5 digest is rendered as 32 lowercase hex characters. If the digest cannot be
            // made, the result is "".
            byte[] d = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
