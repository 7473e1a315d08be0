/*
 * Binds the read_chapter_end_banner layout: a ConstraintLayout holding a title, a description, a
 * banner image and a mask image. inflate builds the tree and passes its root to bind, which looks
 * up the four children by id in a fixed order. contentLayout is not looked up but is the root
 * itself, so contentLayout and getRoot() return the same object.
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

public final class ReadChapterEndBannerBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView; bind sets it by casting the root.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView describeText;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final ImageView bannerMask;

  @NonNull
  public final AppCompatTextView titleText;

  private ReadChapterEndBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatTextView describeText,
      @NonNull ImageView bannerImage, @NonNull ImageView bannerMask,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.describeText = describeText;
    this.bannerImage = bannerImage;
    this.bannerMask = bannerMask;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadChapterEndBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadChapterEndBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it. The
    // root is attached before bind runs.
    View root = inflater.inflate(R.layout.read_chapter_end_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadChapterEndBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root by cast rather than by id lookup, so it can never be reported missing
      // and always aliases rootView. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // Lookups run in the order describe, img, mask, title, and the first null ends the block.
      // Because id is assigned just before each search, it always names the failing view.
      id = R.id.read_chapter_end_banner_describe;
      AppCompatTextView describeText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (describeText == null) {
        break missingId;
      }

      id = R.id.read_chapter_end_banner_img;
      ImageView bannerImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.read_chapter_end_banner_mask;
      ImageView bannerMask = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bannerMask == null) {
        break missingId;
      }

      id = R.id.read_chapter_end_banner_title;
      AppCompatTextView titleText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ReadChapterEndBannerBinding((ConstraintLayout) rootView, contentLayout,
          describeText, bannerImage, bannerMask, titleText);
    }
    // id still holds the first id whose lookup returned null. For example, it is
    // read_chapter_end_banner_img when the description was found but the image was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
