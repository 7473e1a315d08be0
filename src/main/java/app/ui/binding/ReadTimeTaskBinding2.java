/*
 * Wraps the item_read_time_task layout in a holder with a ConstraintLayout root and five required
 * children. Both inflate overloads inflate the layout and pass the root to bind. bind finds the
 * background ConstraintLayout, two ImageViews and two AppCompatTextViews by id, in a fixed order.
 * It returns the holder only when all five are present, and otherwise throws a
 * NullPointerException naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;

public final class ReadTimeTaskBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * itemReadTimeTaskBg is found by its own id under the root, unlike rootView, which is the
   * inflated root itself.
   */
  @NonNull
  public final ConstraintLayout itemReadTimeTaskBg;

  @NonNull
  public final ImageView itemReadTimeTaskGoldImg;

  @NonNull
  public final AppCompatTextView itemReadTimeTaskGoldTv;

  @NonNull
  public final ImageView itemReadTimeTaskLedImg;

  @NonNull
  public final AppCompatTextView itemReadTimeTaskStateTv;

  /**
   * The constructor is private, so instances come only from bind after all five lookups have
   * succeeded.
   */
  private ReadTimeTaskBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemReadTimeTaskBg, @NonNull ImageView itemReadTimeTaskGoldImg,
      @NonNull AppCompatTextView itemReadTimeTaskGoldTv,
      @NonNull ImageView itemReadTimeTaskLedImg,
      @NonNull AppCompatTextView itemReadTimeTaskStateTv) {
    this.rootView = rootView;
    this.itemReadTimeTaskBg = itemReadTimeTaskBg;
    this.itemReadTimeTaskGoldImg = itemReadTimeTaskGoldImg;
    this.itemReadTimeTaskGoldTv = itemReadTimeTaskGoldTv;
    this.itemReadTimeTaskLedImg = itemReadTimeTaskLedImg;
    this.itemReadTimeTaskStateTv = itemReadTimeTaskStateTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadTimeTaskBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadTimeTaskBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so the parent only supplies layout params.
    // Attaching is done by addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_read_time_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadTimeTaskBinding2 bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each step writes id before searching and breaks on null, so id always names the lookup that
    // failed. The checks run bg, gold_img, gold_tv, led_img, state_tv, and the earliest missing
    // one is the one reported.
    missingId: {
      id = R.id.item_read_time_task_bg;
      ConstraintLayout itemReadTimeTaskBg = ViewBindings.findChildViewById(rootView, id);
      if (itemReadTimeTaskBg == null) {
        break missingId;
      }

      id = R.id.item_read_time_task_gold_img;
      ImageView itemReadTimeTaskGoldImg = ViewBindings.findChildViewById(rootView, id);
      if (itemReadTimeTaskGoldImg == null) {
        break missingId;
      }

      id = R.id.item_read_time_task_gold_tv;
      AppCompatTextView itemReadTimeTaskGoldTv = ViewBindings.findChildViewById(rootView, id);
      if (itemReadTimeTaskGoldTv == null) {
        break missingId;
      }

      id = R.id.item_read_time_task_led_img;
      ImageView itemReadTimeTaskLedImg = ViewBindings.findChildViewById(rootView, id);
      if (itemReadTimeTaskLedImg == null) {
        break missingId;
      }

      id = R.id.item_read_time_task_state_tv;
      AppCompatTextView itemReadTimeTaskStateTv = ViewBindings.findChildViewById(rootView, id);
      if (itemReadTimeTaskStateTv == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; any other root type throws ClassCastException here,
      // after all five lookups have passed.
      return new ReadTimeTaskBinding2((ConstraintLayout) rootView, itemReadTimeTaskBg,
          itemReadTimeTaskGoldImg, itemReadTimeTaskGoldTv, itemReadTimeTaskLedImg,
          itemReadTimeTaskStateTv);
    }
    // Reached only after a break. If only item_read_time_task_led_img is absent, the first three
    // lookups pass, and the message ends in id/item_read_time_task_led_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
