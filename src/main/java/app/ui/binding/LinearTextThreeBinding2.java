/*
 * Binds a LinearLayout layout with a single required tv_text descendant. The two inflate overloads
 * create it, the one-argument form without a parent. bind turns the root into a holder or throws
 * naming the missing id. The structure matches the other single-text bindings in this package;
 * only the layout resource differs.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;

public final class LinearTextThreeBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvText;

    private LinearTextThreeBinding2(@NonNull LinearLayout rootView, @NonNull TextView tvText) {
        this.rootView = rootView;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LinearTextThreeBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinearTextThreeBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With a null parent, as from the one-argument overload, the root's layout params come
        // from the layout file alone; with a parent they are generated by that parent.
        View root = inflater.inflate(R.layout.yoyo_cn_yoyo_plugin_ui_uhfipw22_activity_yqvtob1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinearTextThreeBinding2 bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.tv_text;
            TextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }
            return new LinearTextThreeBinding2((LinearLayout) rootView, tvText);
        }
        // Reached only through the break when tv_text is absent; the message carries the full
        // resource name, ending in id/tv_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
