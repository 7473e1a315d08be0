/*
 * Binding flows from YLRecycleAdapter.onBindViewHolder into bind, which stores the item, position
 * and listener before calling the subclass's onBindViewHolder; onClick later reads those stored
 * values.
 */
package com.evveza.common.ui.recycle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A holder that inflates its own layout, finds its views in initView and shows an item in
 * onBindViewHolder. A tap on the item view goes to the adapter's click listener with the
 * position and the bound item.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {

    protected Context context;
    protected T data;
    protected int position = RecyclerView.NO_POSITION;
    private YLRecycleAdapter.ClickListener<T> clickListener;

    public BaseViewHolder(Context context, ViewGroup parent, int resId) {
        // With attachToRoot false the parent only supplies layout params and RecyclerView attaches
        // the view itself; with a null parent the layout's root params are not applied.
        super(LayoutInflater.from(context).inflate(resId, parent, false));
        this.context = context;
        // Called from the constructor before the subclass's field initializers run, so a subclass
        // field that has an explicit initializer is overwritten after initView sets it.
        initView();
        itemView.setOnClickListener(this);
    }

    public BaseViewHolder(Context context, int resId) {
        this(context, null, resId);
    }

    protected abstract void initView();

    public abstract void onBindViewHolder(T data);

    void bind(T data, int position, YLRecycleAdapter.ClickListener<T> clickListener) {
        this.data = data;
        this.position = position;
        this.clickListener = clickListener;
        onBindViewHolder(data);
    }

    @Override
    public void onClick(@NonNull View v) {
        if (clickListener != null) {
            clickListener.onClick(v, position, data);
        }
    }
}
