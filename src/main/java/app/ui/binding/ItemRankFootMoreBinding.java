/*
 * Binds a list footer row: a ConstraintLayout root with one image and one text child. bind looks
 * up those two by id and passes the root twice to the private constructor, once as root and once
 * as contentLayout, so both fields name the same view.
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

public final class ItemRankFootMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView moreImg;

  @NonNull
  public final AppCompatTextView moreTv;

  @NonNull
  public final ConstraintLayout contentLayout;

  private ItemRankFootMoreBinding(@NonNull ConstraintLayout root, @NonNull ImageView moreImg,
      @NonNull AppCompatTextView moreTv, @NonNull ConstraintLayout contentLayout) {
    this.root = root;
    this.moreImg = moreImg;
    this.moreTv = moreTv;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemRankFootMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankFootMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the optional addView below keeps the returned view the row root
    // that bind expects.
    View root = inflater.inflate(R.layout.item_rank_foot_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankFootMoreBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // If item_rank_more_img is absent, item_rank_more_tv is never looked up and the message names
    // only the image id.
    missingId: {
      id = R.id.item_rank_more_img;
      ImageView moreImg = ViewBindings.findChildViewById(rootView, id);
      if (moreImg == null) {
        break missingId;
      }

      id = R.id.item_rank_more_tv;
      AppCompatTextView moreTv = ViewBindings.findChildViewById(rootView, id);
      if (moreTv == null) {
        break missingId;
      }

      // Casting before the constructor means a root of another type fails here with
      // ClassCastException after both lookups pass.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      return new ItemRankFootMoreBinding((ConstraintLayout) rootView, moreImg, moreTv,
          contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
