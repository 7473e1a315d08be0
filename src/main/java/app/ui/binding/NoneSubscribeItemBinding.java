/*
 * Binds the views of a subscription offer item whose root is a RelativeLayout. Either inflate
 * overload builds the layout and hands its root to bind. bind looks up twelve required children,
 * checks each for null and passes them with the root to the private constructor. contentLayout is
 * not a child: bind sets it to the root itself, so it and getRoot() are one view. The fields never
 * change once built, so new views need a new inflate or bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.hkyoyo.novel.R;
import com.evveza.adreader.ui.signin.StrokeTextView;

public final class NoneSubscribeItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as contentLayout.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView goldLeftImage;

  @NonNull
  public final ImageView goldRightImage;

  @NonNull
  public final ImageView tipIconImage;

  @NonNull
  public final LinearLayout topLayout;

  /**
   * Typed as a plain View, so any view class with this id satisfies bind.
   */
  @NonNull
  public final View maskCover;

  /**
   * Set from the cast root view rather than an id lookup, so no missing-view error can come from
   * it.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ShapeTextView subscribeButton;

  @NonNull
  public final AppCompatTextView desc1Text;

  @NonNull
  public final AppCompatTextView desc2Text;

  @NonNull
  public final AppCompatTextView desc2DaysText;

  @NonNull
  public final AppCompatTextView coinDescText;

  @NonNull
  public final AppCompatTextView coinNumText;

  @NonNull
  public final StrokeTextView topLeftTagText;

  /**
   * Private, so instances exist only through bind, after all twelve lookups succeed.
   */
  private NoneSubscribeItemBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView goldLeftImage, @NonNull ImageView goldRightImage,
      @NonNull ImageView tipIconImage, @NonNull LinearLayout topLayout, @NonNull View maskCover,
      @NonNull RelativeLayout contentLayout, @NonNull ShapeTextView subscribeButton,
      @NonNull AppCompatTextView desc1Text, @NonNull AppCompatTextView desc2Text,
      @NonNull AppCompatTextView desc2DaysText, @NonNull AppCompatTextView coinDescText,
      @NonNull AppCompatTextView coinNumText, @NonNull StrokeTextView topLeftTagText) {
    this.rootLayout = rootLayout;
    this.goldLeftImage = goldLeftImage;
    this.goldRightImage = goldRightImage;
    this.tipIconImage = tipIconImage;
    this.topLayout = topLayout;
    this.maskCover = maskCover;
    this.contentLayout = contentLayout;
    this.subscribeButton = subscribeButton;
    this.desc1Text = desc1Text;
    this.desc2Text = desc2Text;
    this.desc2DaysText = desc2DaysText;
    this.coinDescText = coinDescText;
    this.coinNumText = coinNumText;
    this.topLeftTagText = topLeftTagText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static NoneSubscribeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the item with no parent, so the root keeps no parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoneSubscribeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only supplies layout params here. The view is added by addView below,
    // so bind gets the item's root and not the parent.
    View root = inflater.inflate(R.layout.item_none_subscribe_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoneSubscribeItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Example: with tv_desc2 absent, gold_left through tv_desc1 resolve and the break leaves id =
    // R.id.tv_desc2. The later checks are never reached, so a second missing view would go
    // unreported.
    missingId: {
      id = R.id.gold_left;
      ImageView goldLeftImage = ViewBindings.findChildViewById(rootView, id);
      if (goldLeftImage == null) {
        break missingId;
      }

      id = R.id.gold_right;
      ImageView goldRightImage = ViewBindings.findChildViewById(rootView, id);
      if (goldRightImage == null) {
        break missingId;
      }

      id = R.id.img_icon_tips;
      ImageView tipIconImage = ViewBindings.findChildViewById(rootView, id);
      if (tipIconImage == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.mask_cover;
      View maskCover = ViewBindings.findChildViewById(rootView, id);
      if (maskCover == null) {
        break missingId;
      }

      // Cast before the text views are looked up. A root that is not a RelativeLayout fails here
      // with ClassCastException, even if later children are missing.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.tv_btn_subscribe;
      // If a view of another class sits under this id, the generic lookup's result is cast at this
      // assignment and throws ClassCastException rather than the missing-view error.
      ShapeTextView subscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }

      id = R.id.tv_desc1;
      AppCompatTextView desc1Text = ViewBindings.findChildViewById(rootView, id);
      if (desc1Text == null) {
        break missingId;
      }

      id = R.id.tv_desc2;
      AppCompatTextView desc2Text = ViewBindings.findChildViewById(rootView, id);
      if (desc2Text == null) {
        break missingId;
      }

      id = R.id.tv_desc2_days;
      AppCompatTextView desc2DaysText = ViewBindings.findChildViewById(rootView, id);
      if (desc2DaysText == null) {
        break missingId;
      }

      id = R.id.tv_sb_coin_desc;
      AppCompatTextView coinDescText = ViewBindings.findChildViewById(rootView, id);
      if (coinDescText == null) {
        break missingId;
      }

      id = R.id.tv_sb_coin_num;
      AppCompatTextView coinNumText = ViewBindings.findChildViewById(rootView, id);
      if (coinNumText == null) {
        break missingId;
      }

      id = R.id.tv_top_left_tag;
      StrokeTextView topLeftTagText = ViewBindings.findChildViewById(rootView, id);
      if (topLeftTagText == null) {
        break missingId;
      }

      return new NoneSubscribeItemBinding((RelativeLayout) rootView, goldLeftImage, goldRightImage,
          tipIconImage, topLayout, maskCover, contentLayout, subscribeButton, desc1Text, desc2Text,
          desc2DaysText, coinDescText, coinNumText, topLeftTagText);
    }
    // Builds the message from the id left by the break. The last lookup's id is reported only when
    // every earlier lookup succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
