/*
 * Static helpers that wrap Glide to load a URL or resource id into an ImageView, each with its own
 * mix of placeholder, cross-fade, decode format and corner transform. Before building a request,
 * each loader returns early when its ImageView or a passed Context is null, or when the context is
 * an Activity that is already destroyed. Nearly all of them also return early when the URL is
 * empty or the resource id is null or 0. In those cases the view is left untouched and keeps
 * whatever it showed before. URL loads ask formatFor for the decode format, so only GIF URLs get
 * full-colour ARGB_8888. Several methods delegate to a more general sibling with a fixed flag or a
 * null placeholder.
 */
package imageload;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.evveza.adreader.util.DensityUtils;
import com.evveza.common.glide.GlideRoundTransform;
import com.evveza.data.R;

public class ImageLoader {
    
    // 确定合适的 DecodeFormat
    public static DecodeFormat formatFor(String url) {
        // endsWith is case-sensitive and tests the end of the whole string, so "a/b.gif" gets
        // ARGB_8888 while "a/b.GIF" or "a/b.gif?w=200" fall through to RGB_565; a null or empty
        // url also falls through.
        if (!TextUtils.isEmpty(url) && url.endsWith(".gif")) {
            return DecodeFormat.PREFER_ARGB_8888;
        }
        // RGB_565 takes 2 bytes per pixel instead of 4, so a 1000x1000 decode needs about 2 MB
        // rather than 4 MB.
        return DecodeFormat.PREFER_RGB_565; // 其他格式使用 RGB_565
    }

    /**
     * 加载图片
     * @param imageView
     * @param url
     */
    public static void loadWithPlaceholder(ImageView imageView, String url, @DrawableRes int placeholderResId) {
        // A null view ends the call before getContext() would dereference it.
        if(imageView == null) {
            return;
        }
        
        Context context = imageView.getContext();
        // && binds tighter than ||, so this reads (Activity && destroyed) || empty url; a
        // non-Activity context such as the application context skips only the destroyed test.
        // Glide throws when asked to start a load for a destroyed Activity, which is why this
        // check comes before Glide.with.
        if(context instanceof Activity && ((Activity) context).isDestroyed() || TextUtils.isEmpty(url)){
            return;
        }
        
        // Glide.with(imageView) ties the request to the lifecycle of the Fragment or Activity
        // hosting the view, and into() replaces any earlier request on the same view, so fast
        // rebinding in a list ends with the last URL.
        Glide.with(imageView)
            .load(url)
            .transition(DrawableTransitionOptions.withCrossFade())
            .format(formatFor(url))
            .placeholder(placeholderResId)
            .into(imageView);
    }

