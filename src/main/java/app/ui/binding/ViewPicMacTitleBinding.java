/*
 * Binds the view_pic_mac_title layout, whose root is itself an AppCompatTextView, so bind does no
 * child lookup and stores that one view both as the root and as title.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.hkyoyo.novel.R;

public final class ViewPicMacTitleBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView title;

  private ViewPicMacTitleBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPicMacTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPicMacTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_pic_mac_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPicMacTitleBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds in Java, so without it a null root would yield a
    // binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // title and rootView are the same object; a root of any other class throws ClassCastException.
    AppCompatTextView title = (AppCompatTextView) rootView;
    return new ViewPicMacTitleBinding((AppCompatTextView) rootView, title);
  }
}
