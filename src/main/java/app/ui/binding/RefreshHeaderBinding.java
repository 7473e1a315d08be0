/*
 * Binds the module_app_refresh_header layout, a FrameLayout root holding a single RefreshHeard
 * view under refresh_heard_view. inflate builds the layout and calls bind. bind looks up that one
 * child and throws a NullPointerException naming the id if it is absent; otherwise it returns an
 * instance holding both views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hkyoyo.novel.R;
import com.evveza.adreader.view.RefreshHeard;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class RefreshHeaderBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RefreshHeard refreshHeardView;

    private RefreshHeaderBinding(@NonNull FrameLayout rootView, @NonNull RefreshHeard refreshHeardView) {
        this.rootView = rootView;
        this.refreshHeardView = refreshHeardView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater returning this layout's FrameLayout root, which bind
        // must cast. Attaching, if asked for, is done by addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.module_app_refresh_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RefreshHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.refresh_heard_view;
            RefreshHeard refreshHeardView = (RefreshHeard) ViewBindings.findChildViewById(rootView, id);
            if (refreshHeardView == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if rootView is not a FrameLayout.
            return new RefreshHeaderBinding((FrameLayout) rootView, refreshHeardView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
