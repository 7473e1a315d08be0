/*
 * Binds an activity layout made of a LinearLayout root and one required TextView. inflate builds
 * the tree and bind checks for that TextView, so a returned binding always holds both views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;

public final class PluginLxActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView text;

  private PluginLxActivityBinding(@NonNull LinearLayout root, @NonNull TextView text) {
    this.root = root;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PluginLxActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PluginLxActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call; the parent, if any, only resolves layout params, and
    // attaching happens below.
    View root = inflater.inflate(R.layout.yoyo_cn_yoyo_plugin_ui_lxminab26_activity_zlghtc2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PluginLxActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned only on the failure path. Java's definite assignment still holds because
      // the code after the block is reached only through this break.
      TextView text = ViewBindings.findChildViewById(rootView, R.id.tv_text);
      if (text == null) {
        id = R.id.tv_text;
        break missingId;
      }
      return new PluginLxActivityBinding((LinearLayout) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
