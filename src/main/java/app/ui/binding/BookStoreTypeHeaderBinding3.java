/*
 * Wraps a header layout whose root is a FrameLayout and which has no bound children, so the
 * binding carries only its root. inflate creates the tree without attaching it and adds it to
 * parent only when asked. bind then wraps the result in a new instance.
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

public final class BookStoreTypeHeaderBinding3 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private BookStoreTypeHeaderBinding3(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreTypeHeaderBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreTypeHeaderBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_book_store_item_type_header_0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreTypeHeaderBinding3 bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path, so the only check is that a view was
    // passed at all. A null root throws a NullPointerException whose message is rootView. A
    // non-null root of the wrong type fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BookStoreTypeHeaderBinding3((FrameLayout) rootView);
  }
}
