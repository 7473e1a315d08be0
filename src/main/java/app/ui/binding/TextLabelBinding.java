/*
 * Wraps a label layout whose LinearLayout root holds a single TextView under tv_text, reachable as
 * text. It has the same shape as SecondTextLabelBinding but inflates a different layout resource.
 * Inflation stays detached unless attachment is requested, and bind does one lookup that throws
 * naming tv_text when the view is missing.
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

public final class TextLabelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView text;

    private TextLabelBinding(@NonNull LinearLayout rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextLabelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so bind receives the layout root; a true attachToParent
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.yoyo_cn_yoyo_plugin_ui_fjjptdb29_activity_wxgbhc2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextLabelBinding bind(@NonNull View rootView) {
        int id = R.id.tv_text;
        // The cast assumes tv_text is a TextView; another view class raises ClassCastException
        // instead of the missing-view error.
        TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (text == null) {
            // Only tv_text can be missing, so the message always names that id.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a LinearLayout, or this cast throws ClassCastException after the child
        // lookup succeeded.
        return new TextLabelBinding((LinearLayout) rootView, text);
    }
}
