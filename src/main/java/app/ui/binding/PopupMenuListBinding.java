/*
 * Binds the popup menu list layout. Its root LinearLayout is exposed both through getRoot and as
 * the container field, and menuGroup is the one child found by id. bind throws, naming the id, if
 * menuGroup is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hkyoyo.novel.R;

public final class PopupMenuListBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout menuGroup;

  /**
   * The same object as the root returned by getRoot, since bind passes rootView for both.
   */
  @NonNull
  public final LinearLayout container;

  private PopupMenuListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout menuGroup,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.menuGroup = menuGroup;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMenuListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMenuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the root. Attaching when attachToParent is true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.popupwindow_menu_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMenuListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.menu_group;
      LinearLayout menuGroup = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (menuGroup == null) {
        break missingId;
      }

      LinearLayout container = (LinearLayout) rootView;

      return new PopupMenuListBinding((LinearLayout) rootView, menuGroup, container);
    }
    // Reached only when menuGroup is missing, because the root is cast, not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
