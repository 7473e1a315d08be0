/*
 * Holds typed references to the views of the book shelf menu layout, whose root is a CardView. You
 * get an instance from inflate or from bind. inflate builds the layout, attaches it if asked, and
 * then hands the new root to bind; bind works on a view that already exists. bind looks up each of
 * the eight required children by id in a fixed order and stops at the first one it cannot find. As
 * a result, a constructed binding never holds a null field. All fields are final and set once in
 * the private constructor, which only bind calls.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.hkyoyo.novel.R;
import com.evveza.adreader.view.YYLinearLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class BookShelfMenuBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object passed to bind, cast to
   * CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final YYLinearLayout importLocalBook;

  @NonNull
  public final ImageView ivManager;

  @NonNull
  public final AppCompatTextView manageBookShelfTv;

  @NonNull
  public final YYLinearLayout menuPopBsStyle;

  @NonNull
  public final ImageView menuPopBsStyleImg;

  @NonNull
  public final AppCompatTextView menuPopBsStyleTitle;

  @NonNull
  public final YYLinearLayout menuPopManager;

  /**
   * Typed as plain View because bind does no cast for switch_mode_line, so any view class under
   * that id is accepted.
   */
  @NonNull
  public final View switchModeLine;

  private BookShelfMenuBinding(@NonNull CardView rootView, @NonNull YYLinearLayout importLocalBook,
      @NonNull ImageView ivManager, @NonNull AppCompatTextView manageBookShelfTv,
      @NonNull YYLinearLayout menuPopBsStyle, @NonNull ImageView menuPopBsStyleImg,
      @NonNull AppCompatTextView menuPopBsStyleTitle, @NonNull YYLinearLayout menuPopManager,
      @NonNull View switchModeLine) {
    this.rootView = rootView;
    this.importLocalBook = importLocalBook;
    this.ivManager = ivManager;
    this.manageBookShelfTv = manageBookShelfTv;
    this.menuPopBsStyle = menuPopBsStyle;
    this.menuPopBsStyleImg = menuPopBsStyleImg;
    this.menuPopBsStyleTitle = menuPopBsStyleTitle;
    this.menuPopManager = menuPopManager;
    this.switchModeLine = switchModeLine;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BookShelfMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookShelfMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the value returned is the inflated root and not the
    // parent. When attachToParent is true, the root is added by hand afterward, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.book_shelf_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookShelfMenuBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    // Lookups run in the order below. When several views are absent, only the first is reported;
    // for example, import_local_book is reported ahead of iv_manager.
    missingId: {
      id = R.id.import_local_book;
      YYLinearLayout importLocalBook = (YYLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (importLocalBook == null) {
        break missingId;
      }

      id = R.id.iv_manager;
      ImageView ivManager = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivManager == null) {
        break missingId;
      }

      id = R.id.manager_book_shelf_tv;
      // The id is manager_book_shelf_tv while the field is manageBookShelfTv, so search the layout
      // by the id, not the field name.
      AppCompatTextView manageBookShelfTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (manageBookShelfTv == null) {
        break missingId;
      }

      id = R.id.menu_pop_bs_style;
      YYLinearLayout menuPopBsStyle = (YYLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (menuPopBsStyle == null) {
        break missingId;
      }

      id = R.id.menu_pop_bs_style_img;
      ImageView menuPopBsStyleImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (menuPopBsStyleImg == null) {
        break missingId;
      }

      id = R.id.menu_pop_bs_style_title;
      AppCompatTextView menuPopBsStyleTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (menuPopBsStyleTitle == null) {
        break missingId;
      }

      id = R.id.menu_pop_manager;
      YYLinearLayout menuPopManager = (YYLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (menuPopManager == null) {
        break missingId;
      }

      id = R.id.switch_mode_line;
      View switchModeLine = ViewBindings.findChildViewById(rootView, id);
      if (switchModeLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a CardView, even after all
      // eight children were found.
      return new BookShelfMenuBinding((CardView) rootView, importLocalBook, ivManager,
          manageBookShelfTv, menuPopBsStyle, menuPopBsStyleImg, menuPopBsStyleTitle,
          menuPopManager, switchModeLine);
    }
    // Only reached through a break. id still holds the last id tried, and getResourceName turns it
    // into a name of the form package:id/entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
