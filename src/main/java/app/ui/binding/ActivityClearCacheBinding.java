/*
 * Gives typed access to the activity_clear_cache layout, whose root is a NestedScrollView. Below
 * it sit a LinearLayout found by the ID root_cl and two AppCompatTextView children. inflate hands
 * the new root to bind. bind checks the three IDs in order and returns a binding only when all are
 * found. Otherwise it throws naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;

public final class ActivityClearCacheBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView root;

  @NonNull
  public final AppCompatTextView clearCacheTv;

  @NonNull
  public final AppCompatTextView clearSetTv;

  @NonNull
  public final LinearLayout rootCl;

  /**
   * Only bind calls this, after each child has been found, so every public field is non-null for
   * the binding's lifetime.
   */
  private ActivityClearCacheBinding(@NonNull NestedScrollView root,
      @NonNull AppCompatTextView clearCacheTv, @NonNull AppCompatTextView clearSetTv,
      @NonNull LinearLayout rootCl) {
    this.root = root;
    this.clearCacheTv = clearCacheTv;
    this.clearSetTv = clearSetTv;
    this.rootCl = rootCl;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static ActivityClearCacheBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClearCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent. The
    // optional addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_clear_cache, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClearCacheBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. Breaking out leaves the first missing ID in it, and the
    // views after it are never searched.
    missingId: {
      id = R.id.clear_cache_tv;
      AppCompatTextView clearCacheTv = ViewBindings.findChildViewById(rootView, id);
      if (clearCacheTv == null) {
        break missingId;
      }

      id = R.id.clear_set_tv;
      AppCompatTextView clearSetTv = ViewBindings.findChildViewById(rootView, id);
      if (clearSetTv == null) {
        break missingId;
      }

      id = R.id.root_cl;
      // rootCl is a child found by ID, distinct from the NestedScrollView returned by getRoot().
      LinearLayout rootCl = ViewBindings.findChildViewById(rootView, id);
      if (rootCl == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the view given to bind is not a NestedScrollView.
      return new ActivityClearCacheBinding((NestedScrollView) rootView, clearCacheTv, clearSetTv,
          rootCl);
    }
    // Only reached after a break. The numeric ID is turned into its resource name so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
