/*
 * Holds typed references to the views of the module_dialog_exchange_vip layout, whose root is a
 * RelativeLayout. Both inflate overloads create the view tree and hand its root to bind. bind
 * looks up each required child by id in a fixed order and builds the instance only when all six
 * are found; otherwise it throws, naming the first missing id. The fields are final, so a binding
 * keeps pointing at the views it was built from.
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

public final class ExchangeVipDialogBinding implements ViewBinding {
  /**
   * This is the same view that bind received. getRoot returns it so a caller can place the
   * inflated tree in a window or container.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView moduleDialogExchangeCancel;

  @NonNull
  public final RelativeLayout moduleDialogExchangeLine;

  /**
   * The type is plain View, so any view class that carries this id satisfies bind.
   */
  @NonNull
  public final View moduleDialogExchangeMask;

  @NonNull
  public final AppCompatTextView moduleDialogExchangeNotice;

  @NonNull
  public final AppCompatTextView moduleDialogExchangeSure;

  @NonNull
  public final RelativeLayout moduleDialogExchangeTop;

  private ExchangeVipDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView moduleDialogExchangeCancel,
      @NonNull RelativeLayout moduleDialogExchangeLine, @NonNull View moduleDialogExchangeMask,
      @NonNull AppCompatTextView moduleDialogExchangeNotice,
      @NonNull AppCompatTextView moduleDialogExchangeSure,
      @NonNull RelativeLayout moduleDialogExchangeTop) {
    this.rootView = rootView;
    this.moduleDialogExchangeCancel = moduleDialogExchangeCancel;
    this.moduleDialogExchangeLine = moduleDialogExchangeLine;
    this.moduleDialogExchangeMask = moduleDialogExchangeMask;
    this.moduleDialogExchangeNotice = moduleDialogExchangeNotice;
    this.moduleDialogExchangeSure = moduleDialogExchangeSure;
    this.moduleDialogExchangeTop = moduleDialogExchangeTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExchangeVipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExchangeVipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root rather than the parent. The
    // parent only lends layout params, and attaching is done below. A true attachToParent needs a
    // non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.module_dialog_exchange_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExchangeVipDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step stores the id before it searches, so a break leaves id naming the view that was
    // not found. When several views are missing, only the first one in this order is reported.
    missingId: {
      id = R.id.module_dialog_exchange_cancel;
      // The found view is cast to the local's type. A view with this id but a different class
      // raises ClassCastException rather than the missing-view error.
      AppCompatTextView moduleDialogExchangeCancel = ViewBindings.findChildViewById(rootView, id);
      if (moduleDialogExchangeCancel == null) {
        break missingId;
      }

      id = R.id.module_dialog_exchange_line;
      RelativeLayout moduleDialogExchangeLine = ViewBindings.findChildViewById(rootView, id);
      if (moduleDialogExchangeLine == null) {
        break missingId;
      }

      id = R.id.module_dialog_exchange_mask;
      View moduleDialogExchangeMask = ViewBindings.findChildViewById(rootView, id);
      if (moduleDialogExchangeMask == null) {
        break missingId;
      }

      id = R.id.module_dialog_exchange_notice;
      AppCompatTextView moduleDialogExchangeNotice = ViewBindings.findChildViewById(rootView, id);
      if (moduleDialogExchangeNotice == null) {
        break missingId;
      }

      id = R.id.module_dialog_exchange_sure;
      AppCompatTextView moduleDialogExchangeSure = ViewBindings.findChildViewById(rootView, id);
      if (moduleDialogExchangeSure == null) {
        break missingId;
      }

      id = R.id.module_dialog_exchange_top;
      RelativeLayout moduleDialogExchangeTop = ViewBindings.findChildViewById(rootView, id);
      if (moduleDialogExchangeTop == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the layout root to be a
      // RelativeLayout.
      return new ExchangeVipDialogBinding((RelativeLayout) rootView, moduleDialogExchangeCancel,
          moduleDialogExchangeLine, moduleDialogExchangeMask, moduleDialogExchangeNotice,
          moduleDialogExchangeSure, moduleDialogExchangeTop);
    }
    // Turns the numeric id into its resource name so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
