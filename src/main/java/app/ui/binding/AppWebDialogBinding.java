/*
 * Wraps the module_dialog_app_web layout in a holder that exposes its root FrameLayout and two
 * required children. Both inflate overloads inflate the layout and pass the root to bind. bind
 * looks up dialog_app_web and then main_mask, and builds the holder only when both are found;
 * otherwise it throws an exception naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;
import com.evveza.adreader.view.webview.YYWebViewGroup;

public final class AppWebDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final YYWebViewGroup dialogAppWeb;

  @NonNull
  public final View mainMask;

  /**
   * The constructor is private, so an instance exists only after bind has found every view, which
   * is why the fields can be marked non-null.
   */
  private AppWebDialogBinding(@NonNull FrameLayout rootView,
      @NonNull YYWebViewGroup dialogAppWeb, @NonNull View mainMask) {
    this.rootView = rootView;
    this.dialogAppWeb = dialogAppWeb;
    this.mainMask = mainMask;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppWebDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWebDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. When attachToParent is
    // true the parent must not be null, because addView is then called on it.
    View root = inflater.inflate(R.layout.module_dialog_app_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWebDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each lookup stores its id before searching, so a break leaves id on the failed view; the
    // dialog_app_web check runs first and wins if both views are absent.
    missingId: {
      id = R.id.dialog_app_web;
      YYWebViewGroup dialogAppWeb = ViewBindings.findChildViewById(rootView, id);
      if (dialogAppWeb == null) {
        break missingId;
      }

      id = R.id.main_mask;
      View mainMask = ViewBindings.findChildViewById(rootView, id);
      if (mainMask == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast throws ClassCastException instead of the
      // missing-view error.
      return new AppWebDialogBinding((FrameLayout) rootView, dialogAppWeb, mainMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
