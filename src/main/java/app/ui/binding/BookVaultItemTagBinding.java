/*
 * Binds a tag item layout to typed references for nine child views, grouped as left, middle and
 * right sets, each set holding a RelativeLayout and two text views. inflate creates the tree from
 * fragment_book_vault_item_tag and hands its root to bind. bind resolves each id in turn and
 * stores the results with the ConstraintLayout root. Binding stops at the first id it cannot find
 * and throws a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hkyoyo.novel.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class BookVaultItemTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The ivHot fields are text views, as the casts in bind require. A layout that puts an image
   * view under these ids fails with ClassCastException rather than binding.
   */
  @NonNull
  public final AppCompatTextView ivHotLeft;

  @NonNull
  public final AppCompatTextView ivHotMiddle;

  @NonNull
  public final AppCompatTextView ivHotRight;

  @NonNull
  public final RelativeLayout rlLeft;

  @NonNull
  public final RelativeLayout rlMiddle;

  @NonNull
  public final RelativeLayout rlRight;

  @NonNull
  public final AppCompatTextView tvLeft;

  @NonNull
  public final AppCompatTextView tvMiddle;

  @NonNull
  public final AppCompatTextView tvRight;

  private BookVaultItemTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView ivHotLeft, @NonNull AppCompatTextView ivHotMiddle,
      @NonNull AppCompatTextView ivHotRight, @NonNull RelativeLayout rlLeft,
      @NonNull RelativeLayout rlMiddle, @NonNull RelativeLayout rlRight,
      @NonNull AppCompatTextView tvLeft, @NonNull AppCompatTextView tvMiddle,
      @NonNull AppCompatTextView tvRight) {
    this.rootView = rootView;
    this.ivHotLeft = ivHotLeft;
    this.ivHotMiddle = ivHotMiddle;
    this.ivHotRight = ivHotRight;
    this.rlLeft = rlLeft;
    this.rlMiddle = rlMiddle;
    this.rlRight = rlRight;
    this.tvLeft = tvLeft;
    this.tvMiddle = tvMiddle;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookVaultItemTagBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with no parent, so the root gets no container layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookVaultItemTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item's root, which bind needs. The optional
    // parent only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_book_vault_item_tag, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookVaultItemTagBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out to the throw below, carrying the id of the view that was missing.
    missingId: {
      id = R.id.iv_hot_left;
      // The search covers only the descendants of rootView. A view of another type under this id
      // causes a ClassCastException, not the missing-view error.
      AppCompatTextView ivHotLeft = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ivHotLeft == null) {
        break missingId;
      }

      id = R.id.iv_hot_middle;
      AppCompatTextView ivHotMiddle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ivHotMiddle == null) {
        break missingId;
      }

      id = R.id.iv_hot_right;
      AppCompatTextView ivHotRight = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ivHotRight == null) {
        break missingId;
      }

      id = R.id.rl_left;
      RelativeLayout rlLeft = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlLeft == null) {
        break missingId;
      }

      id = R.id.rl_middle;
      RelativeLayout rlMiddle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlMiddle == null) {
        break missingId;
      }

      id = R.id.rl_right;
      RelativeLayout rlRight = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlRight == null) {
        break missingId;
      }

      id = R.id.tv_left;
      AppCompatTextView tvLeft = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_middle;
      AppCompatTextView tvMiddle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMiddle == null) {
        break missingId;
      }

      id = R.id.tv_right;
      AppCompatTextView tvRight = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws.
      return new BookVaultItemTagBinding((ConstraintLayout) rootView, ivHotLeft, ivHotMiddle,
          ivHotRight, rlLeft, rlMiddle, rlRight, tvLeft, tvMiddle, tvRight);
    }
    // The id is converted to its resource name for the message. If rl_middle were the first id
    // missing, the message would end with id/rl_middle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
