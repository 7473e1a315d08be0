/*
 * A view binding that wraps an already inflated root view; bind is the only way to create one,
 * since the constructor is private.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The brightness sub-menu that read_menu holds under brightness_menu; the binding holds its root.
 */
public final class BrightnessMenuBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private BrightnessMenuBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BrightnessMenuBinding bind(@NonNull View rootView) {
    // Fails fast with the parameter name rather than holding a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new BrightnessMenuBinding(rootView);
  }
}
