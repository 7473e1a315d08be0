/*
 * Binds a three-column ranking row: a LinearLayout root holding left, center and right slots, each
 * with a container, cover image, tag image and name text. inflate builds the tree, and bind
 * resolves all twelve child views by id before calling the private constructor, so an instance
 * never holds a partial set. The contentLayout field is not looked up; it is the root itself.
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

public final class BookStoreItemTypeRankThreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout centerContainer;

  @NonNull
  public final ImageView centerCover;

  @NonNull
  public final LinearLayout leftContainer;

  @NonNull
  public final ImageView leftCover;

  @NonNull
  public final LinearLayout rightContainer;

  @NonNull
  public final ImageView rightCover;

  @NonNull
  public final ImageView centerTag;

  @NonNull
  public final ImageView leftTag;

  @NonNull
  public final ImageView rightTag;

  /**
   * Same object as the root returned by getRoot, exposed publicly under a second name.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatTextView centerName;

  @NonNull
  public final AppCompatTextView leftName;

  @NonNull
  public final AppCompatTextView rightName;

  private BookStoreItemTypeRankThreeBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout centerContainer, @NonNull ImageView centerCover,
      @NonNull LinearLayout leftContainer, @NonNull ImageView leftCover,
      @NonNull LinearLayout rightContainer, @NonNull ImageView rightCover,
      @NonNull ImageView centerTag, @NonNull ImageView leftTag, @NonNull ImageView rightTag,
      @NonNull LinearLayout contentLayout, @NonNull AppCompatTextView centerName,
      @NonNull AppCompatTextView leftName, @NonNull AppCompatTextView rightName) {
    this.root = root;
    this.centerContainer = centerContainer;
    this.centerCover = centerCover;
    this.leftContainer = leftContainer;
    this.leftCover = leftCover;
    this.rightContainer = rightContainer;
    this.rightCover = rightCover;
    this.centerTag = centerTag;
    this.leftTag = leftTag;
    this.rightTag = rightTag;
    this.contentLayout = contentLayout;
    this.centerName = centerName;
    this.leftName = leftName;
    this.rightName = rightName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BookStoreItemTypeRankThreeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreItemTypeRankThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here regardless of the argument, so inflate returns the
    // row itself rather than the parent.
    View root = inflater.inflate(R.layout.fragment_book_store_item_type_rank_three, parent, false);
    if (attachToParent) {
      // parent is required to be non-null on this path; a null parent with attachToParent true
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreItemTypeRankThreeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in the order below, grouped by kind rather than by column. When several views
    // are missing, the message names only the first in this order, such as book_center_container
    // before any tag or name.
    missingId: {
      id = R.id.book_center_container;
      LinearLayout centerContainer = ViewBindings.findChildViewById(rootView, id);
      if (centerContainer == null) {
        break missingId;
      }

      id = R.id.book_center_cover;
      ImageView centerCover = ViewBindings.findChildViewById(rootView, id);
      if (centerCover == null) {
        break missingId;
      }

      id = R.id.book_left_container;
      LinearLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.book_left_cover;
      ImageView leftCover = ViewBindings.findChildViewById(rootView, id);
      if (leftCover == null) {
        break missingId;
      }

      id = R.id.book_right_container;
      LinearLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = R.id.book_right_cover;
      ImageView rightCover = ViewBindings.findChildViewById(rootView, id);
      if (rightCover == null) {
        break missingId;
      }

      id = R.id.rank_center_tag;
      ImageView centerTag = ViewBindings.findChildViewById(rootView, id);
      if (centerTag == null) {
        break missingId;
      }

      id = R.id.rank_left_tag;
      ImageView leftTag = ViewBindings.findChildViewById(rootView, id);
      if (leftTag == null) {
        break missingId;
      }

      id = R.id.rank_right_tag;
      ImageView rightTag = ViewBindings.findChildViewById(rootView, id);
      if (rightTag == null) {
        break missingId;
      }

      // No lookup is needed for contentLayout because it is the root. The cast fails with
      // ClassCastException if the root is not a LinearLayout, before the three name lookups run.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.tv_center_book_name;
      AppCompatTextView centerName = ViewBindings.findChildViewById(rootView, id);
      if (centerName == null) {
        break missingId;
      }

      id = R.id.tv_left_book_name;
      AppCompatTextView leftName = ViewBindings.findChildViewById(rootView, id);
      if (leftName == null) {
        break missingId;
      }

      id = R.id.tv_right_book_name;
      AppCompatTextView rightName = ViewBindings.findChildViewById(rootView, id);
      if (rightName == null) {
        break missingId;
      }

      // The root is cast again for the root field, so root and contentLayout reference the same
      // view.
      return new BookStoreItemTypeRankThreeBinding((LinearLayout) rootView, centerContainer,
          centerCover, leftContainer, leftCover, rightContainer, rightCover, centerTag, leftTag,
          rightTag, contentLayout, centerName, leftName, rightName);
    }
    // id still holds the last value assigned before the break, which is exactly the missing view's
    // id. For example, a missing tv_right_book_name yields a message ending in that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
