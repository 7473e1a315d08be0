/*
 * Keeps its own copy of the items passed at construction and a single selected position, and
 * leaves holder creation and binding to subclasses. onBindViewHolder looks the item up by position
 * and hands it to bindItem. Changing the selection rebinds only the two affected rows.
 */
package com.evveza.adreader.ui.main.rankList.newversion.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * A list adapter over items of one type with one selected position (-1: none). Subclasses make the
 * holder of a view type and bind an item into it.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Filled only by the constructors. The caller's array or collection is copied, so later
     * changes to it are not seen.
     */
    private final List<T> items = new ArrayList<>();
    /**
     * -1 means none. setSelectedPosition stores any value, but only in-range positions are
     * notified.
     */
    private int selectedPosition = -1;

    public BaseRecyclerAdapter() {
    }

    public BaseRecyclerAdapter(T[] items) {
        if (items != null) {
            this.items.addAll(Arrays.asList(items));
        }
    }

    public BaseRecyclerAdapter(Collection<T> items) {
        if (items != null) {
            this.items.addAll(items);
        }
    }

    @NonNull
    protected abstract VH createItemHolder(@NonNull ViewGroup parent, int viewType);

    protected abstract void bindItem(@NonNull VH holder, int position, T item);

    /**
     * attachToRoot is false, so the RecyclerView rather than the inflater adds the view. The
     * parent still supplies the layout params.
     */
    protected View inflateItemView(@NonNull ViewGroup parent, @LayoutRes int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        bindItem(holder, position, getItem(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public T getItem(int position) {
        // Out-of-range positions, including -1, give null instead of throwing.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * The rows of the old and the new selection are bound again.
     */
    public void setSelectedPosition(int position) {
        // Example: moving from 2 to 5 rebinds rows 2 and 5. Setting -1 rebinds only the old row,
        // so it can draw as unselected.
        int old = selectedPosition;
        selectedPosition = position;
        if (old >= 0 && old < items.size()) {
            notifyItemChanged(old);
        }
        if (position >= 0 && position < items.size()) {
            notifyItemChanged(position);
        }
    }

    public T getSelectedItem() {
        return getItem(selectedPosition);
    }
}
