/*
 * Checks the reader's ads under Robolectric, against a stub server shared by the class. Before
 * each test, agreed accepts the user agreement, puts the VIP end date at the epoch, stores a
 * default block config and refreshes the app info, then settles so the fetch lands. open builds
 * the reader on book 10002 and jumps to chapter 10003. turn advances one page and calls the
 * loader's private end-of-swipe hooks, so the ad decisions that follow a swipe take place. watch
 * goes through the download dialog into the rewarded video and returns its dialog, which a test
 * dismisses either early or after the countdown.
 */
package com.evveza.adreader.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Date;

import com.evveza.adreader.HostApplication;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.bean.read.UserReadCfg;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.service.db.ChapterStore;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.adreader.ui.read.readPage.paging.PageBlock;
import com.evveza.adreader.ui.read.readPage.paging.PageLoader;
import com.evveza.adreader.ui.read.readPage.paging.PageView;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.adreader.util.cache.CacheManager;
import com.evveza.adreader.view.dlg.RewardDownloadDialog;
import com.evveza.common.net.ServerHost;
import com.evveza.sea.ad.AdManager;

import stubserver.StubServer;

/**
 * Ads in the reader (privacy agreed, the app info fetched as the splash does): an ad page at the
 * server's interval and the chapter-end banner; the download reward only for a video watched to
 * its end; a VIP sees neither.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderAdsTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty(ServerHost.PROPERTY, server.getBaseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void agreed() throws Exception {
        JsonUtil.putBoolean("user_agreement", true);
        // An end date at the epoch puts VIP in the past, so ads apply unless a test sets a later
        // date.
        AppStateStore.setUserVipEndDate(new Date(0));
        // A later start: the reader's block config of the last one is stored.
        CacheManager.getInstance().saveBlockConfig(new UserReadCfg.BlockCfgBean());
        // Refreshes the app info as the splash does; settle lets the answer arrive before any
        // reader opens.
        CacheManager.getInstance().refresh();
        settle();
    }

    private static void settle() throws InterruptedException {
        // Ten rounds of a 50 ms sleep and 300 ms of looper time: 3 s of app time in about half a
        // second of wall time.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
    }

    private static Object field(Object owner, Class<?> type, String name) throws Exception {
        // The declaring class is passed in because getDeclaredField sees only fields declared on
        // that exact class.
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** Opens the book at its first chapter (the shelf keeps the place of an earlier test). */
    private static ReadActivity open() throws Exception {
        BookInfo info = new BookInfo();
        info.setSiteBookID(10002);
        BookShelfManager.getInstance().addBook(info, 10003, true, false, true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadActivity.class)
                .putExtra("keyBookId", "10002").putExtra("keyAutoOpenBook", "TRUE");
        ReadActivity activity = Robolectric.buildActivity(ReadActivity.class, intent).setup().get();
        settle();
        ((PageLoader) field(activity, ReadActivity.class, "pageLoader")).openChapterAt(10003, true);
        settle();
        return activity;
    }

    /** Turns a page as a swipe does: the turn, then the page view's draw and animation-end hooks. */
    private static void turn(ReadActivity activity, PageLoader loader) throws Exception {
        ((PageView) activity.findViewById(R.id.read_view)).hasNextPage();
        settle();
        // Called in this order after the turn, because a PageView turn made in code is not
        // followed by what runs at the end of a real swipe.
        for (String hook : new String[]{"onScrollFinish", "onPageAnimationEnd"}) {
            Method m = PageLoader.class.getDeclaredMethod(hook);
            m.setAccessible(true);
            m.invoke(loader);
        }
        settle();
    }

    @Test
    public void adPageAtTheServersIntervalAndChapterEndBanner() throws Exception {
        ReadActivity activity = open();
        PageLoader loader = (PageLoader) field(activity, ReadActivity.class, "pageLoader");
        ViewGroup screenAd = (ViewGroup) field(loader, PageLoader.class, "screenAdContainer");
        // The page-ad slots of the server's config.
        assertEquals(3, loader.pageAdController.getAdInterval());
        boolean adPage = false, banner = false;
        for (int i = 0; i < 4; i++) {
            turn(activity, loader);
            // PAGE_TYPE_2 is taken as the ad page: the screen ad container must then hold exactly
            // one view and be visible.
            if (loader.getCurrentPage().type == PageBlock.PAGE_TYPE_2) {
                adPage = true;
                assertEquals(1, screenAd.getChildCount());
                assertEquals(View.VISIBLE, screenAd.getVisibility());
            }
            // The chapter-end banner is checked after every turn and only has to show once.
            banner |= loader.adPageController.isShowing();
        }
        assertTrue(adPage);
        assertTrue(banner);
    }

    @Test
    public void downloadRewardOnlyForAVideoWatchedToItsEnd() throws Exception {
        ReadActivity activity = open();
        // The first video is dismissed before its countdown ends, so the reward flag must stay
        // false.
        Dialog ad = watch(activity);
        ad.dismiss();
        settle();
        assertFalse(AppStateStore.isRewardBookDownloaded(10002));

        ad = watch(activity);
        // Six seconds of looper time carries the second video past its 5 s run. Dismissing it then
        // sets the reward flag, and chapter 10005 ends up stored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        ad.dismiss();
        settle();
        assertTrue(AppStateStore.isRewardBookDownloaded(10002));
        assertTrue(ChapterStore.hasChapter(activity, 10002, 10005));
    }

    /** Opens the menu's download: its dialog's reward button starts the video. */
    private static Dialog watch(ReadActivity activity) throws Exception {
        // The download button inside the menu; the dialog it opens is found by
        // RewardDownloadDialog.TAG.
        activity.findViewById(R.id.read_menu).findViewById(R.id.download_all_book).performClick();
        settle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(RewardDownloadDialog.TAG);
        View reward = dialog.getDialog().findViewById(R.id.tv_reward_tip);
        assertEquals(View.VISIBLE, reward.getVisibility());
        // The newest dialog before the click; the loop below waits until a newer one, the ad's,
        // replaces it.
        Dialog before = ShadowDialog.getLatestDialog();
        reward.performClick();
        // Small steps: the video plays 5 s of app time.
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == before; i++) {
            // At most 100 steps of a 30 ms sleep and 50 ms of looper time, up to 5 s of app time
            // spent polling for the ad's dialog.
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        return ad;
    }

    @Test
    public void vipOrAdFreeUserSeesNoAds() throws Exception {
        // A VIP end date one day ahead (86,400,000 ms) makes the user a VIP: no ads while reading,
        // and AdManager reports ads disabled.
        AppStateStore.setUserVipEndDate(new Date(System.currentTimeMillis() + 86_400_000L));
        noAdsWhileReading();
        assertFalse(AdManager.isAdEnabled());
        // VIP is cleared again and a day of ad-free time is stored instead; the reader must show
        // no ads in this case either.
        AppStateStore.setUserVipEndDate(new Date(0));
        JsonUtil.putLong("ad_free_expire_time", System.currentTimeMillis() + 86_400_000L);
        noAdsWhileReading();
    }

    private static void noAdsWhileReading() throws Exception {
        ReadActivity activity = open();
        PageLoader loader = (PageLoader) field(activity, ReadActivity.class, "pageLoader");
        for (int i = 0; i < 4; i++) {
            turn(activity, loader);
            // Each of the four turns must land on no ad page and leave the chapter-end banner
            // hidden.
            assertTrue(loader.getCurrentPage().type != PageBlock.PAGE_TYPE_2);
            assertFalse(loader.adPageController.isShowing());
        }
    }
}
