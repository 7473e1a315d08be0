/*
 * Binds the no-network layout: a RelativeLayout root with a text view whose id is
 * view_no_net_error. bind looks up only that child, and container is not looked up at all but is
 * the root itself. As a result, container and getRoot() always return the same object. A missing
 * error view raises a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.hkyoyo.novel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewNoNetBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final AppCompatTextView viewNoNetError;

    /**
     * Parameter order differs from field order: the error view comes before container, and bind
     * passes the root for both root and container.
     */
    private ViewNoNetBinding(@NonNull RelativeLayout root, @NonNull AppCompatTextView viewNoNetError,
            @NonNull RelativeLayout container) {
        this.root = root;
        this.viewNoNetError = viewNoNetError;
        this.container = container;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewNoNetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewNoNetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_no_net, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewNoNetBinding bind(@NonNull View rootView) {
        int id = R.id.view_no_net_error;
        AppCompatTextView viewNoNetError = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (viewNoNetError == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Another reference to the same root object, not a separate child, so layout changes made
        // through container also apply to getRoot().
        RelativeLayout container = (RelativeLayout) rootView;
        return new ViewNoNetBinding((RelativeLayout) rootView, viewNoNetError, container);
    }
}
