/*
 * Binds the views of the dialog_change_user_mode layout to typed fields for a dialog. Both inflate
 * overloads build the view tree and hand its root to bind, which finds the continue button, cancel
 * image and description text. The private constructor is reached only from bind after every lookup
 * succeeds, so any instance has all fields non-null; otherwise bind throws naming the first
 * missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;
import com.evveza.adreader.view.nightview.NightRelativeLayout;

public final class ChangeUserModeDialogBinding implements ViewBinding {
  @NonNull
  private final NightRelativeLayout rootView;

  @NonNull
  public final Button btContinue;

  @NonNull
  public final ImageView imageCancel;

  /**
   * Same object as the root; bind casts the root to get it rather than searching for it among the
   * children.
   */
  @NonNull
  public final NightRelativeLayout rlContent;

  @NonNull
  public final TextView tvDesc;

  private ChangeUserModeDialogBinding(@NonNull NightRelativeLayout rootView,
      @NonNull Button btContinue, @NonNull ImageView imageCancel,
      @NonNull NightRelativeLayout rlContent, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.btContinue = btContinue;
    this.imageCancel = imageCancel;
    this.rlContent = rlContent;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public NightRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeUserModeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there is no ViewGroup to build LayoutParams from, so the root's layout_
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeUserModeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the layout root, which bind needs, instead of the
    // parent; attaching is done by hand below, so attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_change_user_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeUserModeDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.bt_continue;
      Button btContinue = ViewBindings.findChildViewById(rootView, id);
      if (btContinue == null) {
        break missingId;
      }

      id = R.id.image_cancel;
      ImageView imageCancel = ViewBindings.findChildViewById(rootView, id);
      if (imageCancel == null) {
        break missingId;
      }

      NightRelativeLayout rlContent = (NightRelativeLayout) rootView;

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      return new ChangeUserModeDialogBinding((NightRelativeLayout) rootView, btContinue,
          imageCancel, rlContent, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
