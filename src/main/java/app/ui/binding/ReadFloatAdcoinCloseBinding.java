/*
 * Binds a ConstraintLayout-rooted floating layout with three image views: a background, a close
 * control and a coin image. inflate builds the tree and calls bind, which first casts the root,
 * then looks up the three images in order and fails on the first one that is absent. The root is
 * exposed twice: through getRoot and through the public layout field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;

public final class ReadFloatAdcoinCloseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView; bind passes the cast root for both parameters.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppCompatImageView imgFloatBg;

  @NonNull
  public final AppCompatImageView imgFloatClose;

  @NonNull
  public final AppCompatImageView imgFloatCoin;

  private ReadFloatAdcoinCloseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull AppCompatImageView imgFloatBg,
      @NonNull AppCompatImageView imgFloatClose, @NonNull AppCompatImageView imgFloatCoin) {
    this.rootView = rootView;
    this.layout = layout;
    this.imgFloatBg = imgFloatBg;
    this.imgFloatClose = imgFloatClose;
    this.imgFloatCoin = imgFloatCoin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadFloatAdcoinCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadFloatAdcoinCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.read_float_adcoin_view_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadFloatAdcoinCloseBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of the wrong type throws ClassCastException
      // at once, before a missing image could be reported. The root itself is used here rather
      // than searched for.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.img_float_bg;
      AppCompatImageView imgFloatBg = ViewBindings.findChildViewById(rootView, id);
      if (imgFloatBg == null) {
        break missingId;
      }

      id = R.id.img_float_close;
      AppCompatImageView imgFloatClose = ViewBindings.findChildViewById(rootView, id);
      if (imgFloatClose == null) {
        break missingId;
      }

      // This is the last of three lookups; reaching it means the background and close images were
      // both found.
      id = R.id.img_float_coin;
      AppCompatImageView imgFloatCoin = ViewBindings.findChildViewById(rootView, id);
      if (imgFloatCoin == null) {
        break missingId;
      }

      // layout appears twice because the layout field and the root are one view.
      return new ReadFloatAdcoinCloseBinding(layout, layout, imgFloatBg, imgFloatClose,
          imgFloatCoin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
