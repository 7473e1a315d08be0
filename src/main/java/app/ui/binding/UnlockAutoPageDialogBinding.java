/*
 * Binds a dialog layout whose RelativeLayout root holds six required children: one image, three
 * plain views and two text views. inflate builds the tree and bind resolves all six by id, in
 * field order, before the private constructor stores them as final public fields. No instance has
 * a missing child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;

public final class UnlockAutoPageDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final View openVipBg;

  @NonNull
  public final AppCompatTextView openVipTv;

  @NonNull
  public final AppCompatTextView autoPageTv;

  @NonNull
  public final View bottomHolder;

  @NonNull
  public final View nightMask;

  private UnlockAutoPageDialogBinding(@NonNull RelativeLayout root, @NonNull ImageView closeImg,
      @NonNull View openVipBg, @NonNull AppCompatTextView openVipTv,
      @NonNull AppCompatTextView autoPageTv, @NonNull View bottomHolder,
      @NonNull View nightMask) {
    this.root = root;
    this.closeImg = closeImg;
    this.openVipBg = openVipBg;
    this.openVipTv = openVipTv;
    this.autoPageTv = autoPageTv;
    this.bottomHolder = bottomHolder;
    this.nightMask = nightMask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static UnlockAutoPageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout attributes are not applied, so adding it later gives
    // it default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnlockAutoPageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the dialog root as the result, which bind needs for its RelativeLayout
    // cast.
    View root = inflater.inflate(R.layout.dialog_unlock_auto_page, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnlockAutoPageDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // For example, if view_bottom_holder is missing, the first four lookups succeed, id is left at
    // R.id.view_bottom_holder, and view_night_mask is never checked.
    missingId: {
      id = R.id.iv_close;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.open_vip_bg;
      View openVipBg = ViewBindings.findChildViewById(rootView, id);
      if (openVipBg == null) {
        break missingId;
      }

      id = R.id.open_vip_tv;
      AppCompatTextView openVipTv = ViewBindings.findChildViewById(rootView, id);
      if (openVipTv == null) {
        break missingId;
      }

      id = R.id.tv_exc_auto_page;
      AppCompatTextView autoPageTv = ViewBindings.findChildViewById(rootView, id);
      if (autoPageTv == null) {
        break missingId;
      }

      id = R.id.view_bottom_holder;
      View bottomHolder = ViewBindings.findChildViewById(rootView, id);
      if (bottomHolder == null) {
        break missingId;
      }

      id = R.id.view_night_mask;
      View nightMask = ViewBindings.findChildViewById(rootView, id);
      if (nightMask == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, only after all six
      // lookups pass.
      return new UnlockAutoPageDialogBinding((RelativeLayout) rootView, closeImg, openVipBg,
          openVipTv, autoPageTv, bottomHolder, nightMask);
    }
    // The resource name is looked up only on failure, so the success path does no string work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
