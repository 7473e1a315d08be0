/*
 * Finds the file for a font id by scanning the font folder. It returns the first non-empty file
 * named with the font_<id>. prefix, or null when the folder cannot be listed or nothing matches.
 */
package com.evveza.adreader.ui.read.typeface;

import com.evveza.adreader.util.FontLoader;
import com.evveza.common.util.Util;

import java.io.File;

/**
 * The reader's downloaded typefaces. FontLoader saves font n as font_n.&lt;ext&gt; in its font
 * folder; a font not downloaded yet has no file.
 */
public class TypefaceManager {

    public static File getFontFile(int fontId) {
        File[] files = FontLoader.getFontDir(Util.getApp()).listFiles();
        if (files == null) {
            return null;
        }
        // The trailing dot stops id 1 from matching font_12.ttf.
        String prefix = "font_" + fontId + ".";
        for (File file : files) {
            if (file.getName().startsWith(prefix) && file.length() > 0) {
                return file;
            }
        }
        return null;
    }
}
