/*
 * Binds the module_view_holder_book_shelf_empty layout, a LinearLayout root with two required
 * children: the AppCompatTextView emptyViewHolderTips and the ImageView ivNoBook. Both inflate
 * paths inflate the view detached, optionally add it to parent, and go through bind. bind resolves
 * the children in that order and throws a NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;

public final class ShelfEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView emptyViewHolderTips;

  @NonNull
  public final ImageView ivNoBook;

  private ShelfEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView emptyViewHolderTips, @NonNull ImageView ivNoBook) {
    this.rootView = rootView;
    this.emptyViewHolderTips = emptyViewHolderTips;
    this.ivNoBook = ivNoBook;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShelfEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShelfEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params during inflation. Attaching happens separately, and only
    // when attachToParent is set.
    View root = inflater.inflate(R.layout.module_view_holder_book_shelf_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShelfEmptyBinding bind(@NonNull View rootView) {
    // id holds the first required child view that is missing.
    int id;
    missingId: {
      // The text view is checked before the image, so if both are missing the message names
      // empty_view_holder_tips only.
      AppCompatTextView emptyViewHolderTips = ViewBindings.findChildViewById(rootView, R.id.empty_view_holder_tips);
      if (emptyViewHolderTips == null) {
        id = R.id.empty_view_holder_tips;
        break missingId;
      }

      // The field ivNoBook is looked up by the id iv_no_book, which the layout must define.
      ImageView ivNoBook = ViewBindings.findChildViewById(rootView, R.id.iv_no_book);
      if (ivNoBook == null) {
        id = R.id.iv_no_book;
        break missingId;
      }

      // Reached only after both lookups succeed. The root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new ShelfEmptyBinding((LinearLayout) rootView, emptyViewHolderTips, ivNoBook);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
