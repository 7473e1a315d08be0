/*
 * Binds a layout rooted in a LinearLayout that must contain a TextView with id tv_text, which
 * becomes the text field. inflate creates the views detached, attaches the root to the parent only
 * on request, and passes it to bind. bind succeeds only when tv_text is found under the root and
 * otherwise throws with that id's resource name in the message.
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

public final class PluginActivityQbkdrcBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView text;

    private PluginActivityQbkdrcBinding(@NonNull LinearLayout rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PluginActivityQbkdrcBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PluginActivityQbkdrcBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated detached so the result is its own root. Attaching needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.yoyo_cn_yoyo_plugin_ui_oqmogr17_activity_qbkdrc2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PluginActivityQbkdrcBinding bind(@NonNull View rootView) {
        // The lookup stores its id first so the error below can name the missing view.
        int id;
        missingId: {
            id = R.id.tv_text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless bind received a LinearLayout root.
            return new PluginActivityQbkdrcBinding((LinearLayout) rootView, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
