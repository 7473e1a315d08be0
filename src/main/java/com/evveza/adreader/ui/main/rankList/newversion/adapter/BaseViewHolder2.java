/*
 * Gives a RecyclerView item a set of chainable helpers that find child views by ID and change
 * them. Every lookup goes through findCachedView, which searches the item view once per ID and
 * keeps the result in viewCache, so later binds reuse the same child view. Most setters check the
 * view's type first and skip a mismatch without error. Every setter returns this, so calls can be
 * chained, and clearCache forces fresh lookups.
 */
package com.evveza.adreader.ui.main.rankList.newversion.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import imageload.ImageLoader;

public class BaseViewHolder2 extends RecyclerView.ViewHolder {

    /**
     * Child views keyed by resource ID. Entries are filled lazily by findCachedView and removed
     * only by clearCache.
     */
    private SparseArray<View> viewCache = new SparseArray<>();

    public BaseViewHolder2(View view) {
        super(view);
    }

    /**
     * ID 0 stands for the item view itself; any other ID goes through the cache.
     */
    public View findView(@IdRes int viewId) {
        if (viewId == 0) {
            return itemView;
        } else {
            return findCachedView(viewId);
        }
    }

    /**
     * Unlike findView, this does not map ID 0 to the item view; it always goes through the cache.
     */
    public View getView(int viewId) {
        return findCachedView(viewId);
    }

    public BaseViewHolder2 setChecked(@IdRes int viewId, boolean checked) {
        View view = findView(viewId);
        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(checked);
        }
        return this;
    }
    /**
     * The background is applied without a type check, so viewId must resolve to a view inside this
     * item.
     */
    public BaseViewHolder2 setBackgroundRes(int viewId, @DrawableRes int backgroundRes) {
        View view = findView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }
    public BaseViewHolder2 setOnCheckedChangeListener(@IdRes int viewId, CompoundButton.OnCheckedChangeListener listener) {
        View view = findView(viewId);
        if (view instanceof CompoundButton) {
            ((CompoundButton) view).setOnCheckedChangeListener(listener);
        }
        return this;
    }

    public void clearCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * A null listener is ignored rather than clearing a listener that is already set.
     */
    public BaseViewHolder2 setOnClickListener(@IdRes int viewId, View.OnClickListener listener) {
        View view = findView(viewId);
        if (listener != null) {
            view.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * A disabled EditText also loses focusability, including touch focus, so it cannot be typed
     * into; enabling it restores both.
     */
    public BaseViewHolder2 setEnabled(@IdRes int viewId, boolean enabled) {
        View view = findView(viewId);
        view.setEnabled(enabled);
        if (view instanceof EditText) {
            view.setFocusable(enabled);
            view.setFocusableInTouchMode(enabled);
        }
        return this;
    }

    /**
     * On a miss the item hierarchy is searched and the result stored. A stored null reads back as
     * null, so an absent ID is searched again on each call. The cast is unchecked, so asking for
     * the wrong T fails with ClassCastException at the caller.
     */
    public <T extends View> T findCachedView(int viewId) {
        View view = viewCache.get(viewId);
        if (view == null) {
            view = this.itemView.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * Like the other typed getters, this casts the cached view and throws if the ID names a
     * different widget type.
     */
    public Button getButton(int viewId) {
        return (Button) getView(viewId);
    }

    public final Context getContext() {
        return itemView.getContext();
    }

    public EditText getEditText(int viewId) {
        return (EditText) getView(viewId);
    }

    public ImageButton getImageButton(int viewId) {
        return (ImageButton) getView(viewId);
    }

    public ImageView getImageView(int viewId) {
        return (ImageView) getView(viewId);
    }

    public TextView getTextView(int viewId) {
        return (TextView) getView(viewId);
    }

    public BaseViewHolder2 setImageResource(@IdRes int viewId, @DrawableRes int resId) {
        View view = findView(viewId);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(resId);
        }
        return this;
    }
    public BaseViewHolder2 setImageDrawable(@IdRes int viewId, Drawable drawable) {
        View view = findView(viewId);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(drawable);
        }
        return this;
    }
    /**
     * url must be a String or null, because any other object fails the cast before loading.
     */
    public BaseViewHolder2 setImageUrl(@IdRes int viewId, Object url) {
        View view = findView(viewId);
        if (view instanceof ImageView) {
            ImageLoader.loadCover(view.getContext(), (String) url, (ImageView) view);
        }
        return this;
    }

    public BaseViewHolder2 setImageLevel(@IdRes int viewId, int level) {
        View view = findView(viewId);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageLevel(level);
        }
        return this;
    }
    public BaseViewHolder2 setSelected(@IdRes int viewId, boolean selected) {
        View view = findView(viewId);
        view.setSelected(selected);
        return this;
    }

    public BaseViewHolder2 setTextRes(@IdRes int viewId, @StringRes int resId) {
        View view = findView(viewId);
        if (view instanceof TextView) {
            ((TextView) view).setText(resId);
        }
        return this;
    }
    public BaseViewHolder2 setText(int viewId, CharSequence text) {
        View view = findView(viewId);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
        return this;
    }
    /**
     * The colour resource is resolved against the view's own context through ContextCompat.
     */
    public BaseViewHolder2 setTextColorRes(@IdRes int viewId, @ColorRes int textColorRes) {
        View view = findView(viewId);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(ContextCompat.getColor(view.getContext(), textColorRes));
        }
        return this;
    }

    /**
     * Each call adds one more watcher, and earlier watchers stay attached.
     */
    public BaseViewHolder2 addTextChangedListener(@IdRes int viewId, TextWatcher textWatcher) {
        View view = findView(viewId);
        if (view instanceof TextView) {
            ((TextView) view).addTextChangedListener(textWatcher);
        }
        return this;
    }

    public BaseViewHolder2 setImageTintList(@IdRes int viewId, ColorStateList colorStateList) {
        View view = findView(viewId);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageTintList(colorStateList);
        }
        return this;
    }
    /**
     * item and position are captured when this is called, so a click reports the values from the
     * latest call. A null listener leaves any existing click listener in place.
     */
    public <T> BaseViewHolder2 setOnItemClickListener(@IdRes int viewId, ItemClickListener<T> listener, T item, int position) {
        View view = findView(viewId);

        if (listener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.apply(v, item, position);
                }
            });
        }
        return this;
    }

    /**
     * visibility takes View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public BaseViewHolder2 setVisibility(@IdRes int viewId, int visibility) {
        View view = findView(viewId);
        view.setVisibility(visibility);
        return this;
    }


    /**
     * Receives the clicked view together with the item and position that were passed to
     * setOnItemClickListener.
     */
    public interface ItemClickListener<T> {
        void apply(View view, T t, int position);
    }

    /**
     * Same callback shape as ItemClickListener.
     */
    public interface ItemLongClickListener<T> {
        void apply(View view, T t, int position);
    }

    public interface ItemSelectListener<T> {
        void apply(View view, T t, int position);
    }
}
