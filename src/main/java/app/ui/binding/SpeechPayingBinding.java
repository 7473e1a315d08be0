/*
 * Binds the speech_paying layout: a ConstraintLayout root with many required children, typed as
 * text views, layouts or plain Views. bind searches for each id under the root in a fixed sequence
 * and stops at the first one not found, throwing with its resource name. The binding is built only
 * if every search succeeds. One field, speechFreeBookPayBottomBar, is not searched for; it is the
 * root itself, so it and rootView are the same object.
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

public final class SpeechPayingBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot. speechFreeBookPayBottomBar refers to the same instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found among the root's descendants, separate from the root itself.
   */
  @NonNull
  public final ConstraintLayout bodyCl;

  @NonNull
  public final AppCompatTextView btSuperWatchVideo;

  /**
   * Typed as plain View, so bind accepts any view class carrying head_bg_v. lineV, from line_v, is
   * handled the same way.
   */
  @NonNull
  public final View headBgV;

  @NonNull
  public final ImageView ivSelectIcon;

  @NonNull
  public final View lineV;

  @NonNull
  public final LinearLayout llBuyingChapter;

  /**
   * Bound from ll_subscribe with type RelativeLayout. A view of another class with that id makes
   * bind throw ClassCastException.
   */
  @NonNull
  public final RelativeLayout llSubscribe;

  @NonNull
  public final LinearLayout llSuperBuyingVip;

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

  /**
   * Bound from paying_price_container. It and payingPrice are checked independently, so both must
   * be present in the layout.
   */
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
   * Set from the root view rather than by a lookup, so it is never the cause of a missing-view
   * exception.
   */
  @NonNull
  public final ConstraintLayout speechFreeBookPayBottomBar;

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
   * Only bind calls this constructor, passing views it has already checked for null, in parameter
   * order.
   */
  private SpeechPayingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bodyCl, @NonNull AppCompatTextView btSuperWatchVideo,
      @NonNull View headBgV, @NonNull ImageView ivSelectIcon, @NonNull View lineV,
      @NonNull LinearLayout llBuyingChapter, @NonNull RelativeLayout llSubscribe,
      @NonNull LinearLayout llSuperBuyingVip, @NonNull AppCompatTextView payingBalance,
      @NonNull AppCompatTextView payingButton, @NonNull LinearLayout payingLlVideo,
      @NonNull LinearLayout payingLlVip, @NonNull AppCompatTextView payingPrice,
      @NonNull RelativeLayout payingPriceContainer, @NonNull AppCompatTextView payingPrompt,
      @NonNull AppCompatTextView payingTvVideo, @NonNull RelativeLayout rlNormalPayWrapper,
      @NonNull RelativeLayout rlSuperUnlockWrapper,
      @NonNull ConstraintLayout speechFreeBookPayBottomBar,
      @NonNull AppCompatTextView speechFreeBookPayTipReward,
      @NonNull AppCompatTextView speechFreeBookPayTipText,
      @NonNull RelativeLayout speechFreeBookPayingGroup,
      @NonNull AppCompatTextView speechFreeBookVip, @NonNull AppCompatTextView tvBuyingChapter,
      @NonNull AppCompatTextView tvSubscribe, @NonNull AppCompatTextView tvSuperBuyingVip,
      @NonNull AppCompatTextView tvTitle) {
    // Each assignment matches one parameter. Since many parameters share a type, a misordered
    // argument in bind would compile but bind the wrong view.
    this.rootView = rootView;
    this.bodyCl = bodyCl;
    this.btSuperWatchVideo = btSuperWatchVideo;
    this.headBgV = headBgV;
    this.ivSelectIcon = ivSelectIcon;
    this.lineV = lineV;
    this.llBuyingChapter = llBuyingChapter;
    this.llSubscribe = llSubscribe;
    this.llSuperBuyingVip = llSuperBuyingVip;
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
    this.speechFreeBookPayBottomBar = speechFreeBookPayBottomBar;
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
    return rootView;
  }

  @NonNull
  public static SpeechPayingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeechPayingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, which bind needs for its casts.
    // Attaching is done manually when requested, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.speech_paying, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeechPayingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each block assigns id before searching, so a break reports the right resource. Reordering
    // the blocks changes only which of several missing ids is reported.
    missingId: {
      id = R.id.body_cl;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      // That is why the bottom bar further down is taken from rootView directly.
      ConstraintLayout bodyCl = ViewBindings.findChildViewById(rootView, id);
      if (bodyCl == null) {
        break missingId;
      }

      id = R.id.bt_super_watch_video;
      // The result is cast to AppCompatTextView. A view of another class with this id throws
      // ClassCastException before the null check can report it.
      AppCompatTextView btSuperWatchVideo = ViewBindings.findChildViewById(rootView, id);
      if (btSuperWatchVideo == null) {
        break missingId;
      }

      id = R.id.head_bg_v;
      View headBgV = ViewBindings.findChildViewById(rootView, id);
      if (headBgV == null) {
        break missingId;
      }

      id = R.id.iv_select_icon;
      ImageView ivSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectIcon == null) {
        break missingId;
      }

      id = R.id.line_v;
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
      RelativeLayout llSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (llSubscribe == null) {
        break missingId;
      }

      id = R.id.ll_super_buying_vip;
      LinearLayout llSuperBuyingVip = ViewBindings.findChildViewById(rootView, id);
      if (llSuperBuyingVip == null) {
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
      // payingLlVideo and payingLlVip are both LinearLayouts and come from separate ids. Either
      // one missing stops bind at that point.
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

      // The root is the bottom bar, so a direct cast replaces the search. This step has no id and
      // no break, and id keeps rl_super_unlock_wrapper until the next block overwrites it.
      ConstraintLayout speechFreeBookPayBottomBar = (ConstraintLayout) rootView;

      // Lookups resume here. A failure now reports the tip reward id.
      id = R.id.speech_free_book_pay_tip_reward;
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
      // The last search; when tv_title is present, every required view has been found.
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast repeats the one used for the bottom bar, so rootView and
      // speechFreeBookPayBottomBar hold one shared instance.
      return new SpeechPayingBinding((ConstraintLayout) rootView, bodyCl, btSuperWatchVideo,
          headBgV, ivSelectIcon, lineV, llBuyingChapter, llSubscribe, llSuperBuyingVip,
          payingBalance, payingButton, payingLlVideo, payingLlVip, payingPrice, payingPriceContainer,
          payingPrompt, payingTvVideo, rlNormalPayWrapper, rlSuperUnlockWrapper,
          speechFreeBookPayBottomBar, speechFreeBookPayTipReward, speechFreeBookPayTipText,
          speechFreeBookPayingGroup, speechFreeBookVip, tvBuyingChapter, tvSubscribe,
          tvSuperBuyingVip, tvTitle);
    }
    // id holds the last value assigned before the break, which is the first view in the sequence
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
