/*
 * Hosts the tab fragments in main_container and switches them with show and hide transactions,
 * while the welfare tab is a web view added to the same container and toggled by visibility.
 * onCreate and onNewIntent both route an intent through tabOf, selectTab, openLocalBook and
 * openDeepLinkBook; the open steps remove the extras they use, so a re-delivered or re-read intent
 * does not open the same book twice. currentTab records the shown tab and starts empty, which
 * selectTab treats as nothing shown. The tabs reach back through recommendBanner and signTask, and
 * EventBus events refresh the shelf, show the welfare tab or request login.
 */
package com.evveza.adreader.ui.main;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.shelf.BookShelfRecommend;
import com.evveza.adreader.service.api.ShelfApi;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.service.event.ShelfRefreshEvent;
import com.evveza.adreader.service.event.WelfareEvent;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.ui.clearcache.ClearCacheActivity;
import com.evveza.adreader.ui.main.bookselected.BookSelectedFragment;
import com.evveza.adreader.ui.main.bookshelf.BookShelfFragment;
import com.evveza.adreader.ui.main.bookstore.BookStoreFragment;
import com.evveza.adreader.ui.main.personal.PersonalFragment;
import com.evveza.adreader.ui.main.rankList.newversion.RankListFragment;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.adreader.view.webview.JsBridge;
import com.evveza.adreader.widget.desktop.AppBenefitWidget;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.eventbus.BusStringEvent;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.ui.binding.BookWelfareBinding;

/**
 * The home screen: a bottom bar of tabs (bookshelf, book store, book vault, rank list, welfare,
 * personal). The tabs are fragments kept in one container and switched by show and hide; the
 * welfare tab is a web page. The tab shown comes from "key_main_tab" (JsonUtil.openUrl's
 * evveza://tab/NAME), the shortcut type, or else is the bookshelf. The extras of the splash go to
 * the bookshelf: the builtin book, or the book of a deep link, which the shelf opens; an imported
 * local book, and what a shortcut names when it started the app, is opened at once.
 */
public class MainActivity extends BaseActivity {

    public static final String TAB_BOOK_SHELF = "bookShelf";
    public static final String TAB_BOOK_STORE = "bookStore";
    public static final String TAB_BOOK_SELECTED = "bookSelected";
    public static final String TAB_RANK_LIST = "rankList";
    public static final String TAB_WELFARE = "welfare";
    public static final String TAB_PERSONAL = "personal";

    /**
     * Stored in DefaultKV once the pin request is made; while it is true the offer is never made
     * again.
     */
    private static final String KEY_WIDGET_PROMPTED = "key_desktop_widget_prompted";
    private static final String SOURCE_MAIN = "main";

    /**
     * TABS and TAB_IDS are parallel: index i names a tab and its bar button, and index 0 is the
     * fallback tab.
     */
    private static final String[] TABS = {TAB_BOOK_SHELF, TAB_BOOK_STORE, TAB_BOOK_SELECTED,
            TAB_RANK_LIST, TAB_WELFARE, TAB_PERSONAL};
    private static final int[] TAB_IDS = {R.id.main_tab_shelf, R.id.main_tab_store, R.id.main_tab_selected,
            R.id.main_tab_rank, R.id.main_tab_welfare, R.id.main_tab_personal};

    private BookShelfFragment bookShelfFragment;
    private BookStoreFragment bookStoreFragment;
    private BookSelectedFragment bookSelectedFragment;
    private RankListFragment rankListFragment;
    private PersonalFragment personalFragment;
    private BookWelfareBinding welfareBinding;
    private View floatingMask;

    private String currentTab = "";
    private boolean signTaskActive;
    /**
     * Set when the widget offer had to wait; the next onResume consumes it.
     */
    private boolean widgetPromptPending;

    public static Context getActivityContext(MainActivity activity) {
        return activity;
    }

