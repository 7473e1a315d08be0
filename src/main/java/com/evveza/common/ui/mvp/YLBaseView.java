/*
 * Base for custom views that own a presenter; every constructor funnels into setUp, which builds
 * the presenter and content, while the window attach and detach hooks drive the EventBus
 * registration.
 */
package com.evveza.common.ui.mvp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;

/**
 * An MVP view. Construction creates the presenter P named in the type argument, adds the content
 * from onCreateContentView (which may inflate into this view itself), then runs presenter.initIntentData, initView and presenter.initData.
 * When useEvent() is true the view is on the default EventBus while attached to a window.
 */
public abstract class YLBaseView<P extends YLPresenter> extends FrameLayout implements YLSupporter {

    public P presenter;

    public YLBaseView(@NonNull Context context) {
        super(context);
        setUp(context);
    }

    public YLBaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setUp(context);
    }

    public YLBaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUp(context);
    }

    public abstract View onCreateContentView(LayoutInflater inflater);

    public abstract void initView(View view);

    protected boolean useEvent() {
        return false;
    }

    @SuppressWarnings("unchecked")
    private void setUp(Context context) {
        // Runs from the constructor, before the subclass's field initializers, so
        // onCreateContentView and initView must not rely on the subclass's own fields being set
        // yet.
        presenter = MvpTypes.newTypeArgument(getClass(), YLBaseView.class, 0);
        presenter.attach(this);
        View contentView = onCreateContentView(LayoutInflater.from(context));
        // Skips adding when the content is null, is this view, or already has a parent, as when it
        // was inflated with this as root and attached; adding a view that has a parent would
        // throw.
        if (contentView != null && contentView != this && contentView.getParent() == null) {
            addView(contentView);
        }
        presenter.initIntentData();
        initView(contentView);
        presenter.initData();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (useEvent() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters whenever registered, whatever useEvent returns now, so a detached view is
        // taken off the bus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }
}
