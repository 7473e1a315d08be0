/*
 * Binds a layout whose LinearLayout root contains a single TextView with id tv_text, exposed as
 * text. inflate creates the tree from the layout resource, attaches it to the parent only when
 * asked, and passes the root to bind.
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

public final class PluginTextLayoutFourBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView text;

  private PluginTextLayoutFourBinding(@NonNull LinearLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PluginTextLayoutFourBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent and false, so the root is built detached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PluginTextLayoutFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.yoyo_cn_yoyo_plugin_ui_xhihmb1_activity_ggrvjb1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PluginTextLayoutFourBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_text;
      // tv_text is the only id looked up. If it is absent, the block is left with id still holding
      // it, and the message after the block names tv_text.
      TextView text = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast directly, so a layout whose root is not a LinearLayout throws
      // ClassCastException rather than the missing-view error.
      return new PluginTextLayoutFourBinding((LinearLayout) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
