/*
 * Gives typed access to the push-guide dialog layout's image, the two text buttons, a bottom
 * background and two divider views, under a ConstraintLayout root. inflate builds the tree and
 * passes it to bind. bind finds each child by ID in alphabetical ID order and either builds the
 * instance or throws on the first missing ID. Field names differ from their IDs, so the mapping is
 * noted on each field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;

public final class PushGuideDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the view with ID push_guide_bottom_bg.
   */
  @NonNull
  public final View bottomBg;

  /**
   * Holds the view with ID view_h_line.
   */
  @NonNull
  public final View horizontal;

  /**
   * Holds the view with ID view_v_line.
   */
  @NonNull
  public final View hotLine;

  /**
   * Holds the image with ID push_guide_iv_top.
   */
  @NonNull
  public final ImageView iv;

  /**
   * Holds the text view with ID push_guide_cacle_btn.
   */
  @NonNull
  public final AppCompatTextView tvCancel;

  /**
   * Holds the text view with ID push_guide_ok_btn.
   */
  @NonNull
  public final AppCompatTextView tvEnsure;

  private PushGuideDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomBg,
      @NonNull View horizontal, @NonNull View hotLine, @NonNull ImageView iv,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvEnsure) {
    this.rootView = rootView;
    this.bottomBg = bottomBg;
    this.horizontal = horizontal;
    this.hotLine = hotLine;
    this.iv = iv;
    this.tvCancel = tvCancel;
    this.tvEnsure = tvEnsure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static PushGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_push_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout for the cast in the return to succeed.
   */
  @NonNull
  public static PushGuideDialogBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order differs from the constructor's parameter order. The return call maps each
    // local variable to its position explicitly.
    missingId: {
      id = R.id.push_guide_bottom_bg;
      View bottomBg = ViewBindings.findChildViewById(rootView, id);
      if (bottomBg == null) {
        break missingId;
      }

      id = R.id.push_guide_cacle_btn;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.push_guide_iv_top;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.push_guide_ok_btn;
      AppCompatTextView tvEnsure = ViewBindings.findChildViewById(rootView, id);
      if (tvEnsure == null) {
        break missingId;
      }

      id = R.id.view_h_line;
      View horizontal = ViewBindings.findChildViewById(rootView, id);
      if (horizontal == null) {
        break missingId;
      }

      id = R.id.view_v_line;
      View hotLine = ViewBindings.findChildViewById(rootView, id);
      if (hotLine == null) {
        break missingId;
      }

      return new PushGuideDialogBinding((ConstraintLayout) rootView, bottomBg, horizontal, hotLine,
          iv, tvCancel, tvEnsure);
    }
    // id still holds the ID of the lookup that returned null. It is converted to its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