    /**
     * Same guards and request as loadWithPlaceholder, minus the placeholder.
     */
    public static void loadUrl(ImageView target,String imgUrl){
        if(target==null){
            return;
        }
        Context context = target.getContext();
        if(context instanceof Activity && ((Activity) context).isDestroyed() || TextUtils.isEmpty(imgUrl)){
            return;
        }
        
        Glide.with(target)
            .load(imgUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .format(formatFor(imgUrl))
            .into(target);
    }
    /**
     * 加载标准封面图片（带默认占位图）
     */
    public static void loadWithDefaultCover(Context context, String imgUrl, ImageView target) {
        if (context == null || TextUtils.isEmpty(imgUrl) || target == null) {
            return;
        }
        if(context instanceof Activity && ((Activity) context).isDestroyed()){
            return;
        }
        
        // Unlike the other URL loaders, this one ignores formatFor and always asks for ARGB_8888.
        // It also uses Glide.with(context), so the request follows that context's lifecycle rather
        // than the view's host.
        Glide.with(context)
            .load(imgUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .format(DecodeFormat.PREFER_ARGB_8888)
            .placeholder(R.drawable.default_cover)
            .into(target);
    }


    /**
     * 加载标准封面图片（带默认占位图）
     */
    public static void loadCover(Context context, String imgUrl, ImageView target) {
        // Passing null makes loadCoverWithPlaceholder fall back to R.drawable.default_cover, so
        // this behaves exactly like loadCoverWithPlaceholder(..., null).
        loadCoverWithPlaceholder(context, imgUrl, target, null);
    }

    public static void loadCoverWithPlaceholder(Context context, String imgUrl, ImageView target, @Nullable @DrawableRes Integer placeholderResId) {
        if (context == null || TextUtils.isEmpty(imgUrl) || target == null) {
            return;
        }
        // This is the only guard in the class that also skips an Activity that is finishing but
        // not yet destroyed, so no load starts into a screen that is closing.
        if (context instanceof Activity && (((Activity) context).isDestroyed() || ((Activity) context).isFinishing())) {
            return;
        }

        RequestBuilder<Drawable> drawableGlideRequest = Glide.with(context)
            .load(imgUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .format(formatFor(imgUrl));
        // The boxed Integer lets callers pass null for "no choice": null gives default_cover, any
        // other value is used as the id. Unboxing happens only on the non-null branch of the
        // ternary.
        int placeholderId = (placeholderResId != null) ? placeholderResId : R.drawable.default_cover;
        drawableGlideRequest
            .placeholder(placeholderId)
            .into(target);
    }


    /**
     * Like loadCover but without a cross-fade, so the loaded image replaces the placeholder at
     * once; a null placeholder again means default_cover.
     */
    public static void loadNoTransition(Context context, String imgUrl, ImageView target) {
        loadNoTransitionWithPlaceholder(context, imgUrl, target, null);
    }

    public static void loadNoTransitionWithPlaceholder(Context context, String imgUrl, ImageView target, @Nullable @DrawableRes Integer placeholderResId) {
        if (context == null || TextUtils.isEmpty(imgUrl) || target == null) {
            return;
        }
        // Only isDestroyed is checked here, so unlike loadCoverWithPlaceholder, a finishing
        // Activity still starts a load.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        RequestBuilder<Drawable> drawableGlideRequest = Glide.with(context)
            .load(imgUrl)
            .format(formatFor(imgUrl));
        int placeholderId = (placeholderResId != null) ? placeholderResId : R.drawable.default_cover;
        drawableGlideRequest
            .placeholder(placeholderId)
            .into(target);
    }

    /**
     * 加载圆角图片（通用）
     */
    public static void loadRounded(String imgUrl, ImageView target, int radius) {
        if (TextUtils.isEmpty(imgUrl) || target == null) {
            return;
        }
        Context context = target.getContext();
        if(context instanceof Activity && ((Activity) context).isDestroyed() ){
            return;
        }
        
        // HIGH priority moves this request ahead of normal-priority ones in Glide's queue.
        // DiskCacheStrategy.NONE keeps the result out of the disk cache, so after a memory-cache
        // miss the same URL is fetched again. The radius goes to GlideRoundTransform as given,
        // without the DensityUtils.dpToPx conversion that the RoundedCorners loaders apply.
        RequestOptions options = new RequestOptions()
            .priority(Priority.HIGH)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .transform(new GlideRoundTransform(radius, false, false));
            
        // There is no transition here; apply(options) adds priority, cache policy and transform on
        // top of the format and placeholder already set on the chain.
        Glide.with(context)
            .load(imgUrl)
            .format(formatFor(imgUrl))
            .placeholder(R.drawable.default_cover)
            .apply(options)
            .into(target);
    }

    /**
     * 加载裁剪圆角图片（资源图片）
     */
    public static void loadResourceCropped(ImageView imageView,  @Nullable @RawRes @DrawableRes Integer resourceId, int radius) {
        if (imageView == null) {
            return;
        }
        Context ctx = imageView.getContext();
        if (ctx instanceof Activity && ((Activity) ctx).isDestroyed()) {
            return;
        }

        // CenterCrop runs before RoundedCorners, so the image is first cropped to fill the view's
        // bounds and the corners are then rounded on that cropped bitmap. The radius passes
        // through DensityUtils.dpToPx first.
        RequestOptions opts = new RequestOptions()
            .transform(new CenterCrop(), new RoundedCorners(DensityUtils.dpToPx(radius)));
        
        // formatFor takes a URL string, so it is not used for a resource id; RGB_565 is always
        // requested.
        Glide.with(imageView)
            .load(resourceId)
            .transition(DrawableTransitionOptions.withCrossFade())
            .format(DecodeFormat.PREFER_RGB_565)
            .apply(opts)
            .into(imageView);
    }

    /**
     * 加载居中裁剪的圆角图片
     */
    public static void loadCenterCropRounded(ImageView imageView, String imgUrl, int radius) {
        // The flag is fixed to true, so default_cover shows while loading; call loadCropped(...,
        // false) for no placeholder.
        loadCropped(imageView, imgUrl, radius, true);
    }

    /**
     * 加载居中裁剪的圆角图片（带占位图）
     */
    public static void loadCroppedWithPlaceholder(ImageView imageView, String imgUrl, int radius, int placeholderRes) {
        if (imageView == null || TextUtils.isEmpty(imgUrl)) {
            return;
        }
        Context context = imageView.getContext();
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }

        // Same crop-then-round pipeline as loadCropped, but the caller chooses the placeholder
        // instead of default_cover.
        RequestOptions opts = new RequestOptions()
            .transform(new CenterCrop(), new RoundedCorners(DensityUtils.dpToPx(radius)));
        
        Glide.with(imageView)
            .load(imgUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .format(formatFor(imgUrl))
            .placeholder(placeholderRes)
            .apply(opts)
            .into(imageView);
    }

    /**
     * 加载居中裁剪的圆角图片
     */
    public static void loadCropped(ImageView imageView, String imgUrl, int radius, boolean setPlaceholder) {
        if (imageView == null || TextUtils.isEmpty(imgUrl)) {
            return;
        }
        Context context = imageView.getContext();
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }

        // As in loadResourceCropped, the image is cropped to fill first and the cropped bitmap's
        // corners are rounded second.
        RequestOptions opts = new RequestOptions()
            .transform(new CenterCrop(), new RoundedCorners(DensityUtils.dpToPx(radius)));
        
        // The two branches differ only in placeholder(R.drawable.default_cover); with false, the
        // chain sets no placeholder at all.
        if (setPlaceholder) {
            Glide.with(imageView)
                .load(imgUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .format(formatFor(imgUrl))
                .placeholder(R.drawable.default_cover)
                .apply(opts)
                .into(imageView);
        } else {
            Glide.with(imageView)
                .load(imgUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .format(formatFor(imgUrl))
                .apply(opts)
                .into(imageView);
        }
    }

    /**
     * 加载适应中心的圆角图片
     */
    public static void loadFitRounded(ImageView imageView, String imgUrl, int radius) {
        // The flag is fixed to true, so default_cover shows while loading.
        loadFit(imageView, imgUrl, radius, true);
    }

    /**
     * 加载适应中心的圆角图片
     */
    public static void loadFit(ImageView imageView, String imgUrl, int radius, boolean setPlaceholder) {
        if (imageView == null || TextUtils.isEmpty(imgUrl)) {
            return;
        }
        Context context = imageView.getContext();
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }

        // FitCenter scales the whole image to fit inside the view without cropping, then
        // RoundedCorners rounds that scaled bitmap. The rounded corners therefore sit on the
        // image's own edges, which can lie inside the view when the aspect ratios differ.
        RequestOptions opts = new RequestOptions()
            .transform(new FitCenter(), new RoundedCorners(DensityUtils.dpToPx(radius)));
        
        // As in loadCropped, the flag only adds or omits the default_cover placeholder.
        if (setPlaceholder) {
            Glide.with(imageView)
                .load(imgUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .format(formatFor(imgUrl))
                .placeholder(R.drawable.default_cover)
                .apply(opts)
                .into(imageView);
        } else {
            Glide.with(imageView)
                .load(imgUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .format(formatFor(imgUrl))
                .apply(opts)
                .into(imageView);
        }
    }

    /**
     * 加载适应中心的圆角图片（带封面）
     */
    public static void loadFitWithCover(ImageView imageView, String imgUrl, int radius) {
        if (imageView == null || TextUtils.isEmpty(imgUrl)) {
            return;
        }
        Context context = imageView.getContext();
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }

        RequestOptions opts = new RequestOptions()
            .transform(new FitCenter(), new RoundedCorners(DensityUtils.dpToPx(radius)));
        
        // Builds the same request as loadFit(imageView, imgUrl, radius, true).
        Glide.with(imageView)
            .load(imgUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .format(formatFor(imgUrl))
            .placeholder(R.drawable.default_cover)
            .apply(opts)
            .into(imageView);
    }

    /**
     * 加载四角圆角图片（通用）
     */
    public static void loadRoundCorners(Context context, String imgUrl, ImageView target) {
        if (context == null || TextUtils.isEmpty(imgUrl) || target == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        
        // Fixed radius 5 goes to GlideRoundTransform unconverted, with the same HIGH priority and
        // no disk cache as loadRounded; unlike loadRounded, this chain adds a cross-fade.
        RequestOptions options = new RequestOptions().priority(Priority.HIGH)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .transform(new GlideRoundTransform(5, false, false));
        
        Glide.with(context)
            .load(imgUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .format(formatFor(imgUrl))
            .placeholder(R.drawable.default_cover)
            .apply(options)
            .into(target);
    }

    /**
     * 加载四角圆角图片（带边框）
     */
    public static void loadRoundCornersFlag(String imgUrl, ImageView imageView, boolean hasBorder, int radius) {
        if (TextUtils.isEmpty(imgUrl) || imageView == null) {
            return;
        }
        Context context = imageView.getContext();
        if (context instanceof Activity && ((Activity) context).isDestroyed() ) {
            return;
        }

        // Differs from loadRounded in passing hasBorder as the third GlideRoundTransform argument
        // and in adding a cross-fade.
        RequestOptions options = new RequestOptions().priority(Priority.HIGH)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .transform(new GlideRoundTransform(radius, false, hasBorder));
            
        Glide.with(context)
            .load(imgUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .format(formatFor(imgUrl))
            .placeholder(R.drawable.default_cover)
            .apply(options)
            .into(imageView);
    }

    /**
     * 加载GIF图片
     */
    public static void loadGif(Context context, @Nullable @RawRes @DrawableRes Integer source, ImageView target) {
        // 0 is rejected as well as null, because 0 is never a valid Android resource id. The null
        // test must come first, since comparing a null Integer with 0 unboxes it and throws
        // NullPointerException.
        if (context == null || source == null || source == 0 || target == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        
        // asGif() makes Glide decode the source as an animated GIF; no format() is set on this
        // chain.
        Glide.with(context)
            .asGif()
            .load(source)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(target);
    }

    /**
     * 直接加载图片资源
     */
    public static void loadResource(Context context, @Nullable @RawRes @DrawableRes Integer source, ImageView target) {
        // Same guard as loadGif, including the null-before-zero order.
        if (context == null || source == null || source == 0 || target == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        
        // With no transition and no placeholder, the resource appears as soon as Glide delivers
        // it, decoded with RGB_565.
        Glide.with(context)
            .load(source)
            .format(DecodeFormat.PREFER_RGB_565)
            .into(target);
    }

    /**
     * 加载图片并显示默认封面（ImageView版本）
     */
    public static void loadWithCover(ImageView imageView, String imgUrl) {
        if (imageView == null || TextUtils.isEmpty(imgUrl)) {
            return;
        }
        Context context = imageView.getContext();
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }

        // Builds the same chain as loadWithPlaceholder(imageView, imgUrl,
        // R.drawable.default_cover).
        Glide.with(imageView)
            .load(imgUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .format(formatFor(imgUrl))
            .placeholder(R.drawable.default_cover)
            .into(imageView);
    }

}
