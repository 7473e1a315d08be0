/*
 * Wraps an inflated layout in an object that holds a typed reference to each of its required child
 * views, so callers reach a view through a field instead of repeated id lookups. Control enters
 * through inflate, which inflates R.layout.layout_read_book_detail and hands the root to bind, or
 * goes straight to bind for a view inflated elsewhere. bind looks up every child id in a fixed
 * order. It then either builds the instance with all references filled or throws, naming the first
 * id it could not find. Every reference is final and set once in the private constructor, so a
 * binding never changes which views it points to.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;
import com.evveza.adreader.view.EllipsizeTextView;

/**
 * Implementing ViewBinding lets code that only knows the interface call getRoot. No instance
 * exists until bind has found every required child.
 */
public final class LayoutReadBookDetailBinding implements ViewBinding {
  /**
   * Holds the view that bind received, cast to ConstraintLayout. It is exposed only through
   * getRoot and is a different view from the readDetailRoot child below.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is typed as plain View, like several references below, so only View methods are
   * available on it without a cast. bind accepts a view of any class for these ids.
   */
  @NonNull
  public final View authorLine;

  @NonNull
  public final ConstraintLayout clPopularity;

  @NonNull
  public final ConstraintLayout clRank;

  @NonNull
  public final ConstraintLayout clReader;

  @NonNull
  public final ConstraintLayout clScore;

  @NonNull
  public final ConstraintLayout clWordsNumber;

  @NonNull
  public final View ivBookShadow;

  @NonNull
  public final AppCompatImageView ivBottom;

  @NonNull
  public final ImageView ivBottomShadow;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final AppCompatImageView ivMiddle;

  @NonNull
  public final ImageView ivRankArrow;

  /**
   * Despite its prefix this reference is an AppCompatTextView. If the layout holds a view of
   * another class under this id, the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView ivRankIconText;

  @NonNull
  public final AppCompatImageView ivTop;

  @NonNull
  public final ImageView ivTts;

  @NonNull
  public final AppCompatImageView loadingView;

  @NonNull
  public final View markTopLine;

  @NonNull
  public final View maskCover;

  /**
   * This ConstraintLayout is found below the root by id and is not the root itself, because
   * findChildViewById searches only the root's descendants. The id must therefore sit on a child
   * view for bind to succeed.
   */
  @NonNull
  public final ConstraintLayout readDetailRoot;

  @NonNull
  public final View scoreLine1;

  @NonNull
  public final View scoreLine2;

  @NonNull
  public final View scoreLine3;

  @NonNull
  public final AppCompatTextView tvAuthor;

  @NonNull
  public final AppCompatTextView tvBookState;

  @NonNull
  public final AppCompatTextView tvBookname;

  @NonNull
  public final AppCompatTextView tvBottomTips;

  @NonNull
  public final AppCompatTextView tvClassify;

  @NonNull
  public final AppCompatTextView tvDetailMark;

  /**
   * This is the one reference typed as EllipsizeTextView rather than a framework or AppCompat
   * class. The view found for its id must be that class or a subclass.
   */
  @NonNull
  public final EllipsizeTextView tvIntro;

  @NonNull
  public final AppCompatTextView tvMark1;

  @NonNull
  public final AppCompatTextView tvMark2;

  @NonNull
  public final AppCompatTextView tvMark3;

  @NonNull
  public final AppCompatTextView tvMore;

  @NonNull
  public final AppCompatTextView tvPopularityNum;

  @NonNull
  public final AppCompatTextView tvPopularityNumEndMark;

  @NonNull
  public final AppCompatTextView tvPopularityUnit;

  @NonNull
  public final AppCompatTextView tvRankText;

  @NonNull
  public final AppCompatTextView tvReaderNum;

  @NonNull
  public final AppCompatTextView tvReaderNumEndMark;

  @NonNull
  public final AppCompatTextView tvReaderNumMark;

  @NonNull
  public final AppCompatTextView tvRecommend;

  @NonNull
  public final AppCompatTextView tvScore;

  @NonNull
  public final AppCompatTextView tvScoreEndMark;

  @NonNull
  public final AppCompatTextView tvScoreMark;

  @NonNull
  public final AppCompatTextView tvTips;

  @NonNull
  public final AppCompatTextView tvWordsNum;

  @NonNull
  public final AppCompatTextView tvWordsNumEndMark;

  @NonNull
  public final View vCoverBg;

