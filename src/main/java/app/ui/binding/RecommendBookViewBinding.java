/*
 * Wraps the read_chapter_end_book_recommend_view layout, whose root is itself the only bound view.
 * As a result, bind makes no child lookups and never reports a missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hkyoyo.novel.R;
import com.evveza.adreader.ui.read.readPage.recommend.view.RecommendBookView;

public final class RecommendBookViewBinding implements ViewBinding {
  @NonNull
  private final RecommendBookView rootView;

  /**
   * This is the same object as rootView, because the exposed view is the layout root.
   */
  @NonNull
  public final RecommendBookView recommendBookView;

  private RecommendBookViewBinding(@NonNull RecommendBookView rootView,
      @NonNull RecommendBookView recommendBookView) {
    this.rootView = rootView;
    this.recommendBookView = recommendBookView;
  }

  @Override
  @NonNull
  public RecommendBookView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendBookViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendBookViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.read_chapter_end_book_recommend_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendBookViewBinding bind(@NonNull View rootView) {
    // An explicit guard despite the annotation. A null root fails here with the message "rootView"
    // instead of failing at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a RecommendBookView.
    RecommendBookView recommendBookView = (RecommendBookView) rootView;

    return new RecommendBookViewBinding((RecommendBookView) rootView, recommendBookView);
  }
}
