/*
 * attach links the view, the presenter and the model; the lifecycle hooks are empty for subclasses
 * to override, and doUI moves work onto the main thread.
 */
package com.evveza.common.ui.mvp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The presenter of an MVP unit. The view (ui) creates it; the presenter creates its model M from
 * its type arguments. The view calls initIntentData, then initData, and passes on onStart and
 * onResume.
 */
public class YLPresenter<V extends YLSupporter, M extends YLModel> {

    /**
     * One Handler on the main looper, shared by all presenters, that doUI posts to.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public V ui;
    public M model;

    @SuppressWarnings("unchecked")
    void attach(V view) {
        this.ui = view;
        // Type argument 1 is M; the subclass must fix it to a class with a no-argument
        // constructor.
        this.model = MvpTypes.newTypeArgument(getClass(), YLPresenter.class, 1);
        this.model.presenter = this;
    }

    public Context getContext() {
        // Null before attach has run.
        return ui == null ? null : ui.getContext();
    }

    protected void initIntentData() {
    }

    protected void initData() {
    }

    protected void onStart() {
    }

    protected void onResume() {
    }

    /**
     * Runs the task on the main thread: at once when already there, else posted.
     */
    protected void doUI(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
