/*
 * Holds typed references to the views of the activity_account layout, so callers can reach them
 * without looking each one up again. Both inflate overloads build the view tree and pass its root
 * to bind. bind resolves 33 ids in a fixed order and constructs the object only when every lookup
 * succeeds. If any lookup fails, it throws an exception naming the first id it could not find.
 * Once built, the root and all view fields are final and point at the views inside that one
 * inflated tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.hkyoyo.novel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances can only be created through bind, because the constructor is private, so any
 * AccountBinding a caller holds has every one of its fields set.
 */
public final class AccountBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Its ConstraintLayout type means bind needs the
   * layout's root to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clVip;

  /**
   * A ConstraintLayout Group is a helper rather than a real container: setting its visibility or
   * elevation applies to the views it references in the layout.
   */
  @NonNull
  public final Group coinGroup;

  @NonNull
  public final AppCompatTextView earnCoinTv;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final View line;

  @NonNull
  public final View mainMask;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final AppCompatTextView tvAccountId;

  @NonNull
  public final AppCompatTextView tvCashList;

  @NonNull
  public final AppCompatTextView tvCoin;

  @NonNull
  public final AppCompatTextView tvCoinGroup;

  @NonNull
  public final AppCompatTextView tvCoinList;

  @NonNull
  public final AppCompatTextView tvConsList;

  @NonNull
  public final AppCompatTextView tvIdGroup;

  @NonNull
  public final AppCompatTextView tvOpenVip;

  @NonNull
  public final AppCompatTextView tvRechargeList;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTopup;

  @NonNull
  public final AppCompatTextView tvVip;

  @NonNull
  public final AppCompatTextView tvVipEnd;

  @NonNull
  public final AppCompatTextView tvVipRecord;

  @NonNull
  public final AppCompatTextView tvWithdrawRecord;

  @NonNull
  public final AppCompatTextView tvYb;

  @NonNull
  public final AppCompatTextView tvYbGroup;

  @NonNull
  public final View vG0Line1;

  @NonNull
  public final View vG1Line1;

  @NonNull
  public final View vG1Line2;

  @NonNull
  public final View vG2Line1;

  @NonNull
  public final View vG2Line2;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  @NonNull
  public final View viewTemp;

  @NonNull
  public final View vipLineV;

  /**
   * The constructor does no checks of its own and relies on bind having resolved every view. Most
   * parameters share the type AppCompatTextView or View, so if two arguments are swapped in the
   * call from bind, the code still compiles but the fields point at the wrong views.
   */
  private AccountBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clVip,
      @NonNull Group coinGroup, @NonNull AppCompatTextView earnCoinTv,
      @NonNull AppCompatImageView ivBack, @NonNull View line, @NonNull View mainMask,
      @NonNull RelativeLayout rlTitle, @NonNull AppCompatTextView tvAccountId,
      @NonNull AppCompatTextView tvCashList, @NonNull AppCompatTextView tvCoin,
      @NonNull AppCompatTextView tvCoinGroup, @NonNull AppCompatTextView tvCoinList,
      @NonNull AppCompatTextView tvConsList, @NonNull AppCompatTextView tvIdGroup,
      @NonNull AppCompatTextView tvOpenVip, @NonNull AppCompatTextView tvRechargeList,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvTopup,
      @NonNull AppCompatTextView tvVip, @NonNull AppCompatTextView tvVipEnd,
      @NonNull AppCompatTextView tvVipRecord, @NonNull AppCompatTextView tvWithdrawRecord,
      @NonNull AppCompatTextView tvYb, @NonNull AppCompatTextView tvYbGroup, @NonNull View vG0Line1,
      @NonNull View vG1Line1, @NonNull View vG1Line2, @NonNull View vG2Line1,
      @NonNull View vG2Line2, @NonNull View vLine1, @NonNull View vLine2, @NonNull View viewTemp,
      @NonNull View vipLineV) {
    this.rootView = rootView;
    this.clVip = clVip;
    this.coinGroup = coinGroup;
    this.earnCoinTv = earnCoinTv;
    this.ivBack = ivBack;
    this.line = line;
    this.mainMask = mainMask;
    this.rlTitle = rlTitle;
    this.tvAccountId = tvAccountId;
    this.tvCashList = tvCashList;
    this.tvCoin = tvCoin;
    this.tvCoinGroup = tvCoinGroup;
    this.tvCoinList = tvCoinList;
    this.tvConsList = tvConsList;
    this.tvIdGroup = tvIdGroup;
    this.tvOpenVip = tvOpenVip;
    this.tvRechargeList = tvRechargeList;
    this.tvTitle = tvTitle;
    this.tvTopup = tvTopup;
    this.tvVip = tvVip;
    this.tvVipEnd = tvVipEnd;
    this.tvVipRecord = tvVipRecord;
    this.tvWithdrawRecord = tvWithdrawRecord;
    this.tvYb = tvYb;
    this.tvYbGroup = tvYbGroup;
    this.vG0Line1 = vG0Line1;
    this.vG1Line1 = vG1Line1;
    this.vG1Line2 = vG1Line2;
    this.vG2Line1 = vG2Line1;
    this.vG2Line2 = vG2Line2;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
    this.viewTemp = viewTemp;
    this.vipLineV = vipLineV;
  }

  /**
   * Returns the same root instance that was passed to bind, not a copy or a fresh lookup.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, so the inflated root gets no layout params from a parent
   * and stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static AccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always passed as false because LayoutInflater returns the parent rather than
    // the inflated view when attaching. Passing false keeps root pointing at the layout's own top
    // view, while a non-null parent still provides its LayoutParams.
    View root = inflater.inflate(R.layout.activity_account, parent, false);
    // Attaching is done by hand after inflation. A true flag with a null parent fails here with a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that it still holds the id of the failed lookup after
    // a break.
    int id;
    // Each failed lookup breaks out of this block to the throw below. The only way to return
    // normally is the constructor call at the end of the block.
    missingId: {
      // The id is assigned before each lookup, which keeps it in step with the view being searched
      // for; the error message depends on this order.
      id = R.id.cl_vip;
      // findChildViewById is generic, so the result is cast to the declared type. A view that
      // exists with that id but has a different class throws ClassCastException instead of taking
      // the missing-id path.
      ConstraintLayout clVip = ViewBindings.findChildViewById(rootView, id);
      if (clVip == null) {
        break missingId;
      }

      id = R.id.coin_group;
      Group coinGroup = ViewBindings.findChildViewById(rootView, id);
      if (coinGroup == null) {
        break missingId;
      }

      id = R.id.earn_coin_tv;
      AppCompatTextView earnCoinTv = ViewBindings.findChildViewById(rootView, id);
      if (earnCoinTv == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.main_mask;
      View mainMask = ViewBindings.findChildViewById(rootView, id);
      if (mainMask == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_account_id;
      AppCompatTextView tvAccountId = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountId == null) {
        break missingId;
      }

      id = R.id.tv_cash_list;
      AppCompatTextView tvCashList = ViewBindings.findChildViewById(rootView, id);
      if (tvCashList == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      AppCompatTextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_coin_group;
      AppCompatTextView tvCoinGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinGroup == null) {
        break missingId;
      }

      id = R.id.tv_coin_list;
      AppCompatTextView tvCoinList = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinList == null) {
        break missingId;
      }

      id = R.id.tv_cons_list;
      AppCompatTextView tvConsList = ViewBindings.findChildViewById(rootView, id);
      if (tvConsList == null) {
        break missingId;
      }

      id = R.id.tv_id_group;
      AppCompatTextView tvIdGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvIdGroup == null) {
        break missingId;
      }

      id = R.id.tv_open_vip;
      AppCompatTextView tvOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenVip == null) {
        break missingId;
      }

      id = R.id.tv_recharge_list;
      AppCompatTextView tvRechargeList = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_topup;
      AppCompatTextView tvTopup = ViewBindings.findChildViewById(rootView, id);
      if (tvTopup == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      AppCompatTextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      id = R.id.tv_vip_end;
      AppCompatTextView tvVipEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvVipEnd == null) {
        break missingId;
      }

      id = R.id.tv_vip_record;
      AppCompatTextView tvVipRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvVipRecord == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_record;
      AppCompatTextView tvWithdrawRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawRecord == null) {
        break missingId;
      }

      id = R.id.tv_yb;
      AppCompatTextView tvYb = ViewBindings.findChildViewById(rootView, id);
      if (tvYb == null) {
        break missingId;
      }

      id = R.id.tv_yb_group;
      AppCompatTextView tvYbGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvYbGroup == null) {
        break missingId;
      }

      // The View-typed lookups from here on accept any view class, so for these ids only a missing
      // view can fail.
      id = R.id.v_g0_line1;
      View vG0Line1 = ViewBindings.findChildViewById(rootView, id);
      if (vG0Line1 == null) {
        break missingId;
      }

      id = R.id.v_g1_line1;
      View vG1Line1 = ViewBindings.findChildViewById(rootView, id);
      if (vG1Line1 == null) {
        break missingId;
      }

      id = R.id.v_g1_line2;
      View vG1Line2 = ViewBindings.findChildViewById(rootView, id);
      if (vG1Line2 == null) {
        break missingId;
      }

      id = R.id.v_g2_line1;
      View vG2Line1 = ViewBindings.findChildViewById(rootView, id);
      if (vG2Line1 == null) {
        break missingId;
      }

      id = R.id.v_g2_line2;
      View vG2Line2 = ViewBindings.findChildViewById(rootView, id);
      if (vG2Line2 == null) {
        break missingId;
      }

      id = R.id.v_line1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.v_line2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      id = R.id.view_temp;
      View viewTemp = ViewBindings.findChildViewById(rootView, id);
      if (viewTemp == null) {
        break missingId;
      }

      // Last of the 33 lookups. Getting past this check means every required id was found.
      id = R.id.vip_line_v;
      View vipLineV = ViewBindings.findChildViewById(rootView, id);
      if (vipLineV == null) {
        break missingId;
      }

      // Casts the root without checking it, so a root that is not a ConstraintLayout throws
      // ClassCastException here, even after all the lookups have succeeded.
      return new AccountBinding((ConstraintLayout) rootView, clVip, coinGroup, earnCoinTv, ivBack,
          line, mainMask, rlTitle, tvAccountId, tvCashList, tvCoin, tvCoinGroup, tvCoinList,
          tvConsList, tvIdGroup, tvOpenVip, tvRechargeList, tvTitle, tvTopup, tvVip, tvVipEnd,
          tvVipRecord, tvWithdrawRecord, tvYb, tvYbGroup, vG0Line1, vG1Line1, vG1Line2, vG2Line1,
          vG2Line2, vLine1, vLine2, viewTemp, vipLineV);
    }
    // getResourceName gives the full name in package:type/entry form. For example, if tv_coin is
    // absent, every earlier lookup succeeded and id still holds R.id.tv_coin, so the message ends
    // with the package name followed by ":id/tv_coin".
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException rather than returning null, which keeps the @NonNull contract of
    // bind. Only the first missing id is reported, even if later ids are missing too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
