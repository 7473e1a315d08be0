/*
 * Binds the module_activity_matrix_list layout. inflate produces a ConstraintLayout-rooted tree.
 * bind pulls out nine children (two images, a refresh layout, a list, a title bar, a title text
 * and three plain views) and hands them to the private constructor. Callers reach the views only
 * through the returned instance, and a failed lookup leaves no object behind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.hkyoyo.novel.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ModuleActivityMatrixListBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView floatingButton;

  /**
   * The view with id rank_list_refreshLayout must be a SmartRefreshLayout or a subclass, or the
   * cast in bind throws.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView matrixList;

  @NonNull
  public final View nightMask;

  /**
   * Bound from R.id.view_temp. The field name and the id differ, so a search by either name alone
   * will miss the other.
   */
  @NonNull
  public final View viewTemp1;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Comes from R.id.v_book_name_line and is stored as a plain View with no cast.
   */
  @NonNull
  public final View bookNameLine;

  /**
   * nightMask, viewTemp1 and bookNameLine are all plain View parameters, so their positions here
   * and in the call at the end of bind must match exactly. A swap compiles and binds the wrong
   * view.
   */
  private ModuleActivityMatrixListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull ImageView floatingButton,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView matrixList,
      @NonNull View nightMask, @NonNull View viewTemp1, @NonNull RelativeLayout titleBar,
      @NonNull AppCompatTextView title, @NonNull View bookNameLine) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.floatingButton = floatingButton;
    this.refreshLayout = refreshLayout;
    this.matrixList = matrixList;
    this.nightMask = nightMask;
    this.viewTemp1 = viewTemp1;
    this.titleBar = titleBar;
    this.title = title;
    this.bookNameLine = bookNameLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleActivityMatrixListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleActivityMatrixListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at this call, and the flag only decides the addView below, so the
    // inflater returns the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.module_activity_matrix_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleActivityMatrixListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups follow the alphabetical order of the ids, not the field order: iv_back is checked
    // first and view_temp last.
    missingId: {
      id = R.id.iv_back;
      ImageView backButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.matrix_floating_btn;
      ImageView floatingButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (floatingButton == null) {
        break missingId;
      }

      id = R.id.matrix_night_mask;
      View nightMask = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nightMask == null) {
        break missingId;
      }

      id = R.id.rank_list_refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rc_matrix;
      RecyclerView matrixList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (matrixList == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout titleBar = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView title = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.v_book_name_line;
      View bookNameLine = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bookNameLine == null) {
        break missingId;
      }

      id = R.id.view_temp;
      View viewTemp1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewTemp1 == null) {
        break missingId;
      }

      // The root cast succeeds only for a ConstraintLayout, and it is reached only when all nine
      // children were found.
      return new ModuleActivityMatrixListBinding((ConstraintLayout) rootView, backButton,
          floatingButton, refreshLayout, matrixList, nightMask, viewTemp1, titleBar, title,
          bookNameLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
