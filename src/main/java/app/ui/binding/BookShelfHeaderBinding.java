/*
 * Gives typed access to the shelf header layout: a ConstraintLayout root and seven required child
 * views, among them a BookShelfHeader and a YYBiTextView. inflate builds the view tree and passes
 * its root to bind; callers can also call bind on a tree they already have. bind resolves every id
 * before constructing anything, so an instance exists only when all seven views were found. The
 * final fields then keep pointing at that one tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hkyoyo.novel.R;
import com.evveza.adreader.view.BookShelfHeader;
import com.evveza.adreader.view.YYBiTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BookShelfHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BookShelfHeader bookShelf;

  @NonNull
  public final YYBiTextView bookShelfSignButton;

  @NonNull
  public final AppCompatTextView bookShelfSignGold;

  @NonNull
  public final AppCompatTextView bookShelfSignTip;

  @NonNull
  public final FrameLayout bookShelfSignView;

  /**
   * Bound from the id view_head_shadow, whose name differs from this field's.
   */
  @NonNull
  public final View headShadow;

  @NonNull
  public final RelativeLayout rlSign;

  /**
   * The argument order differs from the lookup order in bind: headShadow comes before rlSign here.
   */
  private BookShelfHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull BookShelfHeader bookShelf, @NonNull YYBiTextView bookShelfSignButton,
      @NonNull AppCompatTextView bookShelfSignGold, @NonNull AppCompatTextView bookShelfSignTip,
      @NonNull FrameLayout bookShelfSignView, @NonNull View headShadow,
      @NonNull RelativeLayout rlSign) {
    this.rootView = rootView;
    this.bookShelf = bookShelf;
    this.bookShelfSignButton = bookShelfSignButton;
    this.bookShelfSignGold = bookShelfSignGold;
    this.bookShelfSignTip = bookShelfSignTip;
    this.bookShelfSignView = bookShelfSignView;
    this.headShadow = headShadow;
    this.rlSign = rlSign;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookShelfHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookShelfHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left false here and done by hand below, so the returned view is the layout's
    // own root, which bind needs. The parent still lets the inflater build fitting layout params.
    View root = inflater.inflate(R.layout.module_view_holder_book_shelf_header, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookShelfHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching, so a break leaves id naming the view that was absent.
    // The first missing id in this order is the one reported: with rl_sign and view_head_shadow
    // both absent, the message names rl_sign.
    missingId: {
      id = R.id.book_shelf;
      BookShelfHeader bookShelf = (BookShelfHeader) ViewBindings.findChildViewById(rootView, id);
      if (bookShelf == null) {
        break missingId;
      }

      id = R.id.book_shelf_sign_button;
      YYBiTextView bookShelfSignButton = (YYBiTextView) ViewBindings.findChildViewById(rootView, id);
      if (bookShelfSignButton == null) {
        break missingId;
      }

      id = R.id.book_shelf_sign_gold;
      AppCompatTextView bookShelfSignGold =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (bookShelfSignGold == null) {
        break missingId;
      }

      id = R.id.book_shelf_sign_tip;
      AppCompatTextView bookShelfSignTip =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (bookShelfSignTip == null) {
        break missingId;
      }

      id = R.id.book_shelf_sign_view;
      FrameLayout bookShelfSignView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bookShelfSignView == null) {
        break missingId;
      }

      id = R.id.rl_sign;
      RelativeLayout rlSign = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlSign == null) {
        break missingId;
      }

      id = R.id.view_head_shadow;
      View viewHeadShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewHeadShadow == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; another root type fails here with
      // ClassCastException, not the missing-id error.
      return new BookShelfHeaderBinding((ConstraintLayout) rootView, bookShelf, bookShelfSignButton,
          bookShelfSignGold, bookShelfSignTip, bookShelfSignView, viewHeadShadow, rlSign);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
