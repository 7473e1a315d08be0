/*
 * Binds the gold-for-VIP exchange dialog layout. inflate builds the view tree, and bind resolves
 * nine required descendants: the confirm button, mask, balance, close, gold icon and text,
 * introduction image, and VIP title and text. Lookups run in a fixed order and the first missing
 * one aborts with that view's resource name, so later ids are never checked. The root
 * ConstraintLayout is handed to the constructor twice, so contentLayout and getRoot() return the
 * same object.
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

/**
 * 金币兑换VIP
 */
public final class GoldExchangeVipDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View awardMask;

    @NonNull
    public final AppCompatTextView balanceText;

    @NonNull
    public final AppCompatTextView confirmButton;

    @NonNull
    public final ImageView closeImage;

    /**
     * Same object as rootView; bind sets both from the root view.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView goldImage;

    @NonNull
    public final AppCompatTextView goldText;

    @NonNull
    public final ImageView introduceImage;

    @NonNull
    public final AppCompatTextView vipTitleText;

    @NonNull
    public final AppCompatTextView vipText;

    /**
     * Parameter order differs from field order: confirmButton comes before awardMask, and
     * contentLayout before balanceText, so calls must follow this signature rather than the field
     * list.
     */
    private GoldExchangeVipDialogBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView confirmButton, @NonNull View awardMask, @NonNull ConstraintLayout contentLayout,
                                         @NonNull AppCompatTextView balanceText, @NonNull ImageView closeImage, @NonNull ImageView goldImage,
                                         @NonNull AppCompatTextView goldText, @NonNull ImageView introduceImage, @NonNull AppCompatTextView vipTitleText,
                                         @NonNull AppCompatTextView vipText) {
        this.rootView = rootView;
        this.awardMask = awardMask;
        this.balanceText = balanceText;
        this.confirmButton = confirmButton;
        this.closeImage = closeImage;
        this.contentLayout = contentLayout;
        this.goldImage = goldImage;
        this.goldText = goldText;
        this.introduceImage = introduceImage;
        this.vipTitleText = vipTitleText;
        this.vipText = vipText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GoldExchangeVipDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GoldExchangeVipDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached; when attachToParent is true it is added with addView,
        // which then requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_gold_exchange_vip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GoldExchangeVipDialogBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // The labeled block acts as a single exit: any break lands at the resource-name lookup
        // below, with id still holding the id that failed.
        missingId: {
            id = R.id.read_award_btn_confirm;
            AppCompatTextView confirmBtnButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmBtnButton == null) {
                break missingId;
            }

            id = R.id.read_award_mask;
            View awardMask = ViewBindings.findChildViewById(rootView, id);
            if (awardMask == null) {
                break missingId;
            }

            // The cast sits after the first two lookups, so a wrong root type surfaces as
            // ClassCastException only when those two views were found; otherwise the missing-view
            // exception comes first.
            ConstraintLayout viewLyaout = (ConstraintLayout) rootView;

            id = R.id.read_gold_task_balance_tv;
            AppCompatTextView balanceText = ViewBindings.findChildViewById(rootView, id);
            if (balanceText == null) {
                break missingId;
            }

            id = R.id.read_gold_task_close_img;
            ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }

            id = R.id.read_gold_task_gold_img;
            ImageView goldImage = ViewBindings.findChildViewById(rootView, id);
            if (goldImage == null) {
                break missingId;
            }

            id = R.id.read_gold_task_gold_tv;
            AppCompatTextView goldText = ViewBindings.findChildViewById(rootView, id);
            if (goldText == null) {
                break missingId;
            }

            id = R.id.read_gold_task_introduce_img;
            ImageView introduceImage = ViewBindings.findChildViewById(rootView, id);
            if (introduceImage == null) {
                break missingId;
            }

            id = R.id.read_gold_task_vip_title_tv;
            AppCompatTextView vipTitleText = ViewBindings.findChildViewById(rootView, id);
            if (vipTitleText == null) {
                break missingId;
            }

            id = R.id.read_gold_task_vip_tv;
            AppCompatTextView vipText = ViewBindings.findChildViewById(rootView, id);
            if (vipText == null) {
                break missingId;
            }

            // Argument order follows the constructor, not the field list; viewLyaout fills both
            // rootView and contentLayout.
            return new GoldExchangeVipDialogBinding(viewLyaout, confirmBtnButton, awardMask,
                    viewLyaout, balanceText, closeImage, goldImage, goldText, introduceImage, vipTitleText, vipText);
        }
        // getResourceName yields the full package:type/entry form, so a missing VIP text view is
        // reported with the entry read_gold_task_vip_tv in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
