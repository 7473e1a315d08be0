/*
 * Binds the voice-control permission dialog layout. inflate builds the RelativeLayout tree, and
 * bind resolves nine required descendants: the button and mask, the close icon, the logo, the top
 * bar and four text views. It then passes them with the root to the private constructor. Lookups
 * stop at the first absent view and throw with its resource name, so no partial binding is ever
 * returned.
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

public final class VoiceControlPermissionDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final YYButton button;

  @NonNull
  public final View dialogMask;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ImageView ivLogo;

  /**
   * rlTop is a RelativeLayout found below the root, distinct from rootView, which is the layout's
   * own root.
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
   * Parameter order matches the field declarations, which is also the order in which bind looks
   * the views up.
   */
  private VoiceControlPermissionDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull YYButton button, @NonNull View dialogMask, @NonNull AppCompatImageView ivClose,
      @NonNull ImageView ivLogo, @NonNull RelativeLayout rlTop,
      @NonNull AppCompatTextView tvCoinExc, @NonNull AppCompatTextView tvNotice,
      @NonNull AppCompatTextView tvRewardVideo, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.button = button;
    this.dialogMask = dialogMask;
    this.ivClose = ivClose;
    this.ivLogo = ivLogo;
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
  public static VoiceControlPermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceControlPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so the returned view is its own root, which
    // bind then casts to RelativeLayout.
    View root = inflater.inflate(com.hkyoyo.novel.R.layout.voice_control_pagging_permission_dlg2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceControlPermissionDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // R here is the imported class, and the fully qualified R used below is that same class, so
      // all ids come from one resource table.
      id = R.id.button;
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

      id = com.hkyoyo.novel.R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = com.hkyoyo.novel.R.id.rl_top;
      // Assigning to RelativeLayout casts the found view, so an rl_top of another class throws
      // ClassCastException here rather than returning null.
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

      // The root cast happens only after all nine lookups succeed.
      return new VoiceControlPermissionDialogBinding((RelativeLayout) rootView, button, dialogMask,
          ivClose, ivLogo, rlTop, tvCoinExc, tvNotice, tvRewardVideo, tvTitle);
    }
    // id is left at the failing lookup, so if only the last view is absent the message names
    // tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
