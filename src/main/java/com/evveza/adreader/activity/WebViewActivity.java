/*
 * Shows a page in YYWebViewGroup. The static starters all build one Intent shape (url, from,
 * title, trace, plus an optional status bar color, night flag and params), and onCreate reads it
 * back. onCreate then wires the back and exit buttons and the JsBridge close callback, and loads
 * the link with the params added to its query. The public methods form the game layer's surface:
 * they show or hide the coin badge, the banners, the interstitial and the game center sheet, all
 * of which start hidden. trace and the exit link are fields read later, when the page asks for its
 * trace or the exit icon is pressed.
 */
package com.evveza.adreader.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.adreader.view.webview.GameFloatCoinView;
import com.evveza.adreader.view.webview.JsBridge;
import com.evveza.adreader.view.webview.YYWebViewGroup;
import com.evveza.common.ui.textview.YYButton;
import com.gyf.immersionbar.ImmersionBar;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import app.ui.binding.WebviewGameCenterBinding;

/**
 * The app's web page: a title bar and a YYWebViewGroup with the JsBridge. Extras: "url",
 * "title", "from" (where the page was opened from; the page reads it as its trace unless a
 * "trace" is given), "trace". A link with YYFullScreen=1 hides the title bar. The page is
 * reloaded when the screen comes back, unless it was opened with from "noRefresh". Game pages
 * also use the game layer: a coin badge, banner slots, an interstitial slot and the game center
 * sheet.
 */
public class WebViewActivity extends BaseActivity {

    /**
     * Never null after onCreate: a missing or empty extra becomes the empty string.
     */
    public String mFrom = "";
    /**
     * The trace handed to the page. It falls back to mFrom when no trace extra is given.
     */
    private String trace = "";
    private YYWebViewGroup webViewGroup;
    private View titleBar;
    private View exitIcon;
    private String exitJumpUrl;
    private String exitPageName;
    /**
     * False until the first onResume, which follows onCreate and must not reload the page that is
     * only just loading.
     */
    private boolean resumedOnce;
    /**
     * Set by showGameInsertScreenAd and run at most once by closeInsertScreen.
     */
    private Runnable insertScreenClose;

    public LinearLayout gameBannerPortraitTopLayout;
    public LinearLayout gameBannerPortraitBottomLayout;
    public LinearLayout gameBannerLandscapeTopLayout;
    public LinearLayout gameBannerLandscapeBottomLayout;
    public RelativeLayout gameScreenAdLayout;
    public YYButton gameScreenAdLayoutBtn;
    public LinearLayout gameScreenAdParentLayout;
    public RelativeLayout gameScreenAdLayoutLay;
    private WebviewGameCenterBinding gameCenter;
    private GameFloatCoinView coinView;

    public static void show(Context context, String url, String from, String title) {
        showWithTrace(context, url, from, title, "");
    }

    public static void showWithTrace(Context context, String url, String from, String title, String trace) {
        context.startActivity(intent(context, url, from, title, trace));
    }

    public static void showAndSetStatusBarColorWithTrace(Context context, String url, String from, String title,
                                                         String statusBarColor, String trace) {
        Intent intent = intent(context, url, from, title, trace);
        intent.putExtra("statusBarColor", statusBarColor);
        context.startActivity(intent);
    }

    /**
     * A page with night mode and page params (for example the end-of-book page); sourceChannel
     * is its trace.
     */
    public static void show(Context context, String url, String from, String title, boolean isNight,
                            String sourceChannel, Map<String, ?> params) {
        Intent intent = intent(context, url, from, title, sourceChannel);
        intent.putExtra("isNight", isNight);
        if (params != null) {
            // The map is copied into a HashMap because an Intent extra must be Serializable, and a
            // Map in general is not.
            intent.putExtra("params", new HashMap<>(params));
        }
        context.startActivity(intent);
    }

