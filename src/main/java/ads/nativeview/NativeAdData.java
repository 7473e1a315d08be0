package ads.nativeview;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.List;
import java.util.Map;

/** Native ad data. */
public abstract class NativeAdData
{

    /**
     * Asset fields hold exactly what the setters store and start out null, zero or false; nothing
     * in this class fills them in.
     */
    private String                headline;
    private String                body;
    private NativeAd.Image        icon;
    private List                  images;
    private String                advertiser;
    private String                callToAction;
    private String                store;
    private String                price;
    private Double                starRating;
    /**
     * Starts as an empty bundle so getExtras has something to return before setExtras is ever
     * called.
     */
    private Bundle                extras = new Bundle();
    private View                  adChoicesView;
    private View                  mediaView;
    private float                 mediaAspectRatio;
    private boolean               overrideClickHandling;
    private boolean               overrideImpressionRecording;
    private boolean               hasVideoContent;

    /**
     * Hook for tracking the views that render the ad. Does nothing by default.
     */
    public void trackViews(@NonNull View containerView,
                           @NonNull Map<String, View> clickableAssetViews,
                           @NonNull Map<String, View> nonClickableAssetView)
    {
    }

    /** Hook for untracking a view. Does nothing by default. */
    public void untrackView(@NonNull View view)
    {
    }

    /**
     * Returns the AdChoices {@link View}.
     */
    @NonNull
    public final View getAdChoicesView()
    {
        return adChoicesView;
    }

    /**
     * Returns the media {@link View}.
     */
    @NonNull
    public View getMediaView()
    {
        // Not final, so a subclass may supply its own media view instead of the stored one.
        return mediaView;
    }

    /**
     * Sets the AdChoices {@link View}.
     */
    public void setAdChoicesView(@NonNull View adChoicesView)
    {
        this.adChoicesView = adChoicesView;
    }

    public final void setOverrideImpressionRecording(boolean overrideImpressionRecording)
    {
        this.overrideImpressionRecording = overrideImpressionRecording;
    }

    /**
     * Sets whether the ad has video content.
     */
    public final void setHasVideoContent(boolean hasVideoContent)
    {
        this.hasVideoContent = hasVideoContent;
    }

    @NonNull
    public final String getBody()
    {
        return body;
    }

    @NonNull
    public final String getAdvertiser()
    {
        return advertiser;
    }

    @NonNull
    public final String getCallToAction()
    {
        return callToAction;
    }

    /**
     * Returns the video duration; 0 by default.
     */
    public float getVideoDuration()
    {
        // The base class always reports 0, whatever the hasVideoContent flag says; subclasses with
        // video override this.
        return 0;
    }

    /**
     * Returns the current video time; 0 by default.
     */
    public float getVideoCurrentTime()
    {
        // Like getVideoDuration, this stays 0 unless a subclass overrides it.
        return 0;
    }

    public final @NonNull Bundle getExtras()
    {
        // Returns the live bundle, so keys a caller adds change this ad's extras directly.
        return extras;
    }

    @NonNull
    public final String getHeadline()
    {
        return headline;
    }

    @NonNull
    public final NativeAd.Image getIcon()
    {
        return icon;
    }

    @NonNull
    public final List<NativeAd.Image> getImages()
    {
        // Returns the stored list itself, so changes made by whoever passed it to setImages show
        // through.
        return images;
    }

    public float getMediaAspectRatio()
    {
        // This is 0 until setMediaAspectRatio runs; it is not final, so subclasses may compute it
        // instead.
        return mediaAspectRatio;
    }

    public final boolean isOverrideImpressionRecording()
    {
        return overrideImpressionRecording;
    }

    public final boolean hasVideoContentFlag()
    {
        return hasVideoContent;
    }

    @NonNull
    public final String getPrice()
    {
        return price;
    }

    @NonNull
    public final Double getStarRating()
    {
        // Boxed value that stays null until setStarRating runs.
        return starRating;
    }

    @NonNull
    public final String getStore()
    {
        return store;
    }

    /** Sets the advertiser. */
    public final void setAdvertiser(@NonNull String advertiser)
    {
        this.advertiser = advertiser;
    }

    /** Sets the body text. */
    public final void setBody(@NonNull String body)
    {
        this.body = body;
    }

    /** Sets the call to action text. */
    public final void setCallToAction(@NonNull String callToAction)
    {
        this.callToAction = callToAction;
    }

    /**
     * Sets the extras bundle.
     */
    public final void setExtras(@NonNull Bundle extras)
    {
        // Replaces the bundle outright, so a bundle fetched earlier through getExtras no longer
        // belongs to this ad.
        this.extras = extras;
    }

    /**
     * Hook for handling a click on a view. Does nothing by default.
     */
    public void onViewClick(@NonNull View view)
    {
    }

    /**
     * Returns whether click handling is overridden.
     */
    public boolean isOverrideClickHandling() {
        // Only reports the flag; this class takes no action on it, because onViewClick does
        // nothing by default.
        return overrideClickHandling;
    }

    /**
     * Hook for releasing resources. Does nothing by default.
     */
    public void destroy()
    {
    }

    /**
     * Sets the media {@link View}.
     */
    public void setMediaView(@NonNull View mediaView)
    {
        this.mediaView = mediaView;
    }

    /** Sets the headline. */
    public final void setHeadline(@NonNull String headline)
    {
        this.headline = headline;
    }

    /** Sets the icon. */
    public final void setIcon(@NonNull NativeAd.Image icon)
    {
        this.icon = icon;
    }

    /** Sets the list of images. */
    public final void setImages(@NonNull List<NativeAd.Image> images)
    {
        // Keeps the caller's list by reference rather than copying it.
        this.images = images;
    }

    /**
     * Sets the media aspect ratio.
     */
    public void setMediaAspectRatio(float mediaAspectRatio)
    {
        this.mediaAspectRatio = mediaAspectRatio;
    }

    /**
     * Sets the price.
     */
    public final void setPrice(@NonNull String price) {
        this.price = price;
    }

    /**
     * Sets the star rating.
     */
    public final void setStarRating(@NonNull Double starRating) {
        this.starRating = starRating;
    }

    /**
     * Sets the store.
     */
    public final void setStore(@NonNull String store) {
        this.store = store;
    }

    /**
     * Sets whether click handling is overridden.
     */
    public void setOverrideClickHandling(boolean overrideClickHandling)
    {
        this.overrideClickHandling = overrideClickHandling;
    }
}
