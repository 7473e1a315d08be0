/*
 * Wraps the item_new_quit layout, a ConstraintLayout root holding one image and six text views.
 * inflate builds the tree, and bind resolves each child by id before the private constructor
 * stores them in final fields. The two inflate overloads differ only in whether a parent is
 * supplied. Both end in bind, so the same lookup and failure rule applies however the binding is
 * made.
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

import com.hkyoyo.novel.R;

/**
 * Instances hold no state beyond the views found at bind time. The fields are final, so binding a
 * different tree means calling bind again for a new instance.
 */
public final class ItemNewQuitBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView itemQuitBtn;

  @NonNull
  public final AppCompatTextView itemQuitClassify;

  @NonNull
  public final AppCompatTextView itemQuitContent;

  @NonNull
  public final ImageView itemQuitImg;

  @NonNull
  public final AppCompatTextView itemQuitMark1;

  @NonNull
  public final AppCompatTextView itemQuitMark2;

  @NonNull
  public final AppCompatTextView itemQuitTitle;

  /**
   * Arguments are positional, and six of them share the type AppCompatTextView. Reordering this
   * list, or the call in bind, still compiles but ties fields to the wrong views.
   */
  private ItemNewQuitBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView itemQuitBtn, @NonNull AppCompatTextView itemQuitClassify,
      @NonNull AppCompatTextView itemQuitContent, @NonNull ImageView itemQuitImg,
      @NonNull AppCompatTextView itemQuitMark1, @NonNull AppCompatTextView itemQuitMark2,
      @NonNull AppCompatTextView itemQuitTitle) {
    this.rootView = rootView;
    this.itemQuitBtn = itemQuitBtn;
    this.itemQuitClassify = itemQuitClassify;
    this.itemQuitContent = itemQuitContent;
    this.itemQuitImg = itemQuitImg;
    this.itemQuitMark1 = itemQuitMark1;
    this.itemQuitMark2 = itemQuitMark2;
    this.itemQuitTitle = itemQuitTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewQuitBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewQuitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_new_quit, parent, false);
    // Passing true with a null parent fails at parent.addView with NullPointerException, so
    // attaching requires a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewQuitBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Ids are checked in a fixed order, item_quit_btn first and item_quit_title last. If both
    // mark1 and title were absent, only item_quit_mark1 would be reported.
    missingId: {
      id = R.id.item_quit_btn;
      AppCompatTextView itemQuitBtn = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemQuitBtn == null) {
        break missingId;
      }

      id = R.id.item_quit_classify;
      AppCompatTextView itemQuitClassify = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemQuitClassify == null) {
        break missingId;
      }

      id = R.id.item_quit_content;
      AppCompatTextView itemQuitContent = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemQuitContent == null) {
        break missingId;
      }

      id = R.id.item_quit_img;
      ImageView itemQuitImg = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemQuitImg == null) {
        break missingId;
      }

      id = R.id.item_quit_mark1;
      AppCompatTextView itemQuitMark1 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemQuitMark1 == null) {
        break missingId;
      }

      id = R.id.item_quit_mark2;
      AppCompatTextView itemQuitMark2 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemQuitMark2 == null) {
        break missingId;
      }

      id = R.id.item_quit_title;
      AppCompatTextView itemQuitTitle = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemQuitTitle == null) {
        break missingId;
      }

      return new ItemNewQuitBinding((ConstraintLayout) rootView, itemQuitBtn, itemQuitClassify,
          itemQuitContent, itemQuitImg, itemQuitMark1, itemQuitMark2, itemQuitTitle);
    }
    // getResourceName yields the full package:type/entry form, so a missing title reads as
    // "Missing required view with ID: …:id/item_quit_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
