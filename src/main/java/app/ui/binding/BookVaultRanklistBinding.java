/*
 * Provides typed access to a RelativeLayout-rooted screen that holds a RecyclerView and a
 * SmartRefreshLayout. inflate builds fragment_book_vault_ranklist and passes it to bind. bind
 * looks up the RecyclerView first and the refresh layout second, and throws a NullPointerException
 * naming whichever is missing first.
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

public final class BookVaultRanklistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private BookVaultRanklistBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookVaultRanklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookVaultRanklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching, if requested, is done by addView so the
    // inflated root is what gets bound.
    View root = inflater.inflate(R.layout.fragment_book_vault_ranklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookVaultRanklistBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id so it can be reported by name.
    int id;
    missingId: {
      // The search covers every descendant, so the RecyclerView is found whether or not it is
      // nested inside the refresh layout.
      id = R.id.book_store_item_recyclerview;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.book_store_refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; another root type throws ClassCastException even
      // when both children exist.
      return new BookVaultRanklistBinding((RelativeLayout) rootView, recyclerView, refreshLayout);
    }
    // Names the first missing id; when both are absent, this reports book_store_item_recyclerview
    // because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
