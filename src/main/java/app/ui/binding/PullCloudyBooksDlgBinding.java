/*
 * Binds the pull_cloudy_books_dlg layout. inflate creates the RelativeLayout-rooted tree, and bind
 * finds seven children by id: two YYButton buttons, two nested RelativeLayouts, a mask view and
 * two text views. The private constructor keeps them in final fields. A tree missing any of the
 * seven ids never yields an instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.hkyoyo.novel.R;
import com.evveza.common.ui.textview.YYButton;

public final class PullCloudyBooksDlgBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * btCancel and btJump share the YYButton type, so bind tells them apart only by their ids
   * bt_cancel and bt_jump.
   */
  @NonNull
  public final YYButton btCancel;

  @NonNull
  public final YYButton btJump;

  /**
   * Plain View with no cast, so any view class carrying dialog_mask fits.
   */
  @NonNull
  public final View dialogMask;

  @NonNull
  public final RelativeLayout rlLine;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final AppCompatTextView tvNotice;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Arguments bind by position. Swapping the two buttons, the two RelativeLayouts or the two text
   * views still compiles but ties each field to the other's view.
   */
  private PullCloudyBooksDlgBinding(@NonNull RelativeLayout rootView, @NonNull YYButton btCancel,
      @NonNull YYButton btJump, @NonNull View dialogMask, @NonNull RelativeLayout rlLine,
      @NonNull RelativeLayout rlTop, @NonNull AppCompatTextView tvNotice,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btJump = btJump;
    this.dialogMask = dialogMask;
    this.rlLine = rlLine;
    this.rlTop = rlTop;
    this.tvNotice = tvNotice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PullCloudyBooksDlgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PullCloudyBooksDlgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent but not attached, so the layout's own root comes back with
    // layout params generated by the parent. addView then attaches it only on request.
    View root = inflater.inflate(R.layout.pull_cloudy_books_dlg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PullCloudyBooksDlgBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Checks run from bt_cancel to tv_title, and the exception names only the first absent id in
    // that order.
    missingId: {
      id = R.id.bt_cancel;
      YYButton btCancel = (YYButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_jump;
      YYButton btJump = (YYButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btJump == null) {
        break missingId;
      }

      id = R.id.dialog_mask;
      View dialogMask = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dialogMask == null) {
        break missingId;
      }

      id = R.id.rl_line;
      RelativeLayout rlLine = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rlLine == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      AppCompatTextView tvNotice = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast to RelativeLayout happens only here, after every child was found, so a wrong
      // root type surfaces only for trees that hold all seven ids.
      return new PullCloudyBooksDlgBinding((RelativeLayout) rootView, btCancel, btJump, dialogMask,
          rlLine, rlTop, tvNotice, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
