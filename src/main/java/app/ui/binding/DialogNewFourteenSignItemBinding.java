/*
 * Holds typed references to one item of the dialog_new_fourteen_sign_item layout: two images and
 * three text views inside a LinearLayout root. Both inflate overloads route through bind, which
 * resolves the five children in a fixed order. bind either constructs the binding or throws a
 * NullPointerException carrying the name of the first id not found. The binding keeps no state
 * beyond these final references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;

public final class DialogNewFourteenSignItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageLine;

  @NonNull
  public final ImageView imageWelfare;

  @NonNull
  public final TextView textDay;

  @NonNull
  public final TextView textNum;

  @NonNull
  public final TextView textTips;

  private DialogNewFourteenSignItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageLine, @NonNull ImageView imageWelfare, @NonNull TextView textDay,
      @NonNull TextView textNum, @NonNull TextView textTips) {
    this.rootView = rootView;
    this.imageLine = imageLine;
    this.imageWelfare = imageWelfare;
    this.textDay = textDay;
    this.textNum = textNum;
    this.textTips = textTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewFourteenSignItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment, so the returned root has no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewFourteenSignItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here. Attachment is left to the check below,
    // so the inflated root is what bind receives.
    View root = inflater.inflate(R.layout.dialog_new_fourteen_sign_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewFourteenSignItemBinding bind(@NonNull View rootView) {
    // Leaves the block holding the id of the first missing view.
    int id;
    // Example: if image_line and image_welfare are found but text_day is not, id holds
    // R.id.text_day when the block is left, and the text_num and text_tips checks never run.
    missingId: {
      id = R.id.image_line;
      ImageView imageLine = ViewBindings.findChildViewById(rootView, id);
      if (imageLine == null) {
        break missingId;
      }

      id = R.id.image_welfare;
      ImageView imageWelfare = ViewBindings.findChildViewById(rootView, id);
      if (imageWelfare == null) {
        break missingId;
      }

      id = R.id.text_day;
      TextView textDay = ViewBindings.findChildViewById(rootView, id);
      if (textDay == null) {
        break missingId;
      }

      id = R.id.text_num;
      TextView textNum = ViewBindings.findChildViewById(rootView, id);
      if (textNum == null) {
        break missingId;
      }

      id = R.id.text_tips;
      TextView textTips = ViewBindings.findChildViewById(rootView, id);
      if (textTips == null) {
        break missingId;
      }

      return new DialogNewFourteenSignItemBinding((LinearLayout) rootView, imageLine, imageWelfare,
          textDay, textNum, textTips);
    }
    // Reached only through a break, so id always names a view for which findChildViewById returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
