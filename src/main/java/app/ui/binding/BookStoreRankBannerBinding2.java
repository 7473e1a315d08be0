/*
 * Wraps a banner layout whose root is a ConstraintLayout and keeps direct references to its cover
 * image, bottom shadow, tag icon and name text. Callers either use inflate, which builds the tree
 * and passes its root to bind, or call bind on a tree they already hold. bind looks up each child
 * id in a fixed order and stops at the first one it cannot find. All fields are final and are set
 * once, so a binding only reflects the tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hkyoyo.novel.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class BookStoreRankBannerBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bookCover;

  @NonNull
  public final View bottomShadow;

  /**
   * Refers to the same object as the root view, because bind casts rootView itself instead of
   * looking up a child for it.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final ImageView tagIcon;

  private BookStoreRankBannerBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bookCover, @NonNull View bottomShadow, @NonNull ImageView tagIcon,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatTextView nameText) {
    this.rootView = rootView;
    this.bookCover = bookCover;
    this.bottomShadow = bottomShadow;
    this.tagIcon = tagIcon;
    this.contentLayout = contentLayout;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreRankBannerBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreRankBannerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root. Attaching
    // happens in the explicit addView below, so attachToParent true with a null parent fails at
    // that call.
    View root = inflater.inflate(R.layout.book_store_rank_banner_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreRankBannerBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_book_cover;
      ImageView bookCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.iv_bottom_shadow;
      View bottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (bottomShadow == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView tagIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tagIcon == null) {
        break missingId;
      }

      // The root also serves as the content layout. This cast throws ClassCastException if the
      // inflated root is not a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.tv_name;
      AppCompatTextView nameText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new BookStoreRankBannerBinding2((ConstraintLayout) rootView, bookCover, bottomShadow,
          tagIcon, contentLayout, nameText);
    }
    // This line is reached only through a break, so id holds the first missing view's id. For
    // example, a tree that lacks both the tag icon and the name text reports the tag id, because
    // that id is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
