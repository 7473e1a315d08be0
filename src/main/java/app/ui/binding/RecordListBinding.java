/*
 * Holds typed references to the ten child views of the activity_record_list layout plus its
 * ConstraintLayout root. Both inflate overloads inflate that layout and pass the root to bind.
 * bind looks up each child by id in a fixed order and either builds the instance or throws a
 * NullPointerException naming the first id it could not find. Fields are final and are set once in
 * the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.hkyoyo.novel.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RecordListBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group controls the visibility of the views it references; it is still
   * looked up and required like any other child id.
   */
  @NonNull
  public final Group gBookname;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final View mainMask;

  /**
   * bind casts the lookup for rank_list_refreshLayout to SmartRefreshLayout, so the layout must
   * declare that class or a subclass under this id.
   */
  @NonNull
  public final SmartRefreshLayout rankListRefreshLayout;

  @NonNull
  public final RecyclerView rcRecord;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final AppCompatTextView tvBookName;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View vBookNameLine;

  @NonNull
  public final View viewTemp;

  private RecordListBinding(@NonNull ConstraintLayout rootView, @NonNull Group gBookname,
      @NonNull AppCompatImageView ivBack, @NonNull View mainMask,
      @NonNull SmartRefreshLayout rankListRefreshLayout, @NonNull RecyclerView rcRecord,
      @NonNull RelativeLayout rlTitle, @NonNull AppCompatTextView tvBookName,
      @NonNull AppCompatTextView tvTitle, @NonNull View vBookNameLine, @NonNull View viewTemp) {
    this.rootView = rootView;
    this.gBookname = gBookname;
    this.ivBack = ivBack;
    this.mainMask = mainMask;
    this.rankListRefreshLayout = rankListRefreshLayout;
    this.rcRecord = rcRecord;
    this.rlTitle = rlTitle;
    this.tvBookName = tvBookName;
    this.tvTitle = tvTitle;
    this.vBookNameLine = vBookNameLine;
    this.viewTemp = viewTemp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater: a given parent only shapes layout parameters,
    // and the addView below does the attaching, so bind receives the layout root and not the
    // parent.
    View root = inflater.inflate(R.layout.activity_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordListBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    missingId: {
      id = R.id.g_bookname;
      Group gBookname = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (gBookname == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.main_mask;
      View mainMask = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mainMask == null) {
        break missingId;
      }

      id = R.id.rank_list_refreshLayout;
      SmartRefreshLayout rankListRefreshLayout = (SmartRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rankListRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rc_record;
      RecyclerView rcRecord = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rcRecord == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      // These ids must match the layout's declarations exactly, mixed case included, as with
      // tv_bookName and rank_list_refreshLayout.
      id = R.id.tv_bookName;
      AppCompatTextView tvBookName = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_book_name_line;
      View vBookNameLine = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (vBookNameLine == null) {
        break missingId;
      }

      id = R.id.view_temp;
      View viewTemp = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewTemp == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout passes every lookup and then fails at this cast with
      // ClassCastException.
      return new RecordListBinding((ConstraintLayout) rootView, gBookname, ivBack, mainMask,
          rankListRefreshLayout, rcRecord, rlTitle, tvBookName, tvTitle, vBookNameLine, viewTemp);
    }
    // Example: if only view_temp is missing, the nine earlier lookups succeed, id holds
    // R.id.view_temp, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
