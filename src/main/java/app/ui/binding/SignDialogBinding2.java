/*
 * Binds the dialog_new_user_sign layout, rooted in a NightRelativeLayout, and exposes eight
 * fields: a Button, an ImageView, a LinearLayout, a LottieAnimationView, three TextViews and
 * relayoutContainer, which is the root itself. inflate creates the tree and passes it to bind.
 * bind resolves seven children by id in a fixed order, casts the root partway through that
 * sequence, and returns a binding only when every lookup succeeded. Any missing child ends in a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.hkyoyo.novel.R;
import com.evveza.adreader.view.nightview.NightRelativeLayout;

public final class SignDialogBinding2 implements ViewBinding {
  @NonNull
  private final NightRelativeLayout rootView;

  @NonNull
  public final Button btnSign;

  @NonNull
  public final ImageView imageCancel;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LottieAnimationView loadingAnim;

  /**
   * Holds the same object as rootView rather than a separate child, because bind fills it from a
   * cast of the root.
   */
  @NonNull
  public final NightRelativeLayout relayoutContainer;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final TextView tvGoldDesc;

  @NonNull
  public final TextView tvLoadingText;

  private SignDialogBinding2(@NonNull NightRelativeLayout rootView, @NonNull Button btnSign,
      @NonNull ImageView imageCancel, @NonNull LinearLayout llLoading,
      @NonNull LottieAnimationView loadingAnim,
      @NonNull NightRelativeLayout relayoutContainer, @NonNull TextView tvGold,
      @NonNull TextView tvGoldDesc, @NonNull TextView tvLoadingText) {
    this.rootView = rootView;
    this.btnSign = btnSign;
    this.imageCancel = imageCancel;
    this.llLoading = llLoading;
    this.loadingAnim = loadingAnim;
    this.relayoutContainer = relayoutContainer;
    this.tvGold = tvGold;
    this.tvGoldDesc = tvGoldDesc;
    this.tvLoadingText = tvLoadingText;
  }

  @Override
  @NonNull
  public NightRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignDialogBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignDialogBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The dialog view is inflated detached, and it is added to parent only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_new_user_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignDialogBinding2 bind(@NonNull View rootView) {
    // id holds the first required child view that is missing.
    int id;
    missingId: {
      // The field btnSign is found under the id bt_sign. The layout must define that id, whatever
      // the field is called.
      Button btnSign = ViewBindings.findChildViewById(rootView, R.id.bt_sign);
      if (btnSign == null) {
        id = R.id.bt_sign;
        break missingId;
      }

      ImageView imageCancel = ViewBindings.findChildViewById(rootView, R.id.image_cancel);
      if (imageCancel == null) {
        id = R.id.image_cancel;
        break missingId;
      }

      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, R.id.ll_loading);
      if (llLoading == null) {
        id = R.id.ll_loading;
        break missingId;
      }

      LottieAnimationView loadingAnim = ViewBindings.findChildViewById(rootView, R.id.loading_anim);
      if (loadingAnim == null) {
        id = R.id.loading_anim;
        break missingId;
      }

      // The cast sits between the loading_anim and tv_gold lookups. A layout missing bt_sign
      // reports that id first. A layout with the first four children but a root of another type
      // fails here with ClassCastException before tv_gold is checked.
      NightRelativeLayout relayoutContainer = (NightRelativeLayout) rootView;

      TextView tvGold = ViewBindings.findChildViewById(rootView, R.id.tv_gold);
      if (tvGold == null) {
        id = R.id.tv_gold;
        break missingId;
      }

      TextView tvGoldDesc = ViewBindings.findChildViewById(rootView, R.id.tv_gold_desc);
      if (tvGoldDesc == null) {
        id = R.id.tv_gold_desc;
        break missingId;
      }

      TextView tvLoadingText = ViewBindings.findChildViewById(rootView, R.id.tv_loading_text);
      if (tvLoadingText == null) {
        id = R.id.tv_loading_text;
        break missingId;
      }

      return new SignDialogBinding2((NightRelativeLayout) rootView, btnSign, imageCancel, llLoading,
          loadingAnim, relayoutContainer, tvGold, tvGoldDesc, tvLoadingText);
    }
    // Example: if tv_gold_desc is absent, the six earlier steps pass, id is set to tv_gold_desc,
    // and tv_loading_text is never searched. The message then ends with the entry name
    // tv_gold_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
