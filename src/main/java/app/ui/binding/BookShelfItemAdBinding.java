/*
 * Wraps an inflated layout whose root is a ConstraintLayout and exposes its one required child,
 * the RelativeLayout adBookListContainerLl. Either inflate overload builds the view tree and
 * passes it to bind. bind looks the child up, wraps both views, and throws when the child is
 * absent, so a caller only ever receives a binding for a complete layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;

public final class BookShelfItemAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout adBookListContainerLl;

  private BookShelfItemAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout adBookListContainerLl) {
    this.rootView = rootView;
    this.adBookListContainerLl = adBookListContainerLl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookShelfItemAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookShelfItemAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while false keeps the new view
    // detached. Attaching happens on the next line, and only when attachToParent is set.
    View root = inflater.inflate(R.layout.fragment_book_shelf_item_ad_ll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookShelfItemAdBinding bind(@NonNull View rootView) {
    // id holds the first required child view that is missing.
    int id;
    missingId: {
      RelativeLayout adBookListContainerLl = ViewBindings.findChildViewById(rootView, R.id.ad_book_list_container_ll);
      if (adBookListContainerLl == null) {
        id = R.id.ad_book_list_container_ll;
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. A root of any other type
      // fails here with ClassCastException.
      return new BookShelfItemAdBinding((ConstraintLayout) rootView, adBookListContainerLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
