/*
 * Provides typed access to the views of yyad_reward_tip_view_layout. The layout is inflated
 * directly into a caller-supplied parent, and that parent becomes the binding's root. inflate
 * attaches the layout to parent and then binds parent itself, so the ten id lookups search the
 * parent's whole subtree, including any views it already held. getRoot therefore returns the
 * parent, typed as a plain View.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;
import com.evveza.common.ui.YYImageView;

public final class RewardTipViewBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class because it is whatever container the layout was
   * inflated into; bind stores it without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final YYImageView adRewardTipIcon;

  @NonNull
  public final ConstraintLayout clButton;

  @NonNull
  public final FrameLayout clNormal;

  @NonNull
  public final ConstraintLayout clNormalTitle;

  @NonNull
  public final ImageView ivButtonBg;

  @NonNull
  public final ImageView ivReAd;

  @NonNull
  public final ImageView rewardTipIcon;

  @NonNull
  public final ImageView rewardTipViewArrow;

  @NonNull
  public final AppCompatTextView rewardTipViewText;

  @NonNull
  public final AppCompatTextView tvRewardTip;

  private RewardTipViewBinding(@NonNull View rootView, @NonNull YYImageView adRewardTipIcon,
      @NonNull ConstraintLayout clButton, @NonNull FrameLayout clNormal,
      @NonNull ConstraintLayout clNormalTitle, @NonNull ImageView ivButtonBg,
      @NonNull ImageView ivReAd, @NonNull ImageView rewardTipIcon,
      @NonNull ImageView rewardTipViewArrow, @NonNull AppCompatTextView rewardTipViewText,
      @NonNull AppCompatTextView tvRewardTip) {
    this.rootView = rootView;
    this.adRewardTipIcon = adRewardTipIcon;
    this.clButton = clButton;
    this.clNormal = clNormal;
    this.clNormalTitle = clNormalTitle;
    this.ivButtonBg = ivButtonBg;
    this.ivReAd = ivReAd;
    this.rewardTipIcon = rewardTipIcon;
    this.rewardTipViewArrow = rewardTipViewArrow;
    this.rewardTipViewText = rewardTipViewText;
    this.tvRewardTip = tvRewardTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate overload, so a parent is required, and there is no option to skip
   * attaching.
   */
  @NonNull
  public static RewardTipViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parameter is only annotated, so a null parent is rejected here with the message parent
    // before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent when parent is non-null, so they
    // are parent's descendants as soon as this returns.
    inflater.inflate(R.layout.yyad_reward_tip_view_layout, parent);
    // Binds parent, not the inflated result; if the same parent already holds a copy of this
    // layout, each lookup returns whichever match it finds first.
    return bind(parent);
  }

  @NonNull
  public static RewardTipViewBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id so it can be reported by name.
    int id;
    // Ten lookups run in this order; for example, if iv_re_ad is absent, the first five pass and
    // the message names iv_re_ad.
    missingId: {
      id = R.id.ad_reward_tip_icon;
      YYImageView adRewardTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (adRewardTipIcon == null) {
        break missingId;
      }

      id = R.id.cl_button;
      // cl_button is bound as a ConstraintLayout; a view of another class under this id throws
      // ClassCastException at this assignment.
      ConstraintLayout clButton = ViewBindings.findChildViewById(rootView, id);
      if (clButton == null) {
        break missingId;
      }

      id = R.id.cl_normal;
      // cl_normal is bound as a FrameLayout, so a different container class under that id throws
      // ClassCastException here.
      FrameLayout clNormal = ViewBindings.findChildViewById(rootView, id);
      if (clNormal == null) {
        break missingId;
      }

      id = R.id.cl_normal_title;
      ConstraintLayout clNormalTitle = ViewBindings.findChildViewById(rootView, id);
      if (clNormalTitle == null) {
        break missingId;
      }

      id = R.id.iv_button_bg;
      ImageView ivButtonBg = ViewBindings.findChildViewById(rootView, id);
      if (ivButtonBg == null) {
        break missingId;
      }

      id = R.id.iv_re_ad;
      ImageView ivReAd = ViewBindings.findChildViewById(rootView, id);
      if (ivReAd == null) {
        break missingId;
      }

      id = R.id.reward_tip_icon;
      ImageView rewardTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (rewardTipIcon == null) {
        break missingId;
      }

      id = R.id.reward_tip_view_arrow;
      ImageView rewardTipViewArrow = ViewBindings.findChildViewById(rootView, id);
      if (rewardTipViewArrow == null) {
        break missingId;
      }

      id = R.id.reward_tip_view_text;
      AppCompatTextView rewardTipViewText = ViewBindings.findChildViewById(rootView, id);
      if (rewardTipViewText == null) {
        break missingId;
      }

      id = R.id.tv_reward_tip;
      AppCompatTextView tvRewardTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardTip == null) {
        break missingId;
      }

      // No cast is applied, so any view whose descendants carry all ten ids can be bound; a view
      // that is not a ViewGroup has no children and fails at the first lookup.
      return new RewardTipViewBinding(rootView, adRewardTipIcon, clButton, clNormal, clNormalTitle,
          ivButtonBg, ivReAd, rewardTipIcon, rewardTipViewArrow, rewardTipViewText, tvRewardTip);
    }
    // Converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
