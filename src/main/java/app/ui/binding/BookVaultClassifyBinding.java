/*
 * Gives typed access to the list and its refresh wrapper in the book-vault classify layout, rooted
 * in a RelativeLayout. inflate builds the tree and passes it to bind. bind finds both children by
 * ID, throwing a NullPointerException naming the first one missing, then builds the instance.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class BookVaultClassifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView bookStoreItemRecyclerview;

  @NonNull
  public final SmartRefreshLayout bookStoreRefreshLayout;

  private BookVaultClassifyBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView bookStoreItemRecyclerview,
      @NonNull SmartRefreshLayout bookStoreRefreshLayout) {
    this.rootView = rootView;
    this.bookStoreItemRecyclerview = bookStoreItemRecyclerview;
    this.bookStoreRefreshLayout = bookStoreRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookVaultClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it after
   * inflation with attach set to false.
   */
  @NonNull
  public static BookVaultClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_book_vault_classify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, or the cast in the return throws ClassCastException.
   */
  @NonNull
  public static BookVaultClassifyBinding bind(@NonNull View rootView) {
    int id;
    // The recycler view is checked before the refresh layout. If both are missing, the reported ID
    // is book_store_item_recyclerview.
    missingId: {
      id = R.id.book_store_item_recyclerview;
      RecyclerView bookStoreItemRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (bookStoreItemRecyclerview == null) {
        break missingId;
      }

      id = R.id.book_store_refreshLayout;
      SmartRefreshLayout bookStoreRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookStoreRefreshLayout == null) {
        break missingId;
      }

      return new BookVaultClassifyBinding((RelativeLayout) rootView, bookStoreItemRecyclerview,
          bookStoreRefreshLayout);
    }
    // Only a break reaches this point, with id naming the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
