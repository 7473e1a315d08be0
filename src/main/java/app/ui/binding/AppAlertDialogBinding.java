/*
 * Holds typed references to the views of the app alert dialog layout, so callers need not look
 * them up by id. Either inflate method builds the view tree and hands it to bind. bind finds six
 * child views in alphabetical order of their resource names and wraps them together with the root.
 * The first child that cannot be found stops construction with a NullPointerException naming that
 * resource. The finished object never changes its references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.hkyoyo.novel.R;

public final class AppAlertDialogBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final AppCompatTextView cancelText;

  @NonNull
  public final RelativeLayout lineLayout;

  @NonNull
  public final View maskView;

  @NonNull
  public final AppCompatTextView noticeText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final RelativeLayout topLayout;

  private AppAlertDialogBinding(@NonNull RelativeLayout root,
      @NonNull AppCompatTextView cancelText, @NonNull RelativeLayout lineLayout,
      @NonNull View maskView, @NonNull AppCompatTextView noticeText,
      @NonNull AppCompatTextView titleText, @NonNull RelativeLayout topLayout) {
    this.root = root;
    this.cancelText = cancelText;
    this.lineLayout = lineLayout;
    this.maskView = maskView;
    this.noticeText = noticeText;
    this.titleText = titleText;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static AppAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to the parent's type, while
    // false keeps it from attaching. Attaching is done explicitly below, so the inflated layout
    // itself is what reaches bind rather than the parent.
    View root = inflater.inflate(R.layout.module_dialog_app_alert, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppAlertDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Each step stores its id before searching, so a break carries the right id to the exception.
    // A view that is found but has another class fails its cast with ClassCastException instead.
    missingId: {
      id = R.id.module_dialog_app_alert_cancel;
      AppCompatTextView cancelText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.module_dialog_app_alert_line;
      RelativeLayout lineLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lineLayout == null) {
        break missingId;
      }

      id = R.id.module_dialog_app_alert_mask;
      View maskView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.module_dialog_app_alert_notice;
      AppCompatTextView noticeText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      id = R.id.module_dialog_app_alert_title;
      AppCompatTextView titleText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.module_dialog_app_alert_top;
      RelativeLayout topLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. rootView must itself be a RelativeLayout or
      // this cast throws.
      return new AppAlertDialogBinding((RelativeLayout) rootView, cancelText, lineLayout, maskView,
          noticeText, titleText, topLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
