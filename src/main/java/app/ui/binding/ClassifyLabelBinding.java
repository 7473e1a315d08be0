/*
 * Gives typed access to the single label text view of the classify-label item layout, rooted in a
 * ConstraintLayout. inflate builds the tree and passes it to bind. bind either returns an instance
 * or throws a NullPointerException naming label_tv.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;

public final class ClassifyLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView labelTv;

  private ClassifyLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView labelTv) {
    this.rootView = rootView;
    this.labelTv = labelTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassifyLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. Otherwise it only supplies layout params.
   */
  @NonNull
  public static ClassifyLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_classify_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout for the cast in the return to succeed.
   */
  @NonNull
  public static ClassifyLabelBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, any failure reports label_tv.
    missingId: {
      id = R.id.label_tv;
      AppCompatTextView labelTv = ViewBindings.findChildViewById(rootView, id);
      if (labelTv == null) {
        break missingId;
      }

      return new ClassifyLabelBinding((ConstraintLayout) rootView, labelTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
