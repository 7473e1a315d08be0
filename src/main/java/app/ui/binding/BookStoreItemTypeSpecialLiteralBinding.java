/*
 * Binds a list item layout whose RelativeLayout root holds one RecyclerView: inflate builds the
 * view tree from the layout resource and passes its root to bind, which looks the RecyclerView up
 * by id among the root's descendants and stores both. If it is absent, bind throws a
 * NullPointerException carrying the id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;

public final class BookStoreItemTypeSpecialLiteralBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Reached only from bind, once the RecyclerView has been found.
   */
  private BookStoreItemTypeSpecialLiteralBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreItemTypeSpecialLiteralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreItemTypeSpecialLiteralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take layout params from it;
    // addView then attaches only when asked.
    View root = inflater.inflate(R.layout.fragment_book_store_item_type_special_literal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreItemTypeSpecialLiteralBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block, and the error below reports its id.
    int id;
    missingId: {
      id = R.id.special_literal_recyclerview;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new BookStoreItemTypeSpecialLiteralBinding((RelativeLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
