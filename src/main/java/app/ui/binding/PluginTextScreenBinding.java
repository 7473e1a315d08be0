/*
 * Holds a LinearLayout root and its required TextView tv_text for the layout inflated here.
 * inflate builds the tree and delegates to bind, which finds the TextView and returns the pair, or
 * throws naming the missing ID. The class has the same shape as the other two single-TextView
 * bindings but uses its own layout resource.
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

public final class PluginTextScreenBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textView;

    private PluginTextScreenBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PluginTextScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PluginTextScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the inflated root as the return value, which is what bind expects.
        // The parent is used for layout params and is added to only below, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.yoyo_cn_yoyo_plugin_ui_qipfecb28_activity_zsfauc2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PluginTextScreenBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out lands on the throw with id set to tv_text, so the message reads
        // "<package>:id/tv_text".
        missingId: {
            id = R.id.tv_text;
            TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            return new PluginTextScreenBinding((LinearLayout) rootView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
