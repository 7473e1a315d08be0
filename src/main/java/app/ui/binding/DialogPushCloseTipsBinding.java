/*
 * Binds the push close tips dialog layout: a ConstraintLayout root and two AppCompatTextView
 * children with the ids tv_ok and tv_push_close_tips. inflate builds the tree and passes it to
 * bind. bind returns an instance only when both children are found and otherwise throws, naming
 * the missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hkyoyo.novel.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class DialogPushCloseTipsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView okText;

    @NonNull
    public final AppCompatTextView pushCloseTipsText;

    private DialogPushCloseTipsBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView okText, @NonNull AppCompatTextView pushCloseTipsText) {
        this.rootView = rootView;
        this.okText = okText;
        this.pushCloseTipsText = pushCloseTipsText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPushCloseTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPushCloseTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout's own root comes back; parent is only dereferenced
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_push_close_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPushCloseTipsBinding bind(@NonNull View rootView) {
        int id;
        // tv_ok is looked up first, so if both views are missing the exception names tv_ok; id
        // always holds the lookup that just failed.
        missingId: {
            id = R.id.tv_ok;
            AppCompatTextView okText = ViewBindings.findChildViewById(rootView, id);
            if (okText != null) {
                id = R.id.tv_push_close_tips;
                AppCompatTextView pushCloseTipsText = ViewBindings.findChildViewById(rootView, id);
                if (pushCloseTipsText != null) {
                    // The root must be a ConstraintLayout; any other class fails here with
                    // ClassCastException even though both children were found.
                    return new DialogPushCloseTipsBinding((ConstraintLayout) rootView, okText, pushCloseTipsText);
                }
            }
        break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