  /**
   * The constructor is private, so instances come only from bind, which passes each view after its
   * null check. The parameter order matches the field order and the argument list in bind. Many
   * parameters share a type, so two swapped arguments of the same type would still compile but
   * bind the wrong views.
   */
  private LayoutReadBookDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull View authorLine, @NonNull ConstraintLayout clPopularity,
      @NonNull ConstraintLayout clRank, @NonNull ConstraintLayout clReader,
      @NonNull ConstraintLayout clScore, @NonNull ConstraintLayout clWordsNumber,
      @NonNull View ivBookShadow, @NonNull AppCompatImageView ivBottom,
      @NonNull ImageView ivBottomShadow, @NonNull ImageView ivCover,
      @NonNull AppCompatImageView ivMiddle, @NonNull ImageView ivRankArrow,
      @NonNull AppCompatTextView ivRankIconText, @NonNull AppCompatImageView ivTop,
      @NonNull ImageView ivTts, @NonNull AppCompatImageView loadingView,
      @NonNull View markTopLine, @NonNull View maskCover,
      @NonNull ConstraintLayout readDetailRoot, @NonNull View scoreLine1,
      @NonNull View scoreLine2, @NonNull View scoreLine3, @NonNull AppCompatTextView tvAuthor,
      @NonNull AppCompatTextView tvBookState, @NonNull AppCompatTextView tvBookname,
      @NonNull AppCompatTextView tvBottomTips, @NonNull AppCompatTextView tvClassify,
      @NonNull AppCompatTextView tvDetailMark, @NonNull EllipsizeTextView tvIntro,
      @NonNull AppCompatTextView tvMark1, @NonNull AppCompatTextView tvMark2,
      @NonNull AppCompatTextView tvMark3, @NonNull AppCompatTextView tvMore,
      @NonNull AppCompatTextView tvPopularityNum,
      @NonNull AppCompatTextView tvPopularityNumEndMark,
      @NonNull AppCompatTextView tvPopularityUnit, @NonNull AppCompatTextView tvRankText,
      @NonNull AppCompatTextView tvReaderNum, @NonNull AppCompatTextView tvReaderNumEndMark,
      @NonNull AppCompatTextView tvReaderNumMark, @NonNull AppCompatTextView tvRecommend,
      @NonNull AppCompatTextView tvScore, @NonNull AppCompatTextView tvScoreEndMark,
      @NonNull AppCompatTextView tvScoreMark, @NonNull AppCompatTextView tvTips,
      @NonNull AppCompatTextView tvWordsNum, @NonNull AppCompatTextView tvWordsNumEndMark,
      @NonNull View vCoverBg) {
    // Each assignment stores one checked reference. Every final field must be assigned exactly
    // once here, so none of these lines can be dropped without a compile error.
    this.rootView = rootView;
    this.authorLine = authorLine;
    this.clPopularity = clPopularity;
    this.clRank = clRank;
    this.clReader = clReader;
    this.clScore = clScore;
    this.clWordsNumber = clWordsNumber;
    this.ivBookShadow = ivBookShadow;
    this.ivBottom = ivBottom;
    this.ivBottomShadow = ivBottomShadow;
    this.ivCover = ivCover;
    this.ivMiddle = ivMiddle;
    this.ivRankArrow = ivRankArrow;
    this.ivRankIconText = ivRankIconText;
    this.ivTop = ivTop;
    this.ivTts = ivTts;
    this.loadingView = loadingView;
    this.markTopLine = markTopLine;
    this.maskCover = maskCover;
    this.readDetailRoot = readDetailRoot;
    this.scoreLine1 = scoreLine1;
    this.scoreLine2 = scoreLine2;
    this.scoreLine3 = scoreLine3;
    this.tvAuthor = tvAuthor;
    this.tvBookState = tvBookState;
    this.tvBookname = tvBookname;
    this.tvBottomTips = tvBottomTips;
    this.tvClassify = tvClassify;
    this.tvDetailMark = tvDetailMark;
    this.tvIntro = tvIntro;
    this.tvMark1 = tvMark1;
    this.tvMark2 = tvMark2;
    this.tvMark3 = tvMark3;
    this.tvMore = tvMore;
    this.tvPopularityNum = tvPopularityNum;
    this.tvPopularityNumEndMark = tvPopularityNumEndMark;
    this.tvPopularityUnit = tvPopularityUnit;
    this.tvRankText = tvRankText;
    this.tvReaderNum = tvReaderNum;
    this.tvReaderNumEndMark = tvReaderNumEndMark;
    this.tvReaderNumMark = tvReaderNumMark;
    this.tvRecommend = tvRecommend;
    this.tvScore = tvScore;
    this.tvScoreEndMark = tvScoreEndMark;
    this.tvScoreMark = tvScoreMark;
    this.tvTips = tvTips;
    this.tvWordsNum = tvWordsNum;
    this.tvWordsNumEndMark = tvWordsNumEndMark;
    this.vCoverBg = vCoverBg;
  }

  /**
   * This returns the same view bind received. After the one-argument inflate that root is attached
   * to nothing, so the caller must add it to a hierarchy for it to be shown.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the root's layout_ attributes have no parent to build LayoutParams
   * from. The returned root stays unattached, and the false flag keeps the addView branch from
   * running on the null parent.
   */
  @NonNull
  public static LayoutReadBookDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the true branch calls addView on
   * it directly.
   */
  @NonNull
  public static LayoutReadBookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. When
    // LayoutInflater.inflate attaches, it returns the parent instead of the layout root, and bind
    // needs the layout root itself. A non-null parent still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.layout_read_book_detail, parent, false);
    // Adding the view afterwards gives the same hierarchy as letting the inflater attach it, while
    // root keeps pointing at the inflated view. For example, with a FrameLayout parent and true,
    // the inflated root becomes that frame's last child and is then bound.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child throws while the root is already attached to
    // parent.
    return bind(root);
  }

  /**
   * Any view is accepted, but bind succeeds only when that view is a ConstraintLayout whose
   * descendants include every required id, each with a matching view class.
   */
  @NonNull
  public static LayoutReadBookDetailBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // The labeled block acts as a jump. Any failed lookup breaks out past the return to the throw,
    // and id still holds that lookup's resource id because each id is assigned just before its
    // search.
    missingId: {
      // The lookups run in this fixed order, which decides which id is reported when several are
      // absent. For example, if neither tv_intro nor tv_more exists, tv_intro is checked first and
      // is the one named in the exception.
      id = R.id.author_line;
      // findChildViewById returns null when rootView is not a ViewGroup, so a bare view fails at
      // this first lookup. Otherwise it searches the children of rootView and their subtrees,
      // never rootView itself.
      View authorLine = ViewBindings.findChildViewById(rootView, id);
      if (authorLine == null) {
        break missingId;
      }

      id = R.id.cl_popularity;
      // The generic result is cast to the local's declared type on assignment. A view that has
      // this id but is of another class throws ClassCastException before the null check is
      // reached.
      ConstraintLayout clPopularity = ViewBindings.findChildViewById(rootView, id);
      if (clPopularity == null) {
        break missingId;
      }

      id = R.id.cl_rank;
      ConstraintLayout clRank = ViewBindings.findChildViewById(rootView, id);
      if (clRank == null) {
        break missingId;
      }

      id = R.id.cl_reader;
      ConstraintLayout clReader = ViewBindings.findChildViewById(rootView, id);
      if (clReader == null) {
        break missingId;
      }

      id = R.id.cl_score;
      ConstraintLayout clScore = ViewBindings.findChildViewById(rootView, id);
      if (clScore == null) {
        break missingId;
      }

      id = R.id.cl_words_number;
      ConstraintLayout clWordsNumber = ViewBindings.findChildViewById(rootView, id);
      if (clWordsNumber == null) {
        break missingId;
      }

      id = R.id.iv_book_shadow;
      View ivBookShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivBookShadow == null) {
        break missingId;
      }

      id = R.id.iv_bottom;
      AppCompatImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.iv_bottom_shadow;
      ImageView ivBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomShadow == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_middle;
      AppCompatImageView ivMiddle = ViewBindings.findChildViewById(rootView, id);
      if (ivMiddle == null) {
        break missingId;
      }

      id = R.id.iv_rank_arrow;
      ImageView ivRankArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRankArrow == null) {
        break missingId;
      }

      id = R.id.iv_rank_icon_text;
      AppCompatTextView ivRankIconText = ViewBindings.findChildViewById(rootView, id);
      if (ivRankIconText == null) {
        break missingId;
      }

      id = R.id.iv_top;
      AppCompatImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.iv_tts;
      ImageView ivTts = ViewBindings.findChildViewById(rootView, id);
      if (ivTts == null) {
        break missingId;
      }

      id = R.id.loading_view;
      AppCompatImageView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.mark_top_line;
      View markTopLine = ViewBindings.findChildViewById(rootView, id);
      if (markTopLine == null) {
        break missingId;
      }

      id = R.id.mask_cover;
      View maskCover = ViewBindings.findChildViewById(rootView, id);
      if (maskCover == null) {
        break missingId;
      }

      id = R.id.read_detail_root;
      // Because the search starts below rootView, this finds a nested ConstraintLayout even if
      // rootView itself carried the same id.
      ConstraintLayout readDetailRoot = ViewBindings.findChildViewById(rootView, id);
      if (readDetailRoot == null) {
        break missingId;
      }

      id = R.id.score_line1;
      View scoreLine1 = ViewBindings.findChildViewById(rootView, id);
      if (scoreLine1 == null) {
        break missingId;
      }

      id = R.id.score_line2;
      View scoreLine2 = ViewBindings.findChildViewById(rootView, id);
      if (scoreLine2 == null) {
        break missingId;
      }

      id = R.id.score_line3;
      View scoreLine3 = ViewBindings.findChildViewById(rootView, id);
      if (scoreLine3 == null) {
        break missingId;
      }

      id = R.id.tv_author;
      // When an id occurs more than once below the root, the first match in child order is used.
      // The search stops at the first child whose subtree contains the id.
      AppCompatTextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_book_state;
      AppCompatTextView tvBookState = ViewBindings.findChildViewById(rootView, id);
      if (tvBookState == null) {
        break missingId;
      }

      id = R.id.tv_bookname;
      AppCompatTextView tvBookname = ViewBindings.findChildViewById(rootView, id);
      if (tvBookname == null) {
        break missingId;
      }

      id = R.id.tv_bottom_tips;
      AppCompatTextView tvBottomTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTips == null) {
        break missingId;
      }

      id = R.id.tv_classify;
      AppCompatTextView tvClassify = ViewBindings.findChildViewById(rootView, id);
      if (tvClassify == null) {
        break missingId;
      }

      id = R.id.tv_detail_mark;
      AppCompatTextView tvDetailMark = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailMark == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      // The cast on this assignment is to EllipsizeTextView, so a plain TextView with this id
      // fails here and never reaches the null check.
      EllipsizeTextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_mark1;
      AppCompatTextView tvMark1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMark1 == null) {
        break missingId;
      }

      id = R.id.tv_mark2;
      AppCompatTextView tvMark2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMark2 == null) {
        break missingId;
      }

      id = R.id.tv_mark3;
      AppCompatTextView tvMark3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMark3 == null) {
        break missingId;
      }

      id = R.id.tv_more;
      AppCompatTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_popularity_num;
      AppCompatTextView tvPopularityNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPopularityNum == null) {
        break missingId;
      }

      id = R.id.tv_popularity_num_end_mark;
      AppCompatTextView tvPopularityNumEndMark = ViewBindings.findChildViewById(rootView, id);
      if (tvPopularityNumEndMark == null) {
        break missingId;
      }

      id = R.id.tv_popularity_unit;
      AppCompatTextView tvPopularityUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPopularityUnit == null) {
        break missingId;
      }

      id = R.id.tv_rank_text;
      AppCompatTextView tvRankText = ViewBindings.findChildViewById(rootView, id);
      if (tvRankText == null) {
        break missingId;
      }

      id = R.id.tv_reader_num;
      AppCompatTextView tvReaderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvReaderNum == null) {
        break missingId;
      }

      id = R.id.tv_reader_num_end_mark;
      AppCompatTextView tvReaderNumEndMark = ViewBindings.findChildViewById(rootView, id);
      if (tvReaderNumEndMark == null) {
        break missingId;
      }

      id = R.id.tv_reader_num_mark;
      AppCompatTextView tvReaderNumMark = ViewBindings.findChildViewById(rootView, id);
      if (tvReaderNumMark == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      AppCompatTextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.tv_score;
      AppCompatTextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_score_end_mark;
      AppCompatTextView tvScoreEndMark = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreEndMark == null) {
        break missingId;
      }

      id = R.id.tv_score_mark;
      AppCompatTextView tvScoreMark = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreMark == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_words_num;
      AppCompatTextView tvWordsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvWordsNum == null) {
        break missingId;
      }

      id = R.id.tv_words_num_end_mark;
      AppCompatTextView tvWordsNumEndMark = ViewBindings.findChildViewById(rootView, id);
      if (tvWordsNumEndMark == null) {
        break missingId;
      }

      // This is the last required id. Getting past its check means every lookup found a view of
      // the expected class.
      id = R.id.v_cover_bg;
      View vCoverBg = ViewBindings.findChildViewById(rootView, id);
      if (vCoverBg == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here. A root of another type that still has all
      // the children throws ClassCastException at this point instead of the NullPointerException
      // below.
      return new LayoutReadBookDetailBinding((ConstraintLayout) rootView, authorLine,
          clPopularity, clRank, clReader, clScore, clWordsNumber, ivBookShadow, ivBottom,
          ivBottomShadow, ivCover, ivMiddle, ivRankArrow, ivRankIconText, ivTop, ivTts,
          loadingView, markTopLine, maskCover, readDetailRoot, scoreLine1, scoreLine2, scoreLine3,
          tvAuthor, tvBookState, tvBookname, tvBottomTips, tvClassify, tvDetailMark, tvIntro,
          tvMark1, tvMark2, tvMark3, tvMore, tvPopularityNum, tvPopularityNumEndMark,
          tvPopularityUnit, tvRankText, tvReaderNum, tvReaderNumEndMark, tvReaderNumMark,
          tvRecommend, tvScore, tvScoreEndMark, tvScoreMark, tvTips, tvWordsNum, tvWordsNumEndMark,
          vCoverBg);
    }
    // This line is reached only through a break, with id holding the failed lookup.
    // getResourceName gives the full package:type/entry form, for example ending in id/tv_more
    // when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers of bind and inflate never receive a
    // binding with some references unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
