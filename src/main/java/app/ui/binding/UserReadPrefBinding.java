/*
 * Gives typed access to the twelve child views of one layout whose root is a RelativeLayout. Both
 * inflate overloads end in bind, which looks up each view by id in a fixed order and builds an
 * instance only when all twelve are found. Otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;
import com.evveza.common.ui.YYImageView;

public final class UserReadPrefBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView chooseSexHint;

  @NonNull
  public final YYImageView choseSexBoyImg;

  @NonNull
  public final YYImageView choseSexGirlImg;

  /**
   * Field names here differ from their ids: this one comes from iv_back, as do sexBoyOnIcon from
   * iv_sex_boy_on, sexGirlOnIcon from iv_sex_girl_on, loadingProgressBar from pb_loading,
   * titleRoot from rl_title, okText from tv_ok and titleText from tv_title.
   */
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView sexBoyOnIcon;

  @NonNull
  public final ImageView sexGirlOnIcon;

  @NonNull
  public final View mainMask;

  @NonNull
  public final ProgressBar loadingProgressBar;

  /**
   * A nested RelativeLayout, separate from the root that getRoot returns.
   */
  @NonNull
  public final RelativeLayout titleRoot;

  /**
   * Bound to the id title, while titleText is bound to tv_title; the two fields hold different
   * views.
   */
  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView okText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Stores the views as given; only bind calls it, and only after every lookup has returned
   * non-null.
   */
  private UserReadPrefBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView chooseSexHint, @NonNull YYImageView choseSexBoyImg,
      @NonNull YYImageView choseSexGirlImg, @NonNull ImageView backIcon,
      @NonNull ImageView sexBoyOnIcon, @NonNull ImageView sexGirlOnIcon, @NonNull View mainMask,
      @NonNull ProgressBar loadingProgressBar, @NonNull RelativeLayout titleRoot,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView okText,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.chooseSexHint = chooseSexHint;
    this.choseSexBoyImg = choseSexBoyImg;
    this.choseSexGirlImg = choseSexGirlImg;
    this.backIcon = backIcon;
    this.sexBoyOnIcon = sexBoyOnIcon;
    this.sexGirlOnIcon = sexGirlOnIcon;
    this.mainMask = mainMask;
    this.loadingProgressBar = loadingProgressBar;
    this.titleRoot = titleRoot;
    this.title = title;
    this.okText = okText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserReadPrefBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserReadPrefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only to derive the root's layout params and never attaches here, so the call
    // returns the layout root itself.
    View root = inflater.inflate(R.layout.activity_user_read_pref, parent, false);
    // parent must be non-null when attachToParent is true; the root is added before bind runs, so
    // it stays attached even if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserReadPrefBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // A break jumps past the return to the throw below, with id holding the lookup that failed.
    missingId: {
      id = R.id.choose_sex_hint;
      AppCompatTextView chooseSexHint = ViewBindings.findChildViewById(rootView, id);
      if (chooseSexHint == null) {
        break missingId;
      }

      id = R.id.chose_sex_boy_img;
      // The implicit cast to YYImageView means a different class under this id throws
      // ClassCastException here rather than failing the null check.
      YYImageView choseSexBoyImg = ViewBindings.findChildViewById(rootView, id);
      if (choseSexBoyImg == null) {
        break missingId;
      }

      id = R.id.chose_sex_girl_img;
      YYImageView choseSexGirlImg = ViewBindings.findChildViewById(rootView, id);
      if (choseSexGirlImg == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.iv_sex_boy_on;
      ImageView sexBoyOnIcon = ViewBindings.findChildViewById(rootView, id);
      if (sexBoyOnIcon == null) {
        break missingId;
      }

      id = R.id.iv_sex_girl_on;
      ImageView sexGirlOnIcon = ViewBindings.findChildViewById(rootView, id);
      if (sexGirlOnIcon == null) {
        break missingId;
      }

      id = R.id.main_mask;
      View mainMask = ViewBindings.findChildViewById(rootView, id);
      if (mainMask == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout titleRoot = ViewBindings.findChildViewById(rootView, id);
      if (titleRoot == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      AppCompatTextView okText = ViewBindings.findChildViewById(rootView, id);
      if (okText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws after all twelve lookups have
      // passed.
      return new UserReadPrefBinding((RelativeLayout) rootView, chooseSexHint, choseSexBoyImg,
          choseSexGirlImg, backIcon, sexBoyOnIcon, sexGirlOnIcon, mainMask, loadingProgressBar,
          titleRoot, title, okText, titleText);
    }
    // Converts the failed id into its full resource name so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
