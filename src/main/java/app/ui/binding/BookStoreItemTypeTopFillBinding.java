/*
 * Holds the root FrameLayout of the book store top-fill item layout and nothing else, because the
 * binding exposes no child views. inflate creates the view and passes it to bind, which only
 * null-checks and casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hkyoyo.novel.R;

public final class BookStoreItemTypeTopFillBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private BookStoreItemTypeTopFillBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreItemTypeTopFillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreItemTypeTopFillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here. When attachToParent is true, addView dereferences it, so a null
    // parent combined with true throws.
    View root = inflater.inflate(R.layout.fragment_book_store_item_type_top_fill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreItemTypeTopFillBinding bind(@NonNull View rootView) {
    // The explicit null check gives a NullPointerException with the message "rootView" before the
    // cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BookStoreItemTypeTopFillBinding((FrameLayout) rootView);
  }
}
