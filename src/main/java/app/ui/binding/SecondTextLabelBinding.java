/*
 * Wraps a label layout with a LinearLayout root and one TextView under tv_text, exposed as the
 * text field. inflate produces a detached root, adds it to the parent on request, and passes it to
 * bind. bind performs the single lookup without a labeled block and throws naming tv_text when
 * that view is absent.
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

public final class SecondTextLabelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView text;

    private SecondTextLabelBinding(@NonNull LinearLayout rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SecondTextLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SecondTextLabelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root; with attachToParent
        // true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.yoyo_cn_yoyo_plugin_ui_meqdpv21_activity_jbfuya0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SecondTextLabelBinding bind(@NonNull View rootView) {
        int id = R.id.tv_text;
        // A view under tv_text that is not a TextView fails this cast with ClassCastException.
        TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (text == null) {
            // With only one required view the id is fixed, so this message always names tv_text.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Assumes the layout root is a LinearLayout; a root of another class throws
        // ClassCastException here.
        return new SecondTextLabelBinding((LinearLayout) rootView, text);
    }
}
