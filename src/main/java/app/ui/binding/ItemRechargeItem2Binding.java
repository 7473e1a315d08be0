/*
 * Binds a recharge item layout whose RelativeLayout root is exposed twice: once as the private
 * root and once as the public container field. Alongside it sit a mask view, five text views and
 * two plain views. bind looks up the eight children by ID and builds the binding only if all are
 * present; otherwise it throws naming the first missing one. The inflate overloads produce the
 * view and delegate to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;

public final class ItemRechargeItem2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View maskCover;

  /**
   * The same object as rootView, so callers can reach the root through a named field as well as
   * through getRoot.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final AppCompatTextView tvCoinNum;

  @NonNull
  public final AppCompatTextView tvGiveCoin;

  @NonNull
  public final AppCompatTextView tvGiveCoinLeft;

  @NonNull
  public final AppCompatTextView tvMoney;

  @NonNull
  public final AppCompatTextView tvTips;

  @NonNull
  public final View viewCover;

  @NonNull
  public final View viewFrame;

  /**
   * The order of the container argument matters, because bind passes the root in that position.
   */
  private ItemRechargeItem2Binding(@NonNull RelativeLayout rootView, @NonNull View maskCover,
      @NonNull RelativeLayout container, @NonNull AppCompatTextView tvCoinNum,
      @NonNull AppCompatTextView tvGiveCoin, @NonNull AppCompatTextView tvGiveCoinLeft,
      @NonNull AppCompatTextView tvMoney, @NonNull AppCompatTextView tvTips,
      @NonNull View viewCover, @NonNull View viewFrame) {
    this.rootView = rootView;
    this.maskCover = maskCover;
    this.container = container;
    this.tvCoinNum = tvCoinNum;
    this.tvGiveCoin = tvGiveCoin;
    this.tvGiveCoinLeft = tvGiveCoinLeft;
    this.tvMoney = tvMoney;
    this.tvTips = tvTips;
    this.viewCover = viewCover;
    this.viewFrame = viewFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRechargeItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRechargeItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the item root, which bind requires since it
    // casts that view to RelativeLayout.
    View root = inflater.inflate(R.layout.item_recharge_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRechargeItem2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // mask_cover is looked up first, so if it and later children are all absent, the exception
      // names mask_cover.
      id = R.id.mask_cover;
      View maskCover = ViewBindings.findChildViewById(rootView, id);
      if (maskCover == null) {
        break missingId;
      }

      // container is taken from the root itself rather than looked up, since findChildViewById
      // searches only beneath the root. id is left unchanged here, so a later failure still
      // reports the child that was missing.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tv_coin_num;
      AppCompatTextView tvCoinNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinNum == null) {
        break missingId;
      }

      id = R.id.tv_give_coin;
      AppCompatTextView tvGiveCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvGiveCoin == null) {
        break missingId;
      }

      id = R.id.tv_give_coin_left;
      AppCompatTextView tvGiveCoinLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvGiveCoinLeft == null) {
        break missingId;
      }

      id = R.id.tv_money;
      AppCompatTextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.view_cover;
      View viewCover = ViewBindings.findChildViewById(rootView, id);
      if (viewCover == null) {
        break missingId;
      }

      id = R.id.view_frame;
      View viewFrame = ViewBindings.findChildViewById(rootView, id);
      if (viewFrame == null) {
        break missingId;
      }

      // rootView is cast a second time. Both casts yield the same object, so container and getRoot
      // return the same view.
      return new ItemRechargeItem2Binding((RelativeLayout) rootView, maskCover, container,
          tvCoinNum, tvGiveCoin, tvGiveCoinLeft, tvMoney, tvTips, viewCover, viewFrame);
    }
    // id holds the last ID assigned before the break, which is the missing child, never the
    // container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
