/*
 * Binds the views of the fragment_book_store_feed_small_img layout, whose root must be a
 * ConstraintLayout. The inflate overloads inflate that layout and pass the root to bind. bind
 * looks up eight child ids in order, casts each one to its field type and builds the binding. The
 * first absent id stops the lookups and throws a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;

public final class FragmentBookStoreFeedSmallImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, which is a helper rather than a drawn view; bind still requires it
   * by id, so it must exist in the layout.
   */
  @NonNull
  public final Group bookStoreFeedSmallGroup;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final AppCompatTextView imgDes;

  /**
   * imgRoot is a CardView child found by its own id; it is not the binding's root, which getRoot
   * returns separately.
   */
  @NonNull
  public final CardView imgRoot;

  @NonNull
  public final FrameLayout point;

  @NonNull
  public final AppCompatTextView tag;

  @NonNull
  public final AppCompatTextView tag2;

  @NonNull
  public final AppCompatTextView words;

  private FragmentBookStoreFeedSmallImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group bookStoreFeedSmallGroup, @NonNull ImageView imgCover,
      @NonNull AppCompatTextView imgDes, @NonNull CardView imgRoot, @NonNull FrameLayout point,
      @NonNull AppCompatTextView tag, @NonNull AppCompatTextView tag2,
      @NonNull AppCompatTextView words) {
    this.rootView = rootView;
    this.bookStoreFeedSmallGroup = bookStoreFeedSmallGroup;
    this.imgCover = imgCover;
    this.imgDes = imgDes;
    this.imgRoot = imgRoot;
    this.point = point;
    this.tag = tag;
    this.tag2 = tag2;
    this.words = words;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookStoreFeedSmallImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookStoreFeedSmallImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent without attaching, so parent's layout params apply. When
    // attachToParent is true, the caller must supply a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_book_store_feed_small_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookStoreFeedSmallImgBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each step sets id before its lookup, so after a break id holds the one not found. For
    // example, if only book_store_feed_small_point is absent, the message names that entry and the
    // tag, tag2 and words lookups never run.
    missingId: {
      id = R.id.book_store_feed_small_group;
      Group bookStoreFeedSmallGroup = ViewBindings.findChildViewById(rootView, id);
      if (bookStoreFeedSmallGroup == null) {
        break missingId;
      }

      id = R.id.book_store_feed_small_img_cover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.book_store_feed_small_img_des;
      AppCompatTextView imgDes = ViewBindings.findChildViewById(rootView, id);
      if (imgDes == null) {
        break missingId;
      }

      id = R.id.book_store_feed_small_img_root;
      CardView imgRoot = ViewBindings.findChildViewById(rootView, id);
      if (imgRoot == null) {
        break missingId;
      }

      id = R.id.book_store_feed_small_point;
      FrameLayout point = ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }

      id = R.id.book_store_feed_small_tag;
      AppCompatTextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.book_store_feed_small_tag2;
      AppCompatTextView tag2 = ViewBindings.findChildViewById(rootView, id);
      if (tag2 == null) {
        break missingId;
      }

      id = R.id.book_store_feed_small_words;
      AppCompatTextView words = ViewBindings.findChildViewById(rootView, id);
      if (words == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all eight lookups, so a root of
      // another type throws ClassCastException even when every id is present.
      return new FragmentBookStoreFeedSmallImgBinding((ConstraintLayout) rootView,
          bookStoreFeedSmallGroup, imgCover, imgDes, imgRoot, point, tag, tag2, words);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
