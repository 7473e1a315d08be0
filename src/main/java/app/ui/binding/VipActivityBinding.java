/*
 * Connects the activity_vip layout to 31 typed child-view fields plus the root. inflate builds the
 * tree and passes its root to bind. bind looks up each child by id in a fixed order, casts it
 * where a specific type is declared, and stops at the first miss with a NullPointerException
 * naming that id. Only after all lookups succeed does it call the private constructor, which
 * stores every view in a final field. The object holds no other state, and getRoot returns the
 * RelativeLayout that bind received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.hkyoyo.novel.R;
import com.evveza.adreader.service.pay.view.YYVipButtonView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class VipActivityBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * flLeftContainer, flMiddleContainer and flRightContainer share one type, and bind requires
     * all three ids to be present and castable to it.
     */
    @NonNull
    public final YYVipButtonView flLeftContainer;

    @NonNull
    public final YYVipButtonView flMiddleContainer;

    @NonNull
    public final YYVipButtonView flRightContainer;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivVipIcon;

    /**
     * Held as a plain View, so bind accepts any view type under line1 without a cast. line2, line3
     * and mainMask are handled the same way.
     */
    @NonNull
    public final View line1;

    @NonNull
    public final View line2;

    @NonNull
    public final View line3;

    @NonNull
    public final LinearLayout llBottomContainer;

    @NonNull
    public final LinearLayout llLoading;

    @NonNull
    public final LinearLayout llTipsContainer;

    @NonNull
    public final LinearLayout llWay;

    /**
     * Both this field and viewLottieRecommend require their views to be LottieAnimationView
     * instances; the binding only stores them and does not start or configure any animation.
     */
    @NonNull
    public final LottieAnimationView loadingAnim;

    @NonNull
    public final View mainMask;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final RelativeLayout rlRechargeTypeContainer;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final RelativeLayout rlVipContainer;

    @NonNull
    public final RelativeLayout rlVipIntro;

    @NonNull
    public final TextView tvLoadingText;

    @NonNull
    public final TextView tvPrivacy;

    @NonNull
    public final AppCompatTextView tvRechargeTitle;

    @NonNull
    public final AppCompatTextView tvTip2;

    @NonNull
    public final AppCompatTextView tvTips;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Held as an ImageView, so the view with id tv_vip_book must be an ImageView or the cast in
     * bind throws ClassCastException.
     */
    @NonNull
    public final ImageView tvVipBook;

    @NonNull
    public final TextView tvVipBtn;

    @NonNull
    public final TextView tvVipDesc;

    @NonNull
    public final TextView tvVipIntroDesc;

    @NonNull
    public final TextView tvVipIntroTitle;

    @NonNull
    public final LottieAnimationView viewLottieRecommend;

    /**
     * Private, so instances come only from bind after each argument has been checked non-null.
     * Many parameters share a type, so a swapped argument in the call from bind would compile
     * silently; keep both lists in the same order.
     */
    private VipActivityBinding(@NonNull RelativeLayout rootView, @NonNull YYVipButtonView flLeftContainer,
            @NonNull YYVipButtonView flMiddleContainer, @NonNull YYVipButtonView flRightContainer,
            @NonNull ImageView ivBack, @NonNull ImageView ivVipIcon, @NonNull View line1,
            @NonNull View line2, @NonNull View line3, @NonNull LinearLayout llBottomContainer,
            @NonNull LinearLayout llLoading, @NonNull LinearLayout llTipsContainer,
            @NonNull LinearLayout llWay, @NonNull LottieAnimationView loadingAnim,
            @NonNull View mainMask, @NonNull RecyclerView recyclerview,
            @NonNull RelativeLayout rlRechargeTypeContainer, @NonNull RelativeLayout rlTitle,
            @NonNull RelativeLayout rlVipContainer, @NonNull RelativeLayout rlVipIntro,
            @NonNull TextView tvLoadingText, @NonNull TextView tvPrivacy,
            @NonNull AppCompatTextView tvRechargeTitle, @NonNull AppCompatTextView tvTip2,
            @NonNull AppCompatTextView tvTips, @NonNull AppCompatTextView tvTitle,
            @NonNull ImageView tvVipBook, @NonNull TextView tvVipBtn, @NonNull TextView tvVipDesc,
            @NonNull TextView tvVipIntroDesc, @NonNull TextView tvVipIntroTitle,
            @NonNull LottieAnimationView viewLottieRecommend) {
        this.rootView = rootView;
        this.flLeftContainer = flLeftContainer;
        this.flMiddleContainer = flMiddleContainer;
        this.flRightContainer = flRightContainer;
        this.ivBack = ivBack;
        this.ivVipIcon = ivVipIcon;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.llBottomContainer = llBottomContainer;
        this.llLoading = llLoading;
        this.llTipsContainer = llTipsContainer;
        this.llWay = llWay;
        this.loadingAnim = loadingAnim;
        this.mainMask = mainMask;
        this.recyclerview = recyclerview;
        this.rlRechargeTypeContainer = rlRechargeTypeContainer;
        this.rlTitle = rlTitle;
        this.rlVipContainer = rlVipContainer;
        this.rlVipIntro = rlVipIntro;
        this.tvLoadingText = tvLoadingText;
        this.tvPrivacy = tvPrivacy;
        this.tvRechargeTitle = tvRechargeTitle;
        this.tvTip2 = tvTip2;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
        this.tvVipBook = tvVipBook;
        this.tvVipBtn = tvVipBtn;
        this.tvVipDesc = tvVipDesc;
        this.tvVipIntroDesc = tvVipIntroDesc;
        this.tvVipIntroTitle = tvVipIntroTitle;
        this.viewLottieRecommend = viewLottieRecommend;
    }

    /**
     * Satisfies ViewBinding by returning the same root view that bind received, cast to RelativeLayout.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VipActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the returned root has no container
        // layout params until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; parent only supplies layout params. The manual addView below
        // runs only when attachToParent is true and then requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_vip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipActivityBinding bind(@NonNull View rootView) {
        // id is overwritten before every lookup, so at the throw below it holds the id whose
        // lookup returned null.
        int id;
        // Every lookup that returns null breaks out of this labeled block. The only normal exit is
        // the return at its end, so code after the block runs only for a missing view.
        missingId: {
            // Lookups follow the field order. If several ids are missing, only the first is
            // reported: with iv_back and tv_title both absent, the message names iv_back.
            id = R.id.fl_left_container;
            YYVipButtonView flLeftContainer = (YYVipButtonView) ViewBindings.findChildViewById(rootView, id);
            if (flLeftContainer == null) {
                break missingId;
            }

            id = R.id.fl_middle_container;
            YYVipButtonView flMiddleContainer = (YYVipButtonView) ViewBindings.findChildViewById(rootView, id);
            if (flMiddleContainer == null) {
                break missingId;
            }

            id = R.id.fl_right_container;
            YYVipButtonView flRightContainer = (YYVipButtonView) ViewBindings.findChildViewById(rootView, id);
            if (flRightContainer == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_vip_icon;
            ImageView ivVipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivVipIcon == null) {
                break missingId;
            }

            id = R.id.line1;
            // No cast is applied here, so only presence is checked. A line1 view of any class is
            // accepted, unlike the typed lookups around it.
            View line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.line2;
            View line2 = ViewBindings.findChildViewById(rootView, id);
            if (line2 == null) {
                break missingId;
            }

            id = R.id.line3;
            View line3 = ViewBindings.findChildViewById(rootView, id);
            if (line3 == null) {
                break missingId;
            }

            id = R.id.ll_bottom_container;
            LinearLayout llBottomContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llBottomContainer == null) {
                break missingId;
            }

            id = R.id.ll_loading;
            LinearLayout llLoading = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llLoading == null) {
                break missingId;
            }

            id = R.id.ll_tips_container;
            LinearLayout llTipsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llTipsContainer == null) {
                break missingId;
            }

            id = R.id.ll_way;
            LinearLayout llWay = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llWay == null) {
                break missingId;
            }

            id = R.id.loading_anim;
            // The cast throws ClassCastException if loading_anim exists but is not a
            // LottieAnimationView; that is a different failure from the missing-id path.
            LottieAnimationView loadingAnim = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (loadingAnim == null) {
                break missingId;
            }

            id = R.id.main_mask;
            // mainMask is stored as a plain View, so, as with the line views, any view type with
            // this id passes.
            View mainMask = ViewBindings.findChildViewById(rootView, id);
            if (mainMask == null) {
                break missingId;
            }

            id = R.id.recyclerview;
            // The RecyclerView is only found and stored; no adapter or layout manager is set here,
            // so users of the binding must supply them.
            RecyclerView recyclerview = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            id = R.id.rl_recharge_type_container;
            RelativeLayout rlRechargeTypeContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlRechargeTypeContainer == null) {
                break missingId;
            }

            id = R.id.rl_title;
            RelativeLayout rlTitle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.rl_vip_container;
            RelativeLayout rlVipContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlVipContainer == null) {
                break missingId;
            }

            id = R.id.rl_vip_intro;
            RelativeLayout rlVipIntro = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlVipIntro == null) {
                break missingId;
            }

            id = R.id.tv_loading_text;
            TextView tvLoadingText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLoadingText == null) {
                break missingId;
            }

            id = R.id.tv_privacy;
            TextView tvPrivacy = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacy == null) {
                break missingId;
            }

            id = R.id.tv_recharge_title;
            AppCompatTextView tvRechargeTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRechargeTitle == null) {
                break missingId;
            }

            id = R.id.tv_tip2;
            AppCompatTextView tvTip2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTip2 == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            AppCompatTextView tvTips = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_vip_book;
            // Cast to ImageView regardless of the tv_ prefix in its id, matching the field type
            // declared above.
            ImageView tvVipBook = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (tvVipBook == null) {
                break missingId;
            }

            id = R.id.tv_vip_btn;
            TextView tvVipBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVipBtn == null) {
                break missingId;
            }

            id = R.id.tv_vip_desc;
            TextView tvVipDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVipDesc == null) {
                break missingId;
            }

            id = R.id.tv_vip_intro_desc;
            TextView tvVipIntroDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVipIntroDesc == null) {
                break missingId;
            }

            id = R.id.tv_vip_intro_title;
            TextView tvVipIntroTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVipIntroTitle == null) {
                break missingId;
            }

            id = R.id.view_lottie_recommend;
            // The last of the 31 lookups. Once this check passes, every local handed to the
            // constructor is non-null.
            LottieAnimationView viewLottieRecommend = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (viewLottieRecommend == null) {
                break missingId;
            }

            // The root cast requires activity_vip to have a RelativeLayout root; any other type
            // throws ClassCastException before an instance is created.
            return new VipActivityBinding((RelativeLayout) rootView, flLeftContainer,
                    flMiddleContainer, flRightContainer, ivBack, ivVipIcon, line1, line2, line3,
                    llBottomContainer, llLoading, llTipsContainer, llWay, loadingAnim, mainMask,
                    recyclerview, rlRechargeTypeContainer, rlTitle, rlVipContainer, rlVipIntro,
                    tvLoadingText, tvPrivacy, tvRechargeTitle, tvTip2, tvTips, tvTitle, tvVipBook,
                    tvVipBtn, tvVipDesc, tvVipIntroDesc, tvVipIntroTitle, viewLottieRecommend);
        }
        // getResourceName converts the failing numeric id into its package:id/name string, for
        // example ending in :id/ll_way, so the message identifies the layout entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
