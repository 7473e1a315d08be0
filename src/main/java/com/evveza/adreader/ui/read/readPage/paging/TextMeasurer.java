/*
 * Caches the line heights of the content, title and info paints, and content widths per string,
 * all measured from Paint objects this class only holds references to. Each height is the font's
 * descent minus its ascent, or the text size when that gives nothing. Character widths are kept in
 * a map keyed by the string and built up on demand. Nothing here watches the paints, so the caller
 * decides when the cached values are read again.
 */
package com.evveza.adreader.ui.read.readPage.paging;

import android.graphics.Paint;

import java.util.HashMap;
import java.util.Map;

/**
 * Line heights and text widths from TxtEngine's paints. The paints are shared, so after their text
 * size changes refresh() must run to drop the cached heights and character widths.
 */
public class TextMeasurer {
    private final Paint contentPaint;
    private final Paint titlePaint;
    private final Paint infoPaint;

    private float lineHeight;
    private float titleLineHeight;
    private float headerHeight;
    /**
     * Reads and writes go through this map's own monitor in both refresh() and measureCharWidth(),
     * so a clear and a lookup never interleave. The float height fields are not covered by this
     * lock.
     */
    private final Map<String, Float> charWidths = new HashMap<>();

    public TextMeasurer(Paint contentPaint, Paint titlePaint, Paint infoPaint) {
        this.contentPaint = contentPaint;
        this.titlePaint = titlePaint;
        this.infoPaint = infoPaint;
        refresh();
    }

    public void refresh() {
        lineHeight = height(contentPaint);
        titleLineHeight = height(titlePaint);
        headerHeight = height(infoPaint);
        synchronized (charWidths) {
            charWidths.clear();
        }
    }

    private static float height(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // ascent is negative and descent positive, so ascent -38 with descent 10 gives a line
        // height of 48.
        float h = fm.descent - fm.ascent;
        // Without font metrics (no typeface data) the text size is the line height.
        return h > 0 ? h : paint.getTextSize();
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public float getTitleLineHeight() {
        return titleLineHeight;
    }

    /** Height of the header and footer info text. */
    public float getHeaderHeight() {
        return headerHeight;
    }

    /** The battery icon is as high as the footer text's capitals. */
    public float getBatteryHeight() {
        // This is not cached, so it follows the info paint's current size: a 30px text size gives
        // 21px.
        return infoPaint.getTextSize() * 0.7f;
    }

    public float getFontSize() {
        return contentPaint.getTextSize();
    }

    public float measureCharWidth(String c) {
        synchronized (charWidths) {
            Float w = charWidths.get(c);
            if (w == null) {
                w = contentPaint.measureText(c);
                charWidths.put(c, w);
            }
            return w;
        }
    }

    /**
     * Whole strings are measured each time and never stored, so they never grow the character map.
     * null and empty return 0 without touching the paint.
     */
    public float measureWidth(String text) {
        if (text == null || text.isEmpty()) {
            return 0;
        }
        return contentPaint.measureText(text);
    }
}
