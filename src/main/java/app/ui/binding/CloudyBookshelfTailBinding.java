/*
 * Wraps the cloudy_bookshelf_tail layout, which exposes no child fields, so bind only rejects a
 * null root and casts it to RelativeLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hkyoyo.novel.R;

public final class CloudyBookshelfTailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private CloudyBookshelfTailBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudyBookshelfTailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudyBookshelfTailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView so the inflated
    // root is what gets bound.
    View root = inflater.inflate(R.layout.cloudy_bookshelf_tail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudyBookshelfTailBinding bind(@NonNull View rootView) {
    // Rejects a null root with the message rootView before anything is stored, so getRoot cannot
    // return null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-RelativeLayout root throws ClassCastException here.
    return new CloudyBookshelfTailBinding((RelativeLayout) rootView);
  }
}
