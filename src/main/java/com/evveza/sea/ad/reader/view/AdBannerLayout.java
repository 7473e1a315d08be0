/*
 * A frame holding the chapter-end banner container; setBannerHandle makes the handle the
 * container's touch interceptor, and setMoveX shifts the whole frame by translation while a page
 * turns.
 */
package com.evveza.sea.ad.reader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.evveza.sea.ad.R;
import com.evveza.sea.ad.reader.handle.read.ReadAdHandle;
import com.evveza.sea.ad.reader.view.page.YYReadPageBannerContainer;

/**
 * The reader's chapter-end banner area: the banner container and its slogan tip. It slides out
 * with the page while a page turn goes to or from an ad page.
 */
public class AdBannerLayout extends FrameLayout {
    public AdBannerLayout(Context context) {
        super(context);
    }

    public AdBannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The handle whose banner shows here; it sees the touches on the banner container. */
    public void setBannerHandle(ReadAdHandle handle) {
        // Looked up by id on each call, so it needs the layout inflated; without the container
        // nothing happens.
        YYReadPageBannerContainer container = findViewById(R.id.ad_container_banner);
        if (container != null) {
            container.setTouchInterceptor(handle);
        }
    }

    /** Moves the banner left by the given share (0..1) of its width; 0 puts it back. */
    public void setMoveX(float progress) {
        // Negative translation moves left, e.g. progress 0.5 on a 1080 px wide view gives -540;
        // before layout the width is 0 and nothing moves.
        setTranslationX(-progress * getWidth());
    }
}
