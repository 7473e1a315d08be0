/*
 * Binds the floating view layout. inflate builds it from resources, and bind then looks up the
 * cover image, its night-mode overlay, and the close and play icons inside it, in that order. The
 * root is exposed both by getRoot() and as contentLayout, so the two always refer to the same
 * ConstraintLayout. If any of the four children is missing, bind stops at the first absent one and
 * throws with that id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;
import com.evveza.adreader.view.CircularImageView;

public final class FloatingViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularImageView bookCoverIv;

  @NonNull
  public final View bookCoverNightMode;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView closeIv;

  @NonNull
  public final AppCompatImageView playIv;

  private FloatingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull CircularImageView bookCoverIv,
      @NonNull View bookCoverNightMode, @NonNull AppCompatImageView closeIv,
      @NonNull AppCompatImageView playIv) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.bookCoverIv = bookCoverIv;
    this.bookCoverNightMode = bookCoverNightMode;
    this.closeIv = closeIv;
    this.playIv = playIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent;
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.floating_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    ConstraintLayout viewLayout = (ConstraintLayout) rootView;
    // The root is cast before this block, so a root that is not a ConstraintLayout fails with
    // ClassCastException before any child lookup runs.
    int id;
    missingId: {
      id = R.id.book_cover_iv;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when nothing matches; a matching view of another class fails at this assignment
      // instead.
      CircularImageView bookCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (bookCoverIv == null) {
        break missingId;
      }

      id = R.id.book_cover_night_mode;
      View bookCoverNightMode = ViewBindings.findChildViewById(rootView, id);
      if (bookCoverNightMode == null) {
        break missingId;
      }

      id = R.id.close_iv;
      AppCompatImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.play_iv;
      AppCompatImageView playIv = ViewBindings.findChildViewById(rootView, id);
      if (playIv == null) {
        break missingId;
      }

      // rootView is passed twice because the root serves as both getRoot() and contentLayout.
      return new FloatingViewBinding(viewLayout, viewLayout, bookCoverIv,
          bookCoverNightMode, closeIv, playIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
