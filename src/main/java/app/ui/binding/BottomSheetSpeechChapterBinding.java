/*
 * Binds the views of a bottom sheet that lists chapters; its root is a ConstraintLayout. Either
 * inflate overload builds the layout and passes its root to bind. bind resolves eight children by
 * id and returns a binding holding them plus the root; it can also be called directly on any view
 * built from the same layout. The fields are final and set only by the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;

public final class BottomSheetSpeechChapterBinding implements ViewBinding {
  /**
   * Returned by getRoot. None of the child fields below are filled from the root itself; each
   * comes from an id lookup.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView stateText;

  @NonNull
  public final ListView chapterList;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final FrameLayout chapterLine;

  /**
   * Typed as a plain View, so bind accepts any view class found under this id.
   */
  @NonNull
  public final View chapterMask;

  @NonNull
  public final AppCompatImageView sortImage;

  @NonNull
  public final AppCompatTextView sortText;

  @NonNull
  public final AppCompatTextView titleText;

  private BottomSheetSpeechChapterBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatTextView stateText, @NonNull ListView chapterList,
      @NonNull AppCompatImageView backImage, @NonNull FrameLayout chapterLine,
      @NonNull View chapterMask, @NonNull AppCompatImageView sortImage,
      @NonNull AppCompatTextView sortText, @NonNull AppCompatTextView titleText) {
    this.rootLayout = rootLayout;
    this.stateText = stateText;
    this.chapterList = chapterList;
    this.backImage = backImage;
    this.chapterLine = chapterLine;
    this.chapterMask = chapterMask;
    this.sortImage = sortImage;
    this.sortText = sortText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static BottomSheetSpeechChapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root has no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSpeechChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned view is the layout's root, which bind casts to
    // ConstraintLayout, and not the parent. Attaching, when asked for, follows with addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_speech_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSpeechChapterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // On a break, control skips the return and reaches the throw with id still set to the lookup
    // that came back null. Only the first missing view is ever reported.
    missingId: {
      id = R.id.book_state_tv;
      AppCompatTextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      id = R.id.lv_chapter_list;
      ListView chapterList = ViewBindings.findChildViewById(rootView, id);
      if (chapterList == null) {
        break missingId;
      }

      id = R.id.speech_chapter_back_img;
      AppCompatImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.speech_chapter_line;
      FrameLayout chapterLine = ViewBindings.findChildViewById(rootView, id);
      if (chapterLine == null) {
        break missingId;
      }

      id = R.id.speech_chapter_mask;
      View chapterMask = ViewBindings.findChildViewById(rootView, id);
      if (chapterMask == null) {
        break missingId;
      }

      id = R.id.speech_chapter_sort_img;
      AppCompatImageView sortImage = ViewBindings.findChildViewById(rootView, id);
      if (sortImage == null) {
        break missingId;
      }

      id = R.id.speech_chapter_sort_tv;
      AppCompatTextView sortText = ViewBindings.findChildViewById(rootView, id);
      if (sortText == null) {
        break missingId;
      }

      id = R.id.speech_chapter_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast runs only after all eight lookups succeed. A root of another type therefore
      // throws ClassCastException only when every child is present.
      return new BottomSheetSpeechChapterBinding((ConstraintLayout) rootView, stateText, chapterList,
          backImage, chapterLine, chapterMask, sortImage, sortText, titleText);
    }
    // For example, if speech_chapter_mask is absent, the four lookups before it pass and id holds
    // R.id.speech_chapter_mask. Its resource name then ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
