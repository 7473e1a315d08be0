/*
 * Gives typed access to the browse history layout: two image views, a SmartRefreshLayout, a
 * RecyclerView, two RelativeLayouts, four text views and a plain View, all under a
 * ConstraintLayout root. inflate builds the tree from the fragment layout and passes it to bind.
 * bind resolves the eleven children in a fixed sequence, then constructs an immutable holder
 * around the root. If any child is absent, bind stops at the first one in that sequence and throws
 * a NullPointerException that reports its resource name, so a partial binding is never returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.hkyoyo.novel.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class BrowseHistoryBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView notNetImage;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView bookList;

  @NonNull
  public final RelativeLayout bottomRoot;

  @NonNull
  public final RelativeLayout noNetLayout;

  @NonNull
  public final AppCompatTextView bookAddText;

  @NonNull
  public final AppCompatTextView bookDeleteText;

  @NonNull
  public final AppCompatTextView bookSelectedText;

  @NonNull
  public final AppCompatTextView noNetText;

  @NonNull
  public final View bottomLine;

  private BrowseHistoryBinding(@NonNull ConstraintLayout root, @NonNull ImageView notNetImage,
      @NonNull ImageView loadingImage, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView bookList, @NonNull RelativeLayout bottomRoot,
      @NonNull RelativeLayout noNetLayout, @NonNull AppCompatTextView bookAddText,
      @NonNull AppCompatTextView bookDeleteText, @NonNull AppCompatTextView bookSelectedText,
      @NonNull AppCompatTextView noNetText, @NonNull View bottomLine) {
    this.root = root;
    this.notNetImage = notNetImage;
    this.loadingImage = loadingImage;
    this.refreshLayout = refreshLayout;
    this.bookList = bookList;
    this.bottomRoot = bottomRoot;
    this.noNetLayout = noNetLayout;
    this.bookAddText = bookAddText;
    this.bookDeleteText = bookDeleteText;
    this.bookSelectedText = bookSelectedText;
    this.noNetText = noNetText;
    this.bottomLine = bottomLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BrowseHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to derive layout params from, and the root is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets layout params of the parent's kind. The false flag
    // defers attachment to the check below, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_browse_history, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowseHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Lookups run in alphabetical order of resource names, from iv_not_net to v_bottom_line. That
    // order decides which id is reported when several are missing. For example, if refreshLayout
    // and tv_no_net are both absent, the third lookup breaks first, and the message names
    // refreshLayout. A found view of the wrong class throws ClassCastException at its cast rather
    // than reaching the break.
    missingId: {
      id = R.id.iv_not_net;
      ImageView notNetImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (notNetImage == null) {
        break missingId;
      }

      id = R.id.loading_img;
      ImageView loadingImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_book_list;
      RecyclerView bookList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bookList == null) {
        break missingId;
      }

      id = R.id.rl_bottom_root;
      RelativeLayout bottomRoot = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomRoot == null) {
        break missingId;
      }

      id = R.id.rl_no_net;
      RelativeLayout noNetLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noNetLayout == null) {
        break missingId;
      }

      id = R.id.tv_book_add;
      AppCompatTextView bookAddText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bookAddText == null) {
        break missingId;
      }

      id = R.id.tv_book_delete;
      AppCompatTextView bookDeleteText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bookDeleteText == null) {
        break missingId;
      }

      id = R.id.tv_book_selectd;
      AppCompatTextView bookSelectedText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bookSelectedText == null) {
        break missingId;
      }

      id = R.id.tv_no_net;
      AppCompatTextView noNetText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noNetText == null) {
        break missingId;
      }

      id = R.id.v_bottom_line;
      View bottomLine = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      // All eleven children were found. rootView must be a ConstraintLayout, matching the declared
      // root type, or this cast throws.
      return new BrowseHistoryBinding((ConstraintLayout) rootView, notNetImage, loadingImage,
          refreshLayout, bookList, bottomRoot, noNetLayout, bookAddText, bookDeleteText,
          bookSelectedText, noNetText, bottomLine);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows a
    // readable name instead of an integer.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
