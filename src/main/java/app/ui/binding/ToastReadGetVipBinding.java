/*
 * Binds the toast_read_get_vip layout, a ConstraintLayout root with three required children, plus
 * container, which is the root again. The children are the ImageView coinIcon and the
 * AppCompatTextViews tipsText and vipNum. bind resolves coinIcon, casts the root, then resolves
 * the two text views, stopping at the first miss. inflate only builds the tree, optionally adds it
 * to parent, and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;

public final class ToastReadGetVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coinIcon;

  /**
   * Refers to the root view itself, so container and getRoot return one object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView tipsText;

  @NonNull
  public final AppCompatTextView vipNum;

  private ToastReadGetVipBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView coinIcon,
      @NonNull ConstraintLayout container, @NonNull AppCompatTextView tipsText,
      @NonNull AppCompatTextView vipNum) {
    this.rootView = rootView;
    this.coinIcon = coinIcon;
    this.container = container;
    this.tipsText = tipsText;
    this.vipNum = vipNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastReadGetVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastReadGetVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the layout params during inflation but does not receive the view. addView
    // below attaches it only on request.
    View root = inflater.inflate(R.layout.toast_read_get_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastReadGetVipBinding bind(@NonNull View rootView) {
    // id holds the first required child view that is missing.
    int id;
    missingId: {
      // Field names differ from ids: coinIcon is iv_coin_icon, tipsText is tv_tips and vipNum is
      // tv_vip_num.
      ImageView coinIcon = ViewBindings.findChildViewById(rootView, R.id.iv_coin_icon);
      if (coinIcon == null) {
        id = R.id.iv_coin_icon;
        break missingId;
      }

      // Because this cast follows the coinIcon lookup, a missing iv_coin_icon is reported as a
      // NullPointerException even when the root has the wrong type.
      ConstraintLayout container = (ConstraintLayout) rootView;

      AppCompatTextView tipsText = ViewBindings.findChildViewById(rootView, R.id.tv_tips);
      if (tipsText == null) {
        id = R.id.tv_tips;
        break missingId;
      }

      AppCompatTextView vipNum = ViewBindings.findChildViewById(rootView, R.id.tv_vip_num);
      if (vipNum == null) {
        id = R.id.tv_vip_num;
        break missingId;
      }

      return new ToastReadGetVipBinding((ConstraintLayout) rootView, coinIcon, container, tipsText,
          vipNum);
    }
    // Example: with iv_coin_icon and tv_tips present but tv_vip_num missing, id is tv_vip_num and
    // the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
