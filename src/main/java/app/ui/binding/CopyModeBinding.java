/*
 * Binds the copy-mode layout: a RelativeLayout root holding a background ImageView and two text
 * views for copy and share. Instances come from inflate, which inflates detached and forwards the
 * root to bind, or from bind on an existing view. bind resolves iv_copy_bg, tv_copy_copy and
 * tv_copy_share in that order. It throws on the first one that is absent, so every field is set in
 * any instance returned.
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

import com.hkyoyo.novel.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class CopyModeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up by id iv_copy_bg.
   */
  @NonNull
  public final ImageView copyBackground;

  @NonNull
  public final AppCompatTextView copyButton;

  @NonNull
  public final AppCompatTextView shareButton;

  private CopyModeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView copyBackground,
      @NonNull AppCompatTextView copyButton, @NonNull AppCompatTextView shareButton) {
    this.rootView = rootView;
    this.copyBackground = copyBackground;
    this.copyButton = copyButton;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CopyModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CopyModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root. Attaching is done by hand afterward,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.pw_read_copy_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CopyModeBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    // With iv_copy_bg and tv_copy_share both missing, only iv_copy_bg appears in the message,
    // because its check runs first.
    missingId: {
      id = R.id.iv_copy_bg;
      ImageView copyBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (copyBackground == null) {
        break missingId;
      }

      id = R.id.tv_copy_copy;
      AppCompatTextView copyButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.tv_copy_share;
      AppCompatTextView shareButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException after all
      // lookups succeed.
      return new CopyModeBinding((RelativeLayout) rootView, copyBackground, copyButton,
          shareButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
