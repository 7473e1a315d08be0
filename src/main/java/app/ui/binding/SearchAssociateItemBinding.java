/*
 * Binds one row of a search layout whose root is a custom relative layout class, holding an icon
 * and three text views. inflate builds the row and hands its root to bind, which finds the four
 * children by id. The private constructor stores them in final fields for callers to read.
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
import com.evveza.adreader.view.YYRelativeLayout;

public final class SearchAssociateItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed as the custom layout class that bind casts the root to.
   */
  @NonNull
  private final YYRelativeLayout rootLayout;

  @NonNull
  public final ImageView typeIcon;

  @NonNull
  public final AppCompatTextView goReadText;

  @NonNull
  public final AppCompatTextView styleText;

  @NonNull
  public final AppCompatTextView associateText;

  private SearchAssociateItemBinding(@NonNull YYRelativeLayout rootLayout,
      @NonNull ImageView typeIcon, @NonNull AppCompatTextView goReadText,
      @NonNull AppCompatTextView styleText, @NonNull AppCompatTextView associateText) {
    this.rootLayout = rootLayout;
    this.typeIcon = typeIcon;
    this.goReadText = goReadText;
    this.styleText = styleText;
    this.associateText = associateText;
  }

  @Override
  @NonNull
  public YYRelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SearchAssociateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchAssociateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so bind receives the row's own root. Adding it to the parent afterwards
    // requires that parent to be non-null.
    View root = inflater.inflate(R.layout.module_view_holder_search_associate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchAssociateItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // If every lookup succeeds, the return leaves the method. Otherwise the break skips it and id
    // names the first absent child, e.g. R.id.tv_search_style when only that view is missing.
    missingId: {
      id = R.id.image_type_icon;
      ImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      id = R.id.tv_search_go_read;
      AppCompatTextView goReadText = ViewBindings.findChildViewById(rootView, id);
      if (goReadText == null) {
        break missingId;
      }

      id = R.id.tv_search_style;
      AppCompatTextView styleText = ViewBindings.findChildViewById(rootView, id);
      if (styleText == null) {
        break missingId;
      }

      id = R.id.vh_search_associate_text0;
      AppCompatTextView associateText = ViewBindings.findChildViewById(rootView, id);
      if (associateText == null) {
        break missingId;
      }

      // A root that is not the declared layout class throws ClassCastException here, after all
      // four children were found.
      return new SearchAssociateItemBinding((YYRelativeLayout) rootView, typeIcon, goReadText,
          styleText, associateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
