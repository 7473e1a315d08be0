/*
 * Binds a layout whose root is a FrameLayout holding one required title text view. inflate creates
 * the view tree and delegates to bind, which looks up the title and returns the binding, or throws
 * with the title's id if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;

public final class BookStoreRankTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView headerOnlyTTitle;

  private BookStoreRankTitleBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView headerOnlyTTitle) {
    this.rootView = rootView;
    this.headerOnlyTTitle = headerOnlyTTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreRankTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself; when attachToParent is true, the root is added with
   * addView, which needs a non-null parent.
   */
  @NonNull
  public static BookStoreRankTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_book_store_rkl_item_type_rank_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreRankTitleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.header_only_t_title;
      AppCompatTextView headerOnlyTTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerOnlyTTitle == null) {
        break missingId;
      }

      return new BookStoreRankTitleBinding((FrameLayout) rootView, headerOnlyTTitle);
    }
    // Reached only through break. getResourceName turns the int id into its full resource name for
    // the message; for example, a missing title reports the header_only_t_title entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
