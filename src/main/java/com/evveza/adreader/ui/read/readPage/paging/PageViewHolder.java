/*
 * A plain holder of public view references with no logic. Nothing here checks, creates or clears
 * them; they hold whatever the activity and PageView assign.
 */
package com.evveza.adreader.ui.read.readPage.paging;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * The reader's views a page loader works with, filled by the activity and handed to
 * PageView.initPageLoader (which sets pageView).
 */
public class PageViewHolder {
    public PageView pageView;
    public ViewGroup rootLayout;
    public View coverView;
    public View bookDetailView;
    public ViewGroup screenAdContainer;
    public View payingView;
    public View recomView;
    public ImageView headerImage;
    public ImageView tailImage;
    public View footerView;
    public ViewGroup menuContainer;
    public ViewGroup adRootView;
}
