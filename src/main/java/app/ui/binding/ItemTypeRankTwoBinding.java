/*
 * Binds the two-column rank item layout, which has a left set and a right set of identical views:
 * mark image, book name, container, cover, rank image and rank text. Two pairs of extra text views
 * sit under a LinearLayout root. inflate builds the tree and hands it to bind. bind resolves
 * sixteen children one by one, takes the root itself as rootLayout, and stores everything in final
 * fields. A missing child aborts with a NullPointerException naming the first one absent, so
 * callers receive either a complete binding or none. getRoot and rootLayout both return the root
 * view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.hkyoyo.novel.R;

public final class ItemTypeRankTwoBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView leftMarkImage;

  @NonNull
  public final ImageView rightMarkImage;

  @NonNull
  public final AppCompatTextView leftBookName;

  @NonNull
  public final RelativeLayout leftContainer;

  @NonNull
  public final ImageView leftCover;

  @NonNull
  public final ImageView leftRankImage;

  @NonNull
  public final AppCompatTextView leftRankText;

  @NonNull
  public final AppCompatTextView rightBookName;

  @NonNull
  public final RelativeLayout rightContainer;

  @NonNull
  public final ImageView rightCover;

  @NonNull
  public final ImageView rightRankImage;

  @NonNull
  public final AppCompatTextView rightRankText;

  /**
   * Refers to the same LinearLayout as root. It is not looked up as a child, so it can never be
   * reported missing.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AppCompatTextView typeRankRdLeft;

  @NonNull
  public final AppCompatTextView typeRankRdRight;

  @NonNull
  public final AppCompatTextView typeRankUnitLeft;

  @NonNull
  public final AppCompatTextView typeRankUnitRight;

  private ItemTypeRankTwoBinding(@NonNull LinearLayout root, @NonNull ImageView leftMarkImage,
      @NonNull ImageView rightMarkImage, @NonNull AppCompatTextView leftBookName,
      @NonNull RelativeLayout leftContainer, @NonNull ImageView leftCover,
      @NonNull ImageView leftRankImage, @NonNull AppCompatTextView leftRankText,
      @NonNull AppCompatTextView rightBookName, @NonNull RelativeLayout rightContainer,
      @NonNull ImageView rightCover, @NonNull ImageView rightRankImage,
      @NonNull AppCompatTextView rightRankText, @NonNull LinearLayout rootLayout,
      @NonNull AppCompatTextView typeRankRdLeft, @NonNull AppCompatTextView typeRankRdRight,
      @NonNull AppCompatTextView typeRankUnitLeft, @NonNull AppCompatTextView typeRankUnitRight) {
    this.root = root;
    this.leftMarkImage = leftMarkImage;
    this.rightMarkImage = rightMarkImage;
    this.leftBookName = leftBookName;
    this.leftContainer = leftContainer;
    this.leftCover = leftCover;
    this.leftRankImage = leftRankImage;
    this.leftRankText = leftRankText;
    this.rightBookName = rightBookName;
    this.rightContainer = rightContainer;
    this.rightCover = rightCover;
    this.rightRankImage = rightRankImage;
    this.rightRankText = rightRankText;
    this.rootLayout = rootLayout;
    this.typeRankRdLeft = typeRankRdLeft;
    this.typeRankRdRight = typeRankRdRight;
    this.typeRankUnitLeft = typeRankUnitLeft;
    this.typeRankUnitRight = typeRankUnitRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemTypeRankTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTypeRankTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without being attached to. Attaching, if wanted, happens
    // in the next step, so bind is always given the item's own root and never the parent.
    View root = inflater.inflate(R.layout.fragment_book_store_item_type_rank_two, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here. Callers that attach must pass a real
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTypeRankTwoBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Order follows the alphabetical resource names, so all left-side views are checked before
    // their right-side twins within the rank_ group. Example: if both rank_left_cover and
    // rank_right_cover are missing, the fifth lookup breaks before the tenth, and only
    // rank_left_cover appears in the message. Fixing that and rebinding would then surface
    // rank_right_cover.
    missingId: {
      id = R.id.iv_rank_left_mark;
      ImageView leftMarkImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (leftMarkImage == null) {
        break missingId;
      }

      id = R.id.iv_rank_right_mark;
      ImageView rightMarkImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rightMarkImage == null) {
        break missingId;
      }

      id = R.id.rank_left_book_name;
      AppCompatTextView leftBookName = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (leftBookName == null) {
        break missingId;
      }

      id = R.id.rank_left_container;
      RelativeLayout leftContainer = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.rank_left_cover;
      ImageView leftCover = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (leftCover == null) {
        break missingId;
      }

      id = R.id.rank_left_rank_img;
      ImageView leftRankImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (leftRankImage == null) {
        break missingId;
      }

      id = R.id.rank_left_rank_text;
      AppCompatTextView leftRankText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (leftRankText == null) {
        break missingId;
      }

      id = R.id.rank_right_book_name;
      AppCompatTextView rightBookName = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rightBookName == null) {
        break missingId;
      }

      id = R.id.rank_right_container;
      RelativeLayout rightContainer = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = R.id.rank_right_cover;
      ImageView rightCover = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rightCover == null) {
        break missingId;
      }

      id = R.id.rank_right_rank_img;
      ImageView rightRankImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rightRankImage == null) {
        break missingId;
      }

      id = R.id.rank_right_rank_text;
      AppCompatTextView rightRankText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rightRankText == null) {
        break missingId;
      }

      // No lookup and no change to id here. A root that is not a LinearLayout fails this cast with
      // ClassCastException, but only after the first twelve lookups have all passed. If any of
      // those twelve children is missing, the NullPointerException for that child is thrown first.
      LinearLayout rootLayout = (LinearLayout) rootView;

      // id is reassigned here, so a break in the remaining four steps reports one of the
      // type_rank_ ids, not the last rank_ id.
      id = R.id.type_rank_rd_left;
      AppCompatTextView typeRankRdLeft = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (typeRankRdLeft == null) {
        break missingId;
      }

      id = R.id.type_rank_rd_right;
      AppCompatTextView typeRankRdRight = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (typeRankRdRight == null) {
        break missingId;
      }

      id = R.id.type_rank_unit_left;
      AppCompatTextView typeRankUnitLeft = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (typeRankUnitLeft == null) {
        break missingId;
      }

      id = R.id.type_rank_unit_right;
      AppCompatTextView typeRankUnitRight = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (typeRankUnitRight == null) {
        break missingId;
      }

      // Reached only when all sixteen children exist. The root is passed twice, as root and as
      // rootLayout, both as the same LinearLayout.
      return new ItemTypeRankTwoBinding((LinearLayout) rootView, leftMarkImage, rightMarkImage,
          leftBookName, leftContainer, leftCover, leftRankImage, leftRankText, rightBookName,
          rightContainer, rightCover, rightRankImage, rightRankText, rootLayout, typeRankRdLeft,
          typeRankRdRight, typeRankUnitLeft, typeRankUnitRight);
    }
    // Only breaks reach this line, so id always holds the resource that was just searched for and
    // not found.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
