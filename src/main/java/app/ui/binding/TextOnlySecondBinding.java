/*
 * Binds a layout with a LinearLayout root and a single required TextView, tv_text. inflate builds
 * the layout without attaching, optionally adds it to parent, and calls bind, which resolves
 * tv_text or throws naming it. The code matches TextOnlyFirstBinding and TextOnlyThirdBinding
 * except for the layout inflated. Since bind checks only tv_text and the root type, it would bind
 * any of those layouts equally.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hkyoyo.novel.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class TextOnlySecondBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView text;

  private TextOnlySecondBinding(@NonNull LinearLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextOnlySecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextOnlySecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation returns the new root because attachToRoot is false. The later addView needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.yoyo_cn_yoyo_plugin_ui_lxminab26_activity_sufzqa0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextOnlySecondBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    // Only one id is tried, so the exception message, when thrown, always ends in id/tv_text.
    missingId: {
      id = R.id.tv_text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException for any root other than a LinearLayout.
      return new TextOnlySecondBinding((LinearLayout) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
