/*
 * Wraps a layout with a LinearLayout root and one TextView under id tv_text, the same id the other
 * LinearText bindings use. bind searches only beneath the given root, so that shared id never
 * mixes views between layouts. inflate creates the tree, and bind checks and stores the view.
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

public final class LinearTextThreeBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView text;

    private LinearTextThreeBinding(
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
    public static LinearTextThreeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, then attaches by hand if asked. Otherwise parent is used only
     * for layout parameters, and it must be non-null when attachToParent is true.
     */
    @NonNull
    public static LinearTextThreeBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.yoyo_cn_yoyo_plugin_ui_qsuqqj9_activity_vdchgc2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinearTextThreeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.tv_text;
            // A view with this id that is not a TextView makes the cast throw ClassCastException.
            TextView text = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            return new LinearTextThreeBinding((LinearLayout) rootView, text);
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
