/*
 * Binds the read_float_adcoin_view layout, a ConstraintLayout root with three required
 * AppCompatImageView children: imgFloatBg, imgFloatClose and imgFloatCoin. bind first takes the
 * root itself as container. It then resolves the three images in that order and throws on the
 * first one missing. inflate only builds the tree, optionally adds it to parent, and feeds it to
 * bind.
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

public final class ReadFloatAdCoinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is the same object as the root, because bind assigns the cast rootView to it.
   * Changes made through container and through getRoot therefore affect one view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView imgFloatBg;

  @NonNull
  public final AppCompatImageView imgFloatClose;

  @NonNull
  public final AppCompatImageView imgFloatCoin;

  private ReadFloatAdCoinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView imgFloatBg,
      @NonNull AppCompatImageView imgFloatClose, @NonNull AppCompatImageView imgFloatCoin) {
    this.rootView = rootView;
    this.container = container;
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
  public static ReadFloatAdCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadFloatAdCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.read_float_adcoin_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadFloatAdCoinBinding bind(@NonNull View rootView) {
    // id holds the first required child view that is missing.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type fails with
      // ClassCastException even when image children are also missing. The root itself needs no id
      // check.
      ConstraintLayout container = (ConstraintLayout) rootView;

      AppCompatImageView imgFloatBg = ViewBindings.findChildViewById(rootView, R.id.img_float_bg);
      if (imgFloatBg == null) {
        id = R.id.img_float_bg;
        break missingId;
      }

      AppCompatImageView imgFloatClose = ViewBindings.findChildViewById(rootView, R.id.img_float_close);
      if (imgFloatClose == null) {
        id = R.id.img_float_close;
        break missingId;
      }

      AppCompatImageView imgFloatCoin = ViewBindings.findChildViewById(rootView, R.id.img_float_coin);
      if (imgFloatCoin == null) {
        id = R.id.img_float_coin;
        break missingId;
      }

      // The root is passed twice, once as rootView and once as container, so both fields refer to
      // the same view.
      return new ReadFloatAdCoinBinding((ConstraintLayout) rootView, container, imgFloatBg,
          imgFloatClose, imgFloatCoin);
    }
    // Example: a layout lacking img_float_close arrives here with id set to that id, after
    // img_float_bg was found. img_float_coin is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
