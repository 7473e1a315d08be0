/*
 * Inflates the book_store_item_classify_tag_book layout and keeps typed references to its named
 * child views, so callers reach them without repeated lookups. Either inflate overload inflates
 * the layout and passes its root to bind. bind looks up every required child by id and throws at
 * the first one that is missing; otherwise it builds the instance through the private constructor.
 * All view fields are final and getRoot returns the same root every time. Most children come in
 * four parallel sets whose ids end in 0 to 3 (container, cover image, shadow view, tag image and
 * two text views), plus one top container.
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

/**
 * Final, with a private constructor, so bind is the only way to get an instance.
 */
public final class BookStoreClassifyTagBookBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind sets it to the same object as
   * rootLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * The four item containers come from cl_item0 through cl_item3, and the trailing digit matches
   * the digit in the layout id. The cover, shadow, tag, description and name fields below are
   * numbered the same way.
   */
  @NonNull
  public final ConstraintLayout clItem0;

  @NonNull
  public final ConstraintLayout clItem1;

  @NonNull
  public final ConstraintLayout clItem2;

  @NonNull
  public final ConstraintLayout clItem3;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView ivBookCover0;

  @NonNull
  public final ImageView ivBookCover1;

  @NonNull
  public final ImageView ivBookCover2;

  @NonNull
  public final ImageView ivBookCover3;

  /**
   * Typed as plain View rather than ImageView, so bind accepts a view of any class under these ids
   * without a cast failure.
   */
  @NonNull
  public final View ivBottomShadow0;

  @NonNull
  public final View ivBottomShadow1;

  @NonNull
  public final View ivBottomShadow2;

  @NonNull
  public final View ivBottomShadow3;

  @NonNull
  public final ImageView ivTag0;

  @NonNull
  public final ImageView ivTag1;

  @NonNull
  public final ImageView ivTag2;

  @NonNull
  public final ImageView ivTag3;

  /**
   * Not a looked-up child: bind casts rootView itself to ConstraintLayout and passes it for both
   * root and rootLayout, so the two fields hold the same view.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView tvDes0;

  @NonNull
  public final AppCompatTextView tvDes1;

  @NonNull
  public final AppCompatTextView tvDes2;

  @NonNull
  public final AppCompatTextView tvDes3;

  @NonNull
  public final AppCompatTextView tvName0;

  @NonNull
  public final AppCompatTextView tvName1;

  @NonNull
  public final AppCompatTextView tvName2;

  @NonNull
  public final AppCompatTextView tvName3;

  /**
   * The constructor stores the views in the exact order bind passes them. The list is long and
   * positional, so a new view must go in at the same position here, in the field list and in
   * bind's call.
   */
  private BookStoreClassifyTagBookBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout clItem0, @NonNull ConstraintLayout clItem1,
      @NonNull ConstraintLayout clItem2, @NonNull ConstraintLayout clItem3,
      @NonNull ConstraintLayout clTop, @NonNull ImageView ivBookCover0,
      @NonNull ImageView ivBookCover1, @NonNull ImageView ivBookCover2,
      @NonNull ImageView ivBookCover3, @NonNull View ivBottomShadow0,
      @NonNull View ivBottomShadow1, @NonNull View ivBottomShadow2,
      @NonNull View ivBottomShadow3, @NonNull ImageView ivTag0, @NonNull ImageView ivTag1,
      @NonNull ImageView ivTag2, @NonNull ImageView ivTag3, @NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatTextView tvDes0, @NonNull AppCompatTextView tvDes1,
      @NonNull AppCompatTextView tvDes2, @NonNull AppCompatTextView tvDes3,
      @NonNull AppCompatTextView tvName0, @NonNull AppCompatTextView tvName1,
      @NonNull AppCompatTextView tvName2, @NonNull AppCompatTextView tvName3) {
    this.root = root;
    this.clItem0 = clItem0;
    this.clItem1 = clItem1;
    this.clItem2 = clItem2;
    this.clItem3 = clItem3;
    this.clTop = clTop;
    this.ivBookCover0 = ivBookCover0;
    this.ivBookCover1 = ivBookCover1;
    this.ivBookCover2 = ivBookCover2;
    this.ivBookCover3 = ivBookCover3;
    this.ivBottomShadow0 = ivBottomShadow0;
    this.ivBottomShadow1 = ivBottomShadow1;
    this.ivBottomShadow2 = ivBottomShadow2;
    this.ivBottomShadow3 = ivBottomShadow3;
    this.ivTag0 = ivTag0;
    this.ivTag1 = ivTag1;
    this.ivTag2 = ivTag2;
    this.ivTag3 = ivTag3;
    this.rootLayout = rootLayout;
    this.tvDes0 = tvDes0;
    this.tvDes1 = tvDes1;
    this.tvDes2 = tvDes2;
    this.tvDes3 = tvDes3;
    this.tvName0 = tvName0;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
    this.tvName3 = tvName3;
  }

  /**
   * Returns the top-level ConstraintLayout, which is the view a caller attaches to a parent or
   * uses as content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and stays detached.
   */
  @NonNull
  public static BookStoreClassifyTagBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params that suit that parent. attachToRoot false
   * makes inflate return the layout root rather than the parent, so bind always receives the root.
   * When attachToParent is true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static BookStoreClassifyTagBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.book_store_item_classify_tag_book, parent, false);
    if (attachToParent) {
      // The view is added only after inflation, so it already carries the layout params generated
      // for this parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child of rootView by id inside the labeled block; any null result
   * breaks out to the throw below. A child found under the right id but with the wrong class
   * raises ClassCastException at its assignment, not the missing-view error.
   */
  @NonNull
  public static BookStoreClassifyTagBookBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view is the one reported.
    int id;
    // The block ends with a return, so the code after it runs only through a break; this gives all
    // 25 lookups one shared error path.
    missingId: {
      id = R.id.cl_item0;
      ConstraintLayout clItem0 = ViewBindings.findChildViewById(rootView, id);
      if (clItem0 == null) {
        break missingId;
      }

      id = R.id.cl_item1;
      ConstraintLayout clItem1 = ViewBindings.findChildViewById(rootView, id);
      if (clItem1 == null) {
        break missingId;
      }

      id = R.id.cl_item2;
      ConstraintLayout clItem2 = ViewBindings.findChildViewById(rootView, id);
      if (clItem2 == null) {
        break missingId;
      }

      id = R.id.cl_item3;
      ConstraintLayout clItem3 = ViewBindings.findChildViewById(rootView, id);
      if (clItem3 == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.iv_book_cover0;
      ImageView ivBookCover0 = ViewBindings.findChildViewById(rootView, id);
      if (ivBookCover0 == null) {
        break missingId;
      }

      id = R.id.iv_book_cover1;
      ImageView ivBookCover1 = ViewBindings.findChildViewById(rootView, id);
      if (ivBookCover1 == null) {
        break missingId;
      }

      id = R.id.iv_book_cover2;
      ImageView ivBookCover2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBookCover2 == null) {
        break missingId;
      }

      id = R.id.iv_book_cover3;
      ImageView ivBookCover3 = ViewBindings.findChildViewById(rootView, id);
      if (ivBookCover3 == null) {
        break missingId;
      }

      id = R.id.iv_bottom_shadow0;
      View ivBottomShadow0 = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomShadow0 == null) {
        break missingId;
      }

      id = R.id.iv_bottom_shadow1;
      View ivBottomShadow1 = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomShadow1 == null) {
        break missingId;
      }

      id = R.id.iv_bottom_shadow2;
      View ivBottomShadow2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomShadow2 == null) {
        break missingId;
      }

      id = R.id.iv_bottom_shadow3;
      View ivBottomShadow3 = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomShadow3 == null) {
        break missingId;
      }

      id = R.id.iv_tag0;
      ImageView ivTag0 = ViewBindings.findChildViewById(rootView, id);
      if (ivTag0 == null) {
        break missingId;
      }

      id = R.id.iv_tag1;
      ImageView ivTag1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTag1 == null) {
        break missingId;
      }

      id = R.id.iv_tag2;
      ImageView ivTag2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTag2 == null) {
        break missingId;
      }

      id = R.id.iv_tag3;
      ImageView ivTag3 = ViewBindings.findChildViewById(rootView, id);
      if (ivTag3 == null) {
        break missingId;
      }

      // This cast comes before the text views are checked, so a root that is not a
      // ConstraintLayout throws ClassCastException even if a later child is also missing.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tv_des0;
      AppCompatTextView tvDes0 = ViewBindings.findChildViewById(rootView, id);
      if (tvDes0 == null) {
        break missingId;
      }

      id = R.id.tv_des1;
      AppCompatTextView tvDes1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDes1 == null) {
        break missingId;
      }

      id = R.id.tv_des2;
      AppCompatTextView tvDes2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDes2 == null) {
        break missingId;
      }

      id = R.id.tv_des3;
      AppCompatTextView tvDes3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDes3 == null) {
        break missingId;
      }

      id = R.id.tv_name0;
      AppCompatTextView tvName0 = ViewBindings.findChildViewById(rootView, id);
      if (tvName0 == null) {
        break missingId;
      }

      id = R.id.tv_name1;
      AppCompatTextView tvName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.tv_name2;
      AppCompatTextView tvName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tv_name3;
      AppCompatTextView tvName3 = ViewBindings.findChildViewById(rootView, id);
      if (tvName3 == null) {
        break missingId;
      }

      // Reached only when all 25 child lookups succeed; rootView is cast again for the root
      // parameter.
      return new BookStoreClassifyTagBookBinding((ConstraintLayout) rootView, clItem0, clItem1,
          clItem2, clItem3, clTop, ivBookCover0, ivBookCover1, ivBookCover2, ivBookCover3,
          ivBottomShadow0, ivBottomShadow1, ivBottomShadow2, ivBottomShadow3, ivTag0, ivTag1,
          ivTag2, ivTag3, rootLayout, tvDes0, tvDes1, tvDes2, tvDes3, tvName0, tvName1, tvName2,
          tvName3);
    }
    // id still holds the value whose lookup returned null. For example, if cl_item2 and tv_name0
    // are both absent, the sequence stops at cl_item2 and only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message carries the full resource name; no partly built binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
