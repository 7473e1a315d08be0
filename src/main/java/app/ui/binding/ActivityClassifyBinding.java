/*
 * Gives typed access to the activity_classify layout: a ConstraintLayout root holding a
 * MagicIndicator, a plain View line and an AutoViewPager. inflate hands the new root to bind. bind
 * looks the three children up in order and builds the binding only when all are present. Otherwise
 * it throws a NullPointerException that names the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;
import com.evveza.adreader.view.AutoViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityClassifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final MagicIndicator mcTop;

  @NonNull
  public final View vTabLine;

  @NonNull
  public final AutoViewPager vpPage;

  private ActivityClassifyBinding(@NonNull ConstraintLayout root, @NonNull MagicIndicator mcTop,
      @NonNull View vTabLine, @NonNull AutoViewPager vpPage) {
    this.root = root;
    this.mcTop = mcTop;
    this.vTabLine = vTabLine;
    this.vpPage = vpPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only. Adding to parent is done separately and
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_classify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClassifyBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on a break it holds the ID of the view that came back
    // null.
    missingId: {
      id = R.id.mc_top;
      // The result is cast to MagicIndicator on assignment. A view with this ID of another class
      // raises ClassCastException instead of the missing-view error.
      MagicIndicator mcTop = ViewBindings.findChildViewById(rootView, id);
      if (mcTop == null) {
        break missingId;
      }

      id = R.id.v_tab_line;
      View vTabLine = ViewBindings.findChildViewById(rootView, id);
      if (vTabLine == null) {
        break missingId;
      }

      id = R.id.vp_page;
      // Same cast rule: only an AutoViewPager or a subclass satisfies this assignment.
      AutoViewPager vpPage = ViewBindings.findChildViewById(rootView, id);
      if (vpPage == null) {
        break missingId;
      }

      // rootView itself is only cast, never searched by ID. A root that is not a ConstraintLayout
      // fails here after all three children were found.
      return new ActivityClassifyBinding((ConstraintLayout) rootView, mcTop, vTabLine, vpPage);
    }
    // getResourceName gives the full resource name of the failing ID, so the message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
