/*
 * Binds a dialog layout with a RelativeLayout root. It exposes the close icon, cancel and confirm
 * buttons, mask view, notice and title texts, and two inner RelativeLayouts. inflate builds the
 * tree and hands it to bind. bind resolves the required children one at a time, in a fixed order,
 * and throws as soon as one is missing, naming its id. A returned binding therefore holds all nine
 * views, and none of them is null. container is not looked up; it is the root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.hkyoyo.novel.R;
import com.evveza.common.ui.textview.YYButton;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ModuleDialogAppTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * The same object as the root view, exposed under a second name.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final YYButton cancelButton;

  @NonNull
  public final View maskView;

  @NonNull
  public final AppCompatTextView noticeText;

  @NonNull
  public final YYButton sureButton;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final RelativeLayout lineLayout;

  @NonNull
  public final AppCompatTextView titleText;

  private ModuleDialogAppTipBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull RelativeLayout container,
      @NonNull YYButton cancelButton, @NonNull View maskView,
      @NonNull AppCompatTextView noticeText, @NonNull YYButton sureButton,
      @NonNull RelativeLayout topLayout, @NonNull RelativeLayout lineLayout,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.container = container;
    this.cancelButton = cancelButton;
    this.maskView = maskView;
    this.noticeText = noticeText;
    this.sureButton = sureButton;
    this.topLayout = topLayout;
    this.lineLayout = lineLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDialogAppTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params. The caller is responsible for showing or
    // attaching the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDialogAppTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_dialog_app_tip_new, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDialogAppTipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_close;
      // The close icon is looked up first, so a tree missing several views reports this id before
      // any later one.
      AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // There is no lookup and no null check here, because the root itself is used. The cast
      // throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      // Each later lookup first stores its id, so the error path below can name whichever view was
      // missing.
      id = R.id.module_dialog_app_tip_cancel;
      YYButton cancelButton = (YYButton) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.module_dialog_app_tip_mask;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.module_dialog_app_tip_notice;
      AppCompatTextView noticeText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      id = R.id.module_dialog_app_tip_sure;
      YYButton sureButton = (YYButton) ViewBindings.findChildViewById(rootView, id);
      if (sureButton == null) {
        break missingId;
      }

      id = R.id.module_dialog_app_tip_top;
      // This cast and the one below require the inner layouts to be RelativeLayouts. A view with a
      // matching id but another type throws ClassCastException rather than being reported as
      // missing.
      RelativeLayout topLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.rl_line;
      RelativeLayout lineLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (lineLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ModuleDialogAppTipBinding((RelativeLayout) rootView, ivClose, container,
          cancelButton, maskView, noticeText, sureButton, topLayout, lineLayout, titleText);
    }
    // Only a break reaches this line, and id is the last id assigned before it. For example, if
    // the close icon and cancel button exist but the mask does not, the message names the mask id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
