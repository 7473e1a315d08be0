/*
 * Wraps the fragment_book_store_item_type_special_two layout in a holder with a LinearLayout root,
 * two FrameLayouts and two ImageViews. Both inflate overloads inflate the layout and pass the root
 * to bind. bind finds the left and right containers first, then the left and right pictures. It
 * returns the holder only when all four are found, and otherwise throws a NullPointerException
 * naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;

public final class SpecialTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout itemSpecialContainLeft;

  @NonNull
  public final FrameLayout itemSpecialContainRight;

  @NonNull
  public final ImageView specialLeftPic;

  @NonNull
  public final ImageView specialRightPic;

  /**
   * The constructor is private, so an instance exists only after bind has found all four children,
   * which keeps every field non-null.
   */
  private SpecialTwoBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout itemSpecialContainLeft,
      @NonNull FrameLayout itemSpecialContainRight, @NonNull ImageView specialLeftPic,
      @NonNull ImageView specialRightPic) {
    this.rootView = rootView;
    this.itemSpecialContainLeft = itemSpecialContainLeft;
    this.itemSpecialContainRight = itemSpecialContainRight;
    this.specialLeftPic = specialLeftPic;
    this.specialRightPic = specialRightPic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so the parent only supplies layout params.
    // Attaching is done by a separate addView, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_book_store_item_type_special_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialTwoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each step stores id before searching and breaks on null, so the error names the earliest
    // absent view. For example, with special_left_pic and special_right_pic both missing, only
    // special_left_pic is reported.
    missingId: {
      id = R.id.item_special_contain_left;
      FrameLayout itemSpecialContainLeft = ViewBindings.findChildViewById(rootView, id);
      if (itemSpecialContainLeft == null) {
        break missingId;
      }

      id = R.id.item_special_contain_right;
      FrameLayout itemSpecialContainRight = ViewBindings.findChildViewById(rootView, id);
      if (itemSpecialContainRight == null) {
        break missingId;
      }

      id = R.id.special_left_pic;
      ImageView specialLeftPic = ViewBindings.findChildViewById(rootView, id);
      if (specialLeftPic == null) {
        break missingId;
      }

      id = R.id.special_right_pic;
      ImageView specialRightPic = ViewBindings.findChildViewById(rootView, id);
      if (specialRightPic == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException once all four
      // lookups have passed.
      return new SpecialTwoBinding((LinearLayout) rootView, itemSpecialContainLeft,
          itemSpecialContainRight, specialLeftPic, specialRightPic);
    }
    // id holds the lookup that failed. If only item_special_contain_right is absent, the message
    // ends in id/item_special_contain_right.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
