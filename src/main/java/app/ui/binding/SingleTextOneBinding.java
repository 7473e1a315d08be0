/*
 * Binds one layout with a LinearLayout root and one required TextView, found under tv_text.
 * inflate builds the view tree and hands its root to bind. bind returns the binding when the child
 * exists and otherwise throws a NullPointerException carrying the tv_text resource name.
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

public final class SingleTextOneBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed TextView, so the view carrying tv_text must be a TextView or subclass, or bind throws
     * ClassCastException.
     */
    @NonNull
    public final TextView textView;

    private SingleTextOneBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SingleTextOneBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is not attached and has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SingleTextOneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach; parent only supplies layout params, and attaching
        // is done by the addView below.
        View root = inflater.inflate(R.layout.yoyo_cn_yoyo_plugin_ui_dpvuyl11_activity_erubwa0, parent, false);
        // attachToParent true with a null parent calls addView on null, so a parent must be given
        // in that case.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingleTextOneBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the missing child view.
        int id;
        missingId: {
            id = R.id.tv_text;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the top view of the layout is not a
            // LinearLayout.
            return new SingleTextOneBinding((LinearLayout) rootView, textView);
        }
        // Only one lookup precedes this, so id is always R.id.tv_text when the exception is built.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
