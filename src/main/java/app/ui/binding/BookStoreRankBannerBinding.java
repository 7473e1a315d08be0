/*
 * Provides typed access to the rank banner layout: a ConstraintLayout root holding a header text,
 * two plain views and a CustomRecyclerView. inflate creates the layout and hands it to bind. bind
 * resolves the four ids in order and builds the binding only when all four are present; otherwise
 * it throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;
import com.evveza.adreader.view.banner.CustomRecyclerView;

public final class BookStoreRankBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView headerWithTitle;

  /**
   * Typed only as View, so any view class under this id satisfies the lookup, and subclass methods
   * need a cast by the caller.
   */
  @NonNull
  public final View bannerL;

  @NonNull
  public final View bannerR;

  @NonNull
  public final CustomRecyclerView bannerRecycler;

  private BookStoreRankBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView headerWithTitle, @NonNull View bannerL, @NonNull View bannerR,
      @NonNull CustomRecyclerView bannerRecycler) {
    this.rootView = rootView;
    this.headerWithTitle = headerWithTitle;
    this.bannerL = bannerL;
    this.bannerR = bannerR;
    this.bannerRecycler = bannerRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreRankBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreRankBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately, so the value
    // passed to bind is the inflated root and not the parent.
    View root = inflater.inflate(R.layout.fragment_book_store_item_type_rank_banner_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreRankBannerBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id so it can be reported by name.
    int id;
    // With four lookups in this order, a failure at the third leaves id holding
    // item_type_rank_banner_r when the break reaches the throw.
    missingId: {
      id = R.id.header_with_title;
      AppCompatTextView headerWithTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerWithTitle == null) {
        break missingId;
      }

      id = R.id.item_type_rank_banner_l;
      View bannerL = ViewBindings.findChildViewById(rootView, id);
      if (bannerL == null) {
        break missingId;
      }

      id = R.id.item_type_rank_banner_r;
      View bannerR = ViewBindings.findChildViewById(rootView, id);
      if (bannerR == null) {
        break missingId;
      }

      id = R.id.item_type_rank_banner_recycler;
      CustomRecyclerView bannerRecycler = ViewBindings.findChildViewById(rootView, id);
      if (bannerRecycler == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; binding a view of another type throws
      // ClassCastException after the lookups.
      return new BookStoreRankBannerBinding((ConstraintLayout) rootView, headerWithTitle, bannerL,
          bannerR, bannerRecycler);
    }
    // Converts the failing id to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
