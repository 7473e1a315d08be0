/*
 * Binds the views of the fragment_book_store_item_type_rank_four layout. The layout holds four
 * groups named left, midl, midr and right, each made of a container, a cover, a des text, a name
 * text and a tag image. inflate produces the root and hands it to bind. bind looks up the twenty
 * child ids group by group in a fixed order and throws a NullPointerException naming the first one
 * missing. Otherwise it builds the binding around the root, which must be a LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;
import com.evveza.adreader.view.RatioImageView;

/**
 * Created only through bind; callers read the public final fields directly, and each is non-null
 * once construction succeeds.
 */
public final class FragmentBookStoreItemTypeRankFourBinding implements ViewBinding {
  /**
   * Returned by getRoot; it holds the same LinearLayout object as container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bookLeftContainer;

  /**
   * bind requires the view under book_left_cover to be a RatioImageView; a plain ImageView there
   * fails with ClassCastException. The same holds for the other three covers.
   */
  @NonNull
  public final RatioImageView bookLeftCover;

  @NonNull
  public final AppCompatTextView bookLeftDes;

  @NonNull
  public final AppCompatTextView bookLeftName;

  /**
   * The tag fields are declared as ImageView, so any ImageView subclass under these ids passes the
   * cast.
   */
  @NonNull
  public final ImageView bookLeftTag;

  @NonNull
  public final LinearLayout bookMidlContainer;

  @NonNull
  public final RatioImageView bookMidlCover;

  @NonNull
  public final AppCompatTextView bookMidlDes;

  @NonNull
  public final AppCompatTextView bookMidlName;

  @NonNull
  public final ImageView bookMidlTag;

  @NonNull
  public final LinearLayout bookMidrContainer;

  @NonNull
  public final RatioImageView bookMidrCover;

  @NonNull
  public final AppCompatTextView bookMidrDes;

  @NonNull
  public final AppCompatTextView bookMidrName;

  @NonNull
  public final ImageView bookMidrTag;

  @NonNull
  public final LinearLayout bookRightContainer;

  @NonNull
  public final RatioImageView bookRightCover;

  @NonNull
  public final AppCompatTextView bookRightDes;

  @NonNull
  public final AppCompatTextView bookRightName;

  @NonNull
  public final ImageView bookRightTag;

