/*
 * Holds typed references to the views of the bookshelf_guide layout. inflate builds the view tree
 * from that layout, optionally adds it to a parent, and hands the root to bind. bind looks up the
 * confirm button and three tip images by id and wraps them together with the root. bind can also
 * take a tree inflated elsewhere, as long as its root is a RelativeLayout and it contains all four
 * ids.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hkyoyo.novel.R;
import com.evveza.common.ui.textview.YYButton;

public final class BookshelfGuideBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final YYButton confirmButton;

  @NonNull
  public final ImageView changeListTip;

  @NonNull
  public final ImageView cloudyLeftTip;

  @NonNull
  public final ImageView rightTip;

  private BookshelfGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull YYButton confirmButton, @NonNull ImageView changeListTip,
      @NonNull ImageView cloudyLeftTip, @NonNull ImageView rightTip) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.changeListTip = changeListTip;
    this.cloudyLeftTip = cloudyLeftTip;
    this.rightTip = rightTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookshelfGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookshelfGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching the root. When attachToParent is true,
    // parent must be non-null, because addView is called on it before bind runs.
    View root = inflater.inflate(R.layout.bookshelf_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookshelfGuideBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. A break therefore leaves id set to the first
    // view that was not found, and the code after the block turns that id into the error.
    missingId: {
      id = R.id.bt_known;
      YYButton confirmButton = (YYButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.iv_tip_change_list;
      ImageView changeListTip = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (changeListTip == null) {
        break missingId;
      }

      id = R.id.iv_tip_cloudy_bookshelf_left;
      ImageView cloudyLeftTip = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cloudyLeftTip == null) {
        break missingId;
      }

      id = R.id.iv_tip_right;
      ImageView rightTip = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rightTip == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; a root of another type throws
      // ClassCastException here.
      return new BookshelfGuideBinding((RelativeLayout) rootView, confirmButton, changeListTip,
          cloudyLeftTip, rightTip);
    }
    // Suppose the button is found but the change-list tip is not: id is then
    // R.id.iv_tip_change_list, and getResourceName gives its package:type/entry name, so the
    // message ends in id/iv_tip_change_list rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
