/*
 * Binds the recommend book dialog layout, whose root is a RelativeLayout, to twelve typed child
 * views. The children are masks, images, layouts and four text views. inflate builds the layout
 * detached, optionally adds it to a parent, and calls bind. bind resolves the twelve ids one after
 * another, throws naming the first missing one, and passes the results to the private constructor.
 * The constructor's parameter order differs from both the field order and the id order, and bind's
 * argument list must follow the constructor's.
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

import com.hkyoyo.novel.R;
import com.evveza.adreader.view.YYImageView;
import com.evveza.adreader.view.YYLinearLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class RecommendBookDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView authorText;

  /**
   * A YYImageView bound from iv_active; bind casts to that class, so another view type under this
   * id would throw ClassCastException.
   */
  @NonNull
  public final YYImageView activeView;

  @NonNull
  public final ImageView bookPicView;

  @NonNull
  public final ImageView closeDialogIcon;

  /**
   * dialogMask and dialogTopMask are plain View, because bind does no cast for dialog_mask and
   * dialog_top_mask.
   */
  @NonNull
  public final View dialogMask;

  @NonNull
  public final View dialogTopMask;

  @NonNull
  public final YYLinearLayout mainLayout;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final AppCompatTextView introText;

  /**
   * Both titleLayout (rl_title) and topLayout (rl_top) are RelativeLayout, like the root, but each
   * is a separate view found by id.
   */
  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * Several parameters share a type: four AppCompatTextView, two ImageView, two RelativeLayout and
   * two View. Swapping two of the same type would still compile but would store views in the wrong
   * fields.
   */
  private RecommendBookDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull View dialogMask, @NonNull View dialogTopMask,
      @NonNull YYImageView activeView,
      @NonNull ImageView bookPicView, @NonNull ImageView closeDialogIcon,
      @NonNull YYLinearLayout mainLayout,
      @NonNull RelativeLayout titleLayout,
      @NonNull RelativeLayout topLayout, @NonNull AppCompatTextView authorText,
      @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView countText,
      @NonNull AppCompatTextView introText) {
    this.rootView = rootView;
    this.activeView = activeView;
    this.authorText = authorText;
    this.bookPicView = bookPicView;
    this.closeDialogIcon = closeDialogIcon;
    this.dialogMask = dialogMask;
    this.dialogTopMask = dialogTopMask;
    this.mainLayout = mainLayout;
    this.nameText = nameText;
    this.countText = countText;
    this.introText = introText;
    this.titleLayout = titleLayout;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendBookDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendBookDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the new root. The manual addView
    // then needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.recommend_book_dlg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendBookDialogBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    // The twelve lookups run from dialog_mask to tv_intro in this order. For example, if both
    // iv_book_pic and tv_count are missing, only iv_book_pic is reported.
    missingId: {
      id = R.id.dialog_mask;
      View dialogMask = ViewBindings.findChildViewById(rootView, id);
      if (dialogMask == null) {
        break missingId;
      }

      id = R.id.dialog_top_mask;
      View dialogTopMask = ViewBindings.findChildViewById(rootView, id);
      if (dialogTopMask == null) {
        break missingId;
      }

      id = R.id.iv_active;
      YYImageView activeView = (YYImageView) ViewBindings.findChildViewById(rootView, id);
      if (activeView == null) {
        break missingId;
      }

      id = R.id.iv_book_pic;
      ImageView bookPicView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bookPicView == null) {
        break missingId;
      }

      id = R.id.iv_close_dialog;
      ImageView closeDialogIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeDialogIcon == null) {
        break missingId;
      }

      id = R.id.ll_main;
      YYLinearLayout mainLayout = (YYLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout titleLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout topLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_book_author;
      AppCompatTextView authorText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      AppCompatTextView nameText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_count;
      AppCompatTextView countText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      AppCompatTextView introText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (introText == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, which begins dialogMask, dialogTopMask,
      // activeView. The cast of the root throws ClassCastException for a root that is not a
      // RelativeLayout.
      return new RecommendBookDialogBinding((RelativeLayout) rootView, dialogMask,
          dialogTopMask, activeView, bookPicView,
          closeDialogIcon, mainLayout, titleLayout, topLayout, authorText, nameText, countText,
          introText);
    }
    // id holds the id whose lookup failed. Its resource name, of the form package:id/entry, goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
