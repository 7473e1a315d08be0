/*
 * Binds the classify banner layout, whose YYRelativeLayout root holds a BannerIndicator and a
 * BannerPager. Both inflate overloads go through bind, which looks up the indicator first and then
 * the pager. If either is absent it throws, naming the id, so a returned instance always has both
 * set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hkyoyo.novel.R;
import com.evveza.adreader.view.YYRelativeLayout;
import com.evveza.adreader.view.banner.BannerIndicator;
import com.evveza.adreader.view.banner.BannerPager;

public final class ClassifyBannerBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final YYRelativeLayout rootView;

  @NonNull
  public final BannerIndicator indicator;

  @NonNull
  public final BannerPager pager;

  private ClassifyBannerBinding(@NonNull YYRelativeLayout rootView,
      @NonNull BannerIndicator indicator, @NonNull BannerPager pager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.pager = pager;
  }

  @Override
  @NonNull
  public YYRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassifyBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassifyBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout's own root. With attachToParent true the
    // root is added to parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.module_view_holder_classify_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassifyBannerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the error path below. If both views are missing, the indicator's
    // id is reported, because it is checked first.
    missingId: {
      id = R.id.view_holder_banner_bi;
      BannerIndicator indicator = (BannerIndicator) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.view_holder_banner_pg;
      BannerPager pager = (BannerPager) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of another type throws ClassCastException here.
      return new ClassifyBannerBinding((YYRelativeLayout) rootView, indicator, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
