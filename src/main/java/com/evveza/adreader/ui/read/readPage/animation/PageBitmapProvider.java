/*
 * Holds one page bitmap plus the keys it was last drawn under; callers compare those keys through
 * isCached and needsRedraw, set the round with setAnimationIndex and record a finished drawing
 * with setPage.
 */
package com.evveza.adreader.ui.read.readPage.animation;

import android.graphics.Bitmap;

/**
 * One slot of the page animation's bitmap ring: the bitmap a page is drawn into, and which ring
 * position, page and page type it was last drawn for, so a page already drawn there is not drawn
 * again until a reload or a newer animation round asks for it.
 */
public class PageBitmapProvider {
    private final Bitmap bitmap;
    /**
     * These starting values mean nothing is drawn yet, so no real page matches a fresh slot.
     */
    private int index = Integer.MIN_VALUE;
    private long pageId = -1;
    private int pageType = -1;
    private boolean drawn;
    private int animationIndex = -1;
    // Round in which this slot was last drawn.
    private int drawnAnimationIndex = -1;
    private int bottomOffset;

    public PageBitmapProvider(int width, int height) {
        // Bitmap.createBitmap rejects zero sizes, hence the minimum of 1; RGB_565 has no alpha and
        // takes 2 bytes per pixel.
        bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.RGB_565);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setPage(long pageId, int pageType) {
        this.pageId = pageId;
        this.pageType = pageType;
        // The round current when setPage runs counts as the drawn round, so setAnimationIndex must
        // be called first for a new round to count.
        drawnAnimationIndex = animationIndex;
    }

    /** False while the slot is being drawn over. */
    public void setDrawn(boolean drawn) {
        this.drawn = drawn;
    }

    public boolean isDrawn() {
        return drawn;
    }

    public void setAnimationIndex(int animationIndex) {
        this.animationIndex = animationIndex;
    }

    /** True when this slot already holds that page, drawn at that ring position. */
    public boolean isCached(int index, long pageId, int pageType) {
        // Animation rounds play no part in this check.
        return this.index == index && this.pageId == pageId && this.pageType == pageType;
    }

    /**
     * A neighbour slot is redrawn when asked to reload, when it was drawn for another ring
     * position, or when it has not been drawn in this animation round.
     */
    public boolean needsRedraw(int index, boolean reload, int animationIndex) {
        // A slot at position 5 drawn in round 2 and asked for position 5 in round 3 is redrawn.
        return reload || this.index != index || drawnAnimationIndex != animationIndex;
    }

    public void setBottomOffset(int bottomOffset) {
        this.bottomOffset = bottomOffset;
    }

    public int getBottomOffset() {
        return bottomOffset;
    }

    public void recycle() {
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
