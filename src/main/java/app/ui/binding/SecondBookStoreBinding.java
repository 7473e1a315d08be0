/*
 * Binds a layout whose FrameLayout root holds a mask view and an inner FrameLayout. inflate builds
 * it and passes the root to bind, which requires both children by id. The resulting binding keeps
 * the root and the two children in final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;

public final class SecondBookStoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  /**
   * Typed as a plain View, so any view class with this id is accepted.
   */
  @NonNull
  public final View bookStoreMask;

  /**
   * Filled by an id lookup, unlike getRoot, which returns the cast root view.
   */
  @NonNull
  public final FrameLayout bookStoreRoot;

  private SecondBookStoreBinding(@NonNull FrameLayout rootLayout, @NonNull View bookStoreMask,
      @NonNull FrameLayout bookStoreRoot) {
    this.rootLayout = rootLayout;
    this.bookStoreMask = bookStoreMask;
    this.bookStoreRoot = bookStoreRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SecondBookStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecondBookStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so bind gets the layout's root and not the parent. A true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.module_activity_second_book_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecondBookStoreBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // With the mask missing, id stays R.id.second_book_store_mask and the second lookup never
    // runs.
    missingId: {
      id = R.id.second_book_store_mask;
      View bookStoreMask = ViewBindings.findChildViewById(rootView, id);
      if (bookStoreMask == null) {
        break missingId;
      }

      id = R.id.second_book_store_root;
      FrameLayout bookStoreRoot = ViewBindings.findChildViewById(rootView, id);
      if (bookStoreRoot == null) {
        break missingId;
      }

      return new SecondBookStoreBinding((FrameLayout) rootView, bookStoreMask, bookStoreRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
