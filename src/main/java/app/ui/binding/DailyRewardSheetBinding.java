/*
 * Binds the daily reward bottom sheet layout, a ConstraintLayout whose children include image
 * views, text views, a title YYImageView and a night mask view. Both inflate overloads finish in
 * bind. bind looks up each child by id in a fixed order, stops at the first one missing and throws
 * with its resource name; otherwise it passes them all to the private constructor. Callers
 * therefore get either a binding with every view present or an exception, never a partly filled
 * one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hkyoyo.novel.R;
import com.evveza.common.ui.YYImageView;

public final class DailyRewardSheetBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final AppCompatTextView confirm;

  @NonNull
  public final AppCompatTextView desc;

  @NonNull
  public final AppCompatTextView descPrefix;

  @NonNull
  public final AppCompatTextView notShow;

  @NonNull
  public final AppCompatImageView topImage;

  @NonNull
  public final YYImageView titleImage;

  /**
   * Typed as plain View, so any view class with this id fits; bind does no cast for it.
   */
  @NonNull
  public final View nightMask;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private DailyRewardSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView background, @NonNull AppCompatImageView close,
      @NonNull AppCompatTextView confirm, @NonNull AppCompatTextView desc,
      @NonNull AppCompatTextView descPrefix, @NonNull AppCompatTextView notShow,
      @NonNull AppCompatImageView topImage, @NonNull YYImageView titleImage,
      @NonNull View nightMask) {
    this.rootView = rootView;
    this.background = background;
    this.close = close;
    this.confirm = confirm;
    this.desc = desc;
    this.descPrefix = descPrefix;
    this.notShow = notShow;
    this.topImage = topImage;
    this.titleImage = titleImage;
    this.nightMask = nightMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyRewardSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached, without layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyRewardSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false so bind gets the layout root. Attaching is done by hand
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.module_fragment_bottom_sheet_daily_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyRewardSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each null lookup breaks out of this block with id left at the failed id, so only the first
    // missing view in lookup order is reported.
    missingId: {
      id = R.id.daily_reward_background;
      // findChildViewById searches beneath the root, not the root itself; a view of another type
      // under this id throws ClassCastException at the cast.
      AppCompatImageView background = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.daily_reward_close;
      AppCompatImageView close = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.daily_reward_confirm;
      AppCompatTextView confirm = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.daily_reward_desc;
      AppCompatTextView desc = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.daily_reward_desc_prefix;
      AppCompatTextView descPrefix = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (descPrefix == null) {
        break missingId;
      }

      id = R.id.daily_reward_not_show;
      AppCompatTextView notShow = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (notShow == null) {
        break missingId;
      }

      id = R.id.daily_reward_top_img;
      AppCompatImageView topImage = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.img_daily_reward_title;
      YYImageView titleImage = (YYImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.night_mask;
      View nightMask = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nightMask == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups succeed; a layout with
      // another root type throws ClassCastException at this point.
      return new DailyRewardSheetBinding((ConstraintLayout) rootView, background, close, confirm,
          desc, descPrefix, notShow, topImage, titleImage, nightMask);
    }
    // getResourceName converts the numeric id to its resource name for the message, and the
    // failure is thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
