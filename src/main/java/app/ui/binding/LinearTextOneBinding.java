/*
 * Binds the single text view tv_text inside a layout whose root is a LinearLayout. inflate builds
 * that layout and passes its root to bind. bind looks up tv_text, casts it to TextView and returns
 * it, with the root, in a new instance.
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

public final class LinearTextOneBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView text;

    private LinearTextOneBinding(
            @NonNull LinearLayout root,
            @NonNull TextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LinearTextOneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is always false here. The root is added to parent afterwards only when
     * attachToParent is true, which requires a non-null parent.
     */
    @NonNull
    public static LinearTextOneBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.yoyo_cn_yoyo_plugin_ui_eawdzf5_activity_efolub1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Casts rootView to LinearLayout, so a root of another type throws ClassCastException.
     */
    @NonNull
    public static LinearTextOneBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.tv_text;
            TextView text = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            return new LinearTextOneBinding((LinearLayout) rootView, text);
        }

        // Only tv_text can be missing here, so the message always names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
