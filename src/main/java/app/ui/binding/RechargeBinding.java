/*
 * Binds the views of the activity_recharge layout to typed final fields, so callers reach them
 * without repeated lookups. A caller either inflates the layout through one of the two inflate
 * overloads, which both end in bind, or hands an already inflated root to bind directly. bind
 * looks up all twenty-eight child views by resource id in a fixed order and builds the instance
 * only when every one is found. The first id that is missing stops the lookups and raises a
 * NullPointerException naming that id. Once built, the object only holds references and never
 * reassigns them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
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
import com.evveza.adreader.service.pay.view.YYPayButtonView;
import com.evveza.adreader.ui.signin.SubscribeSignInView;

/**
 * Implements the ViewBinding contract, so getRoot supplies the top view that a caller sets as
 * content or returns from a fragment, while the public fields expose the children.
 */
public final class RechargeBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Kept private so callers reach the top-level RelativeLayout only through getRoot; it is the
   * very view handed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The three YYPayButtonView fields come from fl_left_container, fl_middle_container and
   * fl_right_container; bind casts each lookup result to this class, so a layout declaring a
   * different view class under those ids fails with ClassCastException rather than a missing-view
   * error.
   */
  @NonNull
  public final YYPayButtonView flLeftContainer;

  @NonNull
  public final YYPayButtonView flMiddleContainer;

  @NonNull
  public final YYPayButtonView flRightContainer;

  @NonNull
  public final FrameLayout flSignView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final CheckBox ivSelectIconLogin;

  /**
   * line1, line2 and mainMask are typed as plain View, so bind stores them without a cast and
   * accepts any view class under those ids.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout llAutoLogin;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LinearLayout llTipsContainer;

  @NonNull
  public final LinearLayout llWay;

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
  public final SubscribeSignInView signinView;

  @NonNull
  public final AppCompatTextView tvCoinNum;

  @NonNull
  public final TextView tvLoadingText;

  @NonNull
  public final AppCompatTextView tvLoginFb;

  @NonNull
  public final AppCompatTextView tvLoginOne;

  @NonNull
  public final AppCompatTextView tvLoginTwo;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final AppCompatTextView tvTip2;

  @NonNull
  public final AppCompatTextView tvTips;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final LottieAnimationView viewLottieRecommend;

  /**
   * Private so that every instance comes from bind, which has already checked each argument for
   * null before calling here.
   */
  private RechargeBinding(@NonNull RelativeLayout rootView, @NonNull YYPayButtonView flLeftContainer,
      @NonNull YYPayButtonView flMiddleContainer, @NonNull YYPayButtonView flRightContainer,
      @NonNull FrameLayout flSignView, @NonNull ImageView ivBack,
      @NonNull CheckBox ivSelectIconLogin, @NonNull View line1, @NonNull View line2,
      @NonNull LinearLayout llAutoLogin, @NonNull LinearLayout llLoading,
      @NonNull LinearLayout llTipsContainer, @NonNull LinearLayout llWay,
      @NonNull LottieAnimationView loadingAnim, @NonNull View mainMask,
      @NonNull RecyclerView recyclerview, @NonNull RelativeLayout rlRechargeTypeContainer,
      @NonNull RelativeLayout rlTitle, @NonNull SubscribeSignInView signinView,
      @NonNull AppCompatTextView tvCoinNum, @NonNull TextView tvLoadingText,
      @NonNull AppCompatTextView tvLoginFb, @NonNull AppCompatTextView tvLoginOne,
      @NonNull AppCompatTextView tvLoginTwo, @NonNull TextView tvPrivacy,
      @NonNull AppCompatTextView tvTip2, @NonNull AppCompatTextView tvTips,
      @NonNull AppCompatTextView tvTitle, @NonNull LottieAnimationView viewLottieRecommend) {
    this.rootView = rootView;
    this.flLeftContainer = flLeftContainer;
    this.flMiddleContainer = flMiddleContainer;
    this.flRightContainer = flRightContainer;
    this.flSignView = flSignView;
    this.ivBack = ivBack;
    this.ivSelectIconLogin = ivSelectIconLogin;
    this.line1 = line1;
    this.line2 = line2;
    this.llAutoLogin = llAutoLogin;
    this.llLoading = llLoading;
    this.llTipsContainer = llTipsContainer;
    this.llWay = llWay;
    this.loadingAnim = loadingAnim;
    this.mainMask = mainMask;
    this.recyclerview = recyclerview;
    this.rlRechargeTypeContainer = rlRechargeTypeContainer;
    this.rlTitle = rlTitle;
    this.signinView = signinView;
    this.tvCoinNum = tvCoinNum;
    this.tvLoadingText = tvLoadingText;
    this.tvLoginFb = tvLoginFb;
    this.tvLoginOne = tvLoginOne;
    this.tvLoginTwo = tvLoginTwo;
    this.tvPrivacy = tvPrivacy;
    this.tvTip2 = tvTip2;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.viewLottieRecommend = viewLottieRecommend;
  }

  /**
   * Returns the same root on every call, narrowed from View to RelativeLayout so callers need no
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from any
   * container; suited to a root that is set directly as the screen content.
   */
  @NonNull
  public static RechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false whatever attachToParent says: a given parent only supplies layout parameters
    // here, and the call returns the layout's own root instead of the parent, which is the view
    // bind has to search.
    View root = inflater.inflate(R.layout.activity_recharge, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so when a view is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static RechargeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it still holds the last id tried after a break jumps
    // past the block; the error message below is built from it.
    int id;
    // Each lookup below assigns id first and breaks out of this block if its view is absent;
    // reaching the return at the end means all twenty-eight views were found.
    missingId: {
      id = R.id.fl_left_container;
      // Looks up the view by id beneath rootView; absence shows up as a null result rather than an
      // exception, and the following check turns it into a break.
      YYPayButtonView flLeftContainer = (YYPayButtonView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (flLeftContainer == null) {
        break missingId;
      }

      id = R.id.fl_middle_container;
      YYPayButtonView flMiddleContainer = (YYPayButtonView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (flMiddleContainer == null) {
        break missingId;
      }

      id = R.id.fl_right_container;
      YYPayButtonView flRightContainer = (YYPayButtonView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (flRightContainer == null) {
        break missingId;
      }

      id = R.id.fl_sign_view;
      FrameLayout flSignView = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (flSignView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_select_icon_login;
      // This CheckBox cast, like every typed cast in this method, assumes the layout declares that
      // class or a subclass under the id.
      CheckBox ivSelectIconLogin = (CheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivSelectIconLogin == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.ll_auto_login;
      LinearLayout llAutoLogin = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llAutoLogin == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout llLoading = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.ll_tips_container;
      LinearLayout llTipsContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llTipsContainer == null) {
        break missingId;
      }

      id = R.id.ll_way;
      LinearLayout llWay = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llWay == null) {
        break missingId;
      }

      id = R.id.loading_anim;
      LottieAnimationView loadingAnim = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadingAnim == null) {
        break missingId;
      }

      id = R.id.main_mask;
      View mainMask = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mainMask == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.rl_recharge_type_container;
      RelativeLayout rlRechargeTypeContainer = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rlRechargeTypeContainer == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.signin_view;
      SubscribeSignInView signinView = (SubscribeSignInView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (signinView == null) {
        break missingId;
      }

      id = R.id.tv_coin_num;
      AppCompatTextView tvCoinNum = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvCoinNum == null) {
        break missingId;
      }

      id = R.id.tv_loading_text;
      TextView tvLoadingText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingText == null) {
        break missingId;
      }

      id = R.id.tv_login_fb;
      AppCompatTextView tvLoginFb = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvLoginFb == null) {
        break missingId;
      }

      id = R.id.tv_login_one;
      AppCompatTextView tvLoginOne = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvLoginOne == null) {
        break missingId;
      }

      id = R.id.tv_login_two;
      AppCompatTextView tvLoginTwo = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTwo == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_tip2;
      AppCompatTextView tvTip2 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tvTips = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Last lookup; only when it succeeds does control fall through to the constructor call.
      id = R.id.view_lottie_recommend;
      LottieAnimationView viewLottieRecommend = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewLottieRecommend == null) {
        break missingId;
      }

      // bind accepts any View, so a root of a class other than RelativeLayout passes all the
      // lookups and fails only at this cast with ClassCastException.
      return new RechargeBinding((RelativeLayout) rootView, flLeftContainer, flMiddleContainer,
          flRightContainer, flSignView, ivBack, ivSelectIconLogin, line1, line2, llAutoLogin,
          llLoading, llTipsContainer, llWay, loadingAnim, mainMask, recyclerview,
          rlRechargeTypeContainer, rlTitle, signinView, tvCoinNum, tvLoadingText, tvLoginFb,
          tvLoginOne, tvLoginTwo, tvPrivacy, tvTip2, tvTips, tvTitle, viewLottieRecommend);
    }
    // Example: if fl_sign_view is absent, the first four lookups succeed, id holds
    // R.id.fl_sign_view at the break, and getResourceName returns its full name in the form
    // package:id/fl_sign_view.
    String missingId = rootView.getResources().getResourceName(id);
    // When several views are missing, only the earliest in this method's lookup order is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
