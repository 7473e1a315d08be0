/*
 * Gives typed access to the title, description, creation-time and divider views of the mark list
 * item layout, rooted in a ConstraintLayout. inflate creates the tree and passes it to bind. bind
 * looks up the four children in alphabetical ID order, then either builds the instance or throws a
 * NullPointerException naming the first missing ID.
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

public final class MarkListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView createTime;

  @NonNull
  public final AppCompatTextView describe;

  /**
   * Typed as plain View, so the element with ID line_v may be any view class without breaking
   * bind.
   */
  @NonNull
  public final View lineV;

  @NonNull
  public final AppCompatTextView title;

  private MarkListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView createTime, @NonNull AppCompatTextView describe,
      @NonNull View lineV, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.createTime = createTime;
    this.describe = describe;
    this.lineV = lineV;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null because addView is called on it directly.
   */
  @NonNull
  public static MarkListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mark_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast in the return throws ClassCastException.
   */
  @NonNull
  public static MarkListItemBinding bind(@NonNull View rootView) {
    int id;
    // The first null ends the block with id set to that view's ID. For example, a missing describe
    // is reported even when title is missing too.
    missingId: {
      id = R.id.create_time;
      AppCompatTextView createTime = ViewBindings.findChildViewById(rootView, id);
      if (createTime == null) {
        break missingId;
      }

      id = R.id.describe;
      AppCompatTextView describe = ViewBindings.findChildViewById(rootView, id);
      if (describe == null) {
        break missingId;
      }

      id = R.id.line_v;
      View lineV = ViewBindings.findChildViewById(rootView, id);
      if (lineV == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new MarkListItemBinding((ConstraintLayout) rootView, createTime, describe, lineV,
          title);
    }
    // Resolves the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