    private static Intent intent(Context context, String url, String from, String title, String trace) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(JsonUtil.KEY_URL, url);
        intent.putExtra(JsonUtil.KEY_FROM, from);
        intent.putExtra(JsonUtil.KEY_TITLE, title);
        intent.putExtra(JsonUtil.KEY_TRACE, trace);
        // When launched from a context that is not an Activity, the screen needs a task of its
        // own.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        Intent intent = getIntent();
        String url = intent.getStringExtra(JsonUtil.KEY_URL);
        String title = intent.getStringExtra(JsonUtil.KEY_TITLE);
        mFrom = TextUtils.isEmpty(intent.getStringExtra(JsonUtil.KEY_FROM)) ? "" : intent.getStringExtra(JsonUtil.KEY_FROM);
        // Example: from "shelf" with no trace gives trace "shelf"; from "shelf" with trace "push"
        // gives "push".
        trace = TextUtils.isEmpty(intent.getStringExtra(JsonUtil.KEY_TRACE)) ? mFrom : intent.getStringExtra(JsonUtil.KEY_TRACE);

        titleBar = findViewById(R.id.web_title_bar);
        exitIcon = findViewById(R.id.web_exit);
        ((TextView) findViewById(R.id.web_title)).setText(title == null ? "" : title);
        findViewById(R.id.web_back).setOnClickListener(v -> onBackPressed());
        exitIcon.setOnClickListener(v -> onExitClick());

