/*
 * Binds the new-user seven sign dialog layout, whose root is a FrameLayout, to eleven typed child
 * references: five image views, four text views, one LinearLayout and one plain view. inflate
 * turns the layout resource into a view tree and hands its root to bind, and bind can also be
 * called on a root inflated elsewhere. bind finds the children in a fixed order, stops at the
 * first one absent and throws with that view's resource name, so a returned binding always has all
 * eleven references set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;

/**
 * Instances exist only through bind, since the constructor is private. The fields are final, so a
 * binding stays tied to the one view tree it was built from.
 */
public final class DialogNewUserSevenSignBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView cash;

    @NonNull
    public final ImageView signBg;

    @NonNull
    public final AppCompatTextView signBottomText;

    @NonNull
    public final AppCompatTextView signButton;

    @NonNull
    public final ImageView signContentBg;

    @NonNull
    public final AppCompatTextView signContentText;

    @NonNull
    public final AppCompatTextView signGoldText;

    @NonNull
    public final LinearLayout signGoldRoot;

    @NonNull
    public final ImageView signTitle;

    @NonNull
    public final ImageView signClose;

    @NonNull
    public final View readAwardMask;

    private DialogNewUserSevenSignBinding(@NonNull FrameLayout rootView, @NonNull ImageView cash,
            @NonNull ImageView signBg, @NonNull AppCompatTextView signBottomText,
            @NonNull AppCompatTextView signButton, @NonNull ImageView signContentBg,
            @NonNull AppCompatTextView signContentText, @NonNull AppCompatTextView signGoldText,
            @NonNull LinearLayout signGoldRoot, @NonNull ImageView signTitle,
            @NonNull ImageView signClose, @NonNull View readAwardMask) {
        this.rootView = rootView;
        this.cash = cash;
        this.signBg = signBg;
        this.signBottomText = signBottomText;
        this.signButton = signButton;
        this.signContentBg = signContentBg;
        this.signContentText = signContentText;
        this.signGoldText = signGoldText;
        this.signGoldRoot = signGoldRoot;
        this.signTitle = signTitle;
        this.signClose = signClose;
        this.readAwardMask = readAwardMask;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNewUserSevenSignBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attaching, so the root carries no layout params from a container and
        // the caller decides where it goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNewUserSevenSignBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed even when attaching is requested, so inflate returns the layout root
        // itself rather than the parent, while the parent still supplies layout params. With
        // attachToParent true, parent must not be null or addView throws.
        View root = inflater.inflate(R.layout.dialog_new_user_seven_sign, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNewUserSevenSignBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so the error below can name the missing view.
        int id;
        // Every lookup that finds nothing breaks out of this block, so reaching the return below
        // means all eleven children were found.
        missingId: {
            id = R.id.dialog_new_user_seven_cash;
            ImageView cash = ViewBindings.findChildViewById(rootView, id);
            if (cash == null) {
                break missingId;
            }

            id = R.id.dialog_new_user_seven_sign_bg;
            ImageView signBg = ViewBindings.findChildViewById(rootView, id);
            if (signBg == null) {
                break missingId;
            }

            id = R.id.dialog_new_user_seven_sign_bottom_tv;
            AppCompatTextView signBottomText = ViewBindings.findChildViewById(rootView, id);
            if (signBottomText == null) {
                break missingId;
            }

            id = R.id.dialog_new_user_seven_sign_btn;
            AppCompatTextView signButton = ViewBindings.findChildViewById(rootView, id);
            if (signButton == null) {
                break missingId;
            }

            id = R.id.dialog_new_user_seven_sign_content_bg;
            ImageView signContentBg = ViewBindings.findChildViewById(rootView, id);
            if (signContentBg == null) {
                break missingId;
            }

            id = R.id.dialog_new_user_seven_sign_content_tv;
            AppCompatTextView signContentText = ViewBindings.findChildViewById(rootView, id);
            if (signContentText == null) {
                break missingId;
            }

            id = R.id.dialog_new_user_seven_sign_glod_tv;
            AppCompatTextView signGoldText = ViewBindings.findChildViewById(rootView, id);
            if (signGoldText == null) {
                break missingId;
            }

            id = R.id.dialog_new_user_seven_sign_gold_root;
            LinearLayout signGoldRoot = ViewBindings.findChildViewById(rootView, id);
            if (signGoldRoot == null) {
                break missingId;
            }

            id = R.id.dialog_new_user_seven_sign_title;
            ImageView signTitle = ViewBindings.findChildViewById(rootView, id);
            if (signTitle == null) {
                break missingId;
            }

            id = R.id.dialog_new_user_seven_sign_x;
            ImageView signClose = ViewBindings.findChildViewById(rootView, id);
            if (signClose == null) {
                break missingId;
            }

            // Lookups run in this order, so when several children are missing the error names
            // whichever comes first. The mask is reported only if all ten lookups before it
            // succeeded.
            id = R.id.read_award_mask;
            View readAwardMask = ViewBindings.findChildViewById(rootView, id);
            if (readAwardMask == null) {
                break missingId;
            }

            // Casting to FrameLayout throws ClassCastException when bind is given a root of
            // another type, before any field is set.
            return new DialogNewUserSevenSignBinding((FrameLayout) rootView, cash, signBg,
                    signBottomText, signButton, signContentBg, signContentText, signGoldText,
                    signGoldRoot, signTitle, signClose, readAwardMask);
        }
        // getResourceName turns the stored id into its full package:type/entry name for the
        // message. This line is reached only after a break, so id is the first child in the order
        // above that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
