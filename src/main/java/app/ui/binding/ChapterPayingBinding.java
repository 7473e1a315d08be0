/*
 * Binds a FrameLayout-rooted layout holding a ViewStub and a plain background view. inflate builds
 * the tree and hands it to bind, which requires both children and throws, naming the first id it
 * cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;

/**
 * 章节购买层
 *
 */
public final class ChapterPayingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the stub itself; inflating it later returns a new view and does not update this final
   * field.
   */
  @NonNull
  public final ViewStub payGroup;

  /**
   * Typed only as View, so no specific widget class is assumed for the background.
   */
  @NonNull
  public final View payingBg;

  private ChapterPayingBinding(@NonNull FrameLayout rootView, @NonNull ViewStub payGroup,
      @NonNull View payingBg) {
    this.rootView = rootView;
    this.payGroup = payGroup;
    this.payingBg = payingBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChapterPayingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater size the root from the parent's layout params without
   * attaching it.
   */
  @NonNull
  public static ChapterPayingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chapter_paying, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChapterPayingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // pay_group is checked before paying_bg, so if both are absent the error names pay_group.
      id = R.id.pay_group;
      ViewStub payGroup = ViewBindings.findChildViewById(rootView, id);
      if (payGroup == null) {
        break missingId;
      }

      id = R.id.paying_bg;
      View payingBg = ViewBindings.findChildViewById(rootView, id);
      if (payingBg == null) {
        break missingId;
      }

      return new ChapterPayingBinding((FrameLayout) rootView, payGroup, payingBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