        webViewGroup = findViewById(R.id.web_view_group);
        JsBridge bridge = webViewGroup.getmWebView().getJavascriptAction();
        bridge.setCloseListener(this::finish);
        // The lambda reads the field on each call, so the page always gets the current trace.
        webViewGroup.setTraceListener(() -> trace);
        if (intent.getBooleanExtra("isNight", false)) {
            // The night flag only darkens the web view's background before the page loads.
            webViewGroup.getmWebView().setBackgroundColor(getResources().getColor(R.color.black222));
        }
        // The game layer is bound and hidden before any link loads.
        initGameLayer();
        String statusBarColor = intent.getStringExtra("statusBarColor");
        if (!TextUtils.isEmpty(statusBarColor)) {
            // If applying the color throws, the page still opens, with the status bar as the theme
            // left it.
            try {
                ImmersionBar.with(this).statusBarColor(statusBarColor).init();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A plain substring test, so the marker may sit anywhere in the link.
        if (url != null && url.contains("YYFullScreen=1")) {
            setFullScreen(true);
        }
        if (!TextUtils.isEmpty(url)) {
            // An empty or null link leaves the screen with a blank web view.
            webViewGroup.loadUrl(withParams(url, intent.getSerializableExtra("params")));
        }
    }

    /**
     * Page params go into the link's query.
     */
    private static String withParams(String url, Serializable params) {
        // Anything other than a non-empty Map leaves the link unchanged, including a missing extra
        // (null).
        if (!(params instanceof Map) || ((Map<?, ?>) params).isEmpty()) {
            return url;
        }
        StringBuilder builder = new StringBuilder(url);
        // Example: "a?x=1" with {b: "c d"} becomes "a?x=1&b=c%20d"; a link without "?" gets "?"
        // before the first pair. Values are encoded but keys are appended as they are, and the
        // pairs follow the map's iteration order.
        char separator = url.contains("?") ? '&' : '?';
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) params).entrySet()) {
            builder.append(separator).append(entry.getKey()).append('=')
                    .append(android.net.Uri.encode(String.valueOf(entry.getValue())));
            separator = '&';
        }
        return builder.toString();
    }

    private void initGameLayer() {
        gameCenter = WebviewGameCenterBinding.bind(findViewById(R.id.web_game_center));
        gameBannerPortraitTopLayout = gameCenter.gameBannerTop;
        gameBannerPortraitBottomLayout = gameCenter.gameBannerBottom;
        gameBannerLandscapeTopLayout = gameCenter.gameBannerLeft;
        gameBannerLandscapeBottomLayout = gameCenter.gameBannerRight;
        gameScreenAdLayout = gameCenter.gameInsertScreenLayout;
        gameScreenAdLayoutBtn = gameCenter.gameInsertScreenLayoutBtn;
        gameScreenAdParentLayout = gameCenter.gameInsertScreenParentLayout;
        gameScreenAdLayoutLay = gameCenter.gameInsertScreenLayoutLay;
        coinView = gameCenter.gameCoinsView;
        View[] hidden = {gameBannerPortraitTopLayout, gameBannerPortraitBottomLayout, gameBannerLandscapeTopLayout,
                gameBannerLandscapeBottomLayout, gameScreenAdLayout, gameScreenAdLayoutBtn, gameScreenAdParentLayout,
                gameScreenAdLayoutLay, gameCenter.gameCenterDlg, gameCenter.gameCenterDlgBanner,
                gameCenter.gameCenterDlgClose, gameCenter.gameCenterDlgInsertScreen, gameCenter.gameCenterDlgKvideo,
                gameCenter.gameCenterDlgMeCount, gameCenter.gameCenterDlgMeCount1, gameCenter.gameCenterDlgTitle,
                gameCenter.gameCenterDlgTitle1, gameCenter.gameCenterDlgTitle2, gameCenter.gameCenterDlgZsCount,
                coinView, gameCenter.noRewardVideoTitleLay};
        // Every part of the game layer starts gone; only the show methods below make parts
        // visible.
        for (View view : hidden) {
            view.setVisibility(View.GONE);
        }
        gameScreenAdLayoutBtn.setOnClickListener(v -> closeInsertScreen());
        gameCenter.gameCenterDlgClose.setOnClickListener(v -> showGameCenterDlgViews(false));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen reloads the page so it reflects changes made elsewhere. A from
        // of "noRefresh" turns this off.
        if (resumedOnce && !"noRefresh".equals(mFrom)) {
            webViewGroup.getmWebView().reload();
        }
        resumedOnce = true;
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first and closes the screen only when no history is left.
        if (webViewGroup != null && webViewGroup.canGoBack()) {
            webViewGroup.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (webViewGroup != null) {
            webViewGroup.destroy();
        }
        super.onDestroy();
    }

    public void setFullScreen(boolean full) {
        titleBar.setVisibility(full ? View.GONE : View.VISIBLE);
    }

    /**
     * Tells the page that ads may be loaded, through the callback it registered.
     */
    public void notifyAdLoading() {
        if (!TextUtils.isEmpty(JsBridge.adControlCallback)) {
            // Nothing is sent until the page has registered a callback name. The name is then
            // called as a function with no arguments.
            webViewGroup.loadUrl("javascript:" + JsBridge.adControlCallback + "()");
        }
    }

    /**
     * 1 asks for light (white) status bar text, anything else for dark text.
     */
    public void setStatusBarTextColor(int textColor) {
        ImmersionBar.with(this).statusBarDarkFont(textColor != 1).init();
    }

    public boolean isCanShowSignDialog() {
        // Both must hold: the screen is resumed, and BaseActivity sees no dialog up.
        return isRunning && !isDialogShowing();
    }

    /**
     * "visible" shows the exit icon of a game page, anything else hides it.
     */
    public void showExitIcon(String visibility) {
        exitIcon.setVisibility("visible".equals(visibility) ? View.VISIBLE : View.GONE);
    }

    /**
     * Where the exit icon leads: the link opens and this page closes. Without a link the icon
     * only closes the page.
     */
    public void updateExitIconJumpUrl(String jumpUrl, String pageName) {
        exitJumpUrl = jumpUrl;
        exitPageName = pageName;
    }

    private void onExitClick() {
        // The link opens before finish, with mFrom passed along as where it came from.
        if (!TextUtils.isEmpty(exitJumpUrl)) {
            JsonUtil.openUrl(this, exitJumpUrl, exitPageName, mFrom);
        }
        finish();
    }

    public void showCoinView(String visibility) {
        coinView.setVisibility("visible".equals(visibility) ? View.VISIBLE : View.GONE);
    }

    public void updateCoinInfo(int isShow, int icon, int top, String bottom) {
        coinView.setCoinInfo(isShow, icon, top, bottom);
    }

    /**
     * Keeps the coin badge clear of a banner shown at the given position.
     */
    public void updateCoinViewLocationimit(String direction, String position) {
        // A banner at "top" sends the badge to the bottom right; any other position sends it to
        // the top right. The badge always stays on the right side.
        coinView.moveTo("right", "top".equals(position) ? "bottom" : "top");
    }

    /**
     * In landscape the badge goes back to the top right corner.
     */
    public void updateGameFloatCoinView() {
        coinView.moveTo("right", "top");
    }

    /**
     * The game center sheet with the user's counts (text1, text2); the ids name the ad slots of
     * the sheet, which come with its banner.
     */
    public void showGameCenterDlg(String aid, String bid, String cid, String did, String text1, String text2) {
        // The counts are set before the views are shown, so the sheet opens with the new numbers.
        gameCenter.gameCenterDlgMeCount.setText(text1);
        gameCenter.gameCenterDlgZsCount.setText(text2);
        showGameCenterDlgViews(true);
        // aid is loaded as the page of the sheet's banner slot. With no aid, the slot is shown
        // holding whatever it held before.
        if (!TextUtils.isEmpty(aid)) {
            showGameBannerAd(gameCenter.gameCenterDlgBanner, aid);
        }
    }

    private void showGameCenterDlgViews(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        // Only these six views follow the sheet; the other sheet parts hidden in initGameLayer
        // stay hidden. The sheet's close button calls this with false.
        View[] views = {gameCenter.gameCenterDlg, gameCenter.gameCenterDlgTitle, gameCenter.gameCenterDlgMeCount,
                gameCenter.gameCenterDlgZsCount, gameCenter.gameCenterDlgClose, gameCenter.gameCenterDlgBanner};
        for (View view : views) {
            view.setVisibility(visibility);
        }
    }

    /**
     * A banner of the game page: the banner's page (url) in the given slot.
     */
    public void showGameBannerAd(ViewGroup container, String url) {
        // Any earlier banner is removed first, so repeated calls replace rather than stack. An
        // empty url leaves the slot empty without changing its visibility.
        container.removeAllViews();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        WebView banner = new WebView(this);
        // The banner is full width and 60 dp tall.
        container.addView(banner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                JsonUtil.dp2px(this, 60)));
        banner.loadUrl(url);
        container.setVisibility(View.VISIBLE);
    }

    /**
     * An interstitial of the game page: its page (url) over the game; onClose runs when the user
     * closes it.
     */
    public void showGameInsertScreenAd(String url, Runnable onClose) {
        // A second call before the layer is closed replaces the earlier onClose, which then never
        // runs.
        insertScreenClose = onClose;
        gameScreenAdLayout.removeAllViews();
        // Without a url the layer still opens, just empty.
        if (!TextUtils.isEmpty(url)) {
            WebView page = new WebView(this);
            gameScreenAdLayout.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            page.loadUrl(url);
        }
        gameScreenAdParentLayout.setVisibility(View.VISIBLE);
        gameScreenAdLayoutLay.setVisibility(View.VISIBLE);
        gameScreenAdLayout.setVisibility(View.VISIBLE);
    }

    private void closeInsertScreen() {
        gameScreenAdParentLayout.setVisibility(View.GONE);
        gameScreenAdLayoutLay.setVisibility(View.GONE);
        gameScreenAdLayout.setVisibility(View.GONE);
        // The close button is hidden along with the layer.
        gameScreenAdLayoutBtn.setVisibility(View.GONE);
        gameScreenAdLayout.removeAllViews();
        if (insertScreenClose != null) {
            // The field is cleared before running, so a repeated close does not run the callback
            // twice. An onClose that opens a new interstitial also keeps its own new callback.
            Runnable close = insertScreenClose;
            insertScreenClose = null;
            close.run();
        }
    }
}