    public static Context getAppContext() {
        return EvveZaApplication.getContext();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        floatingMask = findViewById(R.id.main_floating_mask);
        for (int i = 0; i < TABS.length; i++) {
            final String tab = TABS[i];
            findViewById(TAB_IDS[i]).setOnClickListener(v -> selectTab(tab));
        }
        // createTabs must run before selectTab, which looks the fragments up through the fields it
        // sets.
        createTabs(getIntent());
        selectTab(tabOf(getIntent()));
        openLocalBook(getIntent());
        openDeepLinkBook(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see this intent rather than the one that created
        // the activity.
        setIntent(intent);
        selectTab(tabOf(intent));
        openLocalBook(intent);
        openDeepLinkBook(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (widgetPromptPending) {
            // Reset before requesting so the deferred offer runs on one resume only.
            widgetPromptPending = false;
            requestDesktopWidget();
        }
    }

    /**
     * The fragments of the tabs; the bookshelf gets the book it should open: a deep-link book
     * (path_read, its id written with a leading "0") before the builtin book.
     */
    private void createTabs(Intent intent) {
        String bookName = intent.getStringExtra("intent_builtin_book_name");
        String bookId = intent.getStringExtra("intent_builtin_book_id");
        String chapterId = intent.getStringExtra("intent_builtin_chapter_id");
        String deepLinkBookId = intent.getStringExtra("intent_deep_link_book_id");
        if ("path_read".equals(intent.getStringExtra("intent_deep_link_path")) && !TextUtils.isEmpty(deepLinkBookId)) {
            // replaceFirst drops the first "0" wherever it is: "0123" becomes "123", and "1023"
            // also becomes "123".
            bookId = deepLinkBookId.replaceFirst("0", "");
            chapterId = intent.getStringExtra("intent_deep_link_chapter_id");
            // Clearing the name keeps the builtin book's name from being paired with the deep-link
            // ids.
            bookName = "";
        }
        // After a re-creation the fragment manager has brought the tabs back; they are reused.
        bookShelfFragment = restored(BookShelfFragment.class);
        bookStoreFragment = restored(BookStoreFragment.class);
        bookSelectedFragment = restored(BookSelectedFragment.class);
        rankListFragment = restored(RankListFragment.class);
        personalFragment = restored(PersonalFragment.class);
        // The shelf's tag stands for all five: they are added in one transaction, so either the
        // manager restored every tab or a fresh set is made and added.
        boolean restored = bookShelfFragment != null;
        if (!restored) {
            bookShelfFragment = BookShelfFragment.newInstance(bookName, bookId, chapterId);
            bookStoreFragment = BookStoreFragment.newInstance();
            bookSelectedFragment = BookSelectedFragment.newInstance(false, "", "", SOURCE_MAIN);
            rankListFragment = RankListFragment.newInstance(false, 0, 0, 0, 0, SOURCE_MAIN);
            personalFragment = PersonalFragment.newInstance();
        }
        // Callbacks are set outside the restored branch because each new activity instance must
        // hand the fragments its own listeners.
        bookShelfFragment.setRecommendBannerView(recommendBanner);
        bookShelfFragment.setMainCallback(signTask);
        bookStoreFragment.setMainCallback(signTask);
        rankListFragment.setMainHost(signTask);

        if (!restored) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            Fragment[] fragments = {bookShelfFragment, bookStoreFragment, bookSelectedFragment, rankListFragment, personalFragment};
            // Only the first tab is shown: a fragment hidden or shown before its view exists would
            // get onHiddenChanged without views.
            int first = Math.max(indexOf(tabOf(intent)), 0);
            for (Fragment fragment : fragments) {
                // Each fragment is tagged with its class name, which is what restored looks up
                // after re-creation.
                transaction.add(R.id.main_container, fragment, fragment.getClass().getName());
                if (fragment != fragmentOf(TABS[first])) {
                    transaction.hide(fragment);
                }
            }
            // commitNow makes the fragments exist before selectTab runs in onCreate.
            transaction.commitNow();
        }

        ViewGroup container = findViewById(R.id.main_container);
        // Inflated with the container only for its layout params and added by hand, hidden, after
        // the fragments; it is built anew on every onCreate.
        welfareBinding = BookWelfareBinding.inflate(getLayoutInflater(), container, false);
        welfareBinding.getRoot().setVisibility(View.GONE);
        welfareBinding.welfareBack.setVisibility(View.GONE);
        container.addView(welfareBinding.getRoot());
    }

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T restored(Class<T> type) {
        // Null when no fragment carries that class-name tag; the unchecked cast relies on tags
        // being set to the class name as in createTabs.
        return (T) getSupportFragmentManager().findFragmentByTag(type.getName());
    }

    /**
     * The tab an intent asks for: "key_main_tab", the path of an evveza://tab/NAME link, or the
     * shortcut type (4 book store, 7 welfare, 8 bookshelf). Null when it names none.
     */
    private String tabOf(Intent intent) {
        if (intent == null) {
            return null;
        }
        String tab = intent.getStringExtra(JsonUtil.KEY_MAIN_TAB);
        Uri data = intent.getData();
        // Used only when no key_main_tab extra was given; for a link with host "tab" and path
        // "/welfare" the slashes are stripped, giving "welfare".
        if (TextUtils.isEmpty(tab) && data != null && JsonUtil.SCHEME.equalsIgnoreCase(data.getScheme())
                && "tab".equals(data.getHost()) && data.getPath() != null) {
            tab = data.getPath().replace("/", "");
        }
        if (TextUtils.isEmpty(tab)) {
            // Consulted last; any type other than 4, 7 or 8 leaves tab null.
            switch (intent.getIntExtra("shortcut_bundle_type", -1)) {
                case 4:
                    tab = TAB_BOOK_STORE;
                    break;
                case 7:
                    tab = TAB_WELFARE;
                    break;
                case 8:
                    tab = TAB_BOOK_SHELF;
                    break;
            }
        }
        return tab;
    }

    /**
     * Shows the named tab and hides the others; an unknown or empty name keeps the current tab,
     * or shows the bookshelf when none is shown yet.
     */
    public void selectTab(String tab) {
        int index = indexOf(tab);
        if (index < 0) {
            if (!TextUtils.isEmpty(currentTab)) {
                return;
            }
            index = 0;
        }
        String target = TABS[index];
        // Reselecting the shown tab commits nothing, so a repeated tap or event costs no
        // transaction.
        if (target.equals(currentTab)) {
            return;
        }
        currentTab = target;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment shown = fragmentOf(target);
        for (String name : TABS) {
            Fragment fragment = fragmentOf(name);
            // Only visible fragments get a hide, and only a hidden one gets a show, so no fragment
            // sees a redundant hidden-state change.
            if (fragment != null && fragment != shown && !fragment.isHidden()) {
                transaction.hide(fragment);
            }
        }
        if (shown != null && shown.isHidden()) {
            transaction.show(shown);
        }
        // Committed synchronously and allowing state loss, since selectTab also runs from EventBus
        // events and onNewIntent.
        transaction.commitNowAllowingStateLoss();
        // For welfare, fragmentOf returns null, so every fragment is hidden above and only the web
        // view shows.
        showWelfare(TAB_WELFARE.equals(target));
        for (int i = 0; i < TABS.length; i++) {
            findViewById(TAB_IDS[i]).setSelected(i == index);
        }
    }

    public String getCurrentTab() {
        return currentTab;
    }

    private static int indexOf(String tab) {
        if (tab == null) {
            return -1;
        }
        for (int i = 0; i < TABS.length; i++) {
            // Matching ignores case, so "BookStore" finds bookStore; the returned index then picks
            // the exact constant from TABS.
            if (TABS[i].equalsIgnoreCase(tab)) {
                return i;
            }
        }
        return -1;
    }

    private Fragment fragmentOf(String tab) {
        // Expects one of the TABS constants; a null tab would throw in the string switch, which
        // callers avoid by passing TABS entries.
        switch (tab) {
            case TAB_BOOK_SHELF:
                return bookShelfFragment;
            case TAB_BOOK_STORE:
                return bookStoreFragment;
            case TAB_BOOK_SELECTED:
                return bookSelectedFragment;
            case TAB_RANK_LIST:
                return rankListFragment;
            case TAB_PERSONAL:
                return personalFragment;
            default:
                return null;
        }
    }

    /**
     * The welfare tab is the welfare web page; it is loaded the first time the tab shows.
     */
    private void showWelfare(boolean show) {
        if (welfareBinding == null) {
            return;
        }
        welfareBinding.getRoot().setVisibility(show ? View.VISIBLE : View.GONE);
        // A web view with no URL has never loaded, so the benefit page loads on the first show
        // only and is kept afterwards.
        if (show && welfareBinding.webView.getmWebView().getUrl() == null
                && !TextUtils.isEmpty(ActionUrl.URL_BENEFIT)) {
            welfareBinding.webView.loadUrl(ActionUrl.URL_BENEFIT);
        }
    }

    /**
     * A deep link to read a book (path_read) on a later start: the server puts the book on the
     * shelf and the shelf opens it. On the first start the shelf opens it with its default book.
     */
    private void openDeepLinkBook(Intent intent) {
        String bookId = intent.getStringExtra("intent_deep_link_book_id");
        if (!"path_read".equals(intent.getStringExtra("intent_deep_link_path")) || TextUtils.isEmpty(bookId)
                || !AppStateStore.isObtainBuiltinBook()) {
            return;
        }
        // Removed before the request so the same intent, read again, cannot ask a second time.
        intent.removeExtra("intent_deep_link_book_id");
        ShelfApi.instance().getDefaultOpenBook(this, bookId.replaceFirst("0", ""), intent.getStringExtra("intent_deep_link_chapter_id"),
                AppStateStore.getGirlGenderName(), 0, new ShelfApi.OnBookListener() {
                    @Override
                    public void onOpenFail(int errCode, String msg) {
                    }

                    @Override
                    public void openBook(int id) {
                        bookShelfFragment.openReadBook(id, "", true);
                    }
                });
    }

    /**
     * A book the splash imported from a file is opened in the reader. So is the last book that a
     * shortcut or the widget (types 3, 5, 9) names when it started the app, with the extras that
     * ShortcutActivity put; the clear cache shortcut (type 1) opens its screen.
     */
    private void openLocalBook(Intent intent) {
        int shortcutType = intent.getIntExtra("shortcut_bundle_type", -1);
        if (shortcutType == 1) {
            // Removed so re-reading the intent, for example in onCreate after re-creation, does
            // not open the clear cache screen again.
            intent.removeExtra("shortcut_bundle_type");
            startActivity(new Intent(this, ClearCacheActivity.class));
            return;
        }
        boolean lastBook = shortcutType == 3 || shortcutType == 5 || shortcutType == 9;
        if (!lastBook && !intent.getBooleanExtra("key_main_jump_read_local_book", false)) {
            return;
        }
        String bookId = intent.getStringExtra("keyBookId");
        Intent read = new Intent(this, ReadActivity.class);
        if (lastBook) {
            // Copied before the flags below are removed, so the reader also receives
            // shortcut_bundle_type and every other shortcut extra.
            read.putExtras(intent);
        }
        intent.removeExtra("key_main_jump_read_local_book");
        intent.removeExtra("shortcut_bundle_type");
        // With no book id the flags are still cleared, so nothing opens and nothing is retried.
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        read.putExtra("keyBookId", bookId);
        startActivity(read);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the shelf unfiltered, whatever its request code.
        if (bookShelfFragment != null) {
            bookShelfFragment.onOpenBookReturn(requestCode, resultCode, data);
        }
    }

    /**
     * A mask over the screen, under the floating player. Returns the player's visibility.
     */
    public int toggleFloatingMask(boolean mask) {
        floatingMask.setVisibility(mask ? View.VISIBLE : View.GONE);
        // The player's view is brought above the mask only while the player is showing; otherwise
        // GONE tells the caller there is no player.
        if (floatingView != null && floatingView.isShowing()) {
            floatingView.getView().bringToFront();
            return View.VISIBLE;
        }
        return View.GONE;
    }

    /**
     * Offers once to put the benefit widget on the home screen. While the shelf still waits for
     * its cloud refresh (pendingShelfRefresh) the offer waits for the next resume.
     */
    public void showDesktopWidgetPrompt(boolean pendingShelfRefresh) {
        // isRunning being false also defers, so the offer waits until this screen is resumed.
        if (pendingShelfRefresh || !isRunning) {
            widgetPromptPending = true;
            return;
        }
        requestDesktopWidget();
    }

    private void requestDesktopWidget() {
        // Pinning app widgets needs API 26 (Android O); older systems are never offered it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        DefaultKV kv = DefaultKV.getInstance(this);
        if (kv.getValue(KEY_WIDGET_PROMPTED, false)) {
            return;
        }
        AppWidgetManager manager = AppWidgetManager.getInstance(this);
        ComponentName widget = new ComponentName(this, AppBenefitWidget.class);
        // No offer when the launcher cannot pin widgets or a benefit widget is already placed; the
        // flag stays unset in those cases, so a later call may try again.
        if (manager == null || !manager.isRequestPinAppWidgetSupported()
                || manager.getAppWidgetIds(widget).length > 0) {
            return;
        }
        // The flag is written before the request, so a declined request still counts as the one
        // offer.
        kv.putValue(KEY_WIDGET_PROMPTED, true);
        manager.requestPinAppWidget(widget, null, null);
    }

    /**
     * Tells the welfare page that ads may be loaded, through the callback it registered.
     */
    public void notifyAdLoading() {
        if (welfareBinding != null && !TextUtils.isEmpty(JsBridge.adControlCallback)) {
            // A callback named cb becomes the URL "javascript:cb()"; nothing is sent until the
            // page has registered a name.
            welfareBinding.webView.loadUrl("javascript:" + JsBridge.adControlCallback + "()");
        }
    }

    /**
     * 1 asks for light (white) status bar text, anything else for dark text.
     */
    public void setStatusBarTextColor(int textColor) {
        ImmersionBar.with(this).statusBarDarkFont(textColor != 1).init();
    }

    /**
     * The sign dialog may show while this screen is in front with no dialog and no sign task.
     */
    public boolean isCanShowSignDialog() {
        return isRunning && !isDialogShowing() && !signTaskActive;
    }

    /**
     * The banner over the tab bar where the bookshelf shows a recommended book; a tap opens the
     * book's detail page.
     */
    private final BookShelfFragment.RecommendBannerView recommendBanner = new BookShelfFragment.RecommendBannerView() {
        // Initialized at construction, before onCreate, so createTabs can already hand it to the
        // shelf.
        @Override
        public void showRecommendBook(BookShelfRecommend.Section6Bean.Item item) {
            TextView banner = findViewById(R.id.main_recommend_banner);
            banner.setText(item.getBookName());
            banner.setOnClickListener(v -> BookDetailActivity.start(MainActivity.this, item.getBookId(), "105"));
            // The banner is shown only after its text and tap target are set; setBannerVisibility
            // can hide it again.
            banner.setVisibility(View.VISIBLE);
        }

        @Override
        public void setBannerVisibility(int visibility) {
            findViewById(R.id.main_recommend_banner).setVisibility(visibility);
        }
    };

    /**
     * The sign task the tabs start when a sign dialog may show: active from onStart until it
     * finishes or is cancelled.
     */
    private final SignTaskListener signTask = new SignTaskListener() {
        // One flag serves the shelf, store and rank list: the first onFinish or onCancel from any
        // of them clears it, whichever tab started the task.
        @Override
        public void onStart() {
            signTaskActive = true;
        }

        @Override
        public void onFinish() {
            signTaskActive = false;
        }

        @Override
        public void onCancel() {
            signTaskActive = false;
        }

        @Override
        public boolean isActive() {
            return signTaskActive;
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShelfRefresh(ShelfRefreshEvent event) {
        if (bookShelfFragment != null) {
            // The null check drops an event that arrives while the shelf field is not yet set.
            bookShelfFragment.onCloudyShelfResult(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWelfare(WelfareEvent event) {
        // Any WelfareEvent switches to the welfare tab regardless of its contents.
        selectTab(TAB_WELFARE);
    }

    /**
     * Code 10: a web page asked for the login page, with its trace.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStringEvent(BusStringEvent event) {
        if (event.code == 10) {
            // Other codes are ignored here; userLoginEvent receives the event's payload.
            userLoginEvent(event.event);
        }
    }
}
