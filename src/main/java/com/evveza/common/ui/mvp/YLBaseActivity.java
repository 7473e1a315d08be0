/*
 * Base for activities whose presenter is built by reflection in onCreate, with the start and
 * resume callbacks forwarded to it.
 */
package com.evveza.common.ui.mvp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.evveza.common.ui.base.BaseActivity;

/**
 * An MVP activity. onCreate creates the presenter P named in the type argument, sets the content
 * from onCreateContentView, then runs presenter.initIntentData, initView and presenter.initData.
 */
public abstract class YLBaseActivity<P extends YLPresenter> extends BaseActivity implements YLSupporter {

    public P presenter;

    public abstract View onCreateContentView(LayoutInflater inflater);

    public abstract void initView(View view);

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subclass must fix P to a concrete presenter class with a no-argument constructor, or
        // this throws IllegalStateException and onCreate fails.
        presenter = MvpTypes.newTypeArgument(getClass(), YLBaseActivity.class, 0);
        presenter.attach(this);
        View contentView = onCreateContentView(getLayoutInflater());
        setContentView(contentView);
        // Runs after setContentView but before initView, so the presenter reads the intent before
        // the views are set up, and initData sees finished views.
        presenter.initIntentData();
        initView(contentView);
        presenter.initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
