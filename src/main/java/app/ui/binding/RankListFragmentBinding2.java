/*
 * Binds the rank_list_fragment_tag layout, a RelativeLayout root holding a paging view, an
 * indicator view and a top RelativeLayout. The inflate overloads inflate the layout detached and
 * pass its root to bind. bind resolves the three children in order and either builds the binding
 * or throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;
import com.evveza.adreader.view.AutoViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class RankListFragmentBinding2 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up under book_store_view_pager_tag, so the field name does not match its id; search the
   * layout by that id when changing it.
   */
  @NonNull
  public final AutoViewPager viewPager;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final RelativeLayout rlTop;

  private RankListFragmentBinding2(@NonNull RelativeLayout rootView,
      @NonNull AutoViewPager viewPager, @NonNull MagicIndicator magicIndicator,
      @NonNull RelativeLayout rlTop) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.magicIndicator = magicIndicator;
    this.rlTop = rlTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankListFragmentBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent. The view is added after inflation, so bind still
   * receives the layout root rather than the parent.
   */
  @NonNull
  public static RankListFragmentBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rank_list_fragment_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankListFragmentBinding2 bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view is the one reported.
    int id;
    // Lookups run as pager, indicator, then top bar; if the pager and the top bar are both absent,
    // only the pager's id appears in the message.
    missingId: {
      id = R.id.book_store_view_pager_tag;
      AutoViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.magic_indicator_tag;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only after all three children are found, so a wrong
      // root type shows up as ClassCastException only when no child is missing.
      return new RankListFragmentBinding2((RelativeLayout) rootView, viewPager, magicIndicator,
          rlTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
