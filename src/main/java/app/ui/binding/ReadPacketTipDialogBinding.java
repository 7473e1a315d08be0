/*
 * Binds the dialog_read_packet_tip layout, a RelativeLayout root with six required children: a
 * FrameLayout for buttons, two ImageViews, a nested RelativeLayout, a coin text and a cover View.
 * Either inflate method passes the inflated root to bind. bind resolves the ids one by one and
 * fails on the first absent one with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;

public final class ReadPacketTipDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names differ from their ids. buttonContainer is found under btn_container, and
   * goldImage, closeImage, topLayout, coinDescText and nightCover come from gold_img, iv_close,
   * rl_top, tv_coin_desc and view_night_cover.
   */
  @NonNull
  public final FrameLayout buttonContainer;

  @NonNull
  public final ImageView goldImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final AppCompatTextView coinDescText;

  @NonNull
  public final View nightCover;

  private ReadPacketTipDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout buttonContainer, @NonNull ImageView goldImage,
      @NonNull ImageView closeImage, @NonNull RelativeLayout topLayout,
      @NonNull AppCompatTextView coinDescText, @NonNull View nightCover) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.goldImage = goldImage;
    this.closeImage = closeImage;
    this.topLayout = topLayout;
    this.coinDescText = coinDescText;
    this.nightCover = nightCover;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadPacketTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadPacketTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so the returned view is the dialog layout's own root. It is
    // added to parent only afterwards, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_read_packet_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadPacketTipDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step overwrites id before its lookup, so after a break id is the one that came back
    // null. For example, with gold_img absent, btn_container has already passed and the message
    // names gold_img.
    missingId: {
      id = R.id.btn_container;
      FrameLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.gold_img;
      ImageView goldImage = ViewBindings.findChildViewById(rootView, id);
      if (goldImage == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_coin_desc;
      AppCompatTextView coinDescText = ViewBindings.findChildViewById(rootView, id);
      if (coinDescText == null) {
        break missingId;
      }

      id = R.id.view_night_cover;
      View nightCover = ViewBindings.findChildViewById(rootView, id);
      if (nightCover == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all six lookups succeed. A root of another
      // class throws ClassCastException here.
      return new ReadPacketTipDialogBinding((RelativeLayout) rootView, buttonContainer, goldImage,
          closeImage, topLayout, coinDescText, nightCover);
    }
    // Reached only through a break, and getResourceName gives the failing id's full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
