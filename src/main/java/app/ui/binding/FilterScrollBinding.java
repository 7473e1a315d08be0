/*
 * Binds the filter strip layout, a LinearLayout root holding a HorizontalScrollView and a
 * RadioGroup, to typed fields. inflate inflates module_filt_horizontal_scrollview and hands the
 * root to bind. bind looks up both ids and either builds the binding or throws, naming the first
 * absent view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hkyoyo.novel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FilterScrollBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from the id filt_horizontal_scrollview_group.
   */
  @NonNull
  public final RadioGroup filerCaidan;

  @NonNull
  public final HorizontalScrollView filterHorizontalScrollview;

  private FilterScrollBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup filerCaidan,
      @NonNull HorizontalScrollView filterHorizontalScrollview) {
    this.rootView = rootView;
    this.filerCaidan = filerCaidan;
    this.filterHorizontalScrollview = filterHorizontalScrollview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done below by hand, so the view returned here is always the layout's own root,
    // which bind then casts to LinearLayout.
    View root = inflater.inflate(R.layout.module_filt_horizontal_scrollview, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterScrollBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The scroll view is looked up first, so if both ids are absent the exception names
    // filt_horizontal_scrollview.
    missingId: {
      id = R.id.filt_horizontal_scrollview;
      HorizontalScrollView filterHorizontalScrollview =
          (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (filterHorizontalScrollview == null) {
        break missingId;
      }

      id = R.id.filt_horizontal_scrollview_group;
      RadioGroup filerCaidan = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (filerCaidan == null) {
        break missingId;
      }

      return new FilterScrollBinding((LinearLayout) rootView, filerCaidan, filterHorizontalScrollview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
