/*
 * Ties BaseRecyclerAdapter to BaseViewHolder2, so subclasses only supply a layout per view type
 * and bind their items. createItemHolder inflates the layout from getItemLayoutId through
 * inflateItemView and wraps the view in a new BaseViewHolder2.
 */
package com.evveza.adreader.ui.main.rankList.newversion.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.Collection;

/**
 * Simple RecyclerView Adapter<br>
 */
public abstract class RankBaseAdapter<T> extends BaseRecyclerAdapter<T, BaseViewHolder2> {


    public RankBaseAdapter() {
        super();

    }

    public RankBaseAdapter(T[] items) {
        super(items);
    }

    public RankBaseAdapter(Collection<T> items) {
        super(items);
    }

    /**
     * Called for each holder that is created. Returning one layout for every viewType gives a
     * single-layout list.
     */
    protected abstract int getItemLayoutId(int viewType);

    @NonNull
    @Override
    protected BaseViewHolder2 createItemHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder2(inflateItemView(parent, getItemLayoutId(viewType)));
    }
}
