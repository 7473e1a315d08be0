/*
 * Connects the activity_vip_tip layout to a mask view and a nested binding for an included top
 * bar. bind finds both children by id, wraps the top bar's root with TopBarBinding.bind, and
 * stores the results in final fields. A missing child throws a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hkyoyo.novel.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class VipTipBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View mainMask;

    /**
     * Holds a nested binding rather than a View, so the top bar's own views are reached through
     * this object.
     */
    @NonNull
    public final TopBarBinding tipTop;

    private VipTipBinding(@NonNull RelativeLayout rootView, @NonNull View mainMask,
            @NonNull TopBarBinding tipTop) {
        this.rootView = rootView;
        this.mainMask = mainMask;
        this.tipTop = tipTop;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VipTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_vip_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipTipBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.main_mask;
            View mainMask = ViewBindings.findChildViewById(rootView, id);
            if (mainMask == null) {
                break missingId;
            }

            id = R.id.tip_top;
            // The included layout's root is found here as a plain View; only its presence is
            // checked before it is wrapped.
            View tipTop = ViewBindings.findChildViewById(rootView, id);
            if (tipTop == null) {
                break missingId;
            }
            // The nested binding is built only after tip_top is confirmed present, so it never
            // receives a null view from this method.
            TopBarBinding binding_tipTop = TopBarBinding.bind(tipTop);

            // The root must be a RelativeLayout, otherwise this cast throws ClassCastException.
            return new VipTipBinding((RelativeLayout) rootView, mainMask, binding_tipTop);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
