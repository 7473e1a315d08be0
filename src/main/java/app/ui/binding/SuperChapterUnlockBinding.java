/*
 * Binds the chapter_unlock_paying_super layout, a RelativeLayout root with fourteen public fields.
 * These are seven AppCompatTextViews, three LinearLayouts, a CheckBox, two inner RelativeLayouts,
 * and the root itself again under the name payingPanel. bind resolves thirteen ids in a fixed
 * order and stops at the first one missing with a NullPointerException naming it. Otherwise it
 * passes all the views to the private constructor in one call.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;

public final class SuperChapterUnlockBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as an AppCompatTextView, not a button class, even though its name starts with bt.
   */
  @NonNull
  public final AppCompatTextView btSuperWatchVideo;

  /**
   * A CheckBox although named as an icon, so it carries checked state that callers can read or
   * set.
   */
  @NonNull
  public final CheckBox ivSelectIcon;

  @NonNull
  public final LinearLayout llBuyingChapter;

  @NonNull
  public final LinearLayout llSubscribe;

  @NonNull
  public final LinearLayout llSuperBuyingVip;

  @NonNull
  public final AppCompatTextView payingBalance;

  /**
   * Not looked up by id: bind sets it to the root view itself. payingPanel and getRoot() therefore
   * return the same object, and changes through either affect the whole layout.
   */
  @NonNull
  public final RelativeLayout payingPanel;

  @NonNull
  public final AppCompatTextView payingPrice;

  @NonNull
  public final RelativeLayout payingPriceContainer;

  @NonNull
  public final AppCompatTextView payingPrompt;

  @NonNull
  public final RelativeLayout rlSuperUnlockWrapper;

  @NonNull
  public final AppCompatTextView tvBuyingChapter;

  @NonNull
  public final AppCompatTextView tvSubscribe;

  @NonNull
  public final AppCompatTextView tvSuperBuyingVip;

  private SuperChapterUnlockBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView btSuperWatchVideo, @NonNull CheckBox ivSelectIcon,
      @NonNull LinearLayout llBuyingChapter, @NonNull LinearLayout llSubscribe,
      @NonNull LinearLayout llSuperBuyingVip, @NonNull AppCompatTextView payingBalance,
      @NonNull RelativeLayout payingPanel, @NonNull AppCompatTextView payingPrice,
      @NonNull RelativeLayout payingPriceContainer, @NonNull AppCompatTextView payingPrompt,
      @NonNull RelativeLayout rlSuperUnlockWrapper, @NonNull AppCompatTextView tvBuyingChapter,
      @NonNull AppCompatTextView tvSubscribe, @NonNull AppCompatTextView tvSuperBuyingVip) {
    this.rootView = rootView;
    this.btSuperWatchVideo = btSuperWatchVideo;
    this.ivSelectIcon = ivSelectIcon;
    this.llBuyingChapter = llBuyingChapter;
    this.llSubscribe = llSubscribe;
    this.llSuperBuyingVip = llSuperBuyingVip;
    this.payingBalance = payingBalance;
    this.payingPanel = payingPanel;
    this.payingPrice = payingPrice;
    this.payingPriceContainer = payingPriceContainer;
    this.payingPrompt = payingPrompt;
    this.rlSuperUnlockWrapper = rlSuperUnlockWrapper;
    this.tvBuyingChapter = tvBuyingChapter;
    this.tvSubscribe = tvSubscribe;
    this.tvSuperBuyingVip = tvSuperBuyingVip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuperChapterUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuperChapterUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root that bind expects.
    // parent, if given, only shapes its layout parameters, and attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.chapter_unlock_paying_super, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuperChapterUnlockBinding bind(@NonNull View rootView) {
    int id;
    // Thirteen lookups follow, each assigning id first, and a null result breaks out with id
    // pointing at that view. If paying_price is absent, the six lookups before it succeed and
    // payingPanel is set. The exception then names paying_price, and the six later ids are never
    // checked.
    missingId: {
      id = R.id.bt_super_watch_video;
      AppCompatTextView btSuperWatchVideo = ViewBindings.findChildViewById(rootView, id);
      if (btSuperWatchVideo == null) {
        break missingId;
      }

      id = R.id.iv_select_icon;
      CheckBox ivSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectIcon == null) {
        break missingId;
      }

      id = R.id.ll_buying_chapter;
      LinearLayout llBuyingChapter = ViewBindings.findChildViewById(rootView, id);
      if (llBuyingChapter == null) {
        break missingId;
      }

      id = R.id.ll_subscribe;
      LinearLayout llSubscribe = ViewBindings.findChildViewById(rootView, id);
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

      // This cast leaves id unchanged, so a root that is not a RelativeLayout throws
      // ClassCastException here rather than the missing-view exception.
      RelativeLayout payingPanel = (RelativeLayout) rootView;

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

      id = R.id.rl_super_unlock_wrapper;
      RelativeLayout rlSuperUnlockWrapper = ViewBindings.findChildViewById(rootView, id);
      if (rlSuperUnlockWrapper == null) {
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

      // Argument order must match the constructor's parameters. Several share a type, so a swap
      // would compile yet bind the wrong views, for example payingPrice and payingPrompt.
      return new SuperChapterUnlockBinding((RelativeLayout) rootView, btSuperWatchVideo,
          ivSelectIcon, llBuyingChapter, llSubscribe, llSuperBuyingVip, payingBalance, payingPanel,
          payingPrice, payingPriceContainer, payingPrompt, rlSuperUnlockWrapper, tvBuyingChapter,
          tvSubscribe, tvSuperBuyingVip);
    }
    // Only reached after a break, when id holds the first failing id. It is never payingPanel's,
    // since the root is not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
