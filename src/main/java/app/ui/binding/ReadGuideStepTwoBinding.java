/*
 * Binds the read_guide_step_two layout, a RelativeLayout root with two YYButton children, an
 * ImageView, an AppCompatTextView and a plain View, exposed as public final fields. bind looks the
 * five ids up in a fixed order and builds the binding only when every one is found, so callers can
 * use each field without a null check.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;
import com.evveza.common.ui.textview.YYButton;

public final class ReadGuideStepTwoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final YYButton btStepTwoNext;

  @NonNull
  public final YYButton btStepTwoSkip;

  @NonNull
  public final ImageView ivBottomArrow;

  @NonNull
  public final AppCompatTextView tvReminder;

  /**
   * Typed as plain View, so any view class may carry view_step_two in the layout.
   */
  @NonNull
  public final View viewStepTwo;

  private ReadGuideStepTwoBinding(@NonNull RelativeLayout rootView,
      @NonNull YYButton btStepTwoNext, @NonNull YYButton btStepTwoSkip,
      @NonNull ImageView ivBottomArrow, @NonNull AppCompatTextView tvReminder,
      @NonNull View viewStepTwo) {
    this.rootView = rootView;
    this.btStepTwoNext = btStepTwoNext;
    this.btStepTwoSkip = btStepTwoSkip;
    this.ivBottomArrow = ivBottomArrow;
    this.tvReminder = tvReminder;
    this.viewStepTwo = viewStepTwo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadGuideStepTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadGuideStepTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, so parent only lends layout parameters. attachToParent true
    // needs a non-null parent, since parent.addView is then called on it.
    View root = inflater.inflate(R.layout.read_guide_step_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadGuideStepTwoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order next, skip, arrow, reminder, view, and the first null jumps out of
    // the block with id set to that view's id. For example, if bt_step_two_next exists but
    // bt_step_two_skip does not, id is R.id.bt_step_two_skip and the exception below names it, and
    // the later three ids are not checked.
    missingId: {
      id = R.id.bt_step_two_next;
      YYButton btStepTwoNext = ViewBindings.findChildViewById(rootView, id);
      if (btStepTwoNext == null) {
        break missingId;
      }

      id = R.id.bt_step_two_skip;
      YYButton btStepTwoSkip = ViewBindings.findChildViewById(rootView, id);
      if (btStepTwoSkip == null) {
        break missingId;
      }

      id = R.id.iv_bottom_arrow;
      ImageView ivBottomArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomArrow == null) {
        break missingId;
      }

      id = R.id.tv_reminder;
      AppCompatTextView tvReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvReminder == null) {
        break missingId;
      }

      id = R.id.view_step_two;
      View viewStepTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewStepTwo == null) {
        break missingId;
      }

      return new ReadGuideStepTwoBinding((RelativeLayout) rootView, btStepTwoNext, btStepTwoSkip,
          ivBottomArrow, tvReminder, viewStepTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
