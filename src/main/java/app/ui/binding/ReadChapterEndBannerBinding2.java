/*
 * Wraps a layout whose root is itself a ChapterEndBannerView and exposes that same view twice,
 * through getRoot and through the banner field. There is no child to look up, so bind only checks
 * for null and casts. It needs no labelled block or resource-name message.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hkyoyo.novel.R;
import com.evveza.adreader.ui.read.readPage.recommend.view.ChapterEndBannerView;

public final class ReadChapterEndBannerBinding2 implements ViewBinding {
  @NonNull
  private final ChapterEndBannerView rootView;

  @NonNull
  public final ChapterEndBannerView banner;

  private ReadChapterEndBannerBinding2(@NonNull ChapterEndBannerView rootView,
      @NonNull ChapterEndBannerView banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public ChapterEndBannerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadChapterEndBannerBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadChapterEndBannerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.read_chapter_end_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadChapterEndBannerBinding2 bind(@NonNull View rootView) {
    // The null check is explicit because the cast below would let a null through without failing.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is any other type. banner and rootView end up
    // as the same object.
    ChapterEndBannerView banner = (ChapterEndBannerView) rootView;

    return new ReadChapterEndBannerBinding2((ChapterEndBannerView) rootView, banner);
  }
}
