/*
 * Binds a layout with a LinearLayout root and a single required TextView, exposed as text and
 * found by the id tv_text. Both inflate overloads end in bind. bind either returns a binding
 * holding the root and that TextView, or throws a NullPointerException naming tv_text when the
 * view is missing.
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

public final class PluginTextOneBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView text;

  private PluginTextOneBinding2(@NonNull LinearLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PluginTextOneBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PluginTextOneBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, because attaching is deferred to the explicit
    // addView when attachToParent is true.
    View root = inflater.inflate(R.layout.yoyo_cn_yoyo_plugin_ui_chvahbb27_activity_xccrtb1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PluginTextOneBinding2 bind(@NonNull View rootView) {
    // id holds the first required child view that is missing.
    int id;
    missingId: {
      // The lookup uses the id tv_text, not the field name text, so renaming that id in the layout
      // breaks this step.
      TextView text = ViewBindings.findChildViewById(rootView, R.id.tv_text);
      if (text == null) {
        id = R.id.tv_text;
        break missingId;
      }

      return new PluginTextOneBinding2((LinearLayout) rootView, text);
    }
    // Reached only through the break, so id always holds tv_text. The message then ends with a
    // name of the form package:id/tv_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
