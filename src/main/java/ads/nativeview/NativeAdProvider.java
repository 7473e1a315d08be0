package ads.nativeview;

import androidx.annotation.NonNull;

import java.util.Map;

/** Provides access to the Native ad content. */
@Deprecated
public interface NativeAdProvider extends NativeAdAssets
{
    /** Returns the media content. */
    @NonNull com.google.android.gms.ads.nativead.mx9_2 getMediaContent();

    /** Deprecated accessor for the media content. */
    @Deprecated
    @NonNull
    com.google.android.gms.ads.formats.mx9_2 getLegacyMediaContent();

    /** Returns true if the ad has a video asset. */
    boolean hasVideoContent();

    /** Returns true if the ad has images asset. */
    boolean hasImages();

    /** Returns the aspect ratio of the native ad. */
    float getAspectRatio();

    /** Returns the asset views. */
    @NonNull
    Map getAssetViews();

    /** Returns true if the ad has media views. */
    boolean hasMediaViews();
}
