/*
 * Gives typed access to the views of the speech paying dialog layout, whose root is a
 * ConstraintLayout: title, price, balance, prompt and button texts, several option containers, a
 * mask and a divider view. The inflate methods load the layout, attach it only when asked, and
 * then pass the root to bind. bind walks twenty-five child ids in a fixed order and keeps the
 * current id in one local, so the first absent view can be named in the thrown exception. The root
 * is stored twice, as rootView and rootLayout, and every field is final after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;

public final class SpeechPayingDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as a text view. A view of another class under this id makes bind throw
     * ClassCastException at the assignment, before the null check.
     */
    @NonNull
    public final AppCompatTextView btSuperWatchVideo;

    @NonNull
    public final ImageView ivSelectIcon;

    /**
     * Typed only as View, like payViewMask, so any view class with this id is accepted as long as
     * the id exists.
     */
    @NonNull
    public final View lineV;

    @NonNull
    public final LinearLayout llBuyingChapter;

    /**
     * Unlike llBuyingChapter and llSuperBuyingVip, this field is typed RelativeLayout, so the view
     * with id ll_subscribe must be a RelativeLayout or a subclass of it.
     */
    @NonNull
    public final RelativeLayout llSubscribe;

    @NonNull
    public final LinearLayout llSuperBuyingVip;

    @NonNull
    public final View payViewMask;

    @NonNull
    public final AppCompatTextView payingBalance;

    @NonNull
    public final AppCompatTextView payingButton;

    @NonNull
    public final LinearLayout payingLlVideo;

    @NonNull
    public final LinearLayout payingLlVip;

    @NonNull
    public final AppCompatTextView payingPrice;

    @NonNull
    public final RelativeLayout payingPriceContainer;

    @NonNull
    public final AppCompatTextView payingPrompt;

    @NonNull
    public final AppCompatTextView payingTvVideo;

    @NonNull
    public final RelativeLayout rlNormalPayWrapper;

    @NonNull
    public final RelativeLayout rlSuperUnlockWrapper;

    /**
     * Same object as rootView. bind obtains it by cast rather than by id, so it is never the cause
     * of a missing-view error.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView speechFreeBookPayTipReward;

    @NonNull
    public final AppCompatTextView speechFreeBookPayTipText;

    @NonNull
    public final RelativeLayout speechFreeBookPayingGroup;

    @NonNull
    public final AppCompatTextView speechFreeBookVip;

    @NonNull
    public final AppCompatTextView tvBuyingChapter;

    @NonNull
    public final AppCompatTextView tvSubscribe;

    @NonNull
    public final AppCompatTextView tvSuperBuyingVip;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Called only from bind after every lookup has succeeded, so no argument is null. Many
     * parameters share the type AppCompatTextView, so swapping two of them in the call would still
     * compile while binding the wrong views.
     */
    private SpeechPayingDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView btSuperWatchVideo, @NonNull ImageView ivSelectIcon,
            @NonNull View lineV, @NonNull LinearLayout llBuyingChapter,
            @NonNull RelativeLayout llSubscribe, @NonNull LinearLayout llSuperBuyingVip,
            @NonNull View payViewMask, @NonNull AppCompatTextView payingBalance,
            @NonNull AppCompatTextView payingButton, @NonNull LinearLayout payingLlVideo,
            @NonNull LinearLayout payingLlVip, @NonNull AppCompatTextView payingPrice,
            @NonNull RelativeLayout payingPriceContainer, @NonNull AppCompatTextView payingPrompt,
            @NonNull AppCompatTextView payingTvVideo, @NonNull RelativeLayout rlNormalPayWrapper,
            @NonNull RelativeLayout rlSuperUnlockWrapper, @NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatTextView speechFreeBookPayTipReward,
            @NonNull AppCompatTextView speechFreeBookPayTipText,
            @NonNull RelativeLayout speechFreeBookPayingGroup,
            @NonNull AppCompatTextView speechFreeBookVip,
            @NonNull AppCompatTextView tvBuyingChapter, @NonNull AppCompatTextView tvSubscribe,
            @NonNull AppCompatTextView tvSuperBuyingVip, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.btSuperWatchVideo = btSuperWatchVideo;
        this.ivSelectIcon = ivSelectIcon;
        this.lineV = lineV;
        this.llBuyingChapter = llBuyingChapter;
        this.llSubscribe = llSubscribe;
        this.llSuperBuyingVip = llSuperBuyingVip;
        this.payViewMask = payViewMask;
        this.payingBalance = payingBalance;
        this.payingButton = payingButton;
        this.payingLlVideo = payingLlVideo;
        this.payingLlVip = payingLlVip;
        this.payingPrice = payingPrice;
        this.payingPriceContainer = payingPriceContainer;
        this.payingPrompt = payingPrompt;
        this.payingTvVideo = payingTvVideo;
        this.rlNormalPayWrapper = rlNormalPayWrapper;
        this.rlSuperUnlockWrapper = rlSuperUnlockWrapper;
        this.rootLayout = rootLayout;
        this.speechFreeBookPayTipReward = speechFreeBookPayTipReward;
        this.speechFreeBookPayTipText = speechFreeBookPayTipText;
        this.speechFreeBookPayingGroup = speechFreeBookPayingGroup;
        this.speechFreeBookVip = speechFreeBookVip;
        this.tvBuyingChapter = tvBuyingChapter;
        this.tvSubscribe = tvSubscribe;
        this.tvSuperBuyingVip = tvSuperBuyingVip;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same object as rootLayout, because bind casts the one root view for both.
        return rootView;
    }

    @NonNull
    public static SpeechPayingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the dialog content comes back unattached and without
        // container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpeechPayingDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout params. Attaching is done separately so the root
        // is added the same way whether or not it gets params from the parent.
        View root = inflater.inflate(R.layout.dialog_speech_paying, parent, false);
        if (attachToParent) {
            // Appends the root as the parent's last child. When attachToParent is true, a null
            // parent makes this call throw NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpeechPayingDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // The lookups follow the order of the constructor parameters, which is also the
            // alphabetical order of the ids. A new id placed out of order still works, but it
            // changes which absent view gets reported first.
            id = R.id.bt_super_watch_video;
            AppCompatTextView btSuperWatchVideo = ViewBindings.findChildViewById(rootView, id);
            if (btSuperWatchVideo == null) {
                break missingId;
            }

            id = R.id.iv_select_icon;
            ImageView ivSelectIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivSelectIcon == null) {
                break missingId;
            }

            id = R.id.line_v;
            // Because the target type is plain View, this lookup fails only when no view under the
            // root has this id.
            View lineV = ViewBindings.findChildViewById(rootView, id);
            if (lineV == null) {
                break missingId;
            }

            id = R.id.ll_buying_chapter;
            LinearLayout llBuyingChapter = ViewBindings.findChildViewById(rootView, id);
            if (llBuyingChapter == null) {
                break missingId;
            }

            id = R.id.ll_subscribe;
            // The target type RelativeLayout is checked at this assignment, so a layout that
            // changes this container's class fails bind with ClassCastException, not with the
            // missing-view message.
            RelativeLayout llSubscribe = ViewBindings.findChildViewById(rootView, id);
            if (llSubscribe == null) {
                break missingId;
            }

            id = R.id.ll_super_buying_vip;
            LinearLayout llSuperBuyingVip = ViewBindings.findChildViewById(rootView, id);
            if (llSuperBuyingVip == null) {
                break missingId;
            }

            id = R.id.pay_view_mask;
            View payViewMask = ViewBindings.findChildViewById(rootView, id);
            if (payViewMask == null) {
                break missingId;
            }

            id = R.id.paying_balance;
            AppCompatTextView payingBalance = ViewBindings.findChildViewById(rootView, id);
            if (payingBalance == null) {
                break missingId;
            }

            id = R.id.paying_button;
            AppCompatTextView payingButton = ViewBindings.findChildViewById(rootView, id);
            if (payingButton == null) {
                break missingId;
            }

            id = R.id.paying_ll_video;
            LinearLayout payingLlVideo = ViewBindings.findChildViewById(rootView, id);
            if (payingLlVideo == null) {
                break missingId;
            }

            id = R.id.paying_ll_vip;
            LinearLayout payingLlVip = ViewBindings.findChildViewById(rootView, id);
            if (payingLlVip == null) {
                break missingId;
            }

            id = R.id.paying_price;
            AppCompatTextView payingPrice = ViewBindings.findChildViewById(rootView, id);
            if (payingPrice == null) {
                break missingId;
            }

            id = R.id.paying_price_container;
            RelativeLayout payingPriceContainer = ViewBindings.findChildViewById(rootView, id);
            if (payingPriceContainer == null) {
                break missingId;
            }

            id = R.id.paying_prompt;
            AppCompatTextView payingPrompt = ViewBindings.findChildViewById(rootView, id);
            if (payingPrompt == null) {
                break missingId;
            }

            id = R.id.paying_tv_video;
            AppCompatTextView payingTvVideo = ViewBindings.findChildViewById(rootView, id);
            if (payingTvVideo == null) {
                break missingId;
            }

            id = R.id.rl_normal_pay_wrapper;
            RelativeLayout rlNormalPayWrapper = ViewBindings.findChildViewById(rootView, id);
            if (rlNormalPayWrapper == null) {
                break missingId;
            }

            id = R.id.rl_super_unlock_wrapper;
            RelativeLayout rlSuperUnlockWrapper = ViewBindings.findChildViewById(rootView, id);
            if (rlSuperUnlockWrapper == null) {
                break missingId;
            }

            // This line does no lookup and cannot break out. If the root is not a
            // ConstraintLayout, the cast throws ClassCastException before the remaining eight
            // lookups run.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.speech_free_book_pay_tip_reward;
            // These four speech_free_book ids are required like the rest, so a layout variant
            // without this group fails the bind.
            AppCompatTextView speechFreeBookPayTipReward = ViewBindings.findChildViewById(rootView, id);
            if (speechFreeBookPayTipReward == null) {
                break missingId;
            }

            id = R.id.speech_free_book_pay_tip_text;
            AppCompatTextView speechFreeBookPayTipText = ViewBindings.findChildViewById(rootView, id);
            if (speechFreeBookPayTipText == null) {
                break missingId;
            }

            id = R.id.speech_free_book_paying_group;
            RelativeLayout speechFreeBookPayingGroup = ViewBindings.findChildViewById(rootView, id);
            if (speechFreeBookPayingGroup == null) {
                break missingId;
            }

            id = R.id.speech_free_book_vip;
            AppCompatTextView speechFreeBookVip = ViewBindings.findChildViewById(rootView, id);
            if (speechFreeBookVip == null) {
                break missingId;
            }

            id = R.id.tv_buying_chapter;
            AppCompatTextView tvBuyingChapter = ViewBindings.findChildViewById(rootView, id);
            if (tvBuyingChapter == null) {
                break missingId;
            }

            id = R.id.tv_subscribe;
            AppCompatTextView tvSubscribe = ViewBindings.findChildViewById(rootView, id);
            if (tvSubscribe == null) {
                break missingId;
            }

            id = R.id.tv_super_buying_vip;
            AppCompatTextView tvSuperBuyingVip = ViewBindings.findChildViewById(rootView, id);
            if (tvSuperBuyingVip == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Casts the root again, giving the same object already held in rootLayout.
            return new SpeechPayingDialogBinding((ConstraintLayout) rootView, btSuperWatchVideo,
                    ivSelectIcon, lineV, llBuyingChapter, llSubscribe, llSuperBuyingVip,
                    payViewMask, payingBalance, payingButton, payingLlVideo, payingLlVip,
                    payingPrice, payingPriceContainer, payingPrompt, payingTvVideo,
                    rlNormalPayWrapper, rlSuperUnlockWrapper, rootLayout, speechFreeBookPayTipReward,
                    speechFreeBookPayTipText, speechFreeBookPayingGroup, speechFreeBookVip,
                    tvBuyingChapter, tvSubscribe, tvSuperBuyingVip, tvTitle);
        }
        // Example: if only pay_view_mask and tv_title are absent, the chain breaks at
        // pay_view_mask, the seventh lookup. Only that name is reported, and tv_title is never
        // checked.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception type is NullPointerException, so code that catches a layout mismatch from
        // bind must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
