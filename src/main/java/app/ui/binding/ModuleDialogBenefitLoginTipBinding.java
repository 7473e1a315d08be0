/*
 * Binds the benefit login tip dialog layout: a ConstraintLayout root with a close ImageView and
 * three YYImageView children. inflate builds the view hierarchy and delegates to bind. bind
 * resolves the four children in order and constructs the binding only when none is missing. The
 * fields are public and final, so callers read the views directly without further lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;
import com.evveza.common.ui.YYImageView;

public final class ModuleDialogBenefitLoginTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain ImageView, while the other three children are YYImageView. The declared type of each
   * field must match the view in the layout, or the cast at lookup fails.
   */
  @NonNull
  public final ImageView dialogBenefitClose;

  @NonNull
  public final YYImageView dialogBenefitContent;

  @NonNull
  public final YYImageView dialogBenefitLogin;

  @NonNull
  public final YYImageView dialogBenefitTips;

  private ModuleDialogBenefitLoginTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dialogBenefitClose, @NonNull YYImageView dialogBenefitContent,
      @NonNull YYImageView dialogBenefitLogin, @NonNull YYImageView dialogBenefitTips) {
    this.rootView = rootView;
    this.dialogBenefitClose = dialogBenefitClose;
    this.dialogBenefitContent = dialogBenefitContent;
    this.dialogBenefitLogin = dialogBenefitLogin;
    this.dialogBenefitTips = dialogBenefitTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDialogBenefitLoginTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDialogBenefitLoginTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the dialog root as the returned view even when a
    // parent is given for layout params.
    View root = inflater.inflate(R.layout.module_dialog_benefit_login_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run close, content, login, tips. If content and tips are both absent, the break
   * happens at content, so only dialog_benefit_content is named in the exception.
   */
  @NonNull
  public static ModuleDialogBenefitLoginTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_benefit_close;
      ImageView dialogBenefitClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogBenefitClose == null) {
        break missingId;
      }

      id = R.id.dialog_benefit_content;
      YYImageView dialogBenefitContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogBenefitContent == null) {
        break missingId;
      }

      id = R.id.dialog_benefit_login;
      YYImageView dialogBenefitLogin = ViewBindings.findChildViewById(rootView, id);
      if (dialogBenefitLogin == null) {
        break missingId;
      }

      id = R.id.dialog_benefit_tips;
      YYImageView dialogBenefitTips = ViewBindings.findChildViewById(rootView, id);
      if (dialogBenefitTips == null) {
        break missingId;
      }

      // All four children are non-null here. The root cast requires the layout's root to be a
      // ConstraintLayout.
      return new ModuleDialogBenefitLoginTipBinding((ConstraintLayout) rootView,
          dialogBenefitClose, dialogBenefitContent, dialogBenefitLogin, dialogBenefitTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
