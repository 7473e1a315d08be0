/*
 * Binds the listen-book permission dialog layout: a RelativeLayout root holding a YYButton, a mask
 * view, two images, a nested RelativeLayout and four text views. The inflate overloads create the
 * layout and hand it to bind. bind looks up each child by ID in field order and builds the binding
 * only when all nine are present. A missing child aborts with a NullPointerException naming its
 * resource, and a root of another type fails the RelativeLayout cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;
import com.evveza.common.ui.textview.YYButton;

public final class GetListenBookPermissionDlgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final YYButton button;

  @NonNull
  public final View dialogMask;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ImageView ivTop;

  /**
   * A RelativeLayout nested inside the root, found by ID like the other children. It is a separate
   * object from the root returned by getRoot.
   */
  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final AppCompatTextView tvCoinExc;

  @NonNull
  public final AppCompatTextView tvNotice;

  @NonNull
  public final AppCompatTextView tvRewardVideo;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so instances come from bind after all nine children have been found. The argument
   * order here must match the call at the end of bind.
   */
  private GetListenBookPermissionDlgBinding(@NonNull RelativeLayout rootView,
      @NonNull YYButton button, @NonNull View dialogMask, @NonNull AppCompatImageView ivClose,
      @NonNull ImageView ivTop, @NonNull RelativeLayout rlTop, @NonNull AppCompatTextView tvCoinExc,
      @NonNull AppCompatTextView tvNotice, @NonNull AppCompatTextView tvRewardVideo,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.button = button;
    this.dialogMask = dialogMask;
    this.ivClose = ivClose;
    this.ivTop = ivTop;
    this.rlTop = rlTop;
    this.tvCoinExc = tvCoinExc;
    this.tvNotice = tvNotice;
    this.tvRewardVideo = tvRewardVideo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GetListenBookPermissionDlgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GetListenBookPermissionDlgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The fully qualified R used here and in bind is the same class as the imported R, so both
    // spellings resolve to the same resources.
    View root = inflater.inflate(com.hkyoyo.novel.R.layout.get_listen_book_permission_dlg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before every lookup so the error path reports exactly which child was absent.
   * If tv_notice is missing, the six earlier views have been found and id holds R.id.tv_notice
   * when the break fires.
   */
  @NonNull
  public static GetListenBookPermissionDlgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      // The YYButton cast happens at this assignment. If the view with this ID is of another type,
      // the lookup throws ClassCastException rather than returning null.
      YYButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = com.hkyoyo.novel.R.id.dialog_mask;
      View dialogMask = ViewBindings.findChildViewById(rootView, id);
      if (dialogMask == null) {
        break missingId;
      }

      id = com.hkyoyo.novel.R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = com.hkyoyo.novel.R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = com.hkyoyo.novel.R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = com.hkyoyo.novel.R.id.tv_coin_exc;
      AppCompatTextView tvCoinExc = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinExc == null) {
        break missingId;
      }

      id = com.hkyoyo.novel.R.id.tv_notice;
      AppCompatTextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = com.hkyoyo.novel.R.id.tv_reward_video;
      AppCompatTextView tvRewardVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardVideo == null) {
        break missingId;
      }

      id = com.hkyoyo.novel.R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All nine lookups succeeded to get here. The root cast fails if the layout's root is not a
      // RelativeLayout.
      return new GetListenBookPermissionDlgBinding((RelativeLayout) rootView, button, dialogMask,
          ivClose, ivTop, rlTop, tvCoinExc, tvNotice, tvRewardVideo, tvTitle);
    }
    // Reached only by a break, with id still holding the failed lookup's ID, which getResourceName
    // converts to a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
