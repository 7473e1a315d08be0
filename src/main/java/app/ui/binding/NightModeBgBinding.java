/*
 * Wraps the night mode background layout, whose root ConstraintLayout is the only view it exposes,
 * held in two fields. bind performs no child lookups; it checks rootView for null and casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hkyoyo.novel.R;

public final class NightModeBgBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout layout;

  private NightModeBgBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout layout) {
    this.root = root;
    this.layout = layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static NightModeBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NightModeBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_night_mode_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NightModeBgBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation and does not stop a null argument. Without this check, a null
    // rootView would pass the cast and produce a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // layout and root end up as the same object. A root of any other type throws
    // ClassCastException here.
    ConstraintLayout layout = (ConstraintLayout) rootView;

    return new NightModeBgBinding((ConstraintLayout) rootView, layout);
  }
}
