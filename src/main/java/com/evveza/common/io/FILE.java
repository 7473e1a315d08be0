/*
 * File helpers that format a byte count as a size string with one unit and turn a picked Uri into
 * a local path. For a content uri, getFileFromUri asks the resolver for the display name, falls
 * back to the last path segment and then to a timestamped name, and keeps only the final name
 * component. It then streams the data into cache/import, and any failure during the copy returns
 * null.
 */
package com.evveza.common.io;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

public class FILE {

    /**
     * A byte count as text with one unit: "512B", "1.5KB", "2.31MB", "1.02GB".
     */
    public static String FormatFileSize(long size) {
        // The pattern prints two decimals: 1536 bytes gives 1536 / 1024.0 = 1.5, formatted as
        // 1.50KB. Each unit is used from 1.0 upward, so the leading zero that "#.00" would drop
        // never occurs.
        DecimalFormat df = new DecimalFormat("#.00");
        if (size <= 0) {
            return "0B";
        }
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        }
        if (size < 1024L * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /**
     * A readable file path for uri. A file uri gives its path. A content uri gives a copy of its
     * data in the app's cache directory, named after the document's display name. Null when the
     * uri is null or cannot be read.
     */
    public static String getFileFromUri(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A uri with no scheme is taken as a plain file path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            return null;
        }
        ContentResolver resolver = context.getContentResolver();
        String name = null;
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(name)) {
            name = uri.getLastPathSegment();
        }
        if (TextUtils.isEmpty(name)) {
            name = "import_" + System.currentTimeMillis();
        }
        // Strips any directory part from the name so that the copy always lands directly in the
        // import directory; an existing file there with the same name is replaced.
        name = new File(name).getName();
        File dir = new File(context.getCacheDir(), "import");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File target = new File(dir, name);
        try (InputStream in = resolver.openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            // openInputStream can return null, which is treated as unreadable.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return target.getAbsolutePath();
    }
}
