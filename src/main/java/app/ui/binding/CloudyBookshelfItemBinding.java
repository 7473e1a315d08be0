/*
 * Binds a bookshelf list item layout to typed references for a button, three image views and three
 * text views under a RelativeLayout root. inflate creates the tree from cloudy_bookshelf_list_item
 * and passes it to bind. bind resolves every id in order and builds the binding only if all seven
 * are found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.hkyoyo.novel.R;
import com.evveza.common.ui.textview.YYButton;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class CloudyBookshelfItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The cast in bind requires the view under this id to be exactly this button class or a subclass
   * of it.
   */
  @NonNull
  public final YYButton button;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivSelectIcon;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final AppCompatTextView tvAlreadyOnBookshelf;

  @NonNull
  public final AppCompatTextView tvBookAuthor;

  @NonNull
  public final AppCompatTextView tvBookName;

  private CloudyBookshelfItemBinding(@NonNull RelativeLayout rootView, @NonNull YYButton button,
      @NonNull ImageView ivCover, @NonNull ImageView ivSelectIcon, @NonNull ImageView ivTag,
      @NonNull AppCompatTextView tvAlreadyOnBookshelf, @NonNull AppCompatTextView tvBookAuthor,
      @NonNull AppCompatTextView tvBookName) {
    this.rootView = rootView;
    this.button = button;
    this.ivCover = ivCover;
    this.ivSelectIcon = ivSelectIcon;
    this.ivTag = ivTag;
    this.tvAlreadyOnBookshelf = tvAlreadyOnBookshelf;
    this.tvBookAuthor = tvBookAuthor;
    this.tvBookName = tvBookName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudyBookshelfItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds an unattached item with no parent layout params; the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudyBookshelfItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, so the returned view is the item's own
    // RelativeLayout root.
    View root = inflater.inflate(com.hkyoyo.novel.R.layout.cloudy_bookshelf_list_item, parent, false);
    if (attachToParent) {
      // addView is called on parent directly, so it must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudyBookshelfItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the constructor and reaches the throw, with id holding the
    // id that failed to resolve.
    missingId: {
      id = R.id.button;
      // Lookups search the descendants of rootView. A view of the wrong type under this id raises
      // ClassCastException instead of the missing-view error.
      YYButton button = (YYButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = com.hkyoyo.novel.R.id.iv_cover;
      ImageView ivCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = com.hkyoyo.novel.R.id.iv_select_icon;
      ImageView ivSelectIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSelectIcon == null) {
        break missingId;
      }

      id = com.hkyoyo.novel.R.id.iv_tag;
      ImageView ivTag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = com.hkyoyo.novel.R.id.tv_already_on_bookshelf;
      AppCompatTextView tvAlreadyOnBookshelf = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAlreadyOnBookshelf == null) {
        break missingId;
      }

      id = com.hkyoyo.novel.R.id.tv_book_author;
      AppCompatTextView tvBookAuthor = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBookAuthor == null) {
        break missingId;
      }

      id = com.hkyoyo.novel.R.id.tv_book_name;
      AppCompatTextView tvBookName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      // The root element of the inflated tree must be a RelativeLayout, or this cast throws.
      return new CloudyBookshelfItemBinding((RelativeLayout) rootView, button, ivCover,
          ivSelectIcon, ivTag, tvAlreadyOnBookshelf, tvBookAuthor, tvBookName);
    }
    // The message carries the full resource name of the first id not found, for example one ending
    // in id/iv_tag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
