/*
 * A template ad built on a fixed local layout. It inserts the renderer's view into contentView at
 * full width and a fixed height. It passes the load listener and window-mode changes on to the
 * renderer, and reports the content view's on-screen rectangle as the ad bounds.
 */
package app.adtemplate;

import android.content.Context;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evveza.common.YYUtils;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.response.base.AdResponseListener;
import com.evveza.sea.ad.base.response.template.TemplateRenderer;
import com.evveza.sea.ad.base.view.template.TemplateAd;
import com.evveza.sea.ad.base.view.template.TemplateAdView;

public class LocalTemplateAd extends TemplateAd<TemplateRenderer> {

    public LocalTemplateAd(Context context, TemplateRenderer renderer, TemplateAdView templateView) {
        super(context, renderer, templateView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_mix_local_template;
    }

    @Override
    public void addAdView() {
        View view = renderer.createView(getViewContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                YYUtils.dip2px(getViewContext(), 251.0F));
        view.setLayoutParams(layoutParams);
        ((ViewGroup) contentView).addView(view, 0);
    }

    @Override
    public void onBindComplete() {

    }

    @Override
    public void notifyAdLoaded(AdResponseListener listener) {
        // With no renderer, the listener is dropped and no load callback reaches it.
        if (renderer != null) {
            renderer.setAdListener(listener);
        }
    }

    @Override
    public RectF getAdBounds() {
        if (contentView == null) {
            // An empty rectangle with all sides at zero stands for "no bounds" before the view
            // exists.
            return new RectF();
        }

        int[] location = new int[2];
        contentView.getLocationOnScreen(location);
        float x = location[0];
        float y = location[1];
        int width = contentView.getWidth();
        int height = contentView.getHeight();
        // Bounds are in screen coordinates: a view at (0, 300) sized 1080×753 gives (0, 300, 1080,
        // 1053).
        return new RectF(x, y, x + width, y + height);
    }

    @Override
    public void onWindowChanged(int mode, int oldMode) {
        if (renderer != null) {
            renderer.onStateChange(mode);
        }
    }
}