  /**
   * Not a child lookup: bind fills it with the root view itself, so container and getRoot() are
   * one object.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * Takes the root and then the twenty-one views in field order, and only assigns them. Many
   * parameters share a type, so a swapped argument at the call in bind would still compile; the
   * order there must match this list exactly.
   */
  private FragmentBookStoreItemTypeRankFourBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bookLeftContainer, @NonNull RatioImageView bookLeftCover,
      @NonNull AppCompatTextView bookLeftDes, @NonNull AppCompatTextView bookLeftName,
      @NonNull ImageView bookLeftTag, @NonNull LinearLayout bookMidlContainer,
      @NonNull RatioImageView bookMidlCover, @NonNull AppCompatTextView bookMidlDes,
      @NonNull AppCompatTextView bookMidlName, @NonNull ImageView bookMidlTag,
      @NonNull LinearLayout bookMidrContainer, @NonNull RatioImageView bookMidrCover,
      @NonNull AppCompatTextView bookMidrDes, @NonNull AppCompatTextView bookMidrName,
      @NonNull ImageView bookMidrTag, @NonNull LinearLayout bookRightContainer,
      @NonNull RatioImageView bookRightCover, @NonNull AppCompatTextView bookRightDes,
      @NonNull AppCompatTextView bookRightName, @NonNull ImageView bookRightTag,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.bookLeftContainer = bookLeftContainer;
    this.bookLeftCover = bookLeftCover;
    this.bookLeftDes = bookLeftDes;
    this.bookLeftName = bookLeftName;
    this.bookLeftTag = bookLeftTag;
    this.bookMidlContainer = bookMidlContainer;
    this.bookMidlCover = bookMidlCover;
    this.bookMidlDes = bookMidlDes;
    this.bookMidlName = bookMidlName;
    this.bookMidlTag = bookMidlTag;
    this.bookMidrContainer = bookMidrContainer;
    this.bookMidrCover = bookMidrCover;
    this.bookMidrDes = bookMidrDes;
    this.bookMidrName = bookMidrName;
    this.bookMidrTag = bookMidrTag;
    this.bookRightContainer = bookRightContainer;
    this.bookRightCover = bookRightCover;
    this.bookRightDes = bookRightDes;
    this.bookRightName = bookRightName;
    this.bookRightTag = bookRightTag;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent means the root's layout_ attributes are not turned into layout params; use the
   * three-argument form when a parent is known.
   */
  @NonNull
  public static FragmentBookStoreItemTypeRankFourBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookStoreItemTypeRankFourBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so the view is added to parent before bind checks its
    // ids. attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.fragment_book_store_item_type_rank_four, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookStoreItemTypeRankFourBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookups run in group order left, midl, midr, right, each as container, cover, des, name,
    // tag. For example, if all left views and the midl container and cover exist but book_midl_des
    // does not, id stops at book_midl_des and the error names it.
    missingId: {
      id = R.id.book_left_container;
      LinearLayout bookLeftContainer = ViewBindings.findChildViewById(rootView, id);
      if (bookLeftContainer == null) {
        break missingId;
      }

      id = R.id.book_left_cover;
      // The generic result is cast on assignment, so a view of the wrong class under an id throws
      // ClassCastException rather than the missing-view error.
      RatioImageView bookLeftCover = ViewBindings.findChildViewById(rootView, id);
      if (bookLeftCover == null) {
        break missingId;
      }

      id = R.id.book_left_des;
      AppCompatTextView bookLeftDes = ViewBindings.findChildViewById(rootView, id);
      if (bookLeftDes == null) {
        break missingId;
      }

      id = R.id.book_left_name;
      AppCompatTextView bookLeftName = ViewBindings.findChildViewById(rootView, id);
      if (bookLeftName == null) {
        break missingId;
      }

      id = R.id.book_left_tag;
      ImageView bookLeftTag = ViewBindings.findChildViewById(rootView, id);
      if (bookLeftTag == null) {
        break missingId;
      }

      id = R.id.book_midl_container;
      LinearLayout bookMidlContainer = ViewBindings.findChildViewById(rootView, id);
      if (bookMidlContainer == null) {
        break missingId;
      }

      id = R.id.book_midl_cover;
      RatioImageView bookMidlCover = ViewBindings.findChildViewById(rootView, id);
      if (bookMidlCover == null) {
        break missingId;
      }

      id = R.id.book_midl_des;
      AppCompatTextView bookMidlDes = ViewBindings.findChildViewById(rootView, id);
      if (bookMidlDes == null) {
        break missingId;
      }

      id = R.id.book_midl_name;
      AppCompatTextView bookMidlName = ViewBindings.findChildViewById(rootView, id);
      if (bookMidlName == null) {
        break missingId;
      }

      id = R.id.book_midl_tag;
      ImageView bookMidlTag = ViewBindings.findChildViewById(rootView, id);
      if (bookMidlTag == null) {
        break missingId;
      }

      id = R.id.book_midr_container;
      LinearLayout bookMidrContainer = ViewBindings.findChildViewById(rootView, id);
      if (bookMidrContainer == null) {
        break missingId;
      }

      id = R.id.book_midr_cover;
      RatioImageView bookMidrCover = ViewBindings.findChildViewById(rootView, id);
      if (bookMidrCover == null) {
        break missingId;
      }

      id = R.id.book_midr_des;
      AppCompatTextView bookMidrDes = ViewBindings.findChildViewById(rootView, id);
      if (bookMidrDes == null) {
        break missingId;
      }

      id = R.id.book_midr_name;
      AppCompatTextView bookMidrName = ViewBindings.findChildViewById(rootView, id);
      if (bookMidrName == null) {
        break missingId;
      }

      id = R.id.book_midr_tag;
      ImageView bookMidrTag = ViewBindings.findChildViewById(rootView, id);
      if (bookMidrTag == null) {
        break missingId;
      }

      id = R.id.book_right_container;
      LinearLayout bookRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (bookRightContainer == null) {
        break missingId;
      }

      id = R.id.book_right_cover;
      RatioImageView bookRightCover = ViewBindings.findChildViewById(rootView, id);
      if (bookRightCover == null) {
        break missingId;
      }

      id = R.id.book_right_des;
      AppCompatTextView bookRightDes = ViewBindings.findChildViewById(rootView, id);
      if (bookRightDes == null) {
        break missingId;
      }

      id = R.id.book_right_name;
      AppCompatTextView bookRightName = ViewBindings.findChildViewById(rootView, id);
      if (bookRightName == null) {
        break missingId;
      }

      id = R.id.book_right_tag;
      ImageView bookRightTag = ViewBindings.findChildViewById(rootView, id);
      if (bookRightTag == null) {
        break missingId;
      }

      // findChildViewById searches below the root, so the root is taken by a cast. This cast and
      // the one in the constructor call throw ClassCastException if the layout's root is not a
      // LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      return new FragmentBookStoreItemTypeRankFourBinding((LinearLayout) rootView,
          bookLeftContainer, bookLeftCover, bookLeftDes, bookLeftName, bookLeftTag,
          bookMidlContainer, bookMidlCover, bookMidlDes, bookMidlName, bookMidlTag,
          bookMidrContainer, bookMidrCover, bookMidrDes, bookMidrName, bookMidrTag,
          bookRightContainer, bookRightCover, bookRightDes, bookRightName, bookRightTag, container);
    }
    // The failing id's full package:type/entry name goes into the message, so the error names the
    // absent layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
