/*
 * Wraps the inflated book detail header layout and exposes its fifteen child views as typed final
 * fields, so callers need no repeated lookups. Both inflate overloads end in bind, and a caller
 * holding an already inflated root can call bind directly. bind resolves each child by ID in a
 * fixed order. It either builds the binding with all of them or throws naming the first one it
 * could not find. The root must be a ConstraintLayout, because bind casts it to that type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;

public final class BookDetailHeaderBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private and reached through getRoot, which returns it as
   * the concrete ConstraintLayout type rather than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRankGroup;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ConstraintLayout clVipGroup;

  @NonNull
  public final ImageView ivBookPic;

  @NonNull
  public final AppCompatImageView ivMark;

  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView tvBookAuthor;

  @NonNull
  public final AppCompatTextView tvBookClassify;

  @NonNull
  public final AppCompatTextView tvBookName;

  @NonNull
  public final AppCompatTextView tvBookState;

  @NonNull
  public final AppCompatTextView tvRankInfo;

  @NonNull
  public final AppCompatTextView tvRankNum;

  @NonNull
  public final AppCompatTextView tvVipTips;

  @NonNull
  public final View viewHolder;

  @NonNull
  public final View vipEndMark;

  /**
   * Private, so instances come from bind, which has already checked every argument for null.
   * Fields are assigned once here and never reassigned.
   */
  private BookDetailHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRankGroup, @NonNull ConstraintLayout clTop,
      @NonNull ConstraintLayout clVipGroup, @NonNull ImageView ivBookPic,
      @NonNull AppCompatImageView ivMark, @NonNull View line,
      @NonNull AppCompatTextView tvBookAuthor, @NonNull AppCompatTextView tvBookClassify,
      @NonNull AppCompatTextView tvBookName, @NonNull AppCompatTextView tvBookState,
      @NonNull AppCompatTextView tvRankInfo, @NonNull AppCompatTextView tvRankNum,
      @NonNull AppCompatTextView tvVipTips, @NonNull View viewHolder, @NonNull View vipEndMark) {
    this.rootView = rootView;
    this.clRankGroup = clRankGroup;
    this.clTop = clTop;
    this.clVipGroup = clVipGroup;
    this.ivBookPic = ivBookPic;
    this.ivMark = ivMark;
    this.line = line;
    this.tvBookAuthor = tvBookAuthor;
    this.tvBookClassify = tvBookClassify;
    this.tvBookName = tvBookName;
    this.tvBookState = tvBookState;
    this.tvRankInfo = tvRankInfo;
    this.tvRankNum = tvRankNum;
    this.tvVipTips = tvVipTips;
    this.viewHolder = viewHolder;
    this.vipEndMark = vipEndMark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container. Use the
   * three-argument overload when the view will be placed inside a ViewGroup.
   */
  @NonNull
  public static BookDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since it is dereferenced by addView.
   */
  @NonNull
  public static BookDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false lets the parent supply layout params while keeping the
    // returned view as the layout root. Attaching is done separately below, so the binding wraps
    // the inflated root and not the parent.
    View root = inflater.inflate(R.layout.fragment_book_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before every lookup, so when the labeled block is left early it still holds
   * the ID that failed. For example, if tv_book_name is absent, the eight earlier views are found,
   * the break fires with id equal to R.id.tv_book_name, and the exception message carries that
   * resource's name.
   */
  @NonNull
  public static BookDetailHeaderBinding bind(@NonNull View rootView) {
    int id;
    // break missingId skips the return and lands on the error path after the block. The block
    // cannot finish normally because it ends in a return.
    missingId: {
      id = R.id.cl_rank_group;
      // findChildViewById searches beneath rootView and returns null when no view has the ID. Its
      // result is cast to the declared type at this assignment, so a view of another type with
      // this ID throws ClassCastException.
      ConstraintLayout clRankGroup = ViewBindings.findChildViewById(rootView, id);
      if (clRankGroup == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.cl_vip_group;
      ConstraintLayout clVipGroup = ViewBindings.findChildViewById(rootView, id);
      if (clVipGroup == null) {
        break missingId;
      }

      id = R.id.iv_book_pic;
      ImageView ivBookPic = ViewBindings.findChildViewById(rootView, id);
      if (ivBookPic == null) {
        break missingId;
      }

      id = R.id.iv_mark;
      AppCompatImageView ivMark = ViewBindings.findChildViewById(rootView, id);
      if (ivMark == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_book_author;
      AppCompatTextView tvBookAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvBookAuthor == null) {
        break missingId;
      }

      id = R.id.tv_book_classify;
      AppCompatTextView tvBookClassify = ViewBindings.findChildViewById(rootView, id);
      if (tvBookClassify == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      AppCompatTextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_book_state;
      AppCompatTextView tvBookState = ViewBindings.findChildViewById(rootView, id);
      if (tvBookState == null) {
        break missingId;
      }

      id = R.id.tv_rank_info;
      AppCompatTextView tvRankInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvRankInfo == null) {
        break missingId;
      }

      id = R.id.tv_rank_num;
      AppCompatTextView tvRankNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRankNum == null) {
        break missingId;
      }

      id = R.id.tv_vip_tips;
      AppCompatTextView tvVipTips = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTips == null) {
        break missingId;
      }

      id = R.id.view_holder;
      View viewHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewHolder == null) {
        break missingId;
      }

      id = R.id.vip_end_mark;
      View vipEndMark = ViewBindings.findChildViewById(rootView, id);
      if (vipEndMark == null) {
        break missingId;
      }

      // Every child reaching this point was checked non-null, which matches the @NonNull fields.
      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new BookDetailHeaderBinding((ConstraintLayout) rootView, clRankGroup, clTop,
          clVipGroup, ivBookPic, ivMark, line, tvBookAuthor, tvBookClassify, tvBookName, tvBookState,
          tvRankInfo, tvRankNum, tvVipTips, viewHolder, vipEndMark);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message
    // identifies the missing view. It throws Resources.NotFoundException if the ID is unknown to
    // these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
