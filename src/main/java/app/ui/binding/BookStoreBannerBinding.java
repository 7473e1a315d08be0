/*
 * Wraps the fragment_book_store_item_type_banner_item_style3d layout in a holder with its
 * ConstraintLayout root and eleven child views. Both inflate overloads inflate the layout and pass
 * the root to bind. bind searches the root for ten ids, one after another, and takes the root
 * itself as container. The holder is built only when every lookup succeeds. Otherwise the labeled
 * block is left at the first failure, and a NullPointerException carries that id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;
import com.evveza.adreader.view.TDCoverImageView;

public final class BookStoreBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBannerRankL;

  @NonNull
  public final ImageView ivBannerRankR;

  @NonNull
  public final AppCompatImageView ivBottomShadow;

  @NonNull
  public final TDCoverImageView ivCover;

  /**
   * container holds the same object as rootView, so getRoot() and container both return the one
   * root ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView tvBannerRank;

  @NonNull
  public final AppCompatTextView tvIntro;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvPageAccount;

  @NonNull
  public final AppCompatTextView tvPageNum;

  @NonNull
  public final View bgView;

  @NonNull
  public final View emptyView;

  /**
   * The constructor is private, so instances come only from bind after all ten lookups have
   * succeeded, which keeps every field non-null.
   */
  private BookStoreBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBannerRankL, @NonNull ImageView ivBannerRankR,
      @NonNull AppCompatImageView ivBottomShadow, @NonNull TDCoverImageView ivCover,
      @NonNull ConstraintLayout container,
      @NonNull AppCompatTextView tvBannerRank, @NonNull AppCompatTextView tvIntro,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvPageAccount,
      @NonNull AppCompatTextView tvPageNum, @NonNull View bgView, @NonNull View emptyView) {
    this.rootView = rootView;
    this.ivBannerRankL = ivBannerRankL;
    this.ivBannerRankR = ivBannerRankR;
    this.ivBottomShadow = ivBottomShadow;
    this.ivCover = ivCover;
    this.container = container;
    this.tvBannerRank = tvBannerRank;
    this.tvIntro = tvIntro;
    this.tvName = tvName;
    this.tvPageAccount = tvPageAccount;
    this.tvPageNum = tvPageNum;
    this.bgView = bgView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so the parent only supplies layout params.
    // Attaching is a separate addView call, which needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_book_store_item_type_banner_item_style3d, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreBannerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and stop at the first null. For example, if iv_banner_rank_r
    // and tv_intro are both absent, only iv_banner_rank_r is reported, because the break happens
    // while id still holds that value.
    missingId: {
      id = R.id.iv_banner_rank_l;
      ImageView ivBannerRankL = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerRankL == null) {
        break missingId;
      }

      id = R.id.iv_banner_rank_r;
      ImageView ivBannerRankR = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerRankR == null) {
        break missingId;
      }

      id = R.id.iv_bottom_shadow;
      AppCompatImageView ivBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomShadow == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      TDCoverImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // The root becomes the container without any lookup, so id is left unchanged here. A root
      // that is not a ConstraintLayout fails at this cast with ClassCastException, and the
      // remaining six lookups never run.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_banner_rank;
      AppCompatTextView tvBannerRank = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerRank == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      AppCompatTextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_page_account;
      AppCompatTextView tvPageAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvPageAccount == null) {
        break missingId;
      }

      id = R.id.tv_page_num;
      AppCompatTextView tvPageNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPageNum == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.v_empty;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // container fills both the root and the container parameters, because it is the cast
      // rootView.
      return new BookStoreBannerBinding(container, ivBannerRankL, ivBannerRankR,
          ivBottomShadow, ivCover, container, tvBannerRank, tvIntro, tvName, tvPageAccount,
          tvPageNum, bgView, emptyView);
    }
    // This line is reached only through a break, with id still holding the failed lookup.
    // getResourceName returns the package:type/entry form, so a missing v_empty gives a message
    // ending in id/v_empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
