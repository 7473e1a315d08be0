/*
 * Wraps the module_matrix_item_type_normal layout, whose root is a ConstraintLayout holding an
 * image and a title text. inflate builds the tree and optionally attaches it, then bind fetches
 * both children by id. If either child is absent, bind fails with a NullPointerException that
 * names the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hkyoyo.novel.R;

public final class MatrixItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final AppCompatTextView title;

  private MatrixItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatrixItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatrixItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching, when asked, is done by addView,
    // so bind always receives the same finished tree either way.
    View root = inflater.inflate(R.layout.module_matrix_item_type_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatrixItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run image first, then title. If both are missing, the error names matrix_item_img,
      // because the block exits at the first null.
      id = R.id.matrix_item_img;
      ImageView image = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.matrix_item_title;
      AppCompatTextView title = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a layout whose root is not a ConstraintLayout
      // throws ClassCastException instead of the missing-view error.
      return new MatrixItemBinding((ConstraintLayout) rootView, image, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
