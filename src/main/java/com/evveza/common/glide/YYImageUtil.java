/*
 * Static Glide helpers that load an image URL or a drawable resource into an ImageView. Each
 * method first returns silently when the context or view is null, the source is empty, or the
 * context is an Activity that is already destroyed, and only then builds a Glide request. URL
 * loads pick their decode format through imageFormat. loadRectImage also adds a rounded-corner
 * transform and turns off the disk cache. The two loadResGifImage overloads force GIF decoding in
 * full ARGB_8888 colour.
 */
package com.evveza.common.glide;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class YYImageUtil {

    /**
     * Only URLs ending exactly in ".gif" keep 32-bit ARGB_8888; all others decode as RGB_565 at
     * half the memory per pixel. For example "a.gif" gives ARGB_8888, but "a.GIF" and "a.gif?x=1"
     * both give RGB_565 because endsWith is case-sensitive and checks the whole string.
     */
    static DecodeFormat imageFormat(String url){
        if(!TextUtils.isEmpty(url) && url.endsWith(".gif")){
            return DecodeFormat.PREFER_ARGB_8888;
        }
        return DecodeFormat.PREFER_RGB_565;
    }

    public static void loadImage(Context ctx, String url, ImageView imageView) {
        loadImage(ctx, url, imageView, null);
    }

    public static void loadImage(Context ctx, String url, ImageView imageView, @DrawableRes Integer defaultRes) {
        if (ctx == null || TextUtils.isEmpty(url) || imageView == null) {
            return;
        }
        // Glide.with throws on an Activity that is already destroyed, so a late callback would
        // crash without this check.
        if (ctx instanceof Activity) {
            if (((Activity) ctx).isDestroyed()) {
                return;
            }
        }
        // The placeholder branch is taken only when a resource id is given, because passing a null
        // Integer to placeholder(int) would fail on unboxing.
        if (defaultRes == null) {
            Glide.with(ctx)
                    .load(url)
                    .format(imageFormat(url))
                    .into(imageView);
        } else {
            Glide.with(ctx)
                    .load(url)
                    .format(imageFormat(url))
                    .placeholder(defaultRes)
                    .into(imageView);
        }
    }

    public static void loadRectImage(Context ctx, String url, ImageView imageView, @DrawableRes int defaultRes
            , int radius) {
        if (ctx == null || TextUtils.isEmpty(url) || imageView == null) {
            return;
        }
        if (ctx instanceof Activity) {
            if (((Activity) ctx).isDestroyed()) {
                return;
            }
        }
        //为了圆角的缓存策略
        RequestOptions requestOptions = new RequestOptions()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        // The round transform is stored in the same options object, so apply() below adds it
        // together with the HIGH priority and the disabled disk cache.
        requestOptions = requestOptions
                .transform(new GlideRoundTransform(radius, false, false));
        // With DiskCacheStrategy.NONE, each call downloads and transforms the image again unless
        // Glide still holds it in memory.
        Glide.with(ctx)
                .load(url)
                .format(imageFormat(url))
                .placeholder(defaultRes)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * A resource id of 0 is treated as absent, the same as null.
     */
    public static void loadResGifImage(Context ctx, @Nullable @DrawableRes Integer resId, ImageView imageView, @DrawableRes Integer defaultRes){
        if (ctx == null || resId == null || resId == 0 || imageView == null) {
            return;
        }
        if (ctx instanceof Activity) {
            if (((Activity) ctx).isDestroyed()) {
                return;
            }
        }
        // asGif decodes the resource as an animated GIF instead of a still bitmap.
        Glide.with(ctx)
                .asGif()
                .load(resId)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .placeholder(defaultRes)
                .into(imageView);
    }

    /**
     * URL overload of the resource GIF loader; it does the same checks and applies the same forced
     * GIF decoding.
     */
    public static void loadResGifImage(Context ctx, String url, ImageView imageView, @DrawableRes Integer defaultRes){
        if (ctx == null || TextUtils.isEmpty(url) || imageView == null) {
            return;
        }
        if (ctx instanceof Activity) {
            if (((Activity) ctx).isDestroyed()) {
                return;
            }
        }
        Glide.with(ctx)
                .asGif()
                .load(url)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .placeholder(defaultRes)
                .into(imageView);
    }

}
