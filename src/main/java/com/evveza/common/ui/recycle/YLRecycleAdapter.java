/*
 * Configured by chained calls; then RecyclerView calls onCreateViewHolder, which asks the
 * ItemCreator for a holder, and onBindViewHolder, which hands the item and the click listener to
 * the holder's bind.
 */
package com.evveza.common.ui.recycle;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list adapter configured by chained calls: itemCreator makes the holders, setDataList gives
 * the items (the list itself is kept, not copied) and clickListener receives item taps.
 */
public class YLRecycleAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {

    private ItemCreator itemCreator;
    private ClickListener<T> clickListener;
    private List<T> dataList;

    public YLRecycleAdapter<T> itemCreator(ItemCreator itemCreator) {
        this.itemCreator = itemCreator;
        return this;
    }

    public YLRecycleAdapter<T> clickListener(ClickListener<T> clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    /**
     * Because the list is kept by reference, changes to it show only after notifyDataSetChange or
     * another notify call.
     */
    public YLRecycleAdapter<T> setDataList(List<T> dataList) {
        this.dataList = dataList;
        return this;
    }

    public void notifyDataSetChange() {
        notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // itemCreator must be set before the list is shown; the raw holder is cast to the
        // adapter's item type without a check.
        return (BaseViewHolder<T>) itemCreator.create(parent.getContext(), parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
        holder.bind(dataList.get(position), position, clickListener);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setDataList.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * viewType is passed through unchanged; unless a subclass overrides getItemViewType, it is 0.
     */
    public interface ItemCreator {
        BaseViewHolder create(android.content.Context context, ViewGroup parent, int viewType);
    }

    public interface ClickListener<T> {
        void onClick(View view, int position, T item);
    }
}
