/*
 * Binds a dialog layout with a NightFrameLayout root that holds a sign button, a cancel image, two
 * text views and seven YYSignItemView cells. inflate builds the tree and passes it to bind, or
 * callers bind an existing root directly. bind looks up eleven children in order and throws with
 * the first missing ID. The root is stored twice, as the private root and as the public layout
 * field.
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
import com.evveza.adreader.sign.YYSignItemView;
import com.evveza.adreader.view.nightview.NightFrameLayout;

public final class SevenSignDialogBinding implements ViewBinding {
  @NonNull
  private final NightFrameLayout rootView;

  @NonNull
  public final TextView btSign;

  @NonNull
  public final ImageView imageCancel;

  /**
   * Not a child view: bind fills it by casting the root. Changes made through layout affect the
   * whole dialog root.
   */
  @NonNull
  public final NightFrameLayout layout;

  @NonNull
  public final YYSignItemView signFive;

  @NonNull
  public final YYSignItemView signFour;

  @NonNull
  public final YYSignItemView signOne;

  @NonNull
  public final YYSignItemView signSeven;

  @NonNull
  public final YYSignItemView signSix;

  @NonNull
  public final YYSignItemView signThree;

  @NonNull
  public final YYSignItemView signTwo;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSignTitle;

  private SevenSignDialogBinding(@NonNull NightFrameLayout rootView, @NonNull TextView btSign,
      @NonNull ImageView imageCancel, @NonNull NightFrameLayout layout,
      @NonNull YYSignItemView signFive, @NonNull YYSignItemView signFour,
      @NonNull YYSignItemView signOne, @NonNull YYSignItemView signSeven,
      @NonNull YYSignItemView signSix, @NonNull YYSignItemView signThree,
      @NonNull YYSignItemView signTwo, @NonNull TextView tvDesc, @NonNull TextView tvSignTitle) {
    this.rootView = rootView;
    this.btSign = btSign;
    this.imageCancel = imageCancel;
    this.layout = layout;
    this.signFive = signFive;
    this.signFour = signFour;
    this.signOne = signOne;
    this.signSeven = signSeven;
    this.signSix = signSix;
    this.signThree = signThree;
    this.signTwo = signTwo;
    this.tvDesc = tvDesc;
    this.tvSignTitle = tvSignTitle;
  }

  @Override
  @NonNull
  public NightFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SevenSignDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SevenSignDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false during inflation. The parent only sets layout params, and addView
    // runs when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_new_seven_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SevenSignDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.bt_sign;
      TextView btSign = ViewBindings.findChildViewById(rootView, id);
      if (btSign == null) {
        break missingId;
      }

      id = R.id.image_cancel;
      ImageView imageCancel = ViewBindings.findChildViewById(rootView, id);
      if (imageCancel == null) {
        break missingId;
      }

      // The root is cast here rather than searched for, because findChildViewById looks only below
      // the root and could never return the root itself. This step has no null check and cannot
      // break. A root of another type throws ClassCastException here.
      NightFrameLayout layout = (NightFrameLayout) rootView;

      // The cells are searched in alphabetical order of their IDs: five, four, one, seven, six,
      // three, two. For example, if both sign_two and sign_four are missing, the exception names
      // sign_four, because it is searched first.
      id = R.id.sign_five;
      YYSignItemView signFive = ViewBindings.findChildViewById(rootView, id);
      if (signFive == null) {
        break missingId;
      }

      id = R.id.sign_four;
      YYSignItemView signFour = ViewBindings.findChildViewById(rootView, id);
      if (signFour == null) {
        break missingId;
      }

      id = R.id.sign_one;
      YYSignItemView signOne = ViewBindings.findChildViewById(rootView, id);
      if (signOne == null) {
        break missingId;
      }

      id = R.id.sign_seven;
      YYSignItemView signSeven = ViewBindings.findChildViewById(rootView, id);
      if (signSeven == null) {
        break missingId;
      }

      id = R.id.sign_six;
      YYSignItemView signSix = ViewBindings.findChildViewById(rootView, id);
      if (signSix == null) {
        break missingId;
      }

      id = R.id.sign_three;
      YYSignItemView signThree = ViewBindings.findChildViewById(rootView, id);
      if (signThree == null) {
        break missingId;
      }

      id = R.id.sign_two;
      YYSignItemView signTwo = ViewBindings.findChildViewById(rootView, id);
      if (signTwo == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_sign_title;
      TextView tvSignTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSignTitle == null) {
        break missingId;
      }

      // Casts the root again, so this call passes the same object for both rootView and layout.
      return new SevenSignDialogBinding((NightFrameLayout) rootView, btSign, imageCancel, layout,
          signFive, signFour, signOne, signSeven, signSix, signThree, signTwo, tvDesc, tvSignTitle);
    }
    // Only a break reaches here, so id names the first of the eleven looked-up views that was
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
