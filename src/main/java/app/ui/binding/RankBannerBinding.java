/*
 * Binds the rank banner layout to typed references. A FrameLayout root holds two plain views and a
 * CustomRecyclerView. inflate creates the tree from fragment_book_store_item_type_rank_banner and
 * hands it to bind. bind resolves the three ids in order and throws a NullPointerException naming
 * the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hkyoyo.novel.R;
import com.evveza.adreader.view.banner.CustomRecyclerView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class RankBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The two side views are held as plain View, so bind accepts any view type under their ids; only
   * their presence is checked.
   */
  @NonNull
  public final View itemTypeRankBannerL;

  @NonNull
  public final View itemTypeRankBannerR;

  @NonNull
  public final CustomRecyclerView itemTypeRankBannerRecycler;

  private RankBannerBinding(@NonNull FrameLayout rootView, @NonNull View itemTypeRankBannerL,
      @NonNull View itemTypeRankBannerR, @NonNull CustomRecyclerView itemTypeRankBannerRecycler) {
    this.rootView = rootView;
    this.itemTypeRankBannerL = itemTypeRankBannerL;
    this.itemTypeRankBannerR = itemTypeRankBannerR;
    this.itemTypeRankBannerRecycler = itemTypeRankBannerRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the FrameLayout root is returned for bind. parent must be non-null
    // if attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_book_store_item_type_rank_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankBannerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block, skipping the constructor and reaching the throw
    // with the missing id.
    missingId: {
      id = R.id.item_type_rank_banner_l;
      // There is no cast here, so any view with this id satisfies the lookup.
      View itemTypeRankBannerL = ViewBindings.findChildViewById(rootView, id);
      if (itemTypeRankBannerL == null) {
        break missingId;
      }

      id = R.id.item_type_rank_banner_r;
      View itemTypeRankBannerR = ViewBindings.findChildViewById(rootView, id);
      if (itemTypeRankBannerR == null) {
        break missingId;
      }

      id = R.id.item_type_rank_banner_recycler;
      // This is the only child lookup in this binding with a cast. A view of another type under
      // this id throws ClassCastException.
      CustomRecyclerView itemTypeRankBannerRecycler = (CustomRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (itemTypeRankBannerRecycler == null) {
        break missingId;
      }

      // The root element must be a FrameLayout for this cast to succeed.
      return new RankBannerBinding((FrameLayout) rootView, itemTypeRankBannerL, itemTypeRankBannerR,
          itemTypeRankBannerRecycler);
    }
    // If item_type_rank_banner_r is the first id missing, the message ends with
    // id/item_type_rank_banner_r.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
