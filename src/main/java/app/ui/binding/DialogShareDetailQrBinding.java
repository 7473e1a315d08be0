/*
 * Holds typed references to the views of the dialog_share_detail_qr layout, so callers can reach
 * them without their own id lookups. Either inflate overload inflates that layout and hands the
 * new root to bind. bind finds every required child by id, casts each one to its declared type and
 * passes them all to the private constructor. bind can also be called directly on a root inflated
 * elsewhere. Every field is final and non-null, so a layout lacking a required id fails in bind
 * rather than at first use.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;
import com.evveza.adreader.view.BookCoverWithTagView;

/**
 * Instances come only from bind, since the constructor is private; getRoot returns the same
 * ConstraintLayout object that rootLayout holds.
 */
public final class DialogShareDetailQrBinding implements ViewBinding {
  /**
   * Backing value for getRoot; bind fills it by casting the root view, so the layout's top element
   * must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BookCoverWithTagView btCover;

  @NonNull
  public final ConstraintLayout clContentView;

  /**
   * Not looked up by id: bind sets it to the root view itself, so it is the same object as
   * rootView and getRoot().
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatImageView ivQr;

  @NonNull
  public final AppCompatImageView ivSharePen;

  @NonNull
  public final View line;

  @NonNull
  public final View nightMask;

  @NonNull
  public final CardView nsScroll;

  @NonNull
  public final AppCompatTextView tvBookAuthor;

  @NonNull
  public final AppCompatTextView tvBookName;

  @NonNull
  public final AppCompatTextView tvChapter;

  @NonNull
  public final AppCompatTextView tvClose;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvShare;

  /**
   * The five tvShare fields without a Tv suffix are ImageView, each paired by name with an
   * AppCompatTextView field ending in Tv; bind looks up each image before its text.
   */
  @NonNull
  public final ImageView tvSharePhoneAlbum;

  @NonNull
  public final AppCompatTextView tvSharePhoneAlbumTv;

  @NonNull
  public final ImageView tvShareQqFriend;

  @NonNull
  public final AppCompatTextView tvShareQqFriendTv;

  @NonNull
  public final ImageView tvShareQqZone;

  @NonNull
  public final AppCompatTextView tvShareQqZoneTv;

  @NonNull
  public final ImageView tvShareWxFriend;

  @NonNull
  public final AppCompatTextView tvShareWxFriendTv;

  @NonNull
  public final ImageView tvShareWxZone;

  @NonNull
  public final AppCompatTextView tvShareWxZoneTv;

  @NonNull
  public final AppCompatTextView tvTips;

  @NonNull
  public final View vBottomBg;

