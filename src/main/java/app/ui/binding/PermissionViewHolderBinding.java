/*
 * Binds the module_view_holder_permission layout, keeping its FrameLayout root and two text views
 * in final fields. The no-parent inflate delegates with a null parent and no attach. Both inflate
 * paths return whatever bind builds, so bind's checks govern every instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;

public final class PermissionViewHolderBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatTextView viewHolderPermissionDes;

    @NonNull
    public final AppCompatTextView viewHolderPermissionTitle;

    private PermissionViewHolderBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatTextView viewHolderPermissionDes,
            @NonNull AppCompatTextView viewHolderPermissionTitle) {
        this.rootView = rootView;
        this.viewHolderPermissionDes = viewHolderPermissionDes;
        this.viewHolderPermissionTitle = viewHolderPermissionTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PermissionViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a container here. Whoever adds
        // the root later has to supply them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PermissionViewHolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.module_view_holder_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PermissionViewHolderBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id is reported.
        int id;
        // The description view is looked up before the title. If neither id exists, the message
        // names view_holder_permission_des, because the break fires before the title is tried.
        missingId: {
            id = R.id.view_holder_permission_des;
            AppCompatTextView viewHolderPermissionDes = ViewBindings.findChildViewById(rootView, id);
            if (viewHolderPermissionDes == null) {
                break missingId;
            }

            id = R.id.view_holder_permission_title;
            AppCompatTextView viewHolderPermissionTitle = ViewBindings.findChildViewById(rootView, id);
            if (viewHolderPermissionTitle == null) {
                break missingId;
            }

            // The FrameLayout cast is the last step, so a root of another type is rejected only
            // after both children were found.
            return new PermissionViewHolderBinding((FrameLayout) rootView, viewHolderPermissionDes,
                    viewHolderPermissionTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
