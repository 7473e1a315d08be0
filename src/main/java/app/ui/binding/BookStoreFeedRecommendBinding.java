/*
 * Provides typed access to the child views of the fragment_book_store_feed_recommend layout, whose
 * root is a ConstraintLayout. Both inflate overloads create the layout and pass its root to bind.
 * bind looks up eleven child ids in a fixed order and calls the private constructor only once
 * every lookup has succeeded. Callers then read the final fields and place getRoot on screen, and
 * nothing in the binding changes after construction.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;

public final class BookStoreFeedRecommendBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot with its ConstraintLayout type, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView recommendBgImg;

  /**
   * A ConstraintLayout Group draws nothing itself; changing its visibility applies to every view
   * it references in the layout.
   */
  @NonNull
  public final Group recommendGroup;

  @NonNull
  public final ImageView recommendImg;

  @NonNull
  public final AppCompatTextView introduceTv;

  @NonNull
  public final ImageView lingImg;

  @NonNull
  public final AppCompatTextView nameTv;

  @NonNull
  public final FrameLayout recommendPoint;

  @NonNull
  public final ImageView shadowImg;

  @NonNull
  public final AppCompatTextView tagTv;

  @NonNull
  public final AppCompatTextView tagTv2;

  @NonNull
  public final AppCompatTextView wordsTv;

  private BookStoreFeedRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView recommendBgImg, @NonNull Group recommendGroup,
      @NonNull ImageView recommendImg, @NonNull AppCompatTextView introduceTv,
      @NonNull ImageView lingImg, @NonNull AppCompatTextView nameTv,
      @NonNull FrameLayout recommendPoint, @NonNull ImageView shadowImg,
      @NonNull AppCompatTextView tagTv, @NonNull AppCompatTextView tagTv2,
      @NonNull AppCompatTextView wordsTv) {
    this.rootView = rootView;
    this.recommendBgImg = recommendBgImg;
    this.recommendGroup = recommendGroup;
    this.recommendImg = recommendImg;
    this.introduceTv = introduceTv;
    this.lingImg = lingImg;
    this.nameTv = nameTv;
    this.recommendPoint = recommendPoint;
    this.shadowImg = shadowImg;
    this.tagTv = tagTv;
    this.tagTv2 = tagTv2;
    this.wordsTv = wordsTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_ attributes have no container to be resolved against;
   * use the three-argument form when the destination is known.
   */
  @NonNull
  public static BookStoreFeedRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreFeedRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false in every case so this call returns the inflated root
    // rather than the parent; the parent only supplies layout params, and any attaching is done by
    // addView below.
    View root = inflater.inflate(R.layout.fragment_book_store_feed_recommend, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreFeedRecommendBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id so it can be reported by name.
    int id;
    // Each step sets id before searching, so after a break id holds the id that failed; for
    // example, if name_tv is absent the first five lookups pass and the message names the name_tv
    // resource.
    missingId: {
      id = R.id.bookstore_feed_recommend_bg_img;
      // findChildViewById searches below rootView, and its result is cast to the variable's type,
      // so a view of another class under this id throws ClassCastException here.
      ImageView recommendBgImg = ViewBindings.findChildViewById(rootView, id);
      if (recommendBgImg == null) {
        break missingId;
      }

      id = R.id.bookstore_feed_recommend_group;
      Group recommendGroup = ViewBindings.findChildViewById(rootView, id);
      if (recommendGroup == null) {
        break missingId;
      }

      id = R.id.bookstore_feed_recommend_img;
      ImageView recommendImg = ViewBindings.findChildViewById(rootView, id);
      if (recommendImg == null) {
        break missingId;
      }

      id = R.id.bookstore_feed_recommend_introduce_tv;
      AppCompatTextView introduceTv = ViewBindings.findChildViewById(rootView, id);
      if (introduceTv == null) {
        break missingId;
      }

      id = R.id.bookstore_feed_recommend_ling_img;
      ImageView lingImg = ViewBindings.findChildViewById(rootView, id);
      if (lingImg == null) {
        break missingId;
      }

      id = R.id.bookstore_feed_recommend_name_tv;
      AppCompatTextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.bookstore_feed_recommend_point;
      FrameLayout recommendPoint = ViewBindings.findChildViewById(rootView, id);
      if (recommendPoint == null) {
        break missingId;
      }

      id = R.id.bookstore_feed_recommend_shadow_img;
      ImageView shadowImg = ViewBindings.findChildViewById(rootView, id);
      if (shadowImg == null) {
        break missingId;
      }

      id = R.id.bookstore_feed_recommend_tag_tv;
      AppCompatTextView tagTv = ViewBindings.findChildViewById(rootView, id);
      if (tagTv == null) {
        break missingId;
      }

      id = R.id.bookstore_feed_recommend_tag_tv2;
      AppCompatTextView tagTv2 = ViewBindings.findChildViewById(rootView, id);
      if (tagTv2 == null) {
        break missingId;
      }

      id = R.id.bookstore_feed_recommend_words_tv;
      AppCompatTextView wordsTv = ViewBindings.findChildViewById(rootView, id);
      if (wordsTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // only after all eleven lookups have passed.
      return new BookStoreFeedRecommendBinding((ConstraintLayout) rootView, recommendBgImg,
          recommendGroup, recommendImg, introduceTv, lingImg, nameTv, recommendPoint, shadowImg,
          tagTv, tagTv2, wordsTv);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
