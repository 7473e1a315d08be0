/*
 * Wraps a layout whose root is a FrameLayout and exposes no child views, so the binding carries
 * only the root. Both inflate overloads funnel into bind, which checks the root for null and casts
 * it.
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

public final class BookStoreItemTypeBlockFill12Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private BookStoreItemTypeBlockFill12Binding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreItemTypeBlockFill12Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreItemTypeBlockFill12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the item root; a non-null
    // parent only supplies its layout params.
    View root = inflater.inflate(R.layout.fragment_book_store_item_type_block_fill_12, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no children to look up, bind can fail in two ways. A null rootView is rejected with a
   * NullPointerException whose message is the parameter name. A root that is not a FrameLayout
   * fails the cast with ClassCastException.
   */
  @NonNull
  public static BookStoreItemTypeBlockFill12Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BookStoreItemTypeBlockFill12Binding((FrameLayout) rootView);
  }
}
