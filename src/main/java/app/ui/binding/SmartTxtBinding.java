/*
 * Wraps the fragment_smart_txt layout in a holder with a LinearLayout root and eleven required
 * children: containers, images, a RecyclerView and text views. Both inflate overloads inflate the
 * layout and pass the root to bind. bind looks up each id in a fixed order and leaves the labeled
 * block at the first one it cannot find. It then throws a NullPointerException carrying that id's
 * resource name, so a holder is returned only when every one of the eleven views exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;

public final class SmartTxtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bottomAddContainer;

  @NonNull
  public final RelativeLayout dircetoryContainer;

  @NonNull
  public final ImageView imageAddBook;

  @NonNull
  public final ImageView imageGoBack;

  @NonNull
  public final ImageView imageNoContent;

  @NonNull
  public final LinearLayout llAddBook;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final AppCompatTextView textAddBook;

  @NonNull
  public final AppCompatTextView textGoBack;

  @NonNull
  public final AppCompatTextView textNoContent;

  @NonNull
  public final AppCompatTextView textPath;

  /**
   * The constructor is private, so instances come only from bind, after each of the eleven lookups
   * has returned a non-null view.
   */
  private SmartTxtBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bottomAddContainer, @NonNull RelativeLayout dircetoryContainer,
      @NonNull ImageView imageAddBook, @NonNull ImageView imageGoBack,
      @NonNull ImageView imageNoContent, @NonNull LinearLayout llAddBook,
      @NonNull RecyclerView recycleView, @NonNull AppCompatTextView textAddBook,
      @NonNull AppCompatTextView textGoBack, @NonNull AppCompatTextView textNoContent,
      @NonNull AppCompatTextView textPath) {
    this.rootView = rootView;
    this.bottomAddContainer = bottomAddContainer;
    this.dircetoryContainer = dircetoryContainer;
    this.imageAddBook = imageAddBook;
    this.imageGoBack = imageGoBack;
    this.imageNoContent = imageNoContent;
    this.llAddBook = llAddBook;
    this.recycleView = recycleView;
    this.textAddBook = textAddBook;
    this.textGoBack = textGoBack;
    this.textNoContent = textNoContent;
    this.textPath = textPath;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartTxtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so the parent only supplies layout params.
    // When attachToParent is true, parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_smart_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartTxtBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each lookup writes id before searching, so a break leaves id on the failed view. The
    // sequence runs from bottom_add_container to text_path, and only the earliest missing view is
    // reported; with both image_go_back and text_path absent, the error names image_go_back.
    missingId: {
      id = R.id.bottom_add_container;
      RelativeLayout bottomAddContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomAddContainer == null) {
        break missingId;
      }

      id = R.id.dircetory_container;
      RelativeLayout dircetoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (dircetoryContainer == null) {
        break missingId;
      }

      id = R.id.image_add_book;
      ImageView imageAddBook = ViewBindings.findChildViewById(rootView, id);
      if (imageAddBook == null) {
        break missingId;
      }

      id = R.id.image_go_back;
      ImageView imageGoBack = ViewBindings.findChildViewById(rootView, id);
      if (imageGoBack == null) {
        break missingId;
      }

      id = R.id.image_no_content;
      ImageView imageNoContent = ViewBindings.findChildViewById(rootView, id);
      if (imageNoContent == null) {
        break missingId;
      }

      id = R.id.ll_add_book;
      LinearLayout llAddBook = ViewBindings.findChildViewById(rootView, id);
      if (llAddBook == null) {
        break missingId;
      }

      // recycleView is only located here. It is not set up in this method, so the caller must
      // configure it.
      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.text_add_book;
      AppCompatTextView textAddBook = ViewBindings.findChildViewById(rootView, id);
      if (textAddBook == null) {
        break missingId;
      }

      id = R.id.text_go_back;
      AppCompatTextView textGoBack = ViewBindings.findChildViewById(rootView, id);
      if (textGoBack == null) {
        break missingId;
      }

      id = R.id.text_no_content;
      AppCompatTextView textNoContent = ViewBindings.findChildViewById(rootView, id);
      if (textNoContent == null) {
        break missingId;
      }

      id = R.id.text_path;
      AppCompatTextView textPath = ViewBindings.findChildViewById(rootView, id);
      if (textPath == null) {
        break missingId;
      }

      // rootView must be a LinearLayout. This cast runs only after all eleven lookups succeed, so
      // a wrong root type shows up as ClassCastException rather than a missing-view message.
      return new SmartTxtBinding((LinearLayout) rootView, bottomAddContainer, dircetoryContainer,
          imageAddBook, imageGoBack, imageNoContent, llAddBook, recycleView, textAddBook,
          textGoBack, textNoContent, textPath);
    }
    // Reached only through a break. getResourceName returns the package:type/entry form, so a
    // missing text_no_content gives a message ending in id/text_no_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
