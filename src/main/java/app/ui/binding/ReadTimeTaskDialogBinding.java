/*
 * Binds the read-time task dialog layout to typed references for eight child views: confirm and
 * cancel text views, a close image, text views for the gold amount, hint and title, a title image
 * and a plain mask view. inflate builds the tree from dialog_read_time_task and passes its root to
 * bind. bind checks every id in a fixed order, and the binding exists only when all are found. The
 * first missing id aborts binding with a NullPointerException that names it.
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

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ReadTimeTaskDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field name keeps the "Cancle" spelling of its layout id read_award_btn_cancle. Renaming
   * the id changes both the generated field and the lookup in bind.
   */
  @NonNull
  public final AppCompatTextView readAwardBtnCancle;

  @NonNull
  public final AppCompatTextView readAwardBtnConfirm;

  @NonNull
  public final ImageView readAwardCloseImg;

  @NonNull
  public final AppCompatTextView readAwardGoldTv;

  @NonNull
  public final AppCompatTextView readAwardHintTv;

  /**
   * The mask is typed as plain View, so any view type with this id is accepted.
   */
  @NonNull
  public final View readAwardMask;

  @NonNull
  public final AppCompatTextView readAwardTitleTv;

  @NonNull
  public final ImageView readTimeTaskTitleImg;

  private ReadTimeTaskDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView readAwardBtnCancle,
      @NonNull AppCompatTextView readAwardBtnConfirm, @NonNull ImageView readAwardCloseImg,
      @NonNull AppCompatTextView readAwardGoldTv, @NonNull AppCompatTextView readAwardHintTv,
      @NonNull View readAwardMask, @NonNull AppCompatTextView readAwardTitleTv,
      @NonNull ImageView readTimeTaskTitleImg) {
    this.rootView = rootView;
    this.readAwardBtnCancle = readAwardBtnCancle;
    this.readAwardBtnConfirm = readAwardBtnConfirm;
    this.readAwardCloseImg = readAwardCloseImg;
    this.readAwardGoldTv = readAwardGoldTv;
    this.readAwardHintTv = readAwardHintTv;
    this.readAwardMask = readAwardMask;
    this.readAwardTitleTv = readAwardTitleTv;
    this.readTimeTaskTitleImg = readTimeTaskTitleImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadTimeTaskDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates an unattached dialog root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadTimeTaskDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the dialog's ConstraintLayout root. Attaching is done by addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_read_time_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadTimeTaskDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips construction and leads to the throw, with id set to the
    // lookup that failed.
    missingId: {
      id = R.id.read_award_btn_cancle;
      // Lookups search only the descendants of rootView. A view of another type under this id
      // throws ClassCastException before any missing-id check.
      AppCompatTextView readAwardBtnCancle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (readAwardBtnCancle == null) {
        break missingId;
      }

      id = R.id.read_award_btn_confirm;
      AppCompatTextView readAwardBtnConfirm = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (readAwardBtnConfirm == null) {
        break missingId;
      }

      id = R.id.read_award_close_img;
      ImageView readAwardCloseImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (readAwardCloseImg == null) {
        break missingId;
      }

      id = R.id.read_award_gold_tv;
      AppCompatTextView readAwardGoldTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (readAwardGoldTv == null) {
        break missingId;
      }

      id = R.id.read_award_hint_tv;
      AppCompatTextView readAwardHintTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (readAwardHintTv == null) {
        break missingId;
      }

      id = R.id.read_award_mask;
      // No cast is applied here, so only the presence of the mask is checked.
      View readAwardMask = ViewBindings.findChildViewById(rootView, id);
      if (readAwardMask == null) {
        break missingId;
      }

      id = R.id.read_award_title_tv;
      AppCompatTextView readAwardTitleTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (readAwardTitleTv == null) {
        break missingId;
      }

      id = R.id.read_time_task_title_img;
      ImageView readTimeTaskTitleImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (readTimeTaskTitleImg == null) {
        break missingId;
      }

      // The dialog's root element must be a ConstraintLayout, or this cast throws.
      return new ReadTimeTaskDialogBinding((ConstraintLayout) rootView, readAwardBtnCancle,
          readAwardBtnConfirm, readAwardCloseImg, readAwardGoldTv, readAwardHintTv, readAwardMask,
          readAwardTitleTv, readTimeTaskTitleImg);
    }
    // The message names the first missing view. If read_award_gold_tv and read_award_title_tv were
    // both absent, only the first would appear, as a name ending in id/read_award_gold_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
