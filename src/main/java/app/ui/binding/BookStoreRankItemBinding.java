/*
 * Wraps a rank item layout with a RelativeLayout root and exposes six required children:
 * bookCoverContainer, itemSpecialContain, ivCover, ivMark, ivTag and tvBookName. inflate builds
 * the tree from the layout resource and defers to bind. bind resolves the children in field order
 * and builds the binding only when all six are present. A caller therefore either holds a fully
 * populated binding or gets a NullPointerException naming the first child that could not be found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;

public final class BookStoreRankItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bookCoverContainer;

  @NonNull
  public final FrameLayout itemSpecialContain;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivMark;

  @NonNull
  public final AppCompatImageView ivTag;

  @NonNull
  public final AppCompatTextView tvBookName;

  private BookStoreRankItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bookCoverContainer, @NonNull FrameLayout itemSpecialContain,
      @NonNull ImageView ivCover, @NonNull ImageView ivMark, @NonNull AppCompatImageView ivTag,
      @NonNull AppCompatTextView tvBookName) {
    this.rootView = rootView;
    this.bookCoverContainer = bookCoverContainer;
    this.itemSpecialContain = itemSpecialContain;
    this.ivCover = ivCover;
    this.ivMark = ivMark;
    this.ivTag = ivTag;
    this.tvBookName = tvBookName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreRankItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with parent only for its layout params and stays detached. It is added
    // to parent separately, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_book_store_rkl_item_type_rank_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreRankItemBinding bind(@NonNull View rootView) {
    // id holds the first required child view that is missing.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss. For example, if both iv_mark and
      // iv_tag are absent, id becomes iv_mark and the later lookups never run, so the message
      // names only iv_mark.
      LinearLayout bookCoverContainer = ViewBindings.findChildViewById(rootView, R.id.book_cover_container);
      if (bookCoverContainer == null) {
        id = R.id.book_cover_container;
        break missingId;
      }

      FrameLayout itemSpecialContain = ViewBindings.findChildViewById(rootView, R.id.item_special_contain);
      if (itemSpecialContain == null) {
        id = R.id.item_special_contain;
        break missingId;
      }

      ImageView ivCover = ViewBindings.findChildViewById(rootView, R.id.iv_cover);
      if (ivCover == null) {
        id = R.id.iv_cover;
        break missingId;
      }

      ImageView ivMark = ViewBindings.findChildViewById(rootView, R.id.iv_mark);
      if (ivMark == null) {
        id = R.id.iv_mark;
        break missingId;
      }

      AppCompatImageView ivTag = ViewBindings.findChildViewById(rootView, R.id.iv_tag);
      if (ivTag == null) {
        id = R.id.iv_tag;
        break missingId;
      }

      AppCompatTextView tvBookName = ViewBindings.findChildViewById(rootView, R.id.tv_book_name);
      if (tvBookName == null) {
        id = R.id.tv_book_name;
        break missingId;
      }

      // This line is reached only after every lookup succeeded. The root must be a RelativeLayout,
      // or the cast throws ClassCastException.
      return new BookStoreRankItemBinding((RelativeLayout) rootView, bookCoverContainer,
          itemSpecialContain, ivCover, ivMark, ivTag, tvBookName);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, so
    // the thrown message says which child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
