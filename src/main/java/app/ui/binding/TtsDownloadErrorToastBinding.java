/*
 * Binds a toast-style layout with a RelativeLayout root. It exposes a mask view, a close image, a
 * text view and the root again as rootContainer. inflate builds the tree and calls bind. bind
 * checks the mask, the close icon and the text in that order and throws on the first one missing.
 * rootContainer is never looked up; it is the root itself.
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

public final class TtsDownloadErrorToastBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View dialogMask;

  @NonNull
  public final ImageView closeIcon;

  /**
   * The same object as the root view, kept as a separate field.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final AppCompatTextView redownloadText;

  private TtsDownloadErrorToastBinding(@NonNull RelativeLayout rootView, @NonNull View dialogMask,
      @NonNull ImageView closeIcon, @NonNull RelativeLayout rootContainer,
      @NonNull AppCompatTextView redownloadText) {
    this.rootView = rootView;
    this.dialogMask = dialogMask;
    this.closeIcon = closeIcon;
    this.rootContainer = rootContainer;
    this.redownloadText = redownloadText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TtsDownloadErrorToastBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TtsDownloadErrorToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_view_tts_download_error_toast, parent, false);
    // A non-null parent is required when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TtsDownloadErrorToastBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.dialog_mask;
      // The mask is kept as a plain View, so any view type with this id is accepted.
      View dialogMask = ViewBindings.findChildViewById(rootView, id);
      if (dialogMask == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // The root itself is used here, with no lookup. This cast throws ClassCastException if the
      // root is not a RelativeLayout, and that happens before the text view is checked.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.rv_re_download;
      AppCompatTextView redownloadText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (redownloadText == null) {
        break missingId;
      }

      return new TtsDownloadErrorToastBinding((RelativeLayout) rootView, dialogMask, closeIcon,
          rootContainer, redownloadText);
    }
    // id is the last id assigned before the break. For example, a tree that has the mask but no
    // close icon reports the close icon's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
