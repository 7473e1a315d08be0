/*
 * Gives typed access to the eight child views of the sign-in item layout, whose root is a
 * FrameLayout. inflate creates the tree and passes it to bind. bind looks up each child in
 * alphabetical ID order. Any missing child makes bind throw a NullPointerException naming that ID,
 * so an instance always has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;

public final class SignItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A FrameLayout nested inside the root FrameLayout, found by ID fl_select. It is a separate view
   * from rootView.
   */
  @NonNull
  public final FrameLayout flSelect;

  @NonNull
  public final ImageView ivBgShine;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivSigned;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvIcon;

  /**
   * Most parameters are ImageView or TextView, so the compiler cannot catch a swapped argument.
   * The order must match the call at the end of bind.
   */
  private SignItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flSelect,
      @NonNull ImageView ivBgShine, @NonNull ImageView ivBottom, @NonNull ImageView ivGift,
      @NonNull ImageView ivIcon, @NonNull ImageView ivSigned, @NonNull TextView tvDay,
      @NonNull TextView tvIcon) {
    this.rootView = rootView;
    this.flSelect = flSelect;
    this.ivBgShine = ivBgShine;
    this.ivBottom = ivBottom;
    this.ivGift = ivGift;
    this.ivIcon = ivIcon;
    this.ivSigned = ivSigned;
    this.tvDay = tvDay;
    this.tvIcon = tvIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static SignItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must itself be a FrameLayout, or the cast in the return throws ClassCastException.
   */
  @NonNull
  public static SignItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to that view's ID. If iv_gift and tv_day are both
    // absent, iv_gift is reported because it is checked earlier.
    missingId: {
      id = R.id.fl_select;
      FrameLayout flSelect = ViewBindings.findChildViewById(rootView, id);
      if (flSelect == null) {
        break missingId;
      }

      id = R.id.iv_bg_shine;
      ImageView ivBgShine = ViewBindings.findChildViewById(rootView, id);
      if (ivBgShine == null) {
        break missingId;
      }

      id = R.id.iv_bottom;
      ImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_signed;
      ImageView ivSigned = ViewBindings.findChildViewById(rootView, id);
      if (ivSigned == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_icon;
      TextView tvIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvIcon == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null views.
      return new SignItemBinding((FrameLayout) rootView, flSelect, ivBgShine, ivBottom, ivGift,
          ivIcon, ivSigned, tvDay, tvIcon);
    }
    // Resolves the failing ID to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
