/*
 * Gives typed access to the item_vip_item_read layout. inflate builds the tree, bind looks up
 * eleven children by id and also exposes the root itself as container, and the private constructor
 * stores them all. bind checks ids in alphabetical order rather than field order, and the first
 * absent id aborts the whole bind with an exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.hkyoyo.novel.R;

public final class ItemVipItemReadBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView. bind fills it by casting the root rather than by a lookup, so this
   * field is never the cause of a missing-view error.
   */
  @NonNull
  public final RelativeLayout container;

  /**
   * Plain View fields such as this one accept whatever class the layout declares, since bind
   * stores them without a cast.
   */
  @NonNull
  public final View cover;

  @NonNull
  public final View frame;

  @NonNull
  public final View itemBottomBg;

  @NonNull
  public final AppCompatTextView lxNotice;

  @NonNull
  public final AppCompatTextView money;

  @NonNull
  public final View tipShadow;

  @NonNull
  public final AppCompatTextView tips;

  /**
   * Declared as TextView, so the layout may use any TextView subclass here, including
   * AppCompatTextView.
   */
  @NonNull
  public final TextView type;

  @NonNull
  public final TextView vipItemT;

  @NonNull
  public final TextView vipNormalPrice;

  @NonNull
  public final TextView vipTime;

  /**
   * Four View and four TextView parameters sit among the thirteen. Swapping two of the same type
   * still compiles, so the call in bind must keep this exact order.
   */
  private ItemVipItemReadBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull View cover, @NonNull View frame,
      @NonNull View itemBottomBg, @NonNull AppCompatTextView lxNotice,
      @NonNull AppCompatTextView money, @NonNull View tipShadow,
      @NonNull AppCompatTextView tips, @NonNull TextView type, @NonNull TextView vipItemT,
      @NonNull TextView vipNormalPrice, @NonNull TextView vipTime) {
    this.rootView = rootView;
    this.container = container;
    this.cover = cover;
    this.frame = frame;
    this.itemBottomBg = itemBottomBg;
    this.lxNotice = lxNotice;
    this.money = money;
    this.tipShadow = tipShadow;
    this.tips = tips;
    this.type = type;
    this.vipItemT = vipItemT;
    this.vipNormalPrice = vipNormalPrice;
    this.vipTime = vipTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipItemReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipItemReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the layout root, which bind then casts to RelativeLayout. A layout
    // whose root were another class would throw ClassCastException at that cast.
    View root = inflater.inflate(R.layout.item_vip_item_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipItemReadBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type fails with
      // ClassCastException even if every child is present.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tip_shadow;
      View tipShadow = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tipShadow == null) {
        break missingId;
      }

      id = R.id.tv_lx_notice;
      AppCompatTextView lxNotice = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lxNotice == null) {
        break missingId;
      }

      id = R.id.tv_money;
      AppCompatTextView money = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tips = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView type = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.tv_vip_item_t;
      TextView vipItemT = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (vipItemT == null) {
        break missingId;
      }

      id = R.id.tv_vip_normal_price;
      TextView vipNormalPrice = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (vipNormalPrice == null) {
        break missingId;
      }

      id = R.id.tv_vip_time;
      TextView vipTime = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (vipTime == null) {
        break missingId;
      }

      // The last three ids start with view_ and vip_, so they are checked after every tv_ id. A
      // missing view_cover is reported only when all text views were found.
      id = R.id.view_cover;
      View cover = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.view_frame;
      View frame = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.vip_item_bottom_bg;
      View itemBottomBg = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemBottomBg == null) {
        break missingId;
      }

      return new ItemVipItemReadBinding((RelativeLayout) rootView, container, cover, frame,
          itemBottomBg, lxNotice, money, tipShadow, tips, type, vipItemT, vipNormalPrice, vipTime);
    }
    // id still holds the value from the lookup that broke out, so the message names that view, for
    // example "…:id/tv_money" when the money text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
