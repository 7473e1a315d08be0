/*
 * Wraps the fragment_book_detail_chapter layout in a holder with its LinearLayout root, the root
 * again as chapterContainer, and four looked-up children. Both inflate overloads inflate the
 * layout and pass the root to bind. bind searches for img_catalog_down, lv_chapter_list,
 * tv_chapter_order and tv_current_chapter in that order. It builds the holder only when all four
 * are found, and otherwise throws with the first missing id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;

public final class ChapterListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCatalogDown;

  @NonNull
  public final ListView lvChapterList;

  /**
   * chapterContainer is not found by id; it is the root LinearLayout itself, the same object
   * getRoot() returns.
   */
  @NonNull
  public final LinearLayout chapterContainer;

  @NonNull
  public final AppCompatTextView tvChapterOrder;

  @NonNull
  public final AppCompatTextView tvCurrentChapter;

  private ChapterListBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgCatalogDown,
      @NonNull ListView lvChapterList, @NonNull LinearLayout chapterContainer,
      @NonNull AppCompatTextView tvChapterOrder, @NonNull AppCompatTextView tvCurrentChapter) {
    this.rootView = rootView;
    this.imgCatalogDown = imgCatalogDown;
    this.lvChapterList = lvChapterList;
    this.chapterContainer = chapterContainer;
    this.tvChapterOrder = tvChapterOrder;
    this.tvCurrentChapter = tvCurrentChapter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChapterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChapterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. Attaching is a separate
    // addView call, which fails if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_book_detail_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChapterListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.img_catalog_down;
      ImageView imgCatalogDown = ViewBindings.findChildViewById(rootView, id);
      if (imgCatalogDown == null) {
        break missingId;
      }

      id = R.id.lv_chapter_list;
      ListView lvChapterList = ViewBindings.findChildViewById(rootView, id);
      if (lvChapterList == null) {
        break missingId;
      }

      // The root is cast here, between lookups. A non-LinearLayout root therefore still reports a
      // missing img_catalog_down or lv_chapter_list first, but throws ClassCastException before
      // tv_chapter_order is checked.
      LinearLayout chapterContainer = (LinearLayout) rootView;

      id = R.id.tv_chapter_order;
      AppCompatTextView tvChapterOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterOrder == null) {
        break missingId;
      }

      id = R.id.tv_current_chapter;
      AppCompatTextView tvCurrentChapter = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentChapter == null) {
        break missingId;
      }

      // rootView and chapterContainer refer to the same view, so the holder's root and
      // chapterContainer fields end up identical.
      return new ChapterListBinding((LinearLayout) rootView, imgCatalogDown, lvChapterList,
          chapterContainer, tvChapterOrder, tvCurrentChapter);
    }
    // id holds the lookup that broke out of the block. For example, a layout without
    // tv_current_chapter passes the first three checks and yields a message ending in
    // id/tv_current_chapter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
