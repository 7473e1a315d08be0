/*
 * Binds a FrameLayout-rooted header layout with an image and a title text view. Inflation builds
 * the tree, then bind looks up the image first and the title second, stopping at the first one
 * that is absent. The resulting object only exposes views that were found, typed as the layout
 * declares them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;

public final class BookStoreTypeHeaderBinding4 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView headerOnlyTImg;

  @NonNull
  public final AppCompatTextView headerOnlyTTitle;

  private BookStoreTypeHeaderBinding4(@NonNull FrameLayout rootView,
      @NonNull ImageView headerOnlyTImg, @NonNull AppCompatTextView headerOnlyTTitle) {
    this.rootView = rootView;
    this.headerOnlyTImg = headerOnlyTImg;
    this.headerOnlyTTitle = headerOnlyTTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreTypeHeaderBinding4 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreTypeHeaderBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_book_store_item_type_header_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreTypeHeaderBinding4 bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The labelled block lets each failed lookup jump past the constructor to one shared error
    // path, with id still holding the lookup that failed. If the image is missing, the title is
    // never searched.
    missingId: {
      id = R.id.header_only_t_img;
      ImageView headerOnlyTImg = ViewBindings.findChildViewById(rootView, id);
      if (headerOnlyTImg == null) {
        break missingId;
      }

      id = R.id.header_only_t_title;
      AppCompatTextView headerOnlyTTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerOnlyTTitle == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The root is cast here, so a root that is not a
      // FrameLayout throws ClassCastException.
      return new BookStoreTypeHeaderBinding4((FrameLayout) rootView, headerOnlyTImg,
          headerOnlyTTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
