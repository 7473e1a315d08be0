/*
 * Holds typed references to the views of one ranked book item whose root is a FrameLayout. Either
 * inflate overload builds the layout and hands its root to bind; bind can also be called on a view
 * already built from the same layout. bind resolves eleven children by id, checks each for null
 * and passes them with the root to the private constructor. All fields are final and set once, so
 * a binding keeps pointing at the views found during that one bind call.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;

public final class BookStoreItemTypeRankSingleBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same cast root view here and to container, so the two
   * fields are one object.
   */
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final ImageView authorImage;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView tagImage;

  @NonNull
  public final RelativeLayout rankBackground;

  /**
   * Not a child lookup: bind fills it with the root view itself, so it can never cause the
   * missing-view error.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatTextView authorText;

  @NonNull
  public final AppCompatTextView infoText;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final ImageView rankImage;

  @NonNull
  public final AppCompatTextView typeText;

  @NonNull
  public final AppCompatTextView unitText;

  @NonNull
  public final AppCompatTextView hotText;

  /**
   * Private, so instances come only from bind, after every required lookup has succeeded.
   */
  private BookStoreItemTypeRankSingleBinding(@NonNull FrameLayout rootLayout,
      @NonNull ImageView authorImage, @NonNull ImageView coverImage, @NonNull ImageView tagImage,
      @NonNull RelativeLayout rankBackground, @NonNull FrameLayout container,
      @NonNull AppCompatTextView authorText, @NonNull AppCompatTextView infoText,
      @NonNull AppCompatTextView nameText, @NonNull ImageView rankImage,
      @NonNull AppCompatTextView typeText, @NonNull AppCompatTextView unitText,
      @NonNull AppCompatTextView hotText) {
    this.rootLayout = rootLayout;
    this.authorImage = authorImage;
    this.coverImage = coverImage;
    this.tagImage = tagImage;
    this.rankBackground = rankBackground;
    this.container = container;
    this.authorText = authorText;
    this.infoText = infoText;
    this.nameText = nameText;
    this.rankImage = rankImage;
    this.typeText = typeText;
    this.unitText = unitText;
    this.hotText = hotText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static BookStoreItemTypeRankSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreItemTypeRankSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent only supplies layout params,
    // and inflate then returns the layout's own root rather than the parent, which is what bind
    // needs. Attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_book_store_item_type_rank_single_0, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreItemTypeRankSingleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // A break leaves this labeled block and jumps to the error path below, with id still holding
    // the id of the failed lookup. A full pass reaches the return instead, so the throw never
    // runs.
    missingId: {
      id = R.id.iv_author;
      ImageView authorImage = ViewBindings.findChildViewById(rootView, id);
      if (authorImage == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView tagImage = ViewBindings.findChildViewById(rootView, id);
      if (tagImage == null) {
        break missingId;
      }

      id = R.id.rl_bg;
      RelativeLayout rankBackground = ViewBindings.findChildViewById(rootView, id);
      if (rankBackground == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a FrameLayout fails here with
      // ClassCastException, before the remaining text views are checked.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.tv_book_author;
      AppCompatTextView authorText = ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      id = R.id.tv_book_info;
      AppCompatTextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_book_rank;
      ImageView rankImage = ViewBindings.findChildViewById(rootView, id);
      if (rankImage == null) {
        break missingId;
      }

      id = R.id.tv_book_type;
      AppCompatTextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      id = R.id.tv_book_unit;
      AppCompatTextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      AppCompatTextView hotText = ViewBindings.findChildViewById(rootView, id);
      if (hotText == null) {
        break missingId;
      }

      return new BookStoreItemTypeRankSingleBinding((FrameLayout) rootView, authorImage, coverImage,
          tagImage, rankBackground, container, authorText, infoText, nameText, rankImage, typeText,
          unitText, hotText);
    }
    // getResourceName turns the id into its full name of the form package:type/entry. For example,
    // if iv_tag was absent, the first two lookups passed and the break left id = R.id.iv_tag, so
    // the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view fails at bind time, instead of producing a binding with
    // a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
