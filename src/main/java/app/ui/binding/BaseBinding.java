/*
 * Binds the activity_base layout, which has a title bar row and a frame for content, to typed
 * fields. It uses the same pattern as AccountBinding: inflate creates the tree, and bind resolves
 * nine ids in order, building the object only when all of them are present. Some ids, such as
 * iv_back, main_mask, rl_title, tv_title and view_temp, are also used by AccountBinding, but each
 * binding looks them up only under the root it is given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hkyoyo.novel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * Declared as a plain ImageView, so any ImageView subclass with this id is accepted, whereas
   * ivBack needs an AppCompatImageView.
   */
  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final View mainMask;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final AppCompatTextView tvRight;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View vHeadLine;

  @NonNull
  public final View viewTemp;

  /**
   * Private, with no checks. Every argument comes from a lookup in bind that has already
   * succeeded.
   */
  private BaseBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flContent,
      @NonNull AppCompatImageView ivBack, @NonNull ImageView ivRight, @NonNull View mainMask,
      @NonNull RelativeLayout rlTitle, @NonNull AppCompatTextView tvRight,
      @NonNull AppCompatTextView tvTitle, @NonNull View vHeadLine, @NonNull View viewTemp) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivBack = ivBack;
    this.ivRight = ivRight;
    this.mainMask = mainMask;
    this.rlTitle = rlTitle;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
    this.vHeadLine = vHeadLine;
    this.viewTemp = viewTemp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes false here for the same reason as in AccountBinding: inflate has to return the
    // layout's root rather than the parent.
    View root = inflater.inflate(R.layout.activity_base, parent, false);
    // A true flag needs a non-null parent. The root is added after inflation, and its layout
    // params come from the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the message thrown after a break can name it.
    int id;
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.main_mask;
      View mainMask = ViewBindings.findChildViewById(rootView, id);
      if (mainMask == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_right;
      AppCompatTextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_head_line;
      View vHeadLine = ViewBindings.findChildViewById(rootView, id);
      if (vHeadLine == null) {
        break missingId;
      }

      id = R.id.view_temp;
      View viewTemp = ViewBindings.findChildViewById(rootView, id);
      if (viewTemp == null) {
        break missingId;
      }

      // The root has to be a ConstraintLayout or this cast throws. The argument order must match
      // the constructor's parameter order.
      return new BaseBinding((ConstraintLayout) rootView, flContent, ivBack, ivRight, mainMask,
          rlTitle, tvRight, tvTitle, vHeadLine, viewTemp);
    }
    // Reports only the first missing id in lookup order. For example, if fl_content is absent,
    // nothing else is checked and the name reported is the one for fl_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
