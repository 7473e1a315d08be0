/*
 * Binds a chapter-list layout with a ConstraintLayout root: a header with cover, title, state and
 * push views, sort controls, and a ListView of chapters. An instance comes either from inflate,
 * which builds the tree and passes it to bind, or from calling bind on an existing root. bind
 * finds thirteen children in a fixed order. It returns a fully populated, immutable binding or
 * throws with the first ID it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;

public final class ChapterListBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrowIv;

  @NonNull
  public final ImageFilterView bookCoverIv;

  @NonNull
  public final AppCompatTextView bookNameTv;

  @NonNull
  public final AppCompatTextView bookStateTv;

  @NonNull
  public final ImageView chapterViewPushImg;

  @NonNull
  public final AppCompatTextView chapterViewPushTv;

  /**
   * A ConstraintLayout Group. Setting its visibility changes every view it references, so the push
   * image and text can be shown or hidden together through this one field.
   */
  @NonNull
  public final Group chapterViewPushTvGroup;

  @NonNull
  public final View headBgView;

  @NonNull
  public final View lineView;

  @NonNull
  public final ListView chapterListView;

  @NonNull
  public final AppCompatImageView shadowIv;

  @NonNull
  public final AppCompatImageView sortIv;

  @NonNull
  public final AppCompatTextView sortTv;

  private ChapterListBinding2(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrowIv, @NonNull ImageFilterView bookCoverIv,
      @NonNull AppCompatTextView bookNameTv, @NonNull AppCompatTextView bookStateTv,
      @NonNull ImageView chapterViewPushImg, @NonNull AppCompatTextView chapterViewPushTv,
      @NonNull Group chapterViewPushTvGroup, @NonNull View headBgView, @NonNull View lineView,
      @NonNull ListView chapterListView, @NonNull AppCompatImageView shadowIv,
      @NonNull AppCompatImageView sortIv, @NonNull AppCompatTextView sortTv) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.bookCoverIv = bookCoverIv;
    this.bookNameTv = bookNameTv;
    this.bookStateTv = bookStateTv;
    this.chapterViewPushImg = chapterViewPushImg;
    this.chapterViewPushTv = chapterViewPushTv;
    this.chapterViewPushTvGroup = chapterViewPushTvGroup;
    this.headBgView = headBgView;
    this.lineView = lineView;
    this.chapterListView = chapterListView;
    this.shadowIv = shadowIv;
    this.sortIv = sortIv;
    this.sortTv = sortTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChapterListBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChapterListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. The parent only supplies layout params, and addView attaches
    // the root only when asked. attachToParent true with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.chapter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChapterListBinding2 bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // id is set before each search, so a break reports the exact view that is missing. For
    // example, if arrow_iv through book_state_tv are found but chapter_view_push_img returns null,
    // the exception names chapter_view_push_img and the remaining eight lookups are skipped.
    missingId: {
      id = R.id.arrow_iv;
      AppCompatImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.book_cover_iv;
      ImageFilterView bookCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (bookCoverIv == null) {
        break missingId;
      }

      id = R.id.book_name_tv;
      AppCompatTextView bookNameTv = ViewBindings.findChildViewById(rootView, id);
      if (bookNameTv == null) {
        break missingId;
      }

      id = R.id.book_state_tv;
      AppCompatTextView bookStateTv = ViewBindings.findChildViewById(rootView, id);
      if (bookStateTv == null) {
        break missingId;
      }

      id = R.id.chapter_view_push_img;
      ImageView chapterViewPushImg = ViewBindings.findChildViewById(rootView, id);
      if (chapterViewPushImg == null) {
        break missingId;
      }

      id = R.id.chapter_view_push_tv;
      AppCompatTextView chapterViewPushTv = ViewBindings.findChildViewById(rootView, id);
      if (chapterViewPushTv == null) {
        break missingId;
      }

      id = R.id.chapter_view_push_tv_group;
      Group chapterViewPushTvGroup = ViewBindings.findChildViewById(rootView, id);
      if (chapterViewPushTvGroup == null) {
        break missingId;
      }

      // The ID head_bg_v and the field headBgView use different names. The same is true for line_v
      // with lineView and for lv_chapter_list with chapterListView. Renaming a field leaves the ID
      // unchanged, so the lookup follows the ID alone.
      id = R.id.head_bg_v;
      View headBgView = ViewBindings.findChildViewById(rootView, id);
      if (headBgView == null) {
        break missingId;
      }

      id = R.id.line_v;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.lv_chapter_list;
      ListView chapterListView = ViewBindings.findChildViewById(rootView, id);
      if (chapterListView == null) {
        break missingId;
      }

      id = R.id.shadow_iv;
      AppCompatImageView shadowIv = ViewBindings.findChildViewById(rootView, id);
      if (shadowIv == null) {
        break missingId;
      }

      id = R.id.sort_iv;
      AppCompatImageView sortIv = ViewBindings.findChildViewById(rootView, id);
      if (sortIv == null) {
        break missingId;
      }

      id = R.id.sort_tv;
      AppCompatTextView sortTv = ViewBindings.findChildViewById(rootView, id);
      if (sortTv == null) {
        break missingId;
      }

      // Only reached after all thirteen lookups return non-null, which keeps every public field
      // non-null as its annotation states.
      return new ChapterListBinding2((ConstraintLayout) rootView, arrowIv, bookCoverIv, bookNameTv,
          bookStateTv, chapterViewPushImg, chapterViewPushTv, chapterViewPushTvGroup, headBgView,
          lineView, chapterListView, shadowIv, sortIv, sortTv);
    }
    // id holds the ID of the failed lookup. Its resource name is placed in the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
