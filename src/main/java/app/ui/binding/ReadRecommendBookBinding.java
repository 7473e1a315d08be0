/*
 * Binds the read_recommend_book layout to sixteen typed view fields. Both inflate overloads create
 * the view tree and hand its root to bind, which looks up fifteen child views by ID in a fixed
 * order and takes the root itself as the container. Lookup stops at the first null, and the ID
 * held at that moment becomes the resource name in the thrown exception, so a layout lacking
 * several views reports only the earliest in that order. Because the constructor is private and
 * called only after every check passes, each public field is non-null in any instance.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;

/**
 * Holds views only; it sets no text or images, so callers fill the fields after inflate or bind
 * returns.
 */
public final class ReadRecommendBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView readRecommendBookAdd;

  @NonNull
  public final AppCompatTextView readRecommendBookChange;

  @NonNull
  public final AppCompatTextView readRecommendBookClassify1;

  @NonNull
  public final AppCompatTextView readRecommendBookClassify2;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View readRecommendBookClassifyLine;

  /**
   * A ConstraintLayout Group: changing its visibility applies to the views it references in the
   * layout, not to a subtree under it.
   */
  @NonNull
  public final Group readRecommendBookClassifyRoot;

  /**
   * Same object as rootView and the value of getRoot(), reachable under a second name.
   */
  @NonNull
  public final ConstraintLayout readRecommendBookContainer;

  @NonNull
  public final ImageView readRecommendBookCover;

  @NonNull
  public final ImageView readRecommendBookCoverMask;

  @NonNull
  public final AppCompatTextView readRecommendBookIntro;

  @NonNull
  public final AppCompatTextView readRecommendBookLabel1;

  @NonNull
  public final AppCompatTextView readRecommendBookLabel2;

  /**
   * A second Group, separate from the classify group; each acts only on the views listed in its
   * own layout entry.
   */
  @NonNull
  public final Group readRecommendBookLabelRoot;

  @NonNull
  public final View readRecommendBookLine;

  @NonNull
  public final AppCompatTextView readRecommendBookName;

  @NonNull
  public final ImageView readRecommendBookShadow;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   */
  private ReadRecommendBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView readRecommendBookAdd,
      @NonNull AppCompatTextView readRecommendBookChange,
      @NonNull AppCompatTextView readRecommendBookClassify1,
      @NonNull AppCompatTextView readRecommendBookClassify2,
      @NonNull View readRecommendBookClassifyLine,
      @NonNull Group readRecommendBookClassifyRoot,
      @NonNull ConstraintLayout readRecommendBookContainer,
      @NonNull ImageView readRecommendBookCover, @NonNull ImageView readRecommendBookCoverMask,
      @NonNull AppCompatTextView readRecommendBookIntro,
      @NonNull AppCompatTextView readRecommendBookLabel1,
      @NonNull AppCompatTextView readRecommendBookLabel2, @NonNull Group readRecommendBookLabelRoot,
      @NonNull View readRecommendBookLine, @NonNull AppCompatTextView readRecommendBookName,
      @NonNull ImageView readRecommendBookShadow) {
    this.rootView = rootView;
    this.readRecommendBookAdd = readRecommendBookAdd;
    this.readRecommendBookChange = readRecommendBookChange;
    this.readRecommendBookClassify1 = readRecommendBookClassify1;
    this.readRecommendBookClassify2 = readRecommendBookClassify2;
    this.readRecommendBookClassifyLine = readRecommendBookClassifyLine;
    this.readRecommendBookClassifyRoot = readRecommendBookClassifyRoot;
    this.readRecommendBookContainer = readRecommendBookContainer;
    this.readRecommendBookCover = readRecommendBookCover;
    this.readRecommendBookCoverMask = readRecommendBookCoverMask;
    this.readRecommendBookIntro = readRecommendBookIntro;
    this.readRecommendBookLabel1 = readRecommendBookLabel1;
    this.readRecommendBookLabel2 = readRecommendBookLabel2;
    this.readRecommendBookLabelRoot = readRecommendBookLabelRoot;
    this.readRecommendBookLine = readRecommendBookLine;
    this.readRecommendBookName = readRecommendBookName;
    this.readRecommendBookShadow = readRecommendBookShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout the binding was made from, the same instance as
    // readRecommendBookContainer.
    return rootView;
  }

  @NonNull
  public static ReadRecommendBookBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes have no ViewGroup to produce
    // LayoutParams and are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadRecommendBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build LayoutParams from it while still
    // returning the layout root that bind expects; attaching is then done by addView, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.read_recommend_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadRecommendBookBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.read_recommend_book_add;
      // findChildViewById is generic, so the result is cast at this assignment; a view with this
      // ID but another class throws ClassCastException here rather than giving null.
      AppCompatTextView readRecommendBookAdd = ViewBindings.findChildViewById(rootView, id);
      if (readRecommendBookAdd == null) {
        break missingId;
      }

      id = R.id.read_recommend_book_change;
      AppCompatTextView readRecommendBookChange = ViewBindings.findChildViewById(rootView, id);
      if (readRecommendBookChange == null) {
        break missingId;
      }

      id = R.id.read_recommend_book_classify1;
      AppCompatTextView readRecommendBookClassify1 = ViewBindings.findChildViewById(rootView, id);
      if (readRecommendBookClassify1 == null) {
        break missingId;
      }

      id = R.id.read_recommend_book_classify2;
      AppCompatTextView readRecommendBookClassify2 = ViewBindings.findChildViewById(rootView, id);
      if (readRecommendBookClassify2 == null) {
        break missingId;
      }

      id = R.id.read_recommend_book_classify_line;
      View readRecommendBookClassifyLine = ViewBindings.findChildViewById(rootView, id);
      if (readRecommendBookClassifyLine == null) {
        break missingId;
      }

      id = R.id.read_recommend_book_classify_root;
      Group readRecommendBookClassifyRoot = ViewBindings.findChildViewById(rootView, id);
      if (readRecommendBookClassifyRoot == null) {
        break missingId;
      }

      // The root is the container, so it is cast rather than looked up; a root that is not a
      // ConstraintLayout throws ClassCastException, and since this sits after six lookups, any of
      // those views being missing is reported first.
      ConstraintLayout readRecommendBookContainer = (ConstraintLayout) rootView;

      id = R.id.read_recommend_book_cover;
      ImageView readRecommendBookCover = ViewBindings.findChildViewById(rootView, id);
      if (readRecommendBookCover == null) {
        break missingId;
      }

      id = R.id.read_recommend_book_cover_mask;
      ImageView readRecommendBookCoverMask = ViewBindings.findChildViewById(rootView, id);
      if (readRecommendBookCoverMask == null) {
        break missingId;
      }

      id = R.id.read_recommend_book_intro;
      AppCompatTextView readRecommendBookIntro = ViewBindings.findChildViewById(rootView, id);
      if (readRecommendBookIntro == null) {
        break missingId;
      }

      id = R.id.read_recommend_book_label1;
      AppCompatTextView readRecommendBookLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (readRecommendBookLabel1 == null) {
        break missingId;
      }

      id = R.id.read_recommend_book_label2;
      AppCompatTextView readRecommendBookLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (readRecommendBookLabel2 == null) {
        break missingId;
      }

      id = R.id.read_recommend_book_label_root;
      Group readRecommendBookLabelRoot = ViewBindings.findChildViewById(rootView, id);
      if (readRecommendBookLabelRoot == null) {
        break missingId;
      }

      id = R.id.read_recommend_book_line;
      View readRecommendBookLine = ViewBindings.findChildViewById(rootView, id);
      if (readRecommendBookLine == null) {
        break missingId;
      }

      id = R.id.read_recommend_book_name;
      AppCompatTextView readRecommendBookName = ViewBindings.findChildViewById(rootView, id);
      if (readRecommendBookName == null) {
        break missingId;
      }

      // Last lookup; only once it succeeds are all fifteen children known to be present.
      id = R.id.read_recommend_book_shadow;
      ImageView readRecommendBookShadow = ViewBindings.findChildViewById(rootView, id);
      if (readRecommendBookShadow == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; many share a type, so a swap
      // would still compile yet put views in the wrong fields.
      return new ReadRecommendBookBinding((ConstraintLayout) rootView, readRecommendBookAdd,
          readRecommendBookChange, readRecommendBookClassify1, readRecommendBookClassify2,
          readRecommendBookClassifyLine, readRecommendBookClassifyRoot, readRecommendBookContainer,
          readRecommendBookCover, readRecommendBookCoverMask, readRecommendBookIntro,
          readRecommendBookLabel1, readRecommendBookLabel2, readRecommendBookLabelRoot,
          readRecommendBookLine, readRecommendBookName, readRecommendBookShadow);
    }
    // Worked case: if add, change and classify1 are found but classify2 is null, id still holds
    // R.id.read_recommend_book_classify2, so the message ends with that ID's full resource name
    // and the later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
