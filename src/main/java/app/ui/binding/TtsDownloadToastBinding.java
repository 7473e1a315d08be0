/*
 * Binds the module_view_tts_download_toast layout: a RelativeLayout root containing a mask view
 * and a close image. inflate builds the tree, and bind looks up dialog_mask and then iv_close,
 * failing with a named NullPointerException at the first one that is absent. contentLayout is the
 * root cast again, not a separate view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hkyoyo.novel.R;

public final class TtsDownloadToastBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View dialogMask;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final RelativeLayout contentLayout;

  private TtsDownloadToastBinding(@NonNull RelativeLayout rootView, @NonNull View dialogMask,
      @NonNull ImageView closeImage, @NonNull RelativeLayout contentLayout) {
    this.rootView = rootView;
    this.dialogMask = dialogMask;
    this.closeImage = closeImage;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TtsDownloadToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TtsDownloadToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it before
    // bind.
    View root = inflater.inflate(R.layout.module_view_tts_download_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TtsDownloadToastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_mask;
      // Kept as a plain View with no cast, so a view of any type carrying this id is accepted.
      View dialogMask = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dialogMask == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      // There is no lookup here, so contentLayout and rootView are the same RelativeLayout. A
      // different root type throws ClassCastException.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      return new TtsDownloadToastBinding((RelativeLayout) rootView, dialogMask, closeImage,
          contentLayout);
    }
    // Reached only through a break, with id set to dialog_mask or iv_close depending on which
    // lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
