/*
 * Binds the view_no_login layout, whose RelativeLayout root holds one AppCompatTextView under id
 * no_login_btn. bind looks that view up, then stores the root twice: as the private root behind
 * getRoot and as the public container field, so both give the same object.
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

public final class NoLoginViewBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final AppCompatTextView noLoginBtn;

    /**
     * Not looked up by id: it is the root view itself, so changes made through container apply to
     * what getRoot returns.
     */
    @NonNull
    public final RelativeLayout container;

    private NoLoginViewBinding(
            @NonNull RelativeLayout root,
            @NonNull AppCompatTextView noLoginBtn,
            @NonNull RelativeLayout container) {
        this.root = root;
        this.noLoginBtn = noLoginBtn;
        this.container = container;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static NoLoginViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoLoginViewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_no_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoLoginViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.no_login_btn;
            AppCompatTextView noLoginBtn = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (noLoginBtn == null) {
                break missingId;
            }

            // The root is cast, not searched for, because findChildViewById skips the view it is
            // given and so could not return the root. A root that is not a RelativeLayout throws
            // ClassCastException here.
            RelativeLayout container = (RelativeLayout) rootView;

            return new NoLoginViewBinding(container, noLoginBtn, container);
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
