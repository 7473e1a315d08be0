/*
 * Binds the splash ad layout to typed references for a plain mask view and a FrameLayout container
 * under a RelativeLayout root. inflate builds the tree from yyad_activity_splash and passes it to
 * bind. bind throws a NullPointerException naming the first of the two ids it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hkyoyo.novel.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class SplashAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is held as plain View, so bind checks only that a view with this id exists.
   */
  @NonNull
  public final View mainMask;

  @NonNull
  public final FrameLayout splashAdContainer;

  private SplashAdBinding(@NonNull RelativeLayout rootView, @NonNull View mainMask,
      @NonNull FrameLayout splashAdContainer) {
    this.rootView = rootView;
    this.mainMask = mainMask;
    this.splashAdContainer = splashAdContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates an unattached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. It must be non-null when attachToParent is
    // true, because addView is called on it.
    View root = inflater.inflate(R.layout.yyad_activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashAdBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A missing view breaks to the throw, with id holding the id that was not found.
    missingId: {
      id = R.id.main_mask;
      View mainMask = ViewBindings.findChildViewById(rootView, id);
      if (mainMask == null) {
        break missingId;
      }

      id = R.id.splash_ad_container;
      FrameLayout splashAdContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (splashAdContainer == null) {
        break missingId;
      }

      // The layout's root element must be a RelativeLayout for this cast to succeed.
      return new SplashAdBinding((RelativeLayout) rootView, mainMask, splashAdContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
