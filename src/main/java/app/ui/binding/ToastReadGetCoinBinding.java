/*
 * Binds the read get coin toast layout to an icon image view and two text views, and reuses its
 * ConstraintLayout root as coinLayout. bind looks up iv_coin_icon, tv_coin_num and tv_tips in that
 * order and throws with the resource name of the first one missing. The inflate overloads reach
 * bind after inflating the layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;

public final class ToastReadGetCoinBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView coinIcon;

    /**
     * Refers to the same ConstraintLayout as the root; it is not looked up as a child.
     */
    @NonNull
    public final ConstraintLayout coinLayout;

    @NonNull
    public final AppCompatTextView coinNum;

    @NonNull
    public final AppCompatTextView tips;

    private ToastReadGetCoinBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView coinIcon, @NonNull ConstraintLayout coinLayout,
            @NonNull AppCompatTextView coinNum, @NonNull AppCompatTextView tips) {
        this.rootView = rootView;
        this.coinIcon = coinIcon;
        this.coinLayout = coinLayout;
        this.coinNum = coinNum;
        this.tips = tips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToastReadGetCoinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToastReadGetCoinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. addView below does that, and it needs a non-null parent
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.toast_read_get_coin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToastReadGetCoinBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so the error below can name the missing view.
        int id;
        missingId: {
            id = R.id.iv_coin_icon;
            ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
            if (coinIcon == null) {
                break missingId;
            }

            // The root is reused here instead of being looked up, because findChildViewById
            // searches only the root's descendants and could not return the root itself. The cast
            // throws ClassCastException for a root that is not a ConstraintLayout.
            ConstraintLayout coinLayout = (ConstraintLayout) rootView;

            id = R.id.tv_coin_num;
            AppCompatTextView coinNum = ViewBindings.findChildViewById(rootView, id);
            if (coinNum == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            AppCompatTextView tips = ViewBindings.findChildViewById(rootView, id);
            if (tips == null) {
                break missingId;
            }

            return new ToastReadGetCoinBinding((ConstraintLayout) rootView, coinIcon, coinLayout,
                    coinNum, tips);
        }
        // Only reached after a break, so id is one of the three looked-up ids and never one for
        // coinLayout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
