/*
 * Holds the inflated cover-with-tag view tree and direct references to its four child views. Both
 * inflate overloads build the tree and pass it to bind. bind looks up each child by id and only
 * then calls the private constructor, so an instance exists only when all four views were found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;

public final class BookCoverWithTagLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView coverImg;

  @NonNull
  public final View bottomShadow;

  @NonNull
  public final ImageView tagImg;

  @NonNull
  public final View clickView;

  private BookCoverWithTagLayoutBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView coverImg, @NonNull View bottomShadow, @NonNull ImageView tagImg,
      @NonNull View clickView) {
    this.root = root;
    this.coverImg = coverImg;
    this.bottomShadow = bottomShadow;
    this.tagImg = tagImg;
    this.clickView = clickView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BookCoverWithTagLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookCoverWithTagLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, so it returns the inflated root rather than the parent.
    // The parent, if given, only supplies layout params, and the optional add happens below.
    View root = inflater.inflate(R.layout.layout_book_cover_with_tag, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so parent must then be non-null or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookCoverWithTagLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each step sets id before its lookup and breaks out on null, so only the first missing view,
    // in this order, is reported. For example, if iv_tag is absent, id still holds R.id.iv_tag
    // below and the later lookups are skipped.
    missingId: {
      id = R.id.iv_book_cover;
      AppCompatImageView coverImg = ViewBindings.findChildViewById(rootView, id);
      if (coverImg == null) {
        break missingId;
      }

      id = R.id.iv_bottom_shadow;
      View bottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (bottomShadow == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView tagImg = ViewBindings.findChildViewById(rootView, id);
      if (tagImg == null) {
        break missingId;
      }

      id = R.id.v_click;
      View clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }

      return new BookCoverWithTagLayoutBinding((ConstraintLayout) rootView, coverImg, bottomShadow,
          tagImg, clickView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
