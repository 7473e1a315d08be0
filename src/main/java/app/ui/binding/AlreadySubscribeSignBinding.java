/*
 * Gives typed access to the views of the layout_already_subscribe_sign layout, whose root is a
 * FrameLayout. Both inflate overloads end in bind, which finds six child views by id and hands
 * them, with the root, to the private constructor. A missing child aborts binding with a
 * NullPointerException naming its resource, so a returned instance never has a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.view.ShapeTextView;
import com.hkyoyo.novel.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class AlreadySubscribeSignBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ShapeFrameLayout flButton;

    @NonNull
    public final LinearLayout llTextDesc;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text2;

    @NonNull
    public final TextView tvBtnGo2sign;

    @NonNull
    public final ShapeTextView tvStateDesc;

    /**
     * Private, so only bind calls it, and bind has already checked each view for null.
     */
    private AlreadySubscribeSignBinding(@NonNull FrameLayout rootView, @NonNull ShapeFrameLayout flButton,
                                        @NonNull LinearLayout llTextDesc, @NonNull TextView text1,
                                        @NonNull TextView text2, @NonNull TextView tvBtnGo2sign,
                                        @NonNull ShapeTextView tvStateDesc) {
        this.rootView = rootView;
        this.flButton = flButton;
        this.llTextDesc = llTextDesc;
        this.text1 = text1;
        this.text2 = text2;
        this.tvBtnGo2sign = tvBtnGo2sign;
        this.tvStateDesc = tvStateDesc;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AlreadySubscribeSignBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout parameters from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlreadySubscribeSignBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater returning this layout's own root instead of the parent,
        // which bind needs. The parent only supplies layout parameters here.
        View root = inflater.inflate(R.layout.layout_already_subscribe_sign, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlreadySubscribeSignBinding bind(@NonNull View rootView) {
        // Looks up every child view; the first missing one is reported by its resource name.
        int id;
        // id is set before each lookup, so a break leaves it holding the id that failed. For
        // example, with fl_button present but ll_text_desc absent, the message names ll_text_desc.
        missingId: {
            id = R.id.fl_button;
            ShapeFrameLayout flButton = (ShapeFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flButton == null) {
                break missingId;
            }

            id = R.id.ll_text_desc;
            LinearLayout llTextDesc = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llTextDesc == null) {
                break missingId;
            }

            id = R.id.text_1;
            TextView text1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            id = R.id.text_2;
            TextView text2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (text2 == null) {
                break missingId;
            }

            id = R.id.tv_btn_go2sign;
            TextView tvBtnGo2sign = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBtnGo2sign == null) {
                break missingId;
            }

            id = R.id.tv_state_desc;
            ShapeTextView tvStateDesc = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvStateDesc == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed. The root cast throws ClassCastException
            // if rootView is not a FrameLayout.
            return new AlreadySubscribeSignBinding((FrameLayout) rootView, flButton, llTextDesc, text1,
                    text2, tvBtnGo2sign, tvStateDesc);
        }
        // Runs only after a break. getResourceName turns the int id into its full resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
