/*
 * Wraps one inflated browse-history list row and exposes its eight child views as typed final
 * fields, so callers can reach the images, texts and button without repeated lookups. Either
 * inflate overload inflates the row and passes its root to bind, which finds each required child
 * by id and then calls the private constructor. bind can also take a view that was inflated
 * elsewhere. The binding holds references only, and bind fails fast with a NullPointerException
 * naming the first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;

public final class BrowseHistoryListItemBinding implements ViewBinding {
  /**
   * The row's own root, kept private and reachable only through getRoot; bind casts the given view
   * to this type before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView button;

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

  @NonNull
  public final AppCompatTextView tvBookReadState;

  private BrowseHistoryListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView button, @NonNull ImageView ivCover, @NonNull ImageView ivSelectIcon,
      @NonNull ImageView ivTag, @NonNull AppCompatTextView tvAlreadyOnBookshelf,
      @NonNull AppCompatTextView tvBookAuthor, @NonNull AppCompatTextView tvBookName,
      @NonNull AppCompatTextView tvBookReadState) {
    this.rootView = rootView;
    this.button = button;
    this.ivCover = ivCover;
    this.ivSelectIcon = ivSelectIcon;
    this.ivTag = ivTag;
    this.tvAlreadyOnBookshelf = tvAlreadyOnBookshelf;
    this.tvBookAuthor = tvBookAuthor;
    this.tvBookName = tvBookName;
    this.tvBookReadState = tvBookReadState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowseHistoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowseHistoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment fixed to false still lets parent supply layout params, but it
    // returns the row itself rather than the parent, and bind needs the row as its root.
    View root = inflater.inflate(com.hkyoyo.novel.R.layout.browse_history_list_item, parent, false);
    // A true flag requires a non-null parent, since addView is then called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowseHistoryListItemBinding bind(@NonNull View rootView) {
    // Leaves the block holding the id of the first missing view.
    int id;
    // Each lookup records its id before searching, and the checks run in field order. If several
    // children are absent, only the earliest in this sequence is reported.
    missingId: {
      id = R.id.button;
      AppCompatTextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = com.hkyoyo.novel.R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = com.hkyoyo.novel.R.id.iv_select_icon;
      ImageView ivSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectIcon == null) {
        break missingId;
      }

      id = com.hkyoyo.novel.R.id.iv_tag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = com.hkyoyo.novel.R.id.tv_already_on_bookshelf;
      AppCompatTextView tvAlreadyOnBookshelf = ViewBindings.findChildViewById(rootView, id);
      if (tvAlreadyOnBookshelf == null) {
        break missingId;
      }

      id = com.hkyoyo.novel.R.id.tv_book_author;
      AppCompatTextView tvBookAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvBookAuthor == null) {
        break missingId;
      }

      id = com.hkyoyo.novel.R.id.tv_book_name;
      AppCompatTextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = com.hkyoyo.novel.R.id.tv_book_read_state;
      AppCompatTextView tvBookReadState = ViewBindings.findChildViewById(rootView, id);
      if (tvBookReadState == null) {
        break missingId;
      }

      // Throws ClassCastException if the view handed to bind is not a ConstraintLayout.
      return new BrowseHistoryListItemBinding((ConstraintLayout) rootView, button, ivCover,
          ivSelectIcon, ivTag, tvAlreadyOnBookshelf, tvBookAuthor, tvBookName, tvBookReadState);
    }
    // getResourceName gives the full resource name, in the form package:id/entry, so the message
    // names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
