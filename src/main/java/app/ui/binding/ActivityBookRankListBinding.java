/*
 * Gives typed access to the activity_book_rank_list layout, whose root is a RelativeLayout with a
 * plain View mask and a FrameLayout child. Inflating leads into bind, which looks up each child by
 * ID. bind either returns a binding holding all of them or throws naming the first ID it could not
 * find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;

public final class ActivityBookRankListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final View rankListMask;

  @NonNull
  public final FrameLayout rlRankList;

  private ActivityBookRankListBinding(@NonNull RelativeLayout root, @NonNull View rankListMask,
      @NonNull FrameLayout rlRankList) {
    this.root = root;
    this.rankListMask = rankListMask;
    this.rlRankList = rlRankList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityBookRankListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookRankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching is false lets the inflater build layout params suited to
    // parent, and leaves attaching to the next step.
    View root = inflater.inflate(R.layout.activity_book_rank_list, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookRankListBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress, so a break leaves exactly the first
    // missing view's ID for the error message below.
    missingId: {
      id = R.id.rank_list_mask;
      View rankListMask = ViewBindings.findChildViewById(rootView, id);
      if (rankListMask == null) {
        break missingId;
      }

      id = R.id.rl_rank_list;
      FrameLayout rlRankList = ViewBindings.findChildViewById(rootView, id);
      if (rlRankList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a RelativeLayout.
      return new ActivityBookRankListBinding((RelativeLayout) rootView, rankListMask, rlRankList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
