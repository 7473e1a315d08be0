/*
 * Binds the pop_layput_permission layout, a LinearLayout root holding one AppCompatTextView with
 * id permission_content. inflate(inflater) uses no parent and no attach. inflate(inflater, parent,
 * attach) inflates and optionally adds the root to parent. Both hand the root to bind, which fills
 * the one field or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;

public final class PermissionPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView permissionContent;

  private PermissionPopupBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView permissionContent) {
    this.rootView = rootView;
    this.permissionContent = permissionContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root; with true, LayoutInflater
    // would return the parent instead, and bind would cast the wrong view.
    View root = inflater.inflate(R.layout.pop_layput_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.permission_content;
      AppCompatTextView permissionContent = ViewBindings.findChildViewById(rootView, id);
      if (permissionContent == null) {
        break missingId;
      }

      // rootView is cast, so a root that is not a LinearLayout throws ClassCastException even when
      // permission_content exists.
      return new PermissionPopupBinding((LinearLayout) rootView, permissionContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
