/*
 * Binds a ConstraintLayout holding two ViewStubs, single_vs and three_vs, which callers can
 * inflate later. bind checks that both stubs exist before building the binding and otherwise
 * throws with the missing ID's name. The inflate overloads create the layout and delegate to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;

public final class LayoutTsBsGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ViewStub removes itself from the hierarchy when inflated. After that, this field still
   * points at the detached stub, not the inflated content, so use the view returned by the stub's
   * inflate call instead.
   */
  @NonNull
  public final ViewStub singleVs;

  @NonNull
  public final ViewStub threeVs;

  /**
   * Private, so both stubs passed here have been found by bind.
   */
  private LayoutTsBsGroupBinding(@NonNull ConstraintLayout rootView, @NonNull ViewStub singleVs,
      @NonNull ViewStub threeVs) {
    this.rootView = rootView;
    this.singleVs = singleVs;
    this.threeVs = threeVs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTsBsGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTsBsGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_ts_bs_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * single_vs is checked before three_vs, so if both are missing only single_vs is named in the
   * exception.
   */
  @NonNull
  public static LayoutTsBsGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.single_vs;
      ViewStub singleVs = ViewBindings.findChildViewById(rootView, id);
      if (singleVs == null) {
        break missingId;
      }

      id = R.id.three_vs;
      ViewStub threeVs = ViewBindings.findChildViewById(rootView, id);
      if (threeVs == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new LayoutTsBsGroupBinding((ConstraintLayout) rootView, singleVs, threeVs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
