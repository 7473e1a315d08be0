/*
 * Gives typed access to the activity_book_off_shelf layout, whose root is a ConstraintLayout. Both
 * inflate overloads end in bind, which checks the root view and builds the instance. The
 * one-argument overload inflates without attaching to any parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hkyoyo.novel.R;

public final class ActivityBookOffShelfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout container;

  private ActivityBookOffShelfBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout container) {
    this.root = root;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityBookOffShelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookOffShelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_book_off_shelf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookOffShelfBinding bind(@NonNull View rootView) {
    // Fails with a named exception on null, because the annotation alone does not stop a null at
    // runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child is looked up: container is the root view itself, so container and getRoot() return
    // the same object.
    ConstraintLayout container = (ConstraintLayout) rootView;

    return new ActivityBookOffShelfBinding((ConstraintLayout) rootView, container);
  }
}
