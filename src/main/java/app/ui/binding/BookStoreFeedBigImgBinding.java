/*
 * Binds the big-image feed card layout to typed view references. inflate builds the view tree from
 * fragment_book_store_feed_big_img and passes its root to bind. bind looks up eleven child views
 * by id and wraps them, together with the root, in a holder whose fields never change. bind can
 * also be called on a tree inflated elsewhere, provided its root is a ConstraintLayout and every
 * id resolves to a view of the expected type. The first lookup that fails stops binding with a
 * NullPointerException naming that id, so a caller gets either a fully populated binding or none.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.hkyoyo.novel.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * All fields are final and are set once in the private constructor. A binding is therefore only
 * obtained through inflate or bind, and it refers to the same views for its whole lifetime.
 */
public final class BookStoreFeedBigImgBinding implements ViewBinding {
  /**
   * This is the exact view handed to bind, cast to ConstraintLayout; it is kept private and
   * exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group bookStoreBigImgGroup;

  @NonNull
  public final FrameLayout bookStoreBigImgPoint;

  @NonNull
  public final AppCompatTextView bookStoreBigImgTag1;

  @NonNull
  public final AppCompatTextView bookStoreBigImgTag2;

  @NonNull
  public final AppCompatTextView bookStoreBigImgTitle;

  @NonNull
  public final AppCompatTextView bookStoreBigImgTitle2;

  @NonNull
  public final ConstraintLayout bookStoreBigImgTitleRoot;

  @NonNull
  public final AppCompatTextView bookStoreBigImgWords;

  @NonNull
  public final ImageView bookStoreFeedBigImgCover;

  @NonNull
  public final AppCompatTextView bookStoreFeedBigImgDes;

  /**
   * This is a CardView found among the descendants by id, so it is a different view from rootView,
   * the outer ConstraintLayout.
   */
  @NonNull
  public final CardView bookStoreFeedBigImgRoot;

  private BookStoreFeedBigImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group bookStoreBigImgGroup, @NonNull FrameLayout bookStoreBigImgPoint,
      @NonNull AppCompatTextView bookStoreBigImgTag1,
      @NonNull AppCompatTextView bookStoreBigImgTag2,
      @NonNull AppCompatTextView bookStoreBigImgTitle,
      @NonNull AppCompatTextView bookStoreBigImgTitle2,
      @NonNull ConstraintLayout bookStoreBigImgTitleRoot,
      @NonNull AppCompatTextView bookStoreBigImgWords,
      @NonNull ImageView bookStoreFeedBigImgCover,
      @NonNull AppCompatTextView bookStoreFeedBigImgDes,
      @NonNull CardView bookStoreFeedBigImgRoot) {
    this.rootView = rootView;
    this.bookStoreBigImgGroup = bookStoreBigImgGroup;
    this.bookStoreBigImgPoint = bookStoreBigImgPoint;
    this.bookStoreBigImgTag1 = bookStoreBigImgTag1;
    this.bookStoreBigImgTag2 = bookStoreBigImgTag2;
    this.bookStoreBigImgTitle = bookStoreBigImgTitle;
    this.bookStoreBigImgTitle2 = bookStoreBigImgTitle2;
    this.bookStoreBigImgTitleRoot = bookStoreBigImgTitleRoot;
    this.bookStoreBigImgWords = bookStoreBigImgWords;
    this.bookStoreFeedBigImgCover = bookStoreFeedBigImgCover;
    this.bookStoreFeedBigImgDes = bookStoreFeedBigImgDes;
    this.bookStoreFeedBigImgRoot = bookStoreFeedBigImgRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreFeedBigImgBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is not attached; the
    // caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreFeedBigImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root and not the
    // parent. A parent, when given, is still used to build layout params for that root, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_book_store_feed_big_img, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreFeedBigImgBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // This is a labeled block. Each failed lookup breaks out of it, which skips the constructor
    // call and falls through to the throw, with id still holding the id that was not found.
    missingId: {
      id = R.id.book_store_big_img_group;
      // findChildViewById searches the descendants of rootView, not rootView itself. The cast
      // throws ClassCastException if a view with this id exists but has a different type.
      Group bookStoreBigImgGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (bookStoreBigImgGroup == null) {
        break missingId;
      }

      id = R.id.book_store_big_img_point;
      FrameLayout bookStoreBigImgPoint = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bookStoreBigImgPoint == null) {
        break missingId;
      }

      id = R.id.book_store_big_img_tag1;
      AppCompatTextView bookStoreBigImgTag1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (bookStoreBigImgTag1 == null) {
        break missingId;
      }

      id = R.id.book_store_big_img_tag2;
      AppCompatTextView bookStoreBigImgTag2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (bookStoreBigImgTag2 == null) {
        break missingId;
      }

      id = R.id.book_store_big_img_title;
      AppCompatTextView bookStoreBigImgTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (bookStoreBigImgTitle == null) {
        break missingId;
      }

      id = R.id.book_store_big_img_title2;
      AppCompatTextView bookStoreBigImgTitle2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (bookStoreBigImgTitle2 == null) {
        break missingId;
      }

      id = R.id.book_store_big_img_title_root;
      ConstraintLayout bookStoreBigImgTitleRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bookStoreBigImgTitleRoot == null) {
        break missingId;
      }

      id = R.id.book_store_big_img_words;
      AppCompatTextView bookStoreBigImgWords = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (bookStoreBigImgWords == null) {
        break missingId;
      }

      id = R.id.book_store_feed_big_img_cover;
      ImageView bookStoreFeedBigImgCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bookStoreFeedBigImgCover == null) {
        break missingId;
      }

      id = R.id.book_store_feed_big_img_des;
      AppCompatTextView bookStoreFeedBigImgDes = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (bookStoreFeedBigImgDes == null) {
        break missingId;
      }

      // The lookups run in a fixed order, so when several views are missing only the first is
      // reported. For example, if both tag2 and words are absent, the message names tag2.
      id = R.id.book_store_feed_big_img_root;
      CardView bookStoreFeedBigImgRoot = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (bookStoreFeedBigImgRoot == null) {
        break missingId;
      }

      // This cast throws ClassCastException unless the layout's root element is a
      // ConstraintLayout.
      return new BookStoreFeedBigImgBinding((ConstraintLayout) rootView, bookStoreBigImgGroup,
          bookStoreBigImgPoint, bookStoreBigImgTag1, bookStoreBigImgTag2, bookStoreBigImgTitle,
          bookStoreBigImgTitle2, bookStoreBigImgTitleRoot, bookStoreBigImgWords,
          bookStoreFeedBigImgCover, bookStoreFeedBigImgDes, bookStoreFeedBigImgRoot);
    }
    // getResourceName turns the numeric id into its full resource name, of the form
    // package:id/name, so the message reads like "Missing required view with ID:
    // <package>:id/book_store_big_img_tag2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
