/*
 * Base for the bookshelf list's rows. The adapter calls renderView on every bind, which stores the
 * row's item and listener and then calls the subclass's onRender. Subclasses set their click
 * handlers once in their constructors, and those handlers read the stored fields when tapped, so
 * they always see the most recent bind. getBookCover lets the list find a cover view for the
 * open-book animation.
 */
package com.evveza.adreader.viewHolder.base;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the bookshelf list. The adapter hands it its item with {@link #renderView}, together
 * with the edit state, whether the row is selected, and the listener that hears the row's taps.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    protected final Activity activity;
    /**
     * The item of the latest bind; a recycled row replaces it on its next bind.
     */
    protected Object data;
    protected ViewHolderListener listener;

    public BaseViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
    }

    /** Shows the item; a row keeps the item and the listener for its taps. */
    public void renderView(Object obj, boolean editMode, boolean selected, ViewHolderListener listener) {
        // Both fields are stored before onRender, so a subclass's onRender and its click handlers
        // see this bind's item and listener.
        this.data = obj;
        this.listener = listener;
        onRender(obj, editMode, selected);
    }

    /**
     * Called on every bind, also when only editMode or selected changed, so it must set every part
     * of the view that depends on them.
     */
    protected abstract void onRender(Object obj, boolean editMode, boolean selected);

    /** The cover of the row's book that the open-book animation starts from; none by default. */
    public ImageView getBookCover() {
        // Rows without a cover return null, and callers must allow for it.
        return null;
    }

    public interface ViewHolderListener {
        void onClickListener(Object o, String trace, Object... objects);

        void onLongClick(Object o, String trace, Object... objects);

        void onReadBtnClickListener(Object o, String trace, Object... objects);
    }
}
