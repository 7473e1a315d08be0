/*
 * Binds the book detail layout, whose root is an ObservableScrollView, to 40 public final
 * references to its views. inflate builds the view tree from the layout resource and passes its
 * root to bind; bind looks up 39 descendants by id in a fixed order, casts the root for the one
 * remaining field, and hands everything to the private constructor. Binding is all-or-nothing: the
 * first id not found aborts with a NullPointerException naming it, and ids after it are never
 * looked up. After binding, callers read the fields directly, and getRoot returns the scroll view
 * itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;
import com.evveza.adreader.view.EllipsizeTextView;
import com.evveza.adreader.view.ObservableScrollView;

public final class FragmentBookDetailBinding implements ViewBinding {
  /**
   * Backs getRoot. It holds the same object as the public root field, because bind passes the one
   * scroll view for both constructor parameters, once as rootView and once through the local cast.
   */
  @NonNull
  private final ObservableScrollView rootView;

  /**
   * Each public field is set once by the constructor and, being final, keeps pointing at the view
   * found during bind for the binding's lifetime; this one is the text view under
   * btn_change_recommend_list.
   */
  @NonNull
  public final AppCompatTextView btnChangeRecommendList;

  @NonNull
  public final View changeTopLine;

  @NonNull
  public final View chapterDesTopLine;

  @NonNull
  public final View chapterTopLine;

  /**
   * The five ConstraintLayout fields require that class, or a subclass, under their ids in the
   * layout.
   */
  @NonNull
  public final ConstraintLayout clPopularity;

  @NonNull
  public final ConstraintLayout clReader;

  @NonNull
  public final ConstraintLayout clScore;

  @NonNull
  public final ConstraintLayout clUpdateGroup;

  @NonNull
  public final ConstraintLayout clWordsNumber;

  @NonNull
  public final View copyrightTopLine;

  @NonNull
  public final AppCompatImageView ivExpand;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final View markTopLine;

  /**
   * Not found by id: bind fills it by casting rootView, so it is a public alias of what getRoot
   * returns.
   */
  @NonNull
  public final ObservableScrollView root;

  @NonNull
  public final RecyclerView recommendRecyclerView;

  @NonNull
  public final View scoreLine1;

  @NonNull
  public final View scoreLine2;

  @NonNull
  public final View scoreLine3;

  @NonNull
  public final AppCompatTextView tvBookState;

  @NonNull
  public final AppCompatTextView tvChangeMark;

  /**
   * tvChapterDesc and tvIntro are EllipsizeTextView rather than AppCompatTextView, so the layout
   * must declare that class, or a subclass, under tv_chapter_desc and tv_intro.
   */
  @NonNull
  public final EllipsizeTextView tvChapterDesc;

  @NonNull
  public final AppCompatTextView tvChapterTitle;

  @NonNull
  public final AppCompatTextView tvChapterUpdate;

  @NonNull
  public final EllipsizeTextView tvIntro;

  @NonNull
  public final AppCompatTextView tvPopularityNum;

  @NonNull
  public final AppCompatTextView tvPopularityNumEndMark;

  @NonNull
  public final AppCompatTextView tvPopularityState;

  @NonNull
  public final AppCompatTextView tvReadNext;

  @NonNull
  public final AppCompatTextView tvReaderNum;

  @NonNull
  public final AppCompatTextView tvReaderNumEndMark;

  @NonNull
  public final AppCompatTextView tvReaderNumMark;

  @NonNull
  public final AppCompatTextView tvRecommend;

  @NonNull
  public final AppCompatTextView tvRecommendMark;

  @NonNull
  public final AppCompatTextView tvScore;

  @NonNull
  public final AppCompatTextView tvScoreEndMark;

  @NonNull
  public final AppCompatTextView tvScoreMark;

  @NonNull
  public final AppCompatTextView tvTipContent;

  @NonNull
  public final AppCompatTextView tvWordsNum;

  @NonNull
  public final AppCompatTextView tvWordsNumEndMark;

  @NonNull
  public final View vExpandBg;

  /**
   * Takes 41 arguments, the root first and then the 40 fields in declaration order; only bind
   * calls it, after every lookup has returned non-null.
   */
  private FragmentBookDetailBinding(@NonNull ObservableScrollView rootView,
      @NonNull AppCompatTextView btnChangeRecommendList, @NonNull View changeTopLine,
      @NonNull View chapterDesTopLine, @NonNull View chapterTopLine,
      @NonNull ConstraintLayout clPopularity, @NonNull ConstraintLayout clReader,
      @NonNull ConstraintLayout clScore, @NonNull ConstraintLayout clUpdateGroup,
      @NonNull ConstraintLayout clWordsNumber, @NonNull View copyrightTopLine,
      @NonNull AppCompatImageView ivExpand, @NonNull View lineBottom, @NonNull View markTopLine,
      @NonNull ObservableScrollView root, @NonNull RecyclerView recommendRecyclerView,
      @NonNull View scoreLine1, @NonNull View scoreLine2, @NonNull View scoreLine3,
      @NonNull AppCompatTextView tvBookState, @NonNull AppCompatTextView tvChangeMark,
      @NonNull EllipsizeTextView tvChapterDesc, @NonNull AppCompatTextView tvChapterTitle,
      @NonNull AppCompatTextView tvChapterUpdate, @NonNull EllipsizeTextView tvIntro,
      @NonNull AppCompatTextView tvPopularityNum, @NonNull AppCompatTextView tvPopularityNumEndMark,
      @NonNull AppCompatTextView tvPopularityState, @NonNull AppCompatTextView tvReadNext,
      @NonNull AppCompatTextView tvReaderNum, @NonNull AppCompatTextView tvReaderNumEndMark,
      @NonNull AppCompatTextView tvReaderNumMark, @NonNull AppCompatTextView tvRecommend,
      @NonNull AppCompatTextView tvRecommendMark, @NonNull AppCompatTextView tvScore,
      @NonNull AppCompatTextView tvScoreEndMark, @NonNull AppCompatTextView tvScoreMark,
      @NonNull AppCompatTextView tvTipContent, @NonNull AppCompatTextView tvWordsNum,
      @NonNull AppCompatTextView tvWordsNumEndMark, @NonNull View vExpandBg) {
    this.rootView = rootView;
    this.btnChangeRecommendList = btnChangeRecommendList;
    this.changeTopLine = changeTopLine;
    this.chapterDesTopLine = chapterDesTopLine;
    this.chapterTopLine = chapterTopLine;
    this.clPopularity = clPopularity;
    this.clReader = clReader;
    this.clScore = clScore;
    this.clUpdateGroup = clUpdateGroup;
    this.clWordsNumber = clWordsNumber;
    this.copyrightTopLine = copyrightTopLine;
    this.ivExpand = ivExpand;
    this.lineBottom = lineBottom;
    this.markTopLine = markTopLine;
    this.root = root;
    this.recommendRecyclerView = recommendRecyclerView;
    this.scoreLine1 = scoreLine1;
    this.scoreLine2 = scoreLine2;
    this.scoreLine3 = scoreLine3;
    this.tvBookState = tvBookState;
    this.tvChangeMark = tvChangeMark;
    this.tvChapterDesc = tvChapterDesc;
    this.tvChapterTitle = tvChapterTitle;
    this.tvChapterUpdate = tvChapterUpdate;
    this.tvIntro = tvIntro;
    this.tvPopularityNum = tvPopularityNum;
    this.tvPopularityNumEndMark = tvPopularityNumEndMark;
    this.tvPopularityState = tvPopularityState;
    this.tvReadNext = tvReadNext;
    this.tvReaderNum = tvReaderNum;
    this.tvReaderNumEndMark = tvReaderNumEndMark;
    this.tvReaderNumMark = tvReaderNumMark;
    this.tvRecommend = tvRecommend;
    this.tvRecommendMark = tvRecommendMark;
    this.tvScore = tvScore;
    this.tvScoreEndMark = tvScoreEndMark;
    this.tvScoreMark = tvScoreMark;
    this.tvTipContent = tvTipContent;
    this.tvWordsNum = tvWordsNum;
    this.tvWordsNumEndMark = tvWordsNumEndMark;
    this.vExpandBg = vExpandBg;
  }

  @Override
  @NonNull
  public ObservableScrollView getRoot() {
    // Returns the scroll view typed as ObservableScrollView, narrower than the View the
    // ViewBinding interface declares, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentBookDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a container
    // until someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is wanted: with true the inflater would return
    // the parent instead of the layout's root, and bind would then cast the wrong view. Passing
    // parent still lets the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.fragment_book_detail, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing the exception comes with the root already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentBookDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id set, and the error below reports it.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are absent: with both tv_intro
      // and tv_score missing, the error names tv_intro, since it is checked first and stops the
      // block.
      id = R.id.btn_change_recommend_list;
      // findChildViewById searches the root's descendants but skips the root itself, so an id
      // placed on the scroll view would count as missing.
      AppCompatTextView btnChangeRecommendList = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeRecommendList == null) {
        break missingId;
      }

      id = R.id.change_top_line;
      View changeTopLine = ViewBindings.findChildViewById(rootView, id);
      if (changeTopLine == null) {
        break missingId;
      }

      id = R.id.chapter_des_top_line;
      View chapterDesTopLine = ViewBindings.findChildViewById(rootView, id);
      if (chapterDesTopLine == null) {
        break missingId;
      }

      id = R.id.chapter_top_line;
      View chapterTopLine = ViewBindings.findChildViewById(rootView, id);
      if (chapterTopLine == null) {
        break missingId;
      }

      id = R.id.cl_popularity;
      // The lookup's result is cast to the declared local type; if the layout puts cl_popularity
      // on some other view class, a ClassCastException is thrown here instead of the missing-view
      // error.
      ConstraintLayout clPopularity = ViewBindings.findChildViewById(rootView, id);
      if (clPopularity == null) {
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

      id = R.id.cl_update_group;
      ConstraintLayout clUpdateGroup = ViewBindings.findChildViewById(rootView, id);
      if (clUpdateGroup == null) {
        break missingId;
      }

      id = R.id.cl_words_number;
      ConstraintLayout clWordsNumber = ViewBindings.findChildViewById(rootView, id);
      if (clWordsNumber == null) {
        break missingId;
      }

      id = R.id.copyright_top_line;
      View copyrightTopLine = ViewBindings.findChildViewById(rootView, id);
      if (copyrightTopLine == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      AppCompatImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.line_bottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.mark_top_line;
      View markTopLine = ViewBindings.findChildViewById(rootView, id);
      if (markTopLine == null) {
        break missingId;
      }

      // The root cast sits between lookups: a root of another type throws ClassCastException only
      // after the first 13 children were found, and a missing one among those 13 is reported
      // instead.
      ObservableScrollView root = (ObservableScrollView) rootView;

      // 26 lookups follow the cast, covering the remaining fields in declaration order.
      id = R.id.recommend_recycler_view;
      RecyclerView recommendRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recommendRecyclerView == null) {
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

      id = R.id.tv_book_state;
      AppCompatTextView tvBookState = ViewBindings.findChildViewById(rootView, id);
      if (tvBookState == null) {
        break missingId;
      }

      id = R.id.tv_change_mark;
      AppCompatTextView tvChangeMark = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeMark == null) {
        break missingId;
      }

      id = R.id.tv_chapter_desc;
      // As with the other typed lookups, an ordinary text view under tv_chapter_desc is not null
      // yet fails the implicit cast to EllipsizeTextView.
      EllipsizeTextView tvChapterDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterDesc == null) {
        break missingId;
      }

      id = R.id.tv_chapter_title;
      AppCompatTextView tvChapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterTitle == null) {
        break missingId;
      }

      id = R.id.tv_chapter_update;
      AppCompatTextView tvChapterUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterUpdate == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      EllipsizeTextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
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

      id = R.id.tv_popularity_state;
      AppCompatTextView tvPopularityState = ViewBindings.findChildViewById(rootView, id);
      if (tvPopularityState == null) {
        break missingId;
      }

      id = R.id.tv_read_next;
      AppCompatTextView tvReadNext = ViewBindings.findChildViewById(rootView, id);
      if (tvReadNext == null) {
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

      id = R.id.tv_recommend_mark;
      AppCompatTextView tvRecommendMark = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendMark == null) {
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

      id = R.id.tv_tip_content;
      AppCompatTextView tvTipContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTipContent == null) {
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

      id = R.id.v_expand_bg;
      // Last of the 39 lookups; getting past this check means every required id resolved to a view
      // of the expected type.
      View vExpandBg = ViewBindings.findChildViewById(rootView, id);
      if (vExpandBg == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; many share a type, so swapping
      // two of the same type would still compile but bind views to the wrong fields.
      return new FragmentBookDetailBinding((ObservableScrollView) rootView,
          btnChangeRecommendList, changeTopLine, chapterDesTopLine, chapterTopLine, clPopularity,
          clReader, clScore, clUpdateGroup, clWordsNumber, copyrightTopLine, ivExpand, lineBottom,
          markTopLine, root, recommendRecyclerView, scoreLine1, scoreLine2, scoreLine3,
          tvBookState, tvChangeMark, tvChapterDesc, tvChapterTitle, tvChapterUpdate, tvIntro,
          tvPopularityNum, tvPopularityNumEndMark, tvPopularityState, tvReadNext, tvReaderNum,
          tvReaderNumEndMark, tvReaderNumMark, tvRecommend, tvRecommendMark, tvScore,
          tvScoreEndMark, tvScoreMark, tvTipContent, tvWordsNum, tvWordsNumEndMark, vExpandBg);
    }
    // id still holds the value assigned just before the break, which is the missing child's id;
    // getResourceName turns it into a package:type/entry name and throws
    // Resources.NotFoundException if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix and that resource name, so the log shows which layout id
    // to check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
