/*
 * Binds a layout whose root is a LinearLayout holding one required TextView, tv_text. inflate
 * inflates it detached, adds it to parent only when asked, and passes it to bind. bind finds
 * tv_text or throws with that id's resource name. The code repeats TextOnlyFirstBinding and
 * TextOnlySecondBinding apart from the layout resource, and bind checks nothing that tells those
 * layouts apart.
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

public final class TextOnlyThirdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView text;

  private TextOnlyThirdBinding(@NonNull LinearLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextOnlyThirdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextOnlyThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the new root comes back. When attachToParent is true, parent is
    // dereferenced and must not be null.
    View root = inflater.inflate(R.layout.yoyo_cn_yoyo_plugin_ui_rvhkmi8_activity_uvosvb1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextOnlyThirdBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    // A break can only come from the tv_text check, so the reported name is always that id's.
    missingId: {
      id = R.id.tv_text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // A non-LinearLayout root makes this cast throw ClassCastException.
      return new TextOnlyThirdBinding((LinearLayout) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
