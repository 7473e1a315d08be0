/*
 * Binds a ConstraintLayout-rooted list cell with a description text, an indicator image and a
 * title text. inflate creates the tree and delegates to bind, which checks the three children in
 * the order description, spot, title. The first one not found stops the search, and its resource
 * name goes into a NullPointerException. Otherwise the binding is built with all three views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;

public final class PersonCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView listCustomCellDes;

  @NonNull
  public final ImageView listCustomCellSpot;

  @NonNull
  public final AppCompatTextView listCustomCellTitle;

  /**
   * Private, so instances come only from bind, which guarantees every argument is non-null.
   */
  private PersonCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView listCustomCellDes, @NonNull ImageView listCustomCellSpot,
      @NonNull AppCompatTextView listCustomCellTitle) {
    this.rootView = rootView;
    this.listCustomCellDes = listCustomCellDes;
    this.listCustomCellSpot = listCustomCellSpot;
    this.listCustomCellTitle = listCustomCellTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true and parent is null, the call throws at addView; if it is false, the
   * root is left for the caller to add.
   */
  @NonNull
  public static PersonCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_cell_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonCellBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Example: if the description and spot are present but the title is not, id ends as
    // R.id.list_custom_cell_title and the message names that entry, even though two lookups
    // already succeeded.
    missingId: {
      id = R.id.list_custom_cell_des;
      AppCompatTextView listCustomCellDes = ViewBindings.findChildViewById(rootView, id);
      if (listCustomCellDes == null) {
        break missingId;
      }

      id = R.id.list_custom_cell_spot;
      ImageView listCustomCellSpot = ViewBindings.findChildViewById(rootView, id);
      if (listCustomCellSpot == null) {
        break missingId;
      }

      id = R.id.list_custom_cell_title;
      AppCompatTextView listCustomCellTitle = ViewBindings.findChildViewById(rootView, id);
      if (listCustomCellTitle == null) {
        break missingId;
      }

      return new PersonCellBinding((ConstraintLayout) rootView, listCustomCellDes,
          listCustomCellSpot, listCustomCellTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
