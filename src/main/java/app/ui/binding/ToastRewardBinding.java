/*
 * Binds a layout whose root is a NightConstraintLayout holding two images and a number text.
 * inflate builds the tree and calls bind, which finds image, iv_shine and num in that order,
 * stopping at the first absent id. The root is stored both as rootView and as the public
 * rewardLayout field, so both name the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;
import com.evveza.adreader.view.nightview.NightConstraintLayout;

public final class ToastRewardBinding implements ViewBinding {
  @NonNull
  private final NightConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView ivShine;

  @NonNull
  public final TextView num;

  /**
   * Not looked up by id; bind fills it with the cast root.
   */
  @NonNull
  public final NightConstraintLayout rewardLayout;

  private ToastRewardBinding(@NonNull NightConstraintLayout rootView, @NonNull ImageView image,
      @NonNull ImageView ivShine, @NonNull TextView num,
      @NonNull NightConstraintLayout rewardLayout) {
    this.rootView = rootView;
    this.image = image;
    this.ivShine = ivShine;
    this.num = num;
    this.rewardLayout = rewardLayout;
  }

  @Override
  @NonNull
  public NightConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.hkyoyo.novel.R.layout.toast_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastRewardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // image and the two ids after it resolve through the same imported R class, whether written
      // short or fully qualified.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = com.hkyoyo.novel.R.id.iv_shine;
      ImageView ivShine = ViewBindings.findChildViewById(rootView, id);
      if (ivShine == null) {
        break missingId;
      }

      id = com.hkyoyo.novel.R.id.num;
      TextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      // The cast comes after all three lookups, so a root of another type throws
      // ClassCastException only when every child was found.
      NightConstraintLayout rewardLayout = (NightConstraintLayout) rootView;
      return new ToastRewardBinding(rewardLayout, image, ivShine, num, rewardLayout);
    }
    // For example, with image and iv_shine present but num absent, id is R.id.num and the message
    // ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
