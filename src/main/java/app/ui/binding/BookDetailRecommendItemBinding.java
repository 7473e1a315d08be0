/*
 * Builds a typed handle over the book_detail_recommend_item layout. inflate turns the layout
 * resource into a view tree and hands its root to bind. bind looks up the three required children
 * by id and passes them, with the root, to the private constructor. A caller that already has an
 * inflated tree can call bind directly. If any child is absent, bind throws instead of returning a
 * partly filled object, so every public field is set once an instance exists.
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
import com.evveza.adreader.view.RatioImageView;

public final class BookDetailRecommendItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomShadow;

  @NonNull
  public final AppCompatTextView bookName;

  @NonNull
  public final RatioImageView bookPic;

  private BookDetailRecommendItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomShadow, @NonNull AppCompatTextView bookName,
      @NonNull RatioImageView bookPic) {
    this.rootView = rootView;
    this.bottomShadow = bottomShadow;
    this.bookName = bookName;
    this.bookPic = bookPic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent but attach false, so the parent generates the root's layout
    // params while the returned view stays this layout's own root. With attach true the parent
    // would come back instead, so attaching is done by hand below.
    View root = inflater.inflate(R.layout.book_detail_recommend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailRecommendItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_book_pic;
      // Because of the cast, a child carrying this id but of another class fails here with
      // ClassCastException, not with the missing-view error.
      RatioImageView bookPic = (RatioImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bookPic == null) {
        break missingId;
      }

      id = R.id.iv_bottom_shadow;
      ImageView bottomShadow = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomShadow == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      AppCompatTextView bookName = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bookName == null) {
        break missingId;
      }

      return new BookDetailRecommendItemBinding((ConstraintLayout) rootView, bottomShadow, bookName,
          bookPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
