/*
 * Binds one layout with a LinearLayout root and a single required TextView under tv_text. inflate
 * creates the tree and hands its root to bind. bind casts both views into a new binding, or throws
 * a NullPointerException with the tv_text resource name when the child is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hkyoyo.novel.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class SingleTextTwoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Accepts a TextView or any subclass carrying tv_text; another view class makes bind throw
     * ClassCastException.
     */
    @NonNull
    public final TextView textView;

    private SingleTextTwoBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SingleTextTwoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root stays unattached and has no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SingleTextTwoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; a given parent only supplies layout params, and addView
        // below does the attaching.
        View root = inflater.inflate(R.layout.yoyo_cn_yoyo_plugin_ui_jzqbip15_activity_bserqc2, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingleTextTwoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the missing child view.
        int id;
        missingId: {
            id = R.id.tv_text;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new SingleTextTwoBinding((LinearLayout) rootView, textView);
        }
        // A single lookup comes before this, so id is always R.id.tv_text and the message names
        // that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
