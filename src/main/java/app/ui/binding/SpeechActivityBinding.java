/*
 * Holds typed references to the views of the speech screen layout, so callers reach each widget
 * through a field instead of separate lookups. A caller either inflates the layout through one of
 * the two inflate methods, which both end in bind, or passes an already inflated root straight to
 * bind. bind looks up all thirty-six child views by resource id in a fixed order. Only when every
 * one is found does it call the private constructor, so a built instance never holds a null view.
 * The first id that cannot be found stops the lookup and is reported by resource name in a
 * NullPointerException.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.adreader.view.ObservableScrollView;
import com.evveza.adreader.view.SpeechProgressBar;
import com.evveza.adreader.view.WaveLineView;

/**
 * Every field is final and is set once by the private constructor, which only bind calls, so an
 * instance always describes the views beneath one root.
 */
public final class SpeechActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, as the ViewBinding interface requires; its type is
   * RelativeLayout because bind casts the supplied root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Public fields are read directly by callers; each is non-null because the constructor only ever
   * receives views that bind has already found.
   */
  @NonNull
  public final AppCompatImageView speechBackImg;

  @NonNull
  public final FrameLayout speechBgLine;

  @NonNull
  public final AppCompatTextView speechBookNameTv;

  @NonNull
  public final AppCompatImageView speechBookShelfImg;

  @NonNull
  public final AppCompatTextView speechBookShelfTv;

  @NonNull
  public final AppCompatImageView speechChangeImg;

  @NonNull
  public final RecyclerView speechChangeList;

  @NonNull
  public final ConstraintLayout speechChangeRoot;

  @NonNull
  public final AppCompatTextView speechChangeTv;

  @NonNull
  public final AppCompatImageView speechChapterImg;

  @NonNull
  public final AppCompatTextView speechChapterPlayingTv;

  @NonNull
  public final AppCompatTextView speechChapterTv;

  @NonNull
  public final AppCompatImageView speechCloseImg;

  @NonNull
  public final AppCompatTextView speechCloseTv;

  @NonNull
  public final ImageView speechCoverImg;

  @NonNull
  public final AppCompatTextView speechGuessLikeTv;

  @NonNull
  public final AppCompatTextView speechHintTv;

  /**
   * Declared as a plain View, so any view class under this id is accepted, and callers get only
   * the View API unless they cast.
   */
  @NonNull
  public final View speechMask;

  @NonNull
  public final ObservableScrollView speechNestedScrollView;

  @NonNull
  public final AppCompatImageView speechNextImg;

  @NonNull
  public final AppCompatImageView speechPlayImg;

  @NonNull
  public final WaveLineView speechPlayingAnimation;

  @NonNull
  public final AppCompatImageView speechPreviousImg;

  @NonNull
  public final SpeechProgressBar speechProgressBar;

  @NonNull
  public final ConstraintLayout speechReadRoot;

  @NonNull
  public final AppCompatTextView speechReadTv;

  @NonNull
  public final AppCompatImageView speechShadowImg;

  @NonNull
  public final AppCompatImageView speechSpeedImg;

  @NonNull
  public final AppCompatTextView speechSpeedTv;

  @NonNull
  public final AppCompatImageView speechTimingImg;

  @NonNull
  public final AppCompatTextView speechTimingTv;

  @NonNull
  public final AppCompatImageView speechToneImg;

  @NonNull
  public final ConstraintLayout speechToneRoot;

  @NonNull
  public final AppCompatTextView speechToneTv;

  @NonNull
  public final ConstraintLayout speechTopRoot;

  @NonNull
  public final FrameLayout speechTopView;

  /**
   * Stores each argument unchanged and does no lookup or null check of its own, relying on bind to
   * pass only views it has found, which is why it stays private.
   */
  private SpeechActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView speechBackImg, @NonNull FrameLayout speechBgLine,
      @NonNull AppCompatTextView speechBookNameTv, @NonNull AppCompatImageView speechBookShelfImg,
      @NonNull AppCompatTextView speechBookShelfTv, @NonNull AppCompatImageView speechChangeImg,
      @NonNull RecyclerView speechChangeList, @NonNull ConstraintLayout speechChangeRoot,
      @NonNull AppCompatTextView speechChangeTv, @NonNull AppCompatImageView speechChapterImg,
      @NonNull AppCompatTextView speechChapterPlayingTv, @NonNull AppCompatTextView speechChapterTv,
      @NonNull AppCompatImageView speechCloseImg, @NonNull AppCompatTextView speechCloseTv,
      @NonNull ImageView speechCoverImg, @NonNull AppCompatTextView speechGuessLikeTv,
      @NonNull AppCompatTextView speechHintTv, @NonNull View speechMask,
      @NonNull ObservableScrollView speechNestedScrollView, @NonNull AppCompatImageView speechNextImg,
      @NonNull AppCompatImageView speechPlayImg, @NonNull WaveLineView speechPlayingAnimation,
      @NonNull AppCompatImageView speechPreviousImg, @NonNull SpeechProgressBar speechProgressBar,
      @NonNull ConstraintLayout speechReadRoot, @NonNull AppCompatTextView speechReadTv,
      @NonNull AppCompatImageView speechShadowImg, @NonNull AppCompatImageView speechSpeedImg,
      @NonNull AppCompatTextView speechSpeedTv, @NonNull AppCompatImageView speechTimingImg,
      @NonNull AppCompatTextView speechTimingTv, @NonNull AppCompatImageView speechToneImg,
      @NonNull ConstraintLayout speechToneRoot, @NonNull AppCompatTextView speechToneTv,
      @NonNull ConstraintLayout speechTopRoot, @NonNull FrameLayout speechTopView) {
    this.rootView = rootView;
    this.speechBackImg = speechBackImg;
    this.speechBgLine = speechBgLine;
    this.speechBookNameTv = speechBookNameTv;
    this.speechBookShelfImg = speechBookShelfImg;
    this.speechBookShelfTv = speechBookShelfTv;
    this.speechChangeImg = speechChangeImg;
    this.speechChangeList = speechChangeList;
    this.speechChangeRoot = speechChangeRoot;
    this.speechChangeTv = speechChangeTv;
    this.speechChapterImg = speechChapterImg;
    this.speechChapterPlayingTv = speechChapterPlayingTv;
    this.speechChapterTv = speechChapterTv;
    this.speechCloseImg = speechCloseImg;
    this.speechCloseTv = speechCloseTv;
    this.speechCoverImg = speechCoverImg;
    this.speechGuessLikeTv = speechGuessLikeTv;
    this.speechHintTv = speechHintTv;
    this.speechMask = speechMask;
    this.speechNestedScrollView = speechNestedScrollView;
    this.speechNextImg = speechNextImg;
    this.speechPlayImg = speechPlayImg;
    this.speechPlayingAnimation = speechPlayingAnimation;
    this.speechPreviousImg = speechPreviousImg;
    this.speechProgressBar = speechProgressBar;
    this.speechReadRoot = speechReadRoot;
    this.speechReadTv = speechReadTv;
    this.speechShadowImg = speechShadowImg;
    this.speechSpeedImg = speechSpeedImg;
    this.speechSpeedTv = speechSpeedTv;
    this.speechTimingImg = speechTimingImg;
    this.speechTimingTv = speechTimingTv;
    this.speechToneImg = speechToneImg;
    this.speechToneRoot = speechToneRoot;
    this.speechToneTv = speechToneTv;
    this.speechTopRoot = speechTopRoot;
    this.speechTopView = speechTopView;
  }

  /**
   * Returns the same object that was given to bind, so after inflate it is the freshly inflated
   * layout root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to be resolved
   * against until the caller places the view itself.
   */
  @NonNull
  public static SpeechActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeechActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false so the call returns the layout root rather than
    // the parent; parent is still passed so the root's layout params can be generated from it.
    View root = inflater.inflate(com.hkyoyo.novel.R.layout.activity_speech2, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is already attached at this point, so if bind throws for a missing id the attached
    // root stays in parent.
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose root is a RelativeLayout; each typed local takes the
   * generic lookup result through an implicit cast.
   */
  @NonNull
  public static SpeechActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // break missingId leaves this block and skips the return, so control falls to the throw below
    // with id still holding the id that failed; the return at the end of the block is the only
    // normal exit.
    missingId: {
      // The checks run in this fixed order and stop at the first null, so if both speech_back_img
      // and speech_top_view were absent, only speech_back_img would be named in the exception.
      id = com.hkyoyo.novel.R.id.speech_back_img;
      AppCompatImageView speechBackImg = ViewBindings.findChildViewById(rootView, id);
      if (speechBackImg == null) {
        break missingId;
      }

      id = com.hkyoyo.novel.R.id.speech_bg_line;
      FrameLayout speechBgLine = ViewBindings.findChildViewById(rootView, id);
      if (speechBgLine == null) {
        break missingId;
      }

      id = com.hkyoyo.novel.R.id.speech_book_name_tv;
      AppCompatTextView speechBookNameTv = ViewBindings.findChildViewById(rootView, id);
      if (speechBookNameTv == null) {
        break missingId;
      }

      id = com.hkyoyo.novel.R.id.speech_book_shelf_img;
      AppCompatImageView speechBookShelfImg = ViewBindings.findChildViewById(rootView, id);
      if (speechBookShelfImg == null) {
        break missingId;
      }

      id = com.hkyoyo.novel.R.id.speech_book_shelf_tv;
      AppCompatTextView speechBookShelfTv = ViewBindings.findChildViewById(rootView, id);
      if (speechBookShelfTv == null) {
        break missingId;
      }

      id = com.hkyoyo.novel.R.id.speech_change_img;
      AppCompatImageView speechChangeImg = ViewBindings.findChildViewById(rootView, id);
      if (speechChangeImg == null) {
        break missingId;
      }

      id = com.hkyoyo.novel.R.id.speech_change_list;
      // Only the view itself is looked up; bind sets no adapter or layout manager on it.
      RecyclerView speechChangeList = ViewBindings.findChildViewById(rootView, id);
      if (speechChangeList == null) {
        break missingId;
      }

      id = com.hkyoyo.novel.R.id.speech_change_root;
      ConstraintLayout speechChangeRoot = ViewBindings.findChildViewById(rootView, id);
      if (speechChangeRoot == null) {
        break missingId;
      }

      id = com.hkyoyo.novel.R.id.speech_change_tv;
      AppCompatTextView speechChangeTv = ViewBindings.findChildViewById(rootView, id);
      if (speechChangeTv == null) {
        break missingId;
      }

      id = com.hkyoyo.novel.R.id.speech_chapter_img;
      AppCompatImageView speechChapterImg = ViewBindings.findChildViewById(rootView, id);
      if (speechChapterImg == null) {
        break missingId;
      }

      id = com.hkyoyo.novel.R.id.speech_chapter_playing_tv;
      AppCompatTextView speechChapterPlayingTv = ViewBindings.findChildViewById(rootView, id);
      if (speechChapterPlayingTv == null) {
        break missingId;
      }

      id = com.hkyoyo.novel.R.id.speech_chapter_tv;
      AppCompatTextView speechChapterTv = ViewBindings.findChildViewById(rootView, id);
      if (speechChapterTv == null) {
        break missingId;
      }

      id = com.hkyoyo.novel.R.id.speech_close_img;
      AppCompatImageView speechCloseImg = ViewBindings.findChildViewById(rootView, id);
      if (speechCloseImg == null) {
        break missingId;
      }

      id = com.hkyoyo.novel.R.id.speech_close_tv;
      AppCompatTextView speechCloseTv = ViewBindings.findChildViewById(rootView, id);
      if (speechCloseTv == null) {
        break missingId;
      }

      id = com.hkyoyo.novel.R.id.speech_cover_img;
      ImageView speechCoverImg = ViewBindings.findChildViewById(rootView, id);
      if (speechCoverImg == null) {
        break missingId;
      }

      id = com.hkyoyo.novel.R.id.speech_guess_like_tv;
      AppCompatTextView speechGuessLikeTv = ViewBindings.findChildViewById(rootView, id);
      if (speechGuessLikeTv == null) {
        break missingId;
      }

      id = com.hkyoyo.novel.R.id.speech_hint_tv;
      AppCompatTextView speechHintTv = ViewBindings.findChildViewById(rootView, id);
      if (speechHintTv == null) {
        break missingId;
      }

      id = com.hkyoyo.novel.R.id.speech_mask;
      View speechMask = ViewBindings.findChildViewById(rootView, id);
      if (speechMask == null) {
        break missingId;
      }

      id = com.hkyoyo.novel.R.id.speech_nested_scroll_view;
      // The assignment casts the lookup result to ObservableScrollView, so a layout holding
      // another class under this id throws ClassCastException here instead of reaching the null
      // check below.
      ObservableScrollView speechNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (speechNestedScrollView == null) {
        break missingId;
      }

      id = com.hkyoyo.novel.R.id.speech_next_img;
      AppCompatImageView speechNextImg = ViewBindings.findChildViewById(rootView, id);
      if (speechNextImg == null) {
        break missingId;
      }

      id = com.hkyoyo.novel.R.id.speech_play_img;
      AppCompatImageView speechPlayImg = ViewBindings.findChildViewById(rootView, id);
      if (speechPlayImg == null) {
        break missingId;
      }

      id = com.hkyoyo.novel.R.id.speech_playing_animation;
      // The same implicit cast applies to WaveLineView, and below to SpeechProgressBar, so
      // mismatched classes under these ids also fail inside bind.
      WaveLineView speechPlayingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (speechPlayingAnimation == null) {
        break missingId;
      }

      id = com.hkyoyo.novel.R.id.speech_previous_img;
      AppCompatImageView speechPreviousImg = ViewBindings.findChildViewById(rootView, id);
      if (speechPreviousImg == null) {
        break missingId;
      }

      id = com.hkyoyo.novel.R.id.speech_progress_bar;
      SpeechProgressBar speechProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (speechProgressBar == null) {
        break missingId;
      }

      id = com.hkyoyo.novel.R.id.speech_read_root;
      ConstraintLayout speechReadRoot = ViewBindings.findChildViewById(rootView, id);
      if (speechReadRoot == null) {
        break missingId;
      }

      id = com.hkyoyo.novel.R.id.speech_read_tv;
      AppCompatTextView speechReadTv = ViewBindings.findChildViewById(rootView, id);
      if (speechReadTv == null) {
        break missingId;
      }

      id = com.hkyoyo.novel.R.id.speech_shadow_img;
      AppCompatImageView speechShadowImg = ViewBindings.findChildViewById(rootView, id);
      if (speechShadowImg == null) {
        break missingId;
      }

      id = com.hkyoyo.novel.R.id.speech_speed_img;
      AppCompatImageView speechSpeedImg = ViewBindings.findChildViewById(rootView, id);
      if (speechSpeedImg == null) {
        break missingId;
      }

      id = com.hkyoyo.novel.R.id.speech_speed_tv;
      AppCompatTextView speechSpeedTv = ViewBindings.findChildViewById(rootView, id);
      if (speechSpeedTv == null) {
        break missingId;
      }

      id = com.hkyoyo.novel.R.id.speech_timing_img;
      AppCompatImageView speechTimingImg = ViewBindings.findChildViewById(rootView, id);
      if (speechTimingImg == null) {
        break missingId;
      }

      id = com.hkyoyo.novel.R.id.speech_timing_tv;
      AppCompatTextView speechTimingTv = ViewBindings.findChildViewById(rootView, id);
      if (speechTimingTv == null) {
        break missingId;
      }

      id = com.hkyoyo.novel.R.id.speech_tone_img;
      AppCompatImageView speechToneImg = ViewBindings.findChildViewById(rootView, id);
      if (speechToneImg == null) {
        break missingId;
      }

      id = com.hkyoyo.novel.R.id.speech_tone_root;
      ConstraintLayout speechToneRoot = ViewBindings.findChildViewById(rootView, id);
      if (speechToneRoot == null) {
        break missingId;
      }

      id = com.hkyoyo.novel.R.id.speech_tone_tv;
      AppCompatTextView speechToneTv = ViewBindings.findChildViewById(rootView, id);
      if (speechToneTv == null) {
        break missingId;
      }

      id = com.hkyoyo.novel.R.id.speech_top_root;
      ConstraintLayout speechTopRoot = ViewBindings.findChildViewById(rootView, id);
      if (speechTopRoot == null) {
        break missingId;
      }

      id = com.hkyoyo.novel.R.id.speech_top_view;
      // Last of the thirty-six lookups; reaching the return below means every local is non-null.
      FrameLayout speechTopView = ViewBindings.findChildViewById(rootView, id);
      if (speechTopView == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a RelativeLayout; any other root type
      // throws ClassCastException here, after all child lookups have already succeeded.
      return new SpeechActivityBinding((RelativeLayout) rootView, speechBackImg, speechBgLine,
          speechBookNameTv, speechBookShelfImg, speechBookShelfTv, speechChangeImg, speechChangeList,
          speechChangeRoot, speechChangeTv, speechChapterImg, speechChapterPlayingTv,
          speechChapterTv, speechCloseImg, speechCloseTv, speechCoverImg, speechGuessLikeTv,
          speechHintTv, speechMask, speechNestedScrollView, speechNextImg, speechPlayImg,
          speechPlayingAnimation, speechPreviousImg, speechProgressBar, speechReadRoot,
          speechReadTv, speechShadowImg, speechSpeedImg, speechSpeedTv, speechTimingImg,
          speechTimingTv, speechToneImg, speechToneRoot, speechToneTv, speechTopRoot, speechTopView);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block; the message names only the first
    // missing view, and views after it in the order are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
