/*
 * Provides typed access to the dialog_read_time_task_h5 layout: a RelativeLayout root with a close
 * ImageView, a plain View and a YYWebViewGroup. inflate hands the new root to bind. bind checks
 * the three ids in the order close, mask, webview and constructs the binding only after all are
 * found. The first absent id is named in the thrown NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;
import com.evveza.adreader.view.webview.YYWebViewGroup;

public final class ReadTimeTaskDialogBinding2 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView readTimeClose;

  /**
   * Typed only as View, so any view class under read_time_mask satisfies the lookup.
   */
  @NonNull
  public final View readTimeMask;

  @NonNull
  public final YYWebViewGroup readTimeWebview;

  private ReadTimeTaskDialogBinding2(@NonNull RelativeLayout rootView,
      @NonNull ImageView readTimeClose, @NonNull View readTimeMask,
      @NonNull YYWebViewGroup readTimeWebview) {
    this.rootView = rootView;
    this.readTimeClose = readTimeClose;
    this.readTimeMask = readTimeMask;
    this.readTimeWebview = readTimeWebview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadTimeTaskDialogBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadTimeTaskDialogBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done separately so the inflated root,
    // not the parent, is bound.
    View root = inflater.inflate(R.layout.dialog_read_time_task_h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadTimeTaskDialogBinding2 bind(@NonNull View rootView) {
    // A missing required child breaks out with its id so it can be reported by name.
    int id;
    // For example, if only read_time_webview is absent, the close and mask lookups pass and the
    // message names read_time_webview's resource.
    missingId: {
      id = R.id.read_time_close;
      ImageView readTimeClose = ViewBindings.findChildViewById(rootView, id);
      if (readTimeClose == null) {
        break missingId;
      }

      id = R.id.read_time_mask;
      View readTimeMask = ViewBindings.findChildViewById(rootView, id);
      if (readTimeMask == null) {
        break missingId;
      }

      id = R.id.read_time_webview;
      YYWebViewGroup readTimeWebview = ViewBindings.findChildViewById(rootView, id);
      if (readTimeWebview == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other type throws ClassCastException after
      // the lookups.
      return new ReadTimeTaskDialogBinding2((RelativeLayout) rootView, readTimeClose, readTimeMask,
          readTimeWebview);
    }
    // Converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
