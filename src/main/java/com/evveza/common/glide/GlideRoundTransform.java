/*
 * Glide bitmap transformation that paints the source through a BitmapShader into a pooled
 * ARGB_8888 bitmap of the same size, clipped to a rounded rectangle. It can center-crop first and
 * can draw a thin outline on top. radius is converted from dp to pixels once, at construction,
 * with the system display density. equals, hashCode and updateDiskCacheKey all use the same ID, dp
 * radius and two flags, so Glide reuses memory and disk cache entries only for transforms with
 * identical settings.
 */
package com.evveza.common.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Rounds all four corners of the bitmap. radius is in dp. With centerCrop the bitmap is first
 * cropped to the target size; with border a 1 px translucent black outline is drawn along the
 * rounded edge.
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.evveza.common.glide.GlideRoundTransform";
    private static final int BORDER_COLOR = 0x1A000000;

    private final int radiusDp;
    private final float radius;
    private final boolean centerCrop;
    private final boolean border;

    public GlideRoundTransform(int radius, boolean centerCrop, boolean border) {
        this.radiusDp = radius;
        // Example: radius 8 on a screen of density 3.0 gives 24 px; the cache key holds only
        // radiusDp, not this pixel value.
        this.radius = Resources.getSystem().getDisplayMetrics().density * radius;
        this.centerCrop = centerCrop;
        this.border = border;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = centerCrop ? TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight) : toTransform;
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Pooled bitmaps may come back marked opaque; without alpha the cut-off corners would not
        // be transparent.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        RectF rect = new RectF(0f, 0f, width, height);
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (border) {
            Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(1f);
            borderPaint.setColor(BORDER_COLOR);
            // Inset by half of the 1 px stroke so that the centred stroke lies fully inside the
            // bitmap rather than being half cut off at the edges.
            RectF borderRect = new RectF(0.5f, 0.5f, width - 0.5f, height - 0.5f);
            canvas.drawRoundRect(borderRect, radius, radius, borderPaint);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideRoundTransform)) {
            return false;
        }
        GlideRoundTransform other = (GlideRoundTransform) o;
        return radiusDp == other.radiusDp && centerCrop == other.centerCrop && border == other.border;
    }

    @Override
    public int hashCode() {
        return (ID + radiusDp + centerCrop + border).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radiusDp + centerCrop + border).getBytes(Charset.forName("UTF-8")));
    }
}
