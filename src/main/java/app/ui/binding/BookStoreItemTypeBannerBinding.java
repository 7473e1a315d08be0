/*
 * Binds a banner item layout to typed references: inflate turns the layout resource into a view
 * tree and hands its root to bind, which finds the indicator and pager children by id and keeps
 * them with the ConstraintLayout root. A child that cannot be found stops binding with a
 * NullPointerException naming its id, so a layout change that drops one of those ids fails at bind
 * time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;
import com.evveza.adreader.view.banner.BannerIndicator;
import com.evveza.adreader.view.banner.BannerPager;

public final class BookStoreItemTypeBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerIndicator bannerIndicator;

  @NonNull
  public final BannerPager bannerPager;

  /**
   * Only bind calls this, and only once both children have been found.
   */
  private BookStoreItemTypeBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerIndicator bannerIndicator, @NonNull BannerPager bannerPager) {
    this.rootView = rootView;
    this.bannerIndicator = bannerIndicator;
    this.bannerPager = bannerPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreItemTypeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreItemTypeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while attach stays false
    // so that the layout's root, not the parent, is returned and bound.
    View root = inflater.inflate(R.layout.fragment_book_store_item_type_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreItemTypeBannerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id set, and the error below reports it.
    int id;
    missingId: {
      id = R.id.view_holder_banner_bi;
      BannerIndicator bannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.view_holder_banner_pg;
      BannerPager bannerPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerPager == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new BookStoreItemTypeBannerBinding((ConstraintLayout) rootView, bannerIndicator,
          bannerPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
