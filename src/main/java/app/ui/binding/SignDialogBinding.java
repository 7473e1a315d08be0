/*
 * Binds the dialog_new_fourteen_sign layout, whose root is a NightFrameLayout, to typed fields for
 * a sign button, four images, two day containers, a description and a title. inflate builds the
 * tree and hands the root to bind, which looks up nine children by id and stops at the first
 * missing one. contentContainer is not looked up: it is the root cast to NightFrameLayout, so it
 * and getRoot() are the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hkyoyo.novel.R;
import com.evveza.adreader.view.nightview.NightFrameLayout;

public final class SignDialogBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final NightFrameLayout rootView;

  @NonNull
  public final Button signButton;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView cancelImage;

  @NonNull
  public final ImageView signSwitchImage;

  @NonNull
  public final ImageView verticalLineImage;

  /**
   * Filled from ll_day_container1, while dayContainerTwo below comes from ll_day_container2; bind
   * looks them up in that order.
   */
  @NonNull
  public final LinearLayout dayContainerOne;

  @NonNull
  public final LinearLayout dayContainerTwo;

  /**
   * Aliases rootView. bind casts the root instead of searching for it, so this field never
   * triggers the missing-view error.
   */
  @NonNull
  public final NightFrameLayout contentContainer;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView titleText;

  private SignDialogBinding(@NonNull NightFrameLayout rootView, @NonNull Button signButton,
      @NonNull ImageView backImage, @NonNull ImageView cancelImage,
      @NonNull ImageView signSwitchImage, @NonNull ImageView verticalLineImage,
      @NonNull LinearLayout dayContainerOne, @NonNull LinearLayout dayContainerTwo,
      @NonNull NightFrameLayout contentContainer, @NonNull TextView descText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.signButton = signButton;
    this.backImage = backImage;
    this.cancelImage = cancelImage;
    this.signSwitchImage = signSwitchImage;
    this.verticalLineImage = verticalLineImage;
    this.dayContainerOne = dayContainerOne;
    this.dayContainerTwo = dayContainerTwo;
    this.contentContainer = contentContainer;
    this.descText = descText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public NightFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the returned root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attachment is done by addView
    // afterwards, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_new_fourteen_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order: button, four images, two containers, description, title.
      // When several views are absent, the exception names the earliest in this sequence; for
      // example, it names image_back if only the button was found.
      id = R.id.bt_sign;
      Button signButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (signButton == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageView backImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.image_cancel;
      ImageView cancelImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cancelImage == null) {
        break missingId;
      }

      id = R.id.image_sign_switch;
      ImageView signSwitchImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (signSwitchImage == null) {
        break missingId;
      }

      id = R.id.image_vertical_line;
      ImageView verticalLineImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (verticalLineImage == null) {
        break missingId;
      }

      id = R.id.ll_day_container1;
      LinearLayout dayContainerOne = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dayContainerOne == null) {
        break missingId;
      }

      id = R.id.ll_day_container2;
      LinearLayout dayContainerTwo = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dayContainerTwo == null) {
        break missingId;
      }

      // This cast sits between the container and text lookups but has no id and cannot break out
      // of the block. A root of another type throws ClassCastException instead.
      NightFrameLayout contentContainer = (NightFrameLayout) rootView;

      id = R.id.text_desc;
      TextView descText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast a second time here, so rootView and contentContainer receive the
      // identical reference.
      return new SignDialogBinding((NightFrameLayout) rootView, signButton, backImage, cancelImage,
          signSwitchImage, verticalLineImage, dayContainerOne, dayContainerTwo, contentContainer,
          descText, titleText);
    }
    // getResourceName turns the integer id left by the break into its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
