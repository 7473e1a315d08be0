/*
 * Defers a tab page's first data load until the page is both resumed and visible. onResume and
 * onHiddenChanged both lead to tryLazyLoad, and the lazyLoaded flag lets onLazyLoad fire at most
 * once per fragment instance. isAttached follows onAttach and onDetach so subclasses can check it
 * before touching the page.
 */
package com.evveza.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A page (tab) fragment. Its layout is getResId(), kept in mRootView. onLazyLoad runs once, the
 * first time the page is resumed while not hidden.
 */
public abstract class YYBasePageFragment extends Fragment {

    protected View mRootView;
    /**
     * The page's trace code for event reports.
     */
    protected String mTrace;
    /**
     * True between onAttach and onDetach; results that arrive after detach are dropped.
     */
    protected boolean isAttached;
    /**
     * Set before onLazyLoad is called, so neither a call made from inside onLazyLoad nor a later
     * resume loads twice; it is an instance field, so a new fragment instance loads again.
     */
    private boolean lazyLoaded;

    protected abstract int getResId();

    protected abstract void onLazyLoad();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        isAttached = true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        isAttached = false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getResId(), container, false);
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        tryLazyLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A page shown again while it stays resumed gets no new onResume, so the first reveal of a
        // page that started hidden is caught here.
        if (!hidden && isResumed()) {
            tryLazyLoad();
        }
    }

    private void tryLazyLoad() {
        if (!lazyLoaded && !isHidden()) {
            lazyLoaded = true;
            onLazyLoad();
        }
    }
}