  /**
   * Only stores what it is given and checks nothing, so the non-null guarantee of every field
   * rests on bind.
   */
  private DialogShareDetailQrBinding(@NonNull ConstraintLayout rootView,
      @NonNull BookCoverWithTagView btCover, @NonNull ConstraintLayout clContentView,
      @NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageView ivLogo,
      @NonNull AppCompatImageView ivQr, @NonNull AppCompatImageView ivSharePen, @NonNull View line,
      @NonNull View nightMask, @NonNull CardView nsScroll, @NonNull AppCompatTextView tvBookAuthor,
      @NonNull AppCompatTextView tvBookName, @NonNull AppCompatTextView tvChapter,
      @NonNull AppCompatTextView tvClose, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvShare, @NonNull ImageView tvSharePhoneAlbum,
      @NonNull AppCompatTextView tvSharePhoneAlbumTv, @NonNull ImageView tvShareQqFriend,
      @NonNull AppCompatTextView tvShareQqFriendTv, @NonNull ImageView tvShareQqZone,
      @NonNull AppCompatTextView tvShareQqZoneTv, @NonNull ImageView tvShareWxFriend,
      @NonNull AppCompatTextView tvShareWxFriendTv, @NonNull ImageView tvShareWxZone,
      @NonNull AppCompatTextView tvShareWxZoneTv, @NonNull AppCompatTextView tvTips,
      @NonNull View vBottomBg) {
    this.rootView = rootView;
    this.btCover = btCover;
    this.clContentView = clContentView;
    this.rootLayout = rootLayout;
    this.ivLogo = ivLogo;
    this.ivQr = ivQr;
    this.ivSharePen = ivSharePen;
    this.line = line;
    this.nightMask = nightMask;
    this.nsScroll = nsScroll;
    this.tvBookAuthor = tvBookAuthor;
    this.tvBookName = tvBookName;
    this.tvChapter = tvChapter;
    this.tvClose = tvClose;
    this.tvName = tvName;
    this.tvShare = tvShare;
    this.tvSharePhoneAlbum = tvSharePhoneAlbum;
    this.tvSharePhoneAlbumTv = tvSharePhoneAlbumTv;
    this.tvShareQqFriend = tvShareQqFriend;
    this.tvShareQqFriendTv = tvShareQqFriendTv;
    this.tvShareQqZone = tvShareQqZone;
    this.tvShareQqZoneTv = tvShareQqZoneTv;
    this.tvShareWxFriend = tvShareWxFriend;
    this.tvShareWxFriendTv = tvShareWxFriendTv;
    this.tvShareWxZone = tvShareWxZone;
    this.tvShareWxZoneTv = tvShareWxZoneTv;
    this.tvTips = tvTips;
    this.vBottomBg = vBottomBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes produce no layout params; use the
   * three-argument form when a parent is known.
   */
  @NonNull
  public static DialogShareDetailQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareDetailQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attaching turned off, so the inflater can build layout params from it;
    // adding the view is done by hand below.
    View root = inflater.inflate(R.layout.dialog_share_detail_qr, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id still throws even though the view is already
    // inside parent.
    return bind(root);
  }

  /**
   * Works for any root holding the expected ids. The lookups run in a fixed order and stop at the
   * first missing one, so the error names only that first id even if several are absent.
   */
  @NonNull
  public static DialogShareDetailQrBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every successful path returns from inside this block. Breaking out is the only way to reach
    // the error code below, and id then still holds the id that failed.
    missingId: {
      id = R.id.bt_cover;
      // The generic result is cast to the declared type on assignment, so a view of another class
      // under this id throws ClassCastException instead of reaching the null check.
      BookCoverWithTagView btCover = ViewBindings.findChildViewById(rootView, id);
      if (btCover == null) {
        break missingId;
      }

      id = R.id.cl_content_view;
      ConstraintLayout clContentView = ViewBindings.findChildViewById(rootView, id);
      if (clContentView == null) {
        break missingId;
      }

      // The root is taken by a cast rather than by id, because findChildViewById searches only
      // beneath the root; a root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_qr;
      AppCompatImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.iv_share_pen;
      AppCompatImageView ivSharePen = ViewBindings.findChildViewById(rootView, id);
      if (ivSharePen == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.night_mask;
      View nightMask = ViewBindings.findChildViewById(rootView, id);
      if (nightMask == null) {
        break missingId;
      }

      id = R.id.ns_scroll;
      CardView nsScroll = ViewBindings.findChildViewById(rootView, id);
      if (nsScroll == null) {
        break missingId;
      }

      id = R.id.tv_book_author;
      AppCompatTextView tvBookAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvBookAuthor == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      AppCompatTextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_chapter;
      AppCompatTextView tvChapter = ViewBindings.findChildViewById(rootView, id);
      if (tvChapter == null) {
        break missingId;
      }

      id = R.id.tv_close;
      AppCompatTextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_share;
      AppCompatTextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_share_phone_album;
      ImageView tvSharePhoneAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvSharePhoneAlbum == null) {
        break missingId;
      }

      id = R.id.tv_share_phone_album_tv;
      AppCompatTextView tvSharePhoneAlbumTv = ViewBindings.findChildViewById(rootView, id);
      if (tvSharePhoneAlbumTv == null) {
        break missingId;
      }

      id = R.id.tv_share_qq_friend;
      ImageView tvShareQqFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvShareQqFriend == null) {
        break missingId;
      }

      id = R.id.tv_share_qq_friend_tv;
      AppCompatTextView tvShareQqFriendTv = ViewBindings.findChildViewById(rootView, id);
      if (tvShareQqFriendTv == null) {
        break missingId;
      }

      id = R.id.tv_share_qq_zone;
      ImageView tvShareQqZone = ViewBindings.findChildViewById(rootView, id);
      if (tvShareQqZone == null) {
        break missingId;
      }

      id = R.id.tv_share_qq_zone_tv;
      AppCompatTextView tvShareQqZoneTv = ViewBindings.findChildViewById(rootView, id);
      if (tvShareQqZoneTv == null) {
        break missingId;
      }

      id = R.id.tv_share_wx_friend;
      ImageView tvShareWxFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvShareWxFriend == null) {
        break missingId;
      }

      id = R.id.tv_share_wx_friend_TV;
      AppCompatTextView tvShareWxFriendTv = ViewBindings.findChildViewById(rootView, id);
      if (tvShareWxFriendTv == null) {
        break missingId;
      }

      id = R.id.tv_share_wx_zone;
      ImageView tvShareWxZone = ViewBindings.findChildViewById(rootView, id);
      if (tvShareWxZone == null) {
        break missingId;
      }

      id = R.id.tv_share_wx_zone_tv;
      AppCompatTextView tvShareWxZoneTv = ViewBindings.findChildViewById(rootView, id);
      if (tvShareWxZoneTv == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.v_bottom_bg;
      View vBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (vBottomBg == null) {
        break missingId;
      }

      // All lookups succeeded; the same root object is passed both as rootView and as rootLayout.
      return new DialogShareDetailQrBinding((ConstraintLayout) rootView, btCover, clContentView,
          rootLayout, ivLogo, ivQr, ivSharePen, line, nightMask, nsScroll, tvBookAuthor, tvBookName,
          tvChapter, tvClose, tvName, tvShare, tvSharePhoneAlbum, tvSharePhoneAlbumTv,
          tvShareQqFriend, tvShareQqFriendTv, tvShareQqZone, tvShareQqZoneTv, tvShareWxFriend,
          tvShareWxFriendTv, tvShareWxZone, tvShareWxZoneTv, tvTips, vBottomBg);
    }
    // The numeric id becomes its full package:type/entry name. For example, if only tv_tips is
    // absent, every earlier lookup passes, id is R.id.tv_tips at the break, and the message names
    // that entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means inflate and bind never hand back a partially filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
