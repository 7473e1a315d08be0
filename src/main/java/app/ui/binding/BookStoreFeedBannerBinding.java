/*
 * Holds the fragment_book_store_feed_big_banner layout, a LinearLayout root with one required
 * Banner child. Both inflate methods end in bind, which looks the Banner up by id and either
 * returns the binding or throws when the Banner is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;
import com.evveza.adreader.view.banner2.Banner;

public final class BookStoreFeedBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner bannerView;

  private BookStoreFeedBannerBinding(@NonNull LinearLayout rootView,
      @NonNull Banner bannerView) {
    this.rootView = rootView;
    this.bannerView = bannerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreFeedBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreFeedBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root rather than the
    // parent. parent, when given, only supplies layout parameters, and attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_book_store_feed_big_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreFeedBannerBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is left by break only when a lookup returns null, and id still holds the
    // id that failed, for the message below.
    missingId: {
      id = R.id.book_store_feed_big_banner_group;
      Banner bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      return new BookStoreFeedBannerBinding((LinearLayout) rootView, bannerView);
    }
    // getResourceName turns the numeric id into a package:type/entry name ending in
    // id/book_store_feed_big_banner_group, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
