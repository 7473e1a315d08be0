/*
 * Binds a layout whose LinearLayout root has one required TextView with id tv_text. inflate
 * inflates that layout detached and passes the root to bind, which finds tv_text or throws with
 * its resource name, then casts the root. The class differs from TextOnlySecondBinding and
 * TextOnlyThirdBinding only in the layout resource it inflates. bind accepts any LinearLayout root
 * with a tv_text TextView, so it cannot tell the three layouts apart.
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

public final class TextOnlyFirstBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView text;

  private TextOnlyFirstBinding(@NonNull LinearLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextOnlyFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextOnlyFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the call yields the new root. parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.yoyo_cn_yoyo_plugin_ui_eopuqq16_activity_osqyda0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextOnlyFirstBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    // With a single lookup, a break always means tv_text was not found.
    missingId: {
      id = R.id.tv_text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new TextOnlyFirstBinding((LinearLayout) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
