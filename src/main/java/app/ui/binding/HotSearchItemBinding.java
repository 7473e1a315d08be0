/*
 * Binds a hot-search item layout, made of a text view and an image view under a ConstraintLayout
 * root, to typed references. inflate builds the tree from item_hot_search and passes it to bind.
 * bind fails with a NullPointerException naming the first of the two ids that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hkyoyo.novel.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class HotSearchItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView displayNameTv;

  @NonNull
  public final AppCompatImageView styleIv;

  private HotSearchItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView displayNameTv, @NonNull AppCompatImageView styleIv) {
    this.rootView = rootView;
    this.displayNameTv = displayNameTv;
    this.styleIv = styleIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the item is unattached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the item root is returned; attaching is done separately when
    // requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_hot_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotSearchItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks to the throw, with id holding the view that was not found.
    missingId: {
      id = R.id.display_name_tv;
      AppCompatTextView displayNameTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (displayNameTv == null) {
        break missingId;
      }

      id = R.id.style_iv;
      AppCompatImageView styleIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (styleIv == null) {
        break missingId;
      }

      // Both child views were found at this point. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new HotSearchItemBinding((ConstraintLayout) rootView, displayNameTv, styleIv);
    }
    // For example, if style_iv is missing, the message ends with id/style_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
