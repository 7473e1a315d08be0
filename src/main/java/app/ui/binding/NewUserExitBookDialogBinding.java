/*
 * Gives typed access to the ten child views of the new_user_exit_book_dlg layout, whose root is a
 * RelativeLayout: four AppCompatTextViews, two ImageViews, two LinearLayouts and two plain Views.
 * Callers inflate through either overload or hand an existing view to bind. bind finds all ten
 * children by id in declaration order and throws on the first absent one, so a returned binding
 * always has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;

public final class NewUserExitBookDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView dialogAddBookshelf;

  @NonNull
  public final AppCompatTextView dialogBookName;

  /**
   * Typed only as View, so any widget class carrying this id in the layout satisfies the lookup.
   */
  @NonNull
  public final View dialogBottomLine;

  @NonNull
  public final AppCompatTextView dialogCancel;

  @NonNull
  public final View dialogMask;

  @NonNull
  public final ImageView dialogX;

  @NonNull
  public final ImageView ivBookPic;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayout readExitContainer;

  @NonNull
  public final AppCompatTextView textMainQuit;

  /**
   * Argument order mirrors the field order and the lookup order in bind. Adding or removing a
   * child means updating the fields, this constructor and bind together.
   */
  private NewUserExitBookDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView dialogAddBookshelf, @NonNull AppCompatTextView dialogBookName,
      @NonNull View dialogBottomLine, @NonNull AppCompatTextView dialogCancel,
      @NonNull View dialogMask, @NonNull ImageView dialogX, @NonNull ImageView ivBookPic,
      @NonNull LinearLayout llMain, @NonNull LinearLayout readExitContainer,
      @NonNull AppCompatTextView textMainQuit) {
    this.rootView = rootView;
    this.dialogAddBookshelf = dialogAddBookshelf;
    this.dialogBookName = dialogBookName;
    this.dialogBottomLine = dialogBottomLine;
    this.dialogCancel = dialogCancel;
    this.dialogMask = dialogMask;
    this.dialogX = dialogX;
    this.ivBookPic = ivBookPic;
    this.llMain = llMain;
    this.readExitContainer = readExitContainer;
    this.textMainQuit = textMainQuit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewUserExitBookDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewUserExitBookDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the dialog root. parent, if any, only provides
    // layout params.
    View root = inflater.inflate(R.layout.new_user_exit_book_dlg, parent, false);
    // Needs a non-null parent, because addView is called directly on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewUserExitBookDialogBinding bind(@NonNull View rootView) {
    // Leaves the block holding the id of the first missing view.
    int id;
    // Ten lookups run here. Any break skips the constructor entirely, and control falls through to
    // the resource-name lookup below.
    missingId: {
      id = R.id.dialog_add_bookshelf;
      AppCompatTextView dialogAddBookshelf = ViewBindings.findChildViewById(rootView, id);
      if (dialogAddBookshelf == null) {
        break missingId;
      }

      id = R.id.dialog_book_name;
      AppCompatTextView dialogBookName = ViewBindings.findChildViewById(rootView, id);
      if (dialogBookName == null) {
        break missingId;
      }

      id = R.id.dialog_bottom_line;
      View dialogBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (dialogBottomLine == null) {
        break missingId;
      }

      id = R.id.dialog_cancel;
      AppCompatTextView dialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.dialog_mask;
      View dialogMask = ViewBindings.findChildViewById(rootView, id);
      if (dialogMask == null) {
        break missingId;
      }

      id = R.id.dialog_x;
      ImageView dialogX = ViewBindings.findChildViewById(rootView, id);
      if (dialogX == null) {
        break missingId;
      }

      id = R.id.iv_book_pic;
      ImageView ivBookPic = ViewBindings.findChildViewById(rootView, id);
      if (ivBookPic == null) {
        break missingId;
      }

      id = R.id.ll_main;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.read_exit_container;
      LinearLayout readExitContainer = ViewBindings.findChildViewById(rootView, id);
      if (readExitContainer == null) {
        break missingId;
      }

      id = R.id.text_main_quit;
      AppCompatTextView textMainQuit = ViewBindings.findChildViewById(rootView, id);
      if (textMainQuit == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type makes this cast throw
      // ClassCastException.
      return new NewUserExitBookDialogBinding((RelativeLayout) rootView, dialogAddBookshelf,
          dialogBookName, dialogBottomLine, dialogCancel, dialogMask, dialogX, ivBookPic, llMain,
          readExitContainer, textMainQuit);
    }
    // Turns the numeric id into its resource name for the message. For example, an absent ll_main
    // yields a name ending in id/ll_main.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
