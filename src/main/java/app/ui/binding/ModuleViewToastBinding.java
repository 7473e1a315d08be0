/*
 * Wraps the module_view_toast layout. inflate creates it without attaching it, optionally adds it
 * to a parent, and passes the root to bind. bind requires one message text view and otherwise
 * throws a NullPointerException naming its id. The layout root doubles as the container field, so
 * the binding holds just two distinct views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.evveza.data.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ModuleViewToastBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final AppCompatTextView moduleViewToastMessage;

  /**
   * Always the same object as root, so changing container's layout params or children changes root
   * too.
   */
  @NonNull
  public final RelativeLayout container;

  private ModuleViewToastBinding(@NonNull RelativeLayout root,
      @NonNull AppCompatTextView moduleViewToastMessage, @NonNull RelativeLayout container) {
    this.root = root;
    this.moduleViewToastMessage = moduleViewToastMessage;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ModuleViewToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleViewToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root rather than the parent; attaching happens
    // separately below.
    View root = inflater.inflate(com.hkyoyo.novel.R.layout.module_view_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleViewToastBinding bind(@NonNull View rootView) {
    // The id comes from com.evveza.data.R, while the layout comes from com.hkyoyo.novel.R. If the
    // message view is missing, the exception names this id.
    int id = R.id.module_view_toast_message;
    // Only this id is looked up. If the view exists with another class, the assignment fails with
    // a ClassCastException instead.
    AppCompatTextView moduleViewToastMessage = ViewBindings.findChildViewById(rootView, id);
    if (moduleViewToastMessage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root layout serves as both the binding root and the container.
    return new ModuleViewToastBinding((RelativeLayout) rootView, moduleViewToastMessage,
        (RelativeLayout) rootView);
  }
}
