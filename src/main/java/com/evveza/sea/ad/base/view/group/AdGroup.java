/*
 * Lays out several ads inside one inflated layout. The constructor inflates the subclass layout
 * into a FrameLayout root, then runs init, onBindViews and onBind in that order before telling the
 * listener. onBind draws response i into getContainer(i), rendering it as native or as template by
 * its type. onUnbind lets the subclass release, destroys every response and empties the root.
 */
package com.evveza.sea.ad.base.view.group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evveza.sea.ad.base.response.base.render.RenderAdResponse;
import com.evveza.sea.ad.base.response.render.NativeAdContract;
import com.evveza.sea.ad.base.response.template.TemplateRenderer;
import com.evveza.sea.ad.base.view.base.BaseAdView;
import com.evveza.sea.ad.base.view.template.TemplateAdView;
import com.evveza.sea.ad.reader.view.cover.AdRemoveCoverView;

import java.util.ArrayList;
import java.util.List;

/**
 * Several ads in one layout (two to six cells): the layout is inflated, each ad is drawn into the
 * cell getContainer gives for its index, and the listener is told the group is ready.
 */
public abstract class AdGroup extends BaseAdView {
    protected final Context context;
    protected final List<RenderAdResponse> responses;
    protected final AdGroupListener listener;

    /**
     * Subclass hooks such as getLayoutRes, onBindViews and getContainer run inside this
     * constructor, before the subclass's own field initializers and constructor body, so they may
     * only use what this class has set.
     */
    public AdGroup(Context context, List<RenderAdResponse> responses, AdGroupListener listener) {
        this.context = context;
        // A null list becomes empty, so onBind, onUnbind and getRenderResponse never see null.
        this.responses = responses == null ? new ArrayList<>() : responses;
        this.listener = listener;
        FrameLayout root = new FrameLayout(context);
        LayoutInflater.from(context).inflate(getLayoutRes(), root, true);
        container = root;
        contentView = root;
        init();
        onBindViews();
        onBind();
        if (listener != null) {
            listener.onGroupReady(this);
        }
    }

    public abstract int getLayoutRes();

    protected abstract ViewGroup getContainer(int index);

    public abstract void onBindViews();

    public abstract int getLayout();

    public abstract AdRemoveCoverView getRemoveCoverView();

    public abstract void onRelease();

    @Override
    public int getLayoutType() {
        return getLayout();
    }

    /** Draws each ad into its cell. */
    @Override
    public void onBind() {
        // Response i goes into cell i: with three responses and a layout that returns null for
        // index 2, the third ad is skipped. A cell is cleared first, so a response that is neither
        // native nor template leaves it empty.
        for (int i = 0; i < responses.size(); i++) {
            RenderAdResponse response = responses.get(i);
            ViewGroup cell = getContainer(i);
            if (response == null || cell == null) {
                continue;
            }
            cell.removeAllViews();
            if (response instanceof NativeAdContract) {
                ((NativeAdContract) response).renderTo(cell);
            } else if (response instanceof TemplateRenderer) {
                ((TemplateRenderer) response).showView(context, new TemplateAdView(cell));
            }
        }
    }

    @Override
    public void onUnbind() {
        // The subclass releases first, while the responses are still alive; only then is each
        // destroyed.
        onRelease();
        for (RenderAdResponse response : responses) {
            if (response != null) {
                response.destroy();
            }
        }
        container.removeAllViews();
    }

    @Override
    public RenderAdResponse getRenderResponse() {
        // The first ad stands for the whole group; null when there are none.
        return responses.isEmpty() ? null : responses.get(0);
    }
}
