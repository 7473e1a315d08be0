/*
 * Holds the views of the module_fragment_bottom_sheet_read_award_no_config layout: a
 * ConstraintLayout root with three images, three text views and one plain mask view. bind finds
 * them by id, and the private constructor stores them. Either inflate overload ends in bind. bind
 * can also wrap a tree inflated elsewhere, as long as it contains all seven ids.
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

import com.hkyoyo.novel.R;

public final class ModuleFragmentBottomSheetReadAwardNoConfigBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.read_award_closd_img, so code that looks this view up by id must use that
   * exact name.
   */
  @NonNull
  public final ImageView closeImage;

  /**
   * The layout view with id read_award_btn_confirm must be an AppCompatTextView or a subclass, or
   * the cast in bind throws.
   */
  @NonNull
  public final AppCompatTextView confirmButton;

  @NonNull
  public final ImageView awardBg;

  @NonNull
  public final AppCompatTextView goldText;

  /**
   * Stored as a plain View, so any view class in the layout satisfies it.
   */
  @NonNull
  public final View mask;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Parameter order differs from the lookup order in bind, and the call at its end maps each local
   * to its slot by position. The three ImageView and the three AppCompatTextView parameters would
   * still compile if swapped among themselves.
   */
  private ModuleFragmentBottomSheetReadAwardNoConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeImage, @NonNull AppCompatTextView confirmButton,
      @NonNull ImageView awardBg, @NonNull AppCompatTextView goldText, @NonNull View mask,
      @NonNull ImageView titleImage, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.confirmButton = confirmButton;
    this.awardBg = awardBg;
    this.goldText = goldText;
    this.mask = mask;
    this.titleImage = titleImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleFragmentBottomSheetReadAwardNoConfigBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent, so the root gets no layout params
    // from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleFragmentBottomSheetReadAwardNoConfigBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_fragment_bottom_sheet_read_award_no_config,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleFragmentBottomSheetReadAwardNoConfigBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // read_award_bg is checked first, so when the background and later views are all absent, the
      // error names only the background.
      id = R.id.read_award_bg;
      ImageView awardBg = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (awardBg == null) {
        break missingId;
      }

      id = R.id.read_award_btn_confirm;
      AppCompatTextView confirmButton = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.read_award_closd_img;
      ImageView closeImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.read_award_gold_tv;
      AppCompatTextView goldText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (goldText == null) {
        break missingId;
      }

      id = R.id.read_award_mask;
      View mask = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.read_award_title_img;
      ImageView titleImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.read_award_title_tv;
      AppCompatTextView titleText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ModuleFragmentBottomSheetReadAwardNoConfigBinding((ConstraintLayout) rootView,
          closeImage, confirmButton, awardBg, goldText, mask, titleImage, titleText);
    }
    // Converts the failing numeric id back to its resource name for the message, for example
    // "…:id/read_award_mask" when the mask is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
