/*
 * Binds the views of one ranking-list layout to typed final fields, so callers reach each child
 * without searching for it again. An instance comes either from an inflate overload, which builds
 * the view tree and passes its root to bind, or from calling bind on a root that already exists.
 * bind looks up nine children in a fixed order. It either returns a binding that holds all of them
 * or throws with the name of the first ID it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;
import com.evveza.adreader.view.AutoViewPager;
import com.evveza.adreader.view.YYImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class BookRankListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final YYImageView bookRankFloatingClose;

  @NonNull
  public final YYImageView bookRankFloatingIcon;

  @NonNull
  public final FrameLayout bookRankFloatingIconGroup;

  @NonNull
  public final ImageView bookRankListNewBack;

  @NonNull
  public final YYImageView bookRankListNewSearch;

  @NonNull
  public final AutoViewPager bookRankListNewViewPager;

  @NonNull
  public final ImageView loadingImg;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final View viewLine;

  /**
   * Private so that instances only come from bind, which checks every view for null before it
   * calls this constructor.
   */
  private BookRankListBinding(@NonNull RelativeLayout rootView,
      @NonNull YYImageView bookRankFloatingClose, @NonNull YYImageView bookRankFloatingIcon,
      @NonNull FrameLayout bookRankFloatingIconGroup, @NonNull ImageView bookRankListNewBack,
      @NonNull YYImageView bookRankListNewSearch, @NonNull AutoViewPager bookRankListNewViewPager,
      @NonNull ImageView loadingImg, @NonNull MagicIndicator magicIndicator,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.bookRankFloatingClose = bookRankFloatingClose;
    this.bookRankFloatingIcon = bookRankFloatingIcon;
    this.bookRankFloatingIconGroup = bookRankFloatingIconGroup;
    this.bookRankListNewBack = bookRankListNewBack;
    this.bookRankListNewSearch = bookRankListNewSearch;
    this.bookRankListNewViewPager = bookRankListNewViewPager;
    this.loadingImg = loadingImg;
    this.magicIndicator = magicIndicator;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookRankListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookRankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attach. The parent is still passed so the root's layout
    // params are built for it, and addView attaches the root afterwards. If attachToParent is true
    // and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_book_rank_list_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookRankListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the view that
    // failed. For example, if the first four lookups succeed and book_rank_list_new_search returns
    // null, the message names that ID and the last four lookups never run.
    missingId: {
      id = R.id.book_rank_floating_close;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // instead of throwing. That null is what sends control to the break.
      YYImageView bookRankFloatingClose = ViewBindings.findChildViewById(rootView, id);
      if (bookRankFloatingClose == null) {
        break missingId;
      }

      id = R.id.book_rank_floating_icon;
      YYImageView bookRankFloatingIcon = ViewBindings.findChildViewById(rootView, id);
      if (bookRankFloatingIcon == null) {
        break missingId;
      }

      id = R.id.book_rank_floating_icon_group;
      FrameLayout bookRankFloatingIconGroup = ViewBindings.findChildViewById(rootView, id);
      if (bookRankFloatingIconGroup == null) {
        break missingId;
      }

      id = R.id.book_rank_list_new_back;
      ImageView bookRankListNewBack = ViewBindings.findChildViewById(rootView, id);
      if (bookRankListNewBack == null) {
        break missingId;
      }

      id = R.id.book_rank_list_new_search;
      YYImageView bookRankListNewSearch = ViewBindings.findChildViewById(rootView, id);
      if (bookRankListNewSearch == null) {
        break missingId;
      }

      id = R.id.book_rank_list_new_view_pager;
      AutoViewPager bookRankListNewViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bookRankListNewViewPager == null) {
        break missingId;
      }

      id = R.id.loading_img;
      ImageView loadingImg = ViewBindings.findChildViewById(rootView, id);
      if (loadingImg == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new BookRankListBinding((RelativeLayout) rootView, bookRankFloatingClose,
          bookRankFloatingIcon, bookRankFloatingIconGroup, bookRankListNewBack, bookRankListNewSearch,
          bookRankListNewViewPager, loadingImg, magicIndicator, viewLine);
    }
    // Only a break reaches this line, so id is always one of the nine IDs above. Its resource name
    // makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
