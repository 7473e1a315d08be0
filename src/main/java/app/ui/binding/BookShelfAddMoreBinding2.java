/*
 * Inflates a layout resource and holds typed references to its arrow image and intro text. Both
 * inflate overloads lead into bind, which looks up each required child in a fixed order. bind then
 * either builds the binding or throws, naming the first id it could not find. Instances are
 * created only through bind, so every field is non-null once an object exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;
import com.evveza.adreader.view.YYConstraintLayout;

public final class BookShelfAddMoreBinding2 implements ViewBinding {
  @NonNull
  private final YYConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final AppCompatTextView tvIntro;

  private BookShelfAddMoreBinding2(@NonNull YYConstraintLayout rootView,
      @NonNull ImageView ivArrow, @NonNull AppCompatTextView tvIntro) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvIntro = tvIntro;
  }

  @Override
  @NonNull
  public YYConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and is left
   * detached.
   */
  @NonNull
  public static BookShelfAddMoreBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so it can build the root's layout params, and
   * attaching is done by hand afterwards. If attachToParent is true while parent is null, the call
   * fails at addView.
   */
  @NonNull
  public static BookShelfAddMoreBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_book_shelf_item_add_more_ll_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookShelfAddMoreBinding2 bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      AppCompatTextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root of another type raises
      // ClassCastException rather than the missing-view error.
      return new BookShelfAddMoreBinding2((YYConstraintLayout) rootView, ivArrow, tvIntro);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
