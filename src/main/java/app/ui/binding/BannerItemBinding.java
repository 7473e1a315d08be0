/*
 * Inflates the banner_item2 layout and keeps direct references to its views so callers can reach
 * them without repeated lookups. Both inflate overloads hand the inflated root to bind. bind finds
 * each required child by id in a fixed order and passes them all to the private constructor. If
 * any lookup returns null, bind throws with that view's resource name, so an instance is only
 * built with every field set. The root must be a YYRelativeLayout, and the container field is that
 * same root object, not a separate child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.hkyoyo.novel.R;
import com.evveza.adreader.view.YYRelativeLayout;

public final class BannerItemBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Returned by getRoot; it is the same object as container, because bind passes rootView for
   * both.
   */
  @NonNull
  private final YYRelativeLayout rootView;

  @NonNull
  public final FrameLayout bookCoverTag;

  @NonNull
  public final AppCompatTextView bookCoverTagText;

  @NonNull
  public final LinearLayout topLine;

  @NonNull
  public final AppCompatTextView topScore;

  /**
   * Not looked up by id: bind casts the root view itself, so changes made through container apply
   * to the whole item's root.
   */
  @NonNull
  public final YYRelativeLayout container;

  @NonNull
  public final ImageView bookPic;

  @NonNull
  public final ImageView tagIcon;

  @NonNull
  public final RelativeLayout bookPicLayout;

  @NonNull
  public final AppCompatTextView bookName;

  @NonNull
  public final AppCompatTextView intro;

  private BannerItemBinding(@NonNull YYRelativeLayout rootView,
      @NonNull FrameLayout bookCoverTag, @NonNull AppCompatTextView bookCoverTagText,
      @NonNull LinearLayout topLine, @NonNull AppCompatTextView topScore,
      @NonNull YYRelativeLayout container, @NonNull ImageView bookPic, @NonNull ImageView tagIcon,
      @NonNull RelativeLayout bookPicLayout, @NonNull AppCompatTextView bookName,
      @NonNull AppCompatTextView intro) {
    this.rootView = rootView;
    this.bookCoverTag = bookCoverTag;
    this.bookCoverTagText = bookCoverTagText;
    this.topLine = topLine;
    this.topScore = topScore;
    this.container = container;
    this.bookPic = bookPic;
    this.tagIcon = tagIcon;
    this.bookPicLayout = bookPicLayout;
    this.bookName = bookName;
    this.intro = intro;
  }

  @Override
  @NonNull
  public YYRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root detached, so it gets no layout params from a
   * parent.
   */
  @NonNull
  public static BannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attach false, so bind receives the layout's own root. When
   * attachToParent is true, the root is added afterwards with addView, which needs a non-null
   * parent. A non-null parent with attachToParent false still supplies layout params for the root.
   */
  @NonNull
  public static BannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.banner_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block to the shared error path, with id still
    // holding the failed id; a full pass returns from inside the block.
    missingId: {
      id = R.id.book_cover_bottom_tag;
      // findChildViewById searches beneath the root; the cast throws ClassCastException if the
      // view with this id has another type.
      FrameLayout bookCoverTag = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bookCoverTag == null) {
        break missingId;
      }

      id = R.id.book_cover_bottom_tag_text;
      AppCompatTextView bookCoverTagText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bookCoverTagText == null) {
        break missingId;
      }

      id = R.id.book_shelf_banner_top_line;
      LinearLayout topLine = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.book_shelf_banner_top_score;
      AppCompatTextView topScore = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topScore == null) {
        break missingId;
      }

      // Cast, not looked up, so a root of another type throws ClassCastException here, before the
      // remaining lookups run.
      YYRelativeLayout container = (YYRelativeLayout) rootView;

      id = R.id.iv_book_pic;
      ImageView bookPic = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bookPic == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView tagIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tagIcon == null) {
        break missingId;
      }

      id = R.id.rl_book_pic;
      RelativeLayout bookPicLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bookPicLayout == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      AppCompatTextView bookName = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      AppCompatTextView intro = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (intro == null) {
        break missingId;
      }

      return new BannerItemBinding((YYRelativeLayout) rootView, bookCoverTag, bookCoverTagText,
          topLine, topScore, container, bookPic, tagIcon, bookPicLayout, bookName, intro);
    }
    // Reached only after a break, and it reports only the first missing view in lookup order.
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
