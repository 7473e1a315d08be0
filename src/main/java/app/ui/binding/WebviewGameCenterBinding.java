/*
 * Binds the webview_game_center layout, a RelativeLayout root holding 21 required children. They
 * include four banner containers, a group whose ids start with game_center_dlg, a coin view, a
 * group whose ids start with game_insert_screen, and one more container. inflate inflates the
 * layout unattached and passes its root to bind. bind resolves each child in a fixed sequence and
 * throws with the name of the first absent id; otherwise it passes all views to the private
 * constructor. The binding keeps no other state, and its fields never change after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;
import com.evveza.adreader.view.webview.GameFloatCoinView;
import com.evveza.common.ui.textview.YYButton;

/**
 * Final, with a private constructor, so bind is the only source of instances.
 */
public final class WebviewGameCenterBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is cast from the view given to bind and, unlike the children, is not
   * looked up by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The four banner containers are bound from game_banner_bottom, _left, _right and _top. All are
   * LinearLayouts, so a view of another class under those ids makes bind fail with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout gameBannerBottom;

  @NonNull
  public final LinearLayout gameBannerLeft;

  @NonNull
  public final LinearLayout gameBannerRight;

  @NonNull
  public final LinearLayout gameBannerTop;

  /**
   * Fields whose ids begin with game_center_dlg form one group. Like every field here, they are
   * declared and resolved in alphabetical order of id.
   */
  @NonNull
  public final RelativeLayout gameCenterDlg;

  @NonNull
  public final LinearLayout gameCenterDlgBanner;

  /**
   * Typed as a button class from outside the platform; bind requires the view under
   * game_center_dlg_close to be that class or a subclass.
   */
  @NonNull
  public final YYButton gameCenterDlgClose;

  @NonNull
  public final RelativeLayout gameCenterDlgInsertScreen;

  @NonNull
  public final ImageView gameCenterDlgKvideo;

  /**
   * The group has three AppCompatTextView fields (me_count, me_count1, zs_count); me_count1 is a
   * separate view with its own id, not an alias of me_count.
   */
  @NonNull
  public final AppCompatTextView gameCenterDlgMeCount;

  @NonNull
  public final AppCompatTextView gameCenterDlgMeCount1;

  @NonNull
  public final LinearLayout gameCenterDlgTitle;

  @NonNull
  public final LinearLayout gameCenterDlgTitle1;

  @NonNull
  public final LinearLayout gameCenterDlgTitle2;

  @NonNull
  public final AppCompatTextView gameCenterDlgZsCount;

  /**
   * Bound under game_coins_view, so the id, not the class name GameFloatCoinView, is what bind
   * searches for.
   */
  @NonNull
  public final GameFloatCoinView gameCoinsView;

  /**
   * Four fields share the game_insert_screen prefix: two RelativeLayouts, a button and a parent
   * LinearLayout.
   */
  @NonNull
  public final RelativeLayout gameInsertScreenLayout;

  @NonNull
  public final YYButton gameInsertScreenLayoutBtn;

  @NonNull
  public final RelativeLayout gameInsertScreenLayoutLay;

  @NonNull
  public final LinearLayout gameInsertScreenParentLayout;

  @NonNull
  public final LinearLayout noRewardVideoTitleLay;

  /**
   * Parameters mirror the field order and bind's argument order, so a new view must be added at
   * the same position in all three places.
   */
  private WebviewGameCenterBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout gameBannerBottom, @NonNull LinearLayout gameBannerLeft,
      @NonNull LinearLayout gameBannerRight, @NonNull LinearLayout gameBannerTop,
      @NonNull RelativeLayout gameCenterDlg, @NonNull LinearLayout gameCenterDlgBanner,
      @NonNull YYButton gameCenterDlgClose, @NonNull RelativeLayout gameCenterDlgInsertScreen,
      @NonNull ImageView gameCenterDlgKvideo, @NonNull AppCompatTextView gameCenterDlgMeCount,
      @NonNull AppCompatTextView gameCenterDlgMeCount1, @NonNull LinearLayout gameCenterDlgTitle,
      @NonNull LinearLayout gameCenterDlgTitle1, @NonNull LinearLayout gameCenterDlgTitle2,
      @NonNull AppCompatTextView gameCenterDlgZsCount, @NonNull GameFloatCoinView gameCoinsView,
      @NonNull RelativeLayout gameInsertScreenLayout, @NonNull YYButton gameInsertScreenLayoutBtn,
      @NonNull RelativeLayout gameInsertScreenLayoutLay,
      @NonNull LinearLayout gameInsertScreenParentLayout,
      @NonNull LinearLayout noRewardVideoTitleLay) {
    this.rootView = rootView;
    this.gameBannerBottom = gameBannerBottom;
    this.gameBannerLeft = gameBannerLeft;
    this.gameBannerRight = gameBannerRight;
    this.gameBannerTop = gameBannerTop;
    this.gameCenterDlg = gameCenterDlg;
    this.gameCenterDlgBanner = gameCenterDlgBanner;
    this.gameCenterDlgClose = gameCenterDlgClose;
    this.gameCenterDlgInsertScreen = gameCenterDlgInsertScreen;
    this.gameCenterDlgKvideo = gameCenterDlgKvideo;
    this.gameCenterDlgMeCount = gameCenterDlgMeCount;
    this.gameCenterDlgMeCount1 = gameCenterDlgMeCount1;
    this.gameCenterDlgTitle = gameCenterDlgTitle;
    this.gameCenterDlgTitle1 = gameCenterDlgTitle1;
    this.gameCenterDlgTitle2 = gameCenterDlgTitle2;
    this.gameCenterDlgZsCount = gameCenterDlgZsCount;
    this.gameCoinsView = gameCoinsView;
    this.gameInsertScreenLayout = gameInsertScreenLayout;
    this.gameInsertScreenLayoutBtn = gameInsertScreenLayoutBtn;
    this.gameInsertScreenLayoutLay = gameInsertScreenLayoutLay;
    this.gameInsertScreenParentLayout = gameInsertScreenParentLayout;
    this.noRewardVideoTitleLay = noRewardVideoTitleLay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument overload with no parent and no attaching.
   */
  @NonNull
  public static WebviewGameCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the returned view is the layout root, not the parent. When
   * attachToParent is true, the root is added afterwards, which needs a non-null parent.
   */
  @NonNull
  public static WebviewGameCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.webview_game_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewGameCenterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view is the one reported.
    int id;
    // The sequence resolves 21 children; each null result jumps past the return to the error path,
    // with id still set to the failed lookup.
    missingId: {
      id = R.id.game_banner_bottom;
      LinearLayout gameBannerBottom = ViewBindings.findChildViewById(rootView, id);
      if (gameBannerBottom == null) {
        break missingId;
      }

      id = R.id.game_banner_left;
      LinearLayout gameBannerLeft = ViewBindings.findChildViewById(rootView, id);
      if (gameBannerLeft == null) {
        break missingId;
      }

      id = R.id.game_banner_right;
      LinearLayout gameBannerRight = ViewBindings.findChildViewById(rootView, id);
      if (gameBannerRight == null) {
        break missingId;
      }

      id = R.id.game_banner_top;
      LinearLayout gameBannerTop = ViewBindings.findChildViewById(rootView, id);
      if (gameBannerTop == null) {
        break missingId;
      }

      id = R.id.game_center_dlg;
      RelativeLayout gameCenterDlg = ViewBindings.findChildViewById(rootView, id);
      if (gameCenterDlg == null) {
        break missingId;
      }

      id = R.id.game_center_dlg_banner;
      LinearLayout gameCenterDlgBanner = ViewBindings.findChildViewById(rootView, id);
      if (gameCenterDlgBanner == null) {
        break missingId;
      }

      id = R.id.game_center_dlg_close;
      YYButton gameCenterDlgClose = ViewBindings.findChildViewById(rootView, id);
      if (gameCenterDlgClose == null) {
        break missingId;
      }

      id = R.id.game_center_dlg_insert_screen;
      RelativeLayout gameCenterDlgInsertScreen = ViewBindings.findChildViewById(rootView, id);
      if (gameCenterDlgInsertScreen == null) {
        break missingId;
      }

      id = R.id.game_center_dlg_kvideo;
      ImageView gameCenterDlgKvideo = ViewBindings.findChildViewById(rootView, id);
      if (gameCenterDlgKvideo == null) {
        break missingId;
      }

      id = R.id.game_center_dlg_me_count;
      AppCompatTextView gameCenterDlgMeCount = ViewBindings.findChildViewById(rootView, id);
      if (gameCenterDlgMeCount == null) {
        break missingId;
      }

      id = R.id.game_center_dlg_me_count1;
      AppCompatTextView gameCenterDlgMeCount1 = ViewBindings.findChildViewById(rootView, id);
      if (gameCenterDlgMeCount1 == null) {
        break missingId;
      }

      id = R.id.game_center_dlg_title;
      LinearLayout gameCenterDlgTitle = ViewBindings.findChildViewById(rootView, id);
      if (gameCenterDlgTitle == null) {
        break missingId;
      }

      id = R.id.game_center_dlg_title1;
      LinearLayout gameCenterDlgTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (gameCenterDlgTitle1 == null) {
        break missingId;
      }

      id = R.id.game_center_dlg_title2;
      LinearLayout gameCenterDlgTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (gameCenterDlgTitle2 == null) {
        break missingId;
      }

      id = R.id.game_center_dlg_zs_count;
      AppCompatTextView gameCenterDlgZsCount = ViewBindings.findChildViewById(rootView, id);
      if (gameCenterDlgZsCount == null) {
        break missingId;
      }

      id = R.id.game_coins_view;
      GameFloatCoinView gameCoinsView = ViewBindings.findChildViewById(rootView, id);
      if (gameCoinsView == null) {
        break missingId;
      }

      id = R.id.game_insert_screen_layout;
      RelativeLayout gameInsertScreenLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameInsertScreenLayout == null) {
        break missingId;
      }

      id = R.id.game_insert_screen_layout_btn;
      YYButton gameInsertScreenLayoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (gameInsertScreenLayoutBtn == null) {
        break missingId;
      }

      id = R.id.game_insert_screen_layout_lay;
      RelativeLayout gameInsertScreenLayoutLay = ViewBindings.findChildViewById(rootView, id);
      if (gameInsertScreenLayoutLay == null) {
        break missingId;
      }

      id = R.id.game_insert_screen_parent_layout;
      LinearLayout gameInsertScreenParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameInsertScreenParentLayout == null) {
        break missingId;
      }

      // This is the last lookup, so if only this view is absent, all 20 earlier lookups still run
      // before the exception.
      id = R.id.no_reward_video_title_lay;
      LinearLayout noRewardVideoTitleLay = ViewBindings.findChildViewById(rootView, id);
      if (noRewardVideoTitleLay == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only here, after every child has been found; a root of
      // another class then raises ClassCastException instead of the missing-view error.
      return new WebviewGameCenterBinding((RelativeLayout) rootView, gameBannerBottom,
          gameBannerLeft, gameBannerRight, gameBannerTop, gameCenterDlg, gameCenterDlgBanner,
          gameCenterDlgClose, gameCenterDlgInsertScreen, gameCenterDlgKvideo, gameCenterDlgMeCount,
          gameCenterDlgMeCount1, gameCenterDlgTitle, gameCenterDlgTitle1, gameCenterDlgTitle2,
          gameCenterDlgZsCount, gameCoinsView, gameInsertScreenLayout, gameInsertScreenLayoutBtn,
          gameInsertScreenLayoutLay, gameInsertScreenParentLayout, noRewardVideoTitleLay);
    }
    // getResourceName turns the numeric id into its package:type/name form; for example, a missing
    // close button gives a message ending in id/game_center_dlg_close.
    String missingId = rootView.getResources().getResourceName(id);
    // The name is appended with concat to a fixed prefix, and callers get the exception instead of
    // a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
