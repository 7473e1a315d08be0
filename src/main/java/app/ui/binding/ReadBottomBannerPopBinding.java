/*
 * Binds a layout whose root view is itself an AdRemoveCoverView and that has no children to look
 * up. inflate builds the tree and passes it to bind, which only casts the root. rootView and
 * coverView end up referring to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hkyoyo.novel.R;
import com.evveza.sea.ad.reader.view.cover.AdRemoveCoverView;

import androidx.viewbinding.ViewBinding;

public final class ReadBottomBannerPopBinding implements ViewBinding {
  @NonNull
  private final AdRemoveCoverView rootView;

  @NonNull
  public final AdRemoveCoverView coverView;

  private ReadBottomBannerPopBinding(@NonNull AdRemoveCoverView rootView,
      @NonNull AdRemoveCoverView coverView) {
    this.rootView = rootView;
    this.coverView = coverView;
  }

  @Override
  @NonNull
  public AdRemoveCoverView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadBottomBannerPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadBottomBannerPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.read_bottom_banner_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadBottomBannerPopBinding bind(@NonNull View rootView) {
    // This is the only null guard. It throws with the message "rootView" rather than failing later
    // at a cast or lookup.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done, so bind never reports a missing id. A root of another type throws
    // ClassCastException here instead.
    AdRemoveCoverView coverView = (AdRemoveCoverView) rootView;

    return new ReadBottomBannerPopBinding((AdRemoveCoverView) rootView, coverView);
  }
}
