/*
 * Binds layout_ts_bs_three, a ConstraintLayout root with one block repeated in slots indexed 0, 1
 * and 2, plus a single ivBottom image, to 28 typed view fields. Each slot has a RelativeLayout
 * container, a CardView cover paired with a cover ImageView, name, classify, detail and btn text
 * views, and a top and bottom mark. inflate inflates the layout and hands its root to bind. bind
 * resolves all 28 ids and builds the binding only if none is missing. The numeric suffix means the
 * same slot in every field group.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hkyoyo.novel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TsBsThreeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Container for slot 0, bound from rl_book0; book1 and book2 follow the same pattern for slots 1
   * and 2.
   */
  @NonNull
  public final RelativeLayout book0;

  @NonNull
  public final RelativeLayout book1;

  @NonNull
  public final RelativeLayout book2;

  /**
   * Bound from tv_btn0. The btn, classify, detail and name fields drop the tv_ prefix of their ids
   * but keep the slot digit.
   */
  @NonNull
  public final AppCompatTextView btn0;

  @NonNull
  public final AppCompatTextView btn1;

  @NonNull
  public final AppCompatTextView btn2;

  @NonNull
  public final AppCompatTextView classify0;

  @NonNull
  public final AppCompatTextView classify1;

  @NonNull
  public final AppCompatTextView classify2;

  @NonNull
  public final AppCompatTextView detail0;

  @NonNull
  public final AppCompatTextView detail1;

  @NonNull
  public final AppCompatTextView detail2;

  /**
   * The only view without a slot index; it is looked up first in bind.
   */
  @NonNull
  public final ImageView ivBottom;

  /**
   * Bound from iv_cover0, while ivCover0Img comes from iv_cover0_img. The CardView and the
   * ImageView are separate lookups, so a layout missing either one fails the bind.
   */
  @NonNull
  public final CardView ivCover0;

  @NonNull
  public final ImageView ivCover0Img;

  @NonNull
  public final CardView ivCover1;

  @NonNull
  public final ImageView ivCover1Img;

  @NonNull
  public final CardView ivCover2;

  @NonNull
  public final ImageView ivCover2Img;

  /**
   * Bound from tv_mark0_1. The second digit selects top or bottom, so tv_mark0_0 feeds markTop0
   * and tv_mark0_1 feeds markBottom0, and likewise for slots 1 and 2.
   */
  @NonNull
  public final AppCompatTextView markBottom0;

  @NonNull
  public final AppCompatTextView markBottom1;

  @NonNull
  public final AppCompatTextView markBottom2;

  /**
   * Bound from tv_mark0_0, the first of the two marks in slot 0.
   */
  @NonNull
  public final AppCompatTextView markTop0;

  @NonNull
  public final AppCompatTextView markTop1;

  @NonNull
  public final AppCompatTextView markTop2;

  @NonNull
  public final AppCompatTextView name0;

  @NonNull
  public final AppCompatTextView name1;

  @NonNull
  public final AppCompatTextView name2;

  /**
   * Takes its arguments in field order, which differs from the lookup order in bind. The
   * markBottom values come before markTop here, so each argument must stay aligned with its field
   * by name when the layout changes.
   */
  private TsBsThreeBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout book0,
      @NonNull RelativeLayout book1, @NonNull RelativeLayout book2,
      @NonNull AppCompatTextView btn0, @NonNull AppCompatTextView btn1,
      @NonNull AppCompatTextView btn2, @NonNull AppCompatTextView classify0,
      @NonNull AppCompatTextView classify1, @NonNull AppCompatTextView classify2,
      @NonNull AppCompatTextView detail0, @NonNull AppCompatTextView detail1,
      @NonNull AppCompatTextView detail2, @NonNull ImageView ivBottom, @NonNull CardView ivCover0,
      @NonNull ImageView ivCover0Img, @NonNull CardView ivCover1,
      @NonNull ImageView ivCover1Img, @NonNull CardView ivCover2,
      @NonNull ImageView ivCover2Img, @NonNull AppCompatTextView markBottom0,
      @NonNull AppCompatTextView markBottom1, @NonNull AppCompatTextView markBottom2,
      @NonNull AppCompatTextView markTop0, @NonNull AppCompatTextView markTop1,
      @NonNull AppCompatTextView markTop2, @NonNull AppCompatTextView name0,
      @NonNull AppCompatTextView name1, @NonNull AppCompatTextView name2) {
    this.rootView = rootView;
    this.book0 = book0;
    this.book1 = book1;
    this.book2 = book2;
    this.btn0 = btn0;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.classify0 = classify0;
    this.classify1 = classify1;
    this.classify2 = classify2;
    this.detail0 = detail0;
    this.detail1 = detail1;
    this.detail2 = detail2;
    this.ivBottom = ivBottom;
    this.ivCover0 = ivCover0;
    this.ivCover0Img = ivCover0Img;
    this.ivCover1 = ivCover1;
    this.ivCover1Img = ivCover1Img;
    this.ivCover2 = ivCover2;
    this.ivCover2Img = ivCover2Img;
    this.markBottom0 = markBottom0;
    this.markBottom1 = markBottom1;
    this.markBottom2 = markBottom2;
    this.markTop0 = markTop0;
    this.markTop1 = markTop1;
    this.markTop2 = markTop2;
    this.name0 = name0;
    this.name1 = name1;
    this.name2 = name2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind was called with, narrowed to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static TsBsThreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes are not applied until it is added
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TsBsThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the returned view is the layout root that bind casts to
    // ConstraintLayout, not the parent.
    View root = inflater.inflate(R.layout.layout_ts_bs_three, parent, false);
    // Needs a non-null parent when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TsBsThreeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run alphabetically by id name, starting with iv_bottom, and the first null breaks
    // out with id still set to that view's id. For example, a layout lacking both tv_btn1 and
    // tv_name2 fails on tv_btn1, the 12th lookup, and the message names that id.
    missingId: {
      id = R.id.iv_bottom;
      ImageView ivBottom = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.iv_cover0;
      CardView ivCover0 = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover0 == null) {
        break missingId;
      }

      id = R.id.iv_cover0_img;
      ImageView ivCover0Img = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover0Img == null) {
        break missingId;
      }

      id = R.id.iv_cover1;
      CardView ivCover1 = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover1 == null) {
        break missingId;
      }

      id = R.id.iv_cover1_img;
      ImageView ivCover1Img = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover1Img == null) {
        break missingId;
      }

      id = R.id.iv_cover2;
      CardView ivCover2 = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover2 == null) {
        break missingId;
      }

      id = R.id.iv_cover2_img;
      ImageView ivCover2Img = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover2Img == null) {
        break missingId;
      }

      id = R.id.rl_book0;
      RelativeLayout book0 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (book0 == null) {
        break missingId;
      }

      id = R.id.rl_book1;
      RelativeLayout book1 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (book1 == null) {
        break missingId;
      }

      id = R.id.rl_book2;
      RelativeLayout book2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (book2 == null) {
        break missingId;
      }

      // The btn ids are checked as a group across all three slots, so slot 0's views are not all
      // verified before slot 1's.
      id = R.id.tv_btn0;
      AppCompatTextView btn0 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (btn0 == null) {
        break missingId;
      }

      id = R.id.tv_btn1;
      AppCompatTextView btn1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.tv_btn2;
      AppCompatTextView btn2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.tv_classify0;
      AppCompatTextView classify0 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (classify0 == null) {
        break missingId;
      }

      id = R.id.tv_classify1;
      AppCompatTextView classify1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (classify1 == null) {
        break missingId;
      }

      id = R.id.tv_classify2;
      AppCompatTextView classify2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (classify2 == null) {
        break missingId;
      }

      id = R.id.tv_detail0;
      AppCompatTextView detail0 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (detail0 == null) {
        break missingId;
      }

      id = R.id.tv_detail1;
      AppCompatTextView detail1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (detail1 == null) {
        break missingId;
      }

      id = R.id.tv_detail2;
      AppCompatTextView detail2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (detail2 == null) {
        break missingId;
      }

      id = R.id.tv_mark0_0;
      AppCompatTextView markTop0 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (markTop0 == null) {
        break missingId;
      }

      id = R.id.tv_mark0_1;
      AppCompatTextView markBottom0 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (markBottom0 == null) {
        break missingId;
      }

      id = R.id.tv_mark1_0;
      AppCompatTextView markTop1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (markTop1 == null) {
        break missingId;
      }

      id = R.id.tv_mark1_1;
      AppCompatTextView markBottom1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (markBottom1 == null) {
        break missingId;
      }

      id = R.id.tv_mark2_0;
      AppCompatTextView markTop2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (markTop2 == null) {
        break missingId;
      }

      id = R.id.tv_mark2_1;
      AppCompatTextView markBottom2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (markBottom2 == null) {
        break missingId;
      }

      id = R.id.tv_name0;
      AppCompatTextView name0 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (name0 == null) {
        break missingId;
      }

      id = R.id.tv_name1;
      AppCompatTextView name1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (name1 == null) {
        break missingId;
      }

      id = R.id.tv_name2;
      AppCompatTextView name2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (name2 == null) {
        break missingId;
      }

      // All 28 views were found by this point. The root cast throws ClassCastException if the
      // layout's root is another type, which does not go through the missing-id path.
      return new TsBsThreeBinding((ConstraintLayout) rootView, book0, book1, book2, btn0, btn1,
          btn2, classify0, classify1, classify2, detail0, detail1, detail2, ivBottom, ivCover0,
          ivCover0Img, ivCover1, ivCover1Img, ivCover2, ivCover2Img, markBottom0, markBottom1,
          markBottom2, markTop0, markTop1, markTop2, name0, name1, name2);
    }
    // Reached only through a break, so id is the first missing view's id; getResourceName turns it
    // into the resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
