/*
 * Wraps the item_recharge_item layout: a RelativeLayout root, exposed both through getRoot() and
 * as root2, plus seven required child views. inflate builds the tree and calls bind. bind looks
 * the children up in a fixed order and throws NullPointerException naming the first one absent.
 * Otherwise it builds the instance, so every field of a returned binding is set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;

public final class ItemRechargeItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Holds the same object as rootView; it is cast rather than searched for, so it can never be
     * the view reported as missing.
     */
    @NonNull
    public final RelativeLayout root2;

    @NonNull
    public final AppCompatTextView tvCoinNum;

    @NonNull
    public final AppCompatTextView tvGiveCoin;

    @NonNull
    public final AppCompatTextView tvGiveCoinLeft;

    @NonNull
    public final AppCompatTextView tvMoney;

    @NonNull
    public final AppCompatTextView tvTips;

    @NonNull
    public final View viewCover;

    @NonNull
    public final View viewFrame;

    /**
     * Private, so each instance comes from bind with all views already found.
     */
    private ItemRechargeItemBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout root2, @NonNull AppCompatTextView tvCoinNum,
            @NonNull AppCompatTextView tvGiveCoin, @NonNull AppCompatTextView tvGiveCoinLeft,
            @NonNull AppCompatTextView tvMoney, @NonNull AppCompatTextView tvTips,
            @NonNull View viewCover, @NonNull View viewFrame) {
        this.rootView = rootView;
        this.root2 = root2;
        this.tvCoinNum = tvCoinNum;
        this.tvGiveCoin = tvGiveCoin;
        this.tvGiveCoinLeft = tvGiveCoinLeft;
        this.tvMoney = tvMoney;
        this.tvTips = tvTips;
        this.viewCover = viewCover;
        this.viewFrame = viewFrame;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRechargeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRechargeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_recharge_item, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it; adding
        // happens before bind, so a failed bind leaves the view attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Casts the root to RelativeLayout before any lookup, so a root of the wrong type throws
     * ClassCastException even when no child is missing.
     */
    @NonNull
    public static ItemRechargeItemBinding bind(@NonNull View rootView) {
        // The root view itself is also exposed as root2.
        RelativeLayout root2 = (RelativeLayout) rootView;

        // Leaves the block with id set to the first view that is missing.
        int id;
        // Any failed lookup breaks out of this block; the only way past it without reaching the
        // throw is the return at its end.
        missingId: {
            // Assigned before each lookup, so a break leaves the failing id here; for example,
            // with tv_money and tv_tips both absent, tv_money is checked first and is the one
            // reported.
            id = R.id.tv_coin_num;
            AppCompatTextView tvCoinNum = ViewBindings.findChildViewById(rootView, id);
            if (tvCoinNum == null) {
                break missingId;
            }

            id = R.id.tv_give_coin;
            AppCompatTextView tvGiveCoin = ViewBindings.findChildViewById(rootView, id);
            if (tvGiveCoin == null) {
                break missingId;
            }

            id = R.id.tv_give_coin_left;
            AppCompatTextView tvGiveCoinLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvGiveCoinLeft == null) {
                break missingId;
            }

            id = R.id.tv_money;
            AppCompatTextView tvMoney = ViewBindings.findChildViewById(rootView, id);
            if (tvMoney == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.view_cover;
            // viewCover and viewFrame accept any View subclass, so only their presence is checked.
            View viewCover = ViewBindings.findChildViewById(rootView, id);
            if (viewCover == null) {
                break missingId;
            }

            id = R.id.view_frame;
            View viewFrame = ViewBindings.findChildViewById(rootView, id);
            if (viewFrame == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as root2, and both refer to the
            // same RelativeLayout.
            return new ItemRechargeItemBinding((RelativeLayout) rootView, root2, tvCoinNum,
                    tvGiveCoin, tvGiveCoinLeft, tvMoney, tvTips, viewCover, viewFrame);
        }
        // Looks up the resource name of the failing id, so the message is the fixed prefix
        // followed by a name ending in, say, id/view_frame.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
