/*
 * Binds a small item layout with a LinearLayout root and a TextView with id tv_text, exposed as
 * text. Either inflate overload inflates the layout and passes the root to bind, which fails with
 * a NullPointerException naming tv_text if that view is missing.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextItemTwoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView text;

    private TextItemTwoBinding(@NonNull LinearLayout root, @NonNull TextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static TextItemTwoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextItemTwoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Only this layout resource sets the class apart from TextItemOneBinding, which binds the
        // same tv_text id.
        View root = inflater.inflate(R.layout.yoyo_cn_yoyo_plugin_ui_lrxrvm12_activity_cjanca0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextItemTwoBinding bind(@NonNull View rootView) {
        // One lookup only; its id is known in advance, so the throw sits inside the null branch.
        int id = R.id.tv_text;
        TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (text == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Casting the root last means a missing tv_text is reported before any root-type mismatch
        // is noticed.
        return new TextItemTwoBinding((LinearLayout) rootView, text);
    }
}
