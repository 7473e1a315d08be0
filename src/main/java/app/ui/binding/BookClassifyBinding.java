/*
 * Gives typed access to the eight child views of the book-classify screen layout. Either inflate
 * overload builds the view tree and passes it to bind. bind looks up each required child by ID in
 * a fixed order, casts the root to RelativeLayout and hands everything to the private constructor.
 * If any lookup returns null, bind stops there and throws a NullPointerException naming the first
 * ID that failed, so an instance exists only with every field filled.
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

public final class BookClassifyBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot as the single view to place in the hierarchy.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final YYImageView bookClassifyFloatingClose;

  @NonNull
  public final YYImageView bookClassifyFloatingIcon;

  @NonNull
  public final FrameLayout bookClassifyFloatingIconGroup;

  @NonNull
  public final MagicIndicator bookClassifyMagicIndicator;

  @NonNull
  public final YYImageView bookClassifySearch;

  @NonNull
  public final AutoViewPager bookClassifyViewPager;

  @NonNull
  public final ImageView loadingImg;

  @NonNull
  public final RelativeLayout rlTopContainer;

  private BookClassifyBinding(@NonNull RelativeLayout rootView,
      @NonNull YYImageView bookClassifyFloatingClose,
      @NonNull YYImageView bookClassifyFloatingIcon,
      @NonNull FrameLayout bookClassifyFloatingIconGroup,
      @NonNull MagicIndicator bookClassifyMagicIndicator,
      @NonNull YYImageView bookClassifySearch, @NonNull AutoViewPager bookClassifyViewPager,
      @NonNull ImageView loadingImg, @NonNull RelativeLayout rlTopContainer) {
    this.rootView = rootView;
    this.bookClassifyFloatingClose = bookClassifyFloatingClose;
    this.bookClassifyFloatingIcon = bookClassifyFloatingIcon;
    this.bookClassifyFloatingIconGroup = bookClassifyFloatingIconGroup;
    this.bookClassifyMagicIndicator = bookClassifyMagicIndicator;
    this.bookClassifySearch = bookClassifySearch;
    this.bookClassifyViewPager = bookClassifyViewPager;
    this.loadingImg = loadingImg;
    this.rlTopContainer = rlTopContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static BookClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is used directly for addView
   * below.
   */
  @NonNull
  public static BookClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params that suit
    // parent while the tree stays detached. Attaching then happens only through the explicit
    // addView.
    View root = inflater.inflate(R.layout.module_fragment_book_classify_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view inflated from this layout, for example one created elsewhere. rootView itself
   * must be a RelativeLayout or the cast in the return throws ClassCastException.
   */
  @NonNull
  public static BookClassifyBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it identifies the view that was missing.
    int id;
    // Every break jumps past the return to the throw. Example: if book_classify_floating_icon is
    // absent, the close button is found, id becomes the icon ID, that lookup returns null, and the
    // exception names the icon ID rather than any later one.
    missingId: {
      id = R.id.book_classify_floating_close;
      YYImageView bookClassifyFloatingClose = ViewBindings.findChildViewById(rootView, id);
      if (bookClassifyFloatingClose == null) {
        break missingId;
      }

      id = R.id.book_classify_floating_icon;
      YYImageView bookClassifyFloatingIcon = ViewBindings.findChildViewById(rootView, id);
      if (bookClassifyFloatingIcon == null) {
        break missingId;
      }

      id = R.id.book_classify_floating_icon_group;
      FrameLayout bookClassifyFloatingIconGroup = ViewBindings.findChildViewById(rootView, id);
      if (bookClassifyFloatingIconGroup == null) {
        break missingId;
      }

      id = R.id.book_classify_magic_indicator;
      MagicIndicator bookClassifyMagicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bookClassifyMagicIndicator == null) {
        break missingId;
      }

      id = R.id.book_classify_search;
      YYImageView bookClassifySearch = ViewBindings.findChildViewById(rootView, id);
      if (bookClassifySearch == null) {
        break missingId;
      }

      id = R.id.book_classify_view_pager;
      AutoViewPager bookClassifyViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bookClassifyViewPager == null) {
        break missingId;
      }

      id = R.id.loading_img;
      ImageView loadingImg = ViewBindings.findChildViewById(rootView, id);
      if (loadingImg == null) {
        break missingId;
      }

      id = R.id.rl_top_container;
      RelativeLayout rlTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlTopContainer == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view.
      return new BookClassifyBinding((RelativeLayout) rootView, bookClassifyFloatingClose,
          bookClassifyFloatingIcon, bookClassifyFloatingIconGroup, bookClassifyMagicIndicator,
          bookClassifySearch, bookClassifyViewPager, loadingImg, rlTopContainer);
    }
    // Converts the numeric ID to its full resource name, so the message shows a readable
    // package:id/name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
