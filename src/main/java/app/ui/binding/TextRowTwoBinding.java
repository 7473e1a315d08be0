/*
 * Binds a layout with a LinearLayout root holding one TextView of id tv_text. Its members mirror
 * the other TextRow bindings, and only the inflated layout resource differs.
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

public final class TextRowTwoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView text;

    private TextRowTwoBinding(@NonNull LinearLayout rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextRowTwoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextRowTwoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation leaves the view unattached so its own root is returned; parent is dereferenced
        // only when attachToParent is true and must then be non-null.
        View root = inflater.inflate(R.layout.yoyo_cn_yoyo_plugin_ui_jomodd3_activity_ksuiba0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextRowTwoBinding bind(@NonNull View rootView) {
        int id;
        // Because tv_text is the only lookup, a missing-view error always names it. A root that is
        // not a LinearLayout fails at the cast below with ClassCastException.
        missingId: {
            id = R.id.tv_text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text != null) {
                return new TextRowTwoBinding((LinearLayout) rootView, text);
            }
        break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
