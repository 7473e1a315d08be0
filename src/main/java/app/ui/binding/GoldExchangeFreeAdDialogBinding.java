/*
 * Binds a dialog layout whose ConstraintLayout root contains a confirm text, a mask, a close
 * image, a gold image and text views for balance, gold and VIP lines. Both inflate overloads end
 * in bind, which looks up eight children by id, reuses the root as contentLayout, and only then
 * constructs the binding. Because the constructor is private, bind is the only way an instance is
 * made.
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

public final class GoldExchangeFreeAdDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView btnConfirm;

  @NonNull
  public final View mask;

  /**
   * Refers to the same ConstraintLayout as root; it is not looked up by id.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView balanceTv;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final ImageView goldImg;

  @NonNull
  public final AppCompatTextView goldTv;

  @NonNull
  public final AppCompatTextView vipTitleTv;

  @NonNull
  public final AppCompatTextView vipTv;

  private GoldExchangeFreeAdDialogBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView btnConfirm, @NonNull View mask,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatTextView balanceTv,
      @NonNull ImageView closeImg, @NonNull ImageView goldImg, @NonNull AppCompatTextView goldTv,
      @NonNull AppCompatTextView vipTitleTv, @NonNull AppCompatTextView vipTv) {
    this.root = root;
    this.btnConfirm = btnConfirm;
    this.mask = mask;
    this.contentLayout = contentLayout;
    this.balanceTv = balanceTv;
    this.closeImg = closeImg;
    this.goldImg = goldImg;
    this.goldTv = goldTv;
    this.vipTitleTv = vipTitleTv;
    this.vipTv = vipTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static GoldExchangeFreeAdDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the dialog root without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoldExchangeFreeAdDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here, so the dialog root, not the parent, is returned and bound.
    View root = inflater.inflate(R.layout.dialog_gold_exchange_free_ad, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; with attachToParent true and a null parent, this throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoldExchangeFreeAdDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups stop at the first null. If read_award_mask is missing, id holds R.id.read_award_mask
    // and the later lookups, including read_gold_task_balance_tv, never run.
    missingId: {
      id = R.id.read_award_btn_confirm;
      AppCompatTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.read_award_mask;
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      // This cast runs mid-sequence, so a non-ConstraintLayout root throws ClassCastException
      // here, after the first two lookups succeed and before the remaining six.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.read_gold_task_balance_tv;
      AppCompatTextView balanceTv = ViewBindings.findChildViewById(rootView, id);
      if (balanceTv == null) {
        break missingId;
      }

      id = R.id.read_gold_task_close_img;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.read_gold_task_gold_img;
      ImageView goldImg = ViewBindings.findChildViewById(rootView, id);
      if (goldImg == null) {
        break missingId;
      }

      id = R.id.read_gold_task_gold_tv;
      AppCompatTextView goldTv = ViewBindings.findChildViewById(rootView, id);
      if (goldTv == null) {
        break missingId;
      }

      id = R.id.read_gold_task_vip_title_tv;
      AppCompatTextView vipTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (vipTitleTv == null) {
        break missingId;
      }

      id = R.id.read_gold_task_vip_tv;
      AppCompatTextView vipTv = ViewBindings.findChildViewById(rootView, id);
      if (vipTv == null) {
        break missingId;
      }

      // rootView is cast a second time for root, so root and contentLayout end up as the same
      // object.
      return new GoldExchangeFreeAdDialogBinding((ConstraintLayout) rootView, btnConfirm, mask,
          contentLayout, balanceTv, closeImg, goldImg, goldTv, vipTitleTv, vipTv);
    }
    // The exception type is NullPointerException even though the cause is a view absent from the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
