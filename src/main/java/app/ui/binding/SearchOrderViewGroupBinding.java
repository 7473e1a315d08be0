/*
 * Binds the search_order_view_group layout, a FrameLayout root with one required LinearLayout
 * child found by id; an instance comes only from inflate or bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;

public final class SearchOrderViewGroupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only child, looked up under order_view_group_layout; bind fails if it is absent.
   */
  @NonNull
  public final LinearLayout orderViewGroupLayout;

  private SearchOrderViewGroupBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout orderViewGroupLayout) {
    this.rootView = rootView;
    this.orderViewGroupLayout = orderViewGroupLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchOrderViewGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchOrderViewGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here. The addView below is the only
    // attach step, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.search_order_view_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchOrderViewGroupBinding bind(@NonNull View rootView) {
    // With a single lookup, id can only be order_view_group_layout when the block is left by the
    // break.
    int id;
    missingId: {
      id = R.id.order_view_group_layout;
      LinearLayout orderViewGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderViewGroupLayout == null) {
        break missingId;
      }

      // The root cast follows the child check, so a missing child is reported before a wrong root
      // type.
      return new SearchOrderViewGroupBinding((FrameLayout) rootView, orderViewGroupLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
