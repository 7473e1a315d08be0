/*
 * Gives typed access to the activity_book_store_page layout, a RelativeLayout holding two title
 * bars (appModeTitleRoot and normalTitleRoot), a toolbar with a back button and text, a
 * FrameLayout content area, a loading image and a mask view. inflate hands the new root to bind.
 * bind resolves eleven child views in a fixed order. Every one is required, so the binding exists
 * only when the layout contains all of them. The root itself is never looked up, only cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;

public final class ActivityBookStorePageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView appModeLogo;

  @NonNull
  public final AppCompatTextView appModeQuitTv;

  @NonNull
  public final RelativeLayout appModeTitleRoot;

  @NonNull
  public final FrameLayout bookStorePageLayout;

  @NonNull
  public final ImageView loadingImg;

  @NonNull
  public final RelativeLayout normalTitleRoot;

  @NonNull
  public final FrameLayout topToolBar;

  @NonNull
  public final LinearLayout topToolBarBack;

  @NonNull
  public final ImageView topToolBarBackImg;

  @NonNull
  public final AppCompatTextView topToolBarText;

  @NonNull
  public final View vaultActListMask;

  /**
   * Private, so bind is the only way to obtain an instance, and every field it receives has
   * already been checked for null.
   */
  private ActivityBookStorePageBinding(@NonNull RelativeLayout root,
      @NonNull ImageView appModeLogo, @NonNull AppCompatTextView appModeQuitTv,
      @NonNull RelativeLayout appModeTitleRoot, @NonNull FrameLayout bookStorePageLayout,
      @NonNull ImageView loadingImg, @NonNull RelativeLayout normalTitleRoot,
      @NonNull FrameLayout topToolBar, @NonNull LinearLayout topToolBarBack,
      @NonNull ImageView topToolBarBackImg, @NonNull AppCompatTextView topToolBarText,
      @NonNull View vaultActListMask) {
    this.root = root;
    this.appModeLogo = appModeLogo;
    this.appModeQuitTv = appModeQuitTv;
    this.appModeTitleRoot = appModeTitleRoot;
    this.bookStorePageLayout = bookStorePageLayout;
    this.loadingImg = loadingImg;
    this.normalTitleRoot = normalTitleRoot;
    this.topToolBar = topToolBar;
    this.topToolBarBack = topToolBarBack;
    this.topToolBarBackImg = topToolBarBackImg;
    this.topToolBarText = topToolBarText;
    this.vaultActListMask = vaultActListMask;
  }

  /**
   * Returns the view inflate produced or the one passed to bind, cast to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityBookStorePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookStorePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but no attachment gives the root layout params from parent. Adding it
    // afterwards only happens when asked, so a null parent is fine as long as attachToParent is
    // false.
    View root = inflater.inflate(R.layout.activity_book_store_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookStorePageBinding bind(@NonNull View rootView) {
    int id;
    // Each step below stores its ID in id before searching. A null result breaks out at once, so
    // later views are not searched, and the ID left in id names the view that failed.
    missingId: {
      id = R.id.app_mode_logo;
      // findChildViewById is generic, so the result is cast to the declared type on assignment. A
      // view with this ID but a different class throws ClassCastException here instead of breaking
      // out.
      ImageView appModeLogo = ViewBindings.findChildViewById(rootView, id);
      if (appModeLogo == null) {
        break missingId;
      }

      id = R.id.app_mode_quit_tv;
      AppCompatTextView appModeQuitTv = ViewBindings.findChildViewById(rootView, id);
      if (appModeQuitTv == null) {
        break missingId;
      }

      id = R.id.app_mode_title_root;
      RelativeLayout appModeTitleRoot = ViewBindings.findChildViewById(rootView, id);
      if (appModeTitleRoot == null) {
        break missingId;
      }

      id = R.id.book_store_page_layout;
      FrameLayout bookStorePageLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookStorePageLayout == null) {
        break missingId;
      }

      id = R.id.loading_img;
      ImageView loadingImg = ViewBindings.findChildViewById(rootView, id);
      if (loadingImg == null) {
        break missingId;
      }

      id = R.id.normal_title_root;
      RelativeLayout normalTitleRoot = ViewBindings.findChildViewById(rootView, id);
      if (normalTitleRoot == null) {
        break missingId;
      }

      id = R.id.top_tool_bar;
      FrameLayout topToolBar = ViewBindings.findChildViewById(rootView, id);
      if (topToolBar == null) {
        break missingId;
      }

      id = R.id.top_tool_bar_back;
      LinearLayout topToolBarBack = ViewBindings.findChildViewById(rootView, id);
      if (topToolBarBack == null) {
        break missingId;
      }

      id = R.id.top_tool_bar_back_img;
      ImageView topToolBarBackImg = ViewBindings.findChildViewById(rootView, id);
      if (topToolBarBackImg == null) {
        break missingId;
      }

      id = R.id.top_tool_bar_text;
      AppCompatTextView topToolBarText = ViewBindings.findChildViewById(rootView, id);
      if (topToolBarText == null) {
        break missingId;
      }

      // The last lookup. A layout with all ten earlier views but no mask still fails, and the
      // message names vault_act_list_mask.
      id = R.id.vault_act_list_mask;
      View vaultActListMask = ViewBindings.findChildViewById(rootView, id);
      if (vaultActListMask == null) {
        break missingId;
      }

      // The argument order must match the constructor parameters, since several share a type
      // (three ImageView, two RelativeLayout, two FrameLayout) and a swap would still compile.
      return new ActivityBookStorePageBinding((RelativeLayout) rootView, appModeLogo, appModeQuitTv,
          appModeTitleRoot, bookStorePageLayout, loadingImg, normalTitleRoot, topToolBar, topToolBarBack,
          topToolBarBackImg, topToolBarText, vaultActListMask);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its package, type
    // and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
