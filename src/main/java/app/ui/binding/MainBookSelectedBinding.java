/*
 * Binds the views of a book selection screen whose root is a RelativeLayout holding six required
 * children. inflate builds the layout and passes its root to bind, which finds each child by id
 * and declared type. The private constructor stores them in final fields that callers then read.
 * Callers that already hold a view built from this layout can call bind directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class MainBookSelectedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final YYImageView searchImage;

  @NonNull
  public final AutoViewPager viewPager;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final RelativeLayout tabLayout;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Typed as a plain View, so any view class under this id satisfies bind.
   */
  @NonNull
  public final View tempView;

  private MainBookSelectedBinding(@NonNull RelativeLayout rootLayout,
      @NonNull YYImageView searchImage, @NonNull AutoViewPager viewPager,
      @NonNull ImageView backImage, @NonNull RelativeLayout tabLayout,
      @NonNull MagicIndicator magicIndicator, @NonNull View tempView) {
    this.rootLayout = rootLayout;
    this.searchImage = searchImage;
    this.viewPager = viewPager;
    this.backImage = backImage;
    this.tabLayout = tabLayout;
    this.magicIndicator = magicIndicator;
    this.tempView = tempView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MainBookSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBookSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so bind receives the layout's own root. Attaching, when asked for, is
    // done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.module_fragment_main_book_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBookSelectedBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Lookups run in alphabetical order of the id names, and only the first null is seen. That
    // order decides what the error reports: with both book_vault_back and view_temp_1 missing, the
    // message names only book_vault_back.
    missingId: {
      id = R.id.book_store_search_1;
      YYImageView searchImage = ViewBindings.findChildViewById(rootView, id);
      if (searchImage == null) {
        break missingId;
      }

      id = R.id.book_store_view_pager_1;
      AutoViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.book_vault_back;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.book_vault_magic_tab_1;
      RelativeLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.magic_indicator_1;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.view_temp_1;
      View tempView = ViewBindings.findChildViewById(rootView, id);
      if (tempView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all six lookups pass.
      return new MainBookSelectedBinding((RelativeLayout) rootView, searchImage, viewPager,
          backImage, tabLayout, magicIndicator, tempView);
    }
    // Resolves the id left by the break to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
