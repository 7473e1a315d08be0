/*
 * Wraps the layout_recharge_dlg layout in a holder whose root is a NightRelativeLayout, exposed
 * again as container, with eight children found by id. Both inflate overloads inflate the layout
 * and pass the root to bind. bind looks up the views one by one, stops at the first one it cannot
 * find, and throws with that id's resource name. The holder is built only when all eight lookups
 * succeed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;
import com.evveza.adreader.view.nightview.NightRelativeLayout;

public final class RechargeDialogBinding implements ViewBinding {
  @NonNull
  private final NightRelativeLayout rootView;

  /**
   * group is a ConstraintLayout Group, looked up like any other view; the binding fails if its id
   * is absent.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final ImageView ivCoverImg;

  @NonNull
  public final LinearLayout llTop;

  /**
   * container holds the same object as rootView; it is the root cast, not a separate child.
   */
  @NonNull
  public final NightRelativeLayout container;

  @NonNull
  public final RelativeLayout temp;

  @NonNull
  public final TextView tvRechargeBtn;

  @NonNull
  public final TextView tvRechargeIntro;

  @NonNull
  public final TextView tvRechargeTitle;

  /**
   * The constructor is private, so instances come only from bind once every lookup has succeeded.
   */
  private RechargeDialogBinding(@NonNull NightRelativeLayout rootView, @NonNull Group group,
      @NonNull ImageView ivCloseDialog, @NonNull ImageView ivCoverImg,
      @NonNull LinearLayout llTop, @NonNull NightRelativeLayout container,
      @NonNull RelativeLayout temp, @NonNull TextView tvRechargeBtn,
      @NonNull TextView tvRechargeIntro, @NonNull TextView tvRechargeTitle) {
    this.rootView = rootView;
    this.group = group;
    this.ivCloseDialog = ivCloseDialog;
    this.ivCoverImg = ivCoverImg;
    this.llTop = llTop;
    this.container = container;
    this.temp = temp;
    this.tvRechargeBtn = tvRechargeBtn;
    this.tvRechargeIntro = tvRechargeIntro;
    this.tvRechargeTitle = tvRechargeTitle;
  }

  @Override
  @NonNull
  public NightRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so the parent only supplies layout params.
    // When attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.layout_recharge_dlg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Order matters for the error: group is checked first and tv_recharge_title last. For example,
    // with both iv_cover_img and temp absent, the message names iv_cover_img.
    missingId: {
      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.iv_close_dialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.iv_cover_img;
      ImageView ivCoverImg = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverImg == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      // The root is cast without a lookup, so id is unchanged here. A root that is not a
      // NightRelativeLayout throws ClassCastException before temp and the three TextViews are
      // checked.
      NightRelativeLayout container = (NightRelativeLayout) rootView;

      id = R.id.temp;
      RelativeLayout temp = ViewBindings.findChildViewById(rootView, id);
      if (temp == null) {
        break missingId;
      }

      id = R.id.tv_recharge_btn;
      TextView tvRechargeBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeBtn == null) {
        break missingId;
      }

      id = R.id.tv_recharge_intro;
      TextView tvRechargeIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeIntro == null) {
        break missingId;
      }

      id = R.id.tv_recharge_title;
      TextView tvRechargeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeTitle == null) {
        break missingId;
      }

      // container and the cast rootView are the same object, so they fill both the root and
      // container parameters.
      return new RechargeDialogBinding((NightRelativeLayout) rootView, group, ivCloseDialog,
          ivCoverImg, llTop, container, temp, tvRechargeBtn, tvRechargeIntro, tvRechargeTitle);
    }
    // Only a break reaches this line, so id names the failed lookup. If only tv_recharge_btn is
    // missing, the message ends in id/tv_recharge_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
