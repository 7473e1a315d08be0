/*
 * Binds a permission dialog layout with a RelativeLayout root. It exposes two LinearLayout
 * sections, four text views and a divider view. inflate builds the tree and calls bind. bind
 * resolves seven required children in the order they are declared, and on the first miss it throws
 * an exception naming that child's id. Every field is final and non-null once a binding exists,
 * and the root itself is exposed only through getRoot().
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.hkyoyo.novel.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class PermissionDescDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout confirmLayout;

  @NonNull
  public final LinearLayout desLayout;

  @NonNull
  public final AppCompatTextView permissionContent;

  @NonNull
  public final AppCompatTextView cancelText;

  @NonNull
  public final AppCompatTextView contentText;

  @NonNull
  public final AppCompatTextView setText;

  @NonNull
  public final View lineView;

  private PermissionDescDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout confirmLayout, @NonNull LinearLayout desLayout,
      @NonNull AppCompatTextView permissionContent, @NonNull AppCompatTextView cancelText,
      @NonNull AppCompatTextView contentText, @NonNull AppCompatTextView setText,
      @NonNull View lineView) {
    this.rootView = rootView;
    this.confirmLayout = confirmLayout;
    this.desLayout = desLayout;
    this.permissionContent = permissionContent;
    this.cancelText = cancelText;
    this.contentText = contentText;
    this.setText = setText;
    this.lineView = lineView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionDescDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent overload leaves the root detached, with default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionDescDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_layout_permission_des, parent, false);
    // The inflater never attaches because it is given false. This explicit addView does the
    // attaching and fails if parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionDescDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ll_confirm;
      // The confirm layout is checked first. A tree missing it and any later view reports this id.
      LinearLayout confirmLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (confirmLayout == null) {
        break missingId;
      }

      id = R.id.ll_des;
      LinearLayout desLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (desLayout == null) {
        break missingId;
      }

      id = R.id.permission_content;
      // The cast requires the found view to be an AppCompatTextView. A matching id on a view of
      // another type throws ClassCastException instead of the missing-view error.
      AppCompatTextView permissionContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (permissionContent == null) {
        break missingId;
      }

      id = R.id.text_cancel;
      AppCompatTextView cancelText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.text_content;
      AppCompatTextView contentText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.text_set;
      AppCompatTextView setText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (setText == null) {
        break missingId;
      }

      id = R.id.view_line;
      // The divider is kept as a plain View, so any view type with this id is accepted.
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after every child lookup has succeeded. A
      // root of the wrong type therefore still gets its children checked first.
      return new PermissionDescDialogBinding((RelativeLayout) rootView, confirmLayout, desLayout,
          permissionContent, cancelText, contentText, setText, lineView);
    }
    // id still holds the last id assigned before the break. For example, if every view except the
    // divider exists, the divider id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
