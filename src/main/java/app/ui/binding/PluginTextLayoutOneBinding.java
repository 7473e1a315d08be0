/*
 * Binds a layout whose LinearLayout root holds one TextView with id tv_text, exposed as text.
 * inflate builds the tree, adds it to parent only when attachToParent is true, and then calls bind
 * on the root.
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

public final class PluginTextLayoutOneBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView text;

  private PluginTextLayoutOneBinding(@NonNull LinearLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PluginTextLayoutOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false: the root gets no parent layout params and
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PluginTextLayoutOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it before
    // the lookup in bind.
    View root = inflater.inflate(R.layout.yoyo_cn_yoyo_plugin_ui_blsaaa0_activity_nvbufa0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PluginTextLayoutOneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_text;
      // This is the single lookup. A null result breaks out, and the exception after the block
      // reports tv_text by its resource name.
      TextView text = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; any other root type fails here with
      // ClassCastException.
      return new PluginTextLayoutOneBinding((LinearLayout) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
