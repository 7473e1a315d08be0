/*
 * Robolectric tests that open ReadActivity for books served by a local stub server and check the
 * reader's behaviour through its private PageLoader and views. settle interleaves real sleeps with
 * main-looper time so that network replies and their posted UI work both finish. The touch helpers
 * send down and up events on the looper's uptime clock and draw frames between them. This lets
 * taps, long presses and page-turn animations run as on screen. open adds the book to the shelf
 * only when it is missing, so a second open resumes the saved position.
 */
package com.evveza.adreader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.speech.tts.TextToSpeech;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import com.evveza.adreader.HostApplication;
import com.evveza.adreader.R;
import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.service.db.ChapterStore;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.adreader.service.speech.SpeechPlayer;
import com.evveza.adreader.service.speech.SpeechService;
import com.evveza.adreader.share.ShareDetailActivity;
import com.evveza.adreader.ui.read.readPage.CatalogView;
import com.evveza.adreader.ui.read.readPage.paging.PageLine;
import com.evveza.adreader.ui.read.readPage.paging.PageLoader;
import com.evveza.adreader.ui.read.readPage.paging.PageView;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.net.ServerHost;

import stubserver.StubServer;

/**
 * The reader opened from the shelf with the server replacement: chapter text, paging into the next
 * chapter, catalog jump, bookmark, font size, reopening, offline download, listening, and copy and
 * share of a paragraph. Native graphics, so that text is measured and lines break as on a device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadActivityTest {
    /**
     * One server for the whole class; it is started before the first test and stopped after the
     * last.
     */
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

    /** Lets the network threads answer and the main looper run what they posted. */
    private static void settle() throws InterruptedException {
        // Fifteen rounds of 60 ms real sleep plus 100 ms of looper time, which is about 0.9 s of
        // wall time and 1.5 s of looper time. The network threads run on real time, and their
        // results are delivered through the looper.
        for (int i = 0; i < 15; i++) {
            Thread.sleep(60);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField sees only the class's own fields. A PageLoader owner, which may be a
        // subclass, is therefore searched on PageLoader itself; any other owner is searched on its
        // runtime class.
        Field f = (owner instanceof PageLoader ? PageLoader.class : owner.getClass()).getDeclaredField(name);
        // The fields read here are not public, so access is forced.
        f.setAccessible(true);
        return f.get(owner);
    }

    private static String pageText(PageLoader loader) {
        StringBuilder text = new StringBuilder();
        // The page's lines are joined with no separator, so callers test with startsWith and
        // contains.
        for (PageLine line : loader.getCurrentPage().lines) text.append(line.text);
        return text.toString();
    }

    /** Puts the book on the shelf at its first chapter and opens it as the shelf does. */
    private static ActivityController<ReadActivity> open(int bookId) throws Exception {
        // The book is added only when absent, so reopening keeps the reading position saved by the
        // earlier session.
        if (BookShelfManager.getInstance().getBookItem(bookId) == null) {
            BookInfo info = new BookInfo();
            info.setSiteBookID(bookId);
            // The chapter is bookId + 1. For example, book 10003 starts at chapter 10004, which
            // the first assertion of the reading test checks.
            BookShelfManager.getInstance().addBook(info, bookId + 1, true, false, true);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadActivity.class)
                .putExtra("keyBookId", "" + bookId).putExtra("keyAutoOpenBook", "TRUE");
        ActivityController<ReadActivity> reader = Robolectric.buildActivity(ReadActivity.class, intent).setup();
        // Waits for the chapter text to load before handing back the controller.
        settle();
        return reader;
    }

    @Test
    public void readsPagesJumpsMarksResizesAndReopensWhereLeft() throws Exception {
        ActivityController<ReadActivity> reader = open(10003);
        ReadActivity activity = reader.get();
        PageLoader loader = (PageLoader) field(activity, "pageLoader");
        // Book 10003 was added at chapter 10004, so the reader opens there.
        assertEquals(10004, loader.getChapterIndex());
        assertTrue(pageText(loader).startsWith("Chapter 1 Return to Sender"));
        assertTrue(pageText(loader).contains("Every Tuesday a letter came"));

        PageView pageView = activity.findViewById(R.id.read_view);
        // hasNextPage is called for its page turn. After the looper runs, the reader is in chapter
        // 10005.
        assertTrue(pageView.hasNextPage());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10005, loader.getChapterIndex());
        assertTrue(pageText(loader).startsWith("Chapter 2 Dear Whoever Lives Here"));

        ListView catalog = ((CatalogView) field(activity, "bookController")).findViewById(R.id.lv_chapter_list);
        // The catalog lists four chapters; clicking row 0 jumps back to the first one.
        assertEquals(4, catalog.getAdapter().getCount());
        catalog.performItemClick(null, 0, 0);
        settle();
        assertEquals(10004, loader.getChapterIndex());

        // The bookmark is taken on the current page, and the mark list then holds that one entry.
        activity.onClickMark();
        settle();
        assertEquals(1, loader.getBookMarkManager().getMarkList().size());
        assertEquals(10004, loader.getBookMarkManager().getMarkList().get(0).getChapterIndex());
        RecyclerView marks = activity.findViewById(R.id.mark_list_rv);
        assertEquals(1, marks.getAdapter().getItemCount());

        int lines = loader.getCurrentPage().lines.size();
        View menu = activity.findViewById(R.id.read_menu);
        // Six steps up in font size. Larger text fits fewer lines on the page, which is checked
        // next.
        for (int i = 0; i < 6; i++) menu.findViewById(R.id.font_size_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loader.getCurrentPage().lines.size() < lines);

        // Turns pages until the loader leaves chapter 10004, so the saved position is in chapter
        // 10005.
        pageView.hasNextPage();
        while (loader.getChapterIndex() == 10004) pageView.hasNextPage();
        shadowOf(Looper.getMainLooper()).idle();
        // Walks the reader through pause, stop and destroy so that its position is stored before
        // the reopen.
        reader.pause().stop().destroy();
        // The book is already on the shelf, so open does not add it again and the saved chapter is
        // used.
        ReadActivity again = open(10003).get();
        PageLoader reopened = (PageLoader) field(again, "pageLoader");
        assertEquals(10005, reopened.getChapterIndex());
        assertTrue(pageText(reopened).startsWith("Chapter 2"));
        // its page shows in the reader's colours, not left blank
        PageView shown = again.findViewById(R.id.read_view);
        // A black pixel near the corner would mean the page bitmap was never painted.
        assertTrue(shown.getNextBitmap().getBitmap().getPixel(5, 5) != android.graphics.Color.BLACK);
    }

    /** The display's frames for a second: the clock moves 16 ms and the window is drawn. */
    private static void frames(ReadActivity activity) {
        View decor = activity.getWindow().getDecorView();
        // One ARGB bitmap is reused for every frame.
        android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 60; i++) {
            // Sixty steps of 16 ms move the looper clock by 960 ms, with a full window draw after
            // each step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(new android.graphics.Canvas(frame));
        }
    }

    /** A finger's tap at a point of the window, then the display's frames. */
    private static void touch(ReadActivity activity, float x, float y) {
        finger(activity, x, y, false);
    }

    /** A finger held on a point of the window for a second, longer than a long press takes, then lifted. */
    private static void press(ReadActivity activity, float x, float y) {
        finger(activity, x, y, true);
    }

    private static void finger(ReadActivity activity, float x, float y, boolean held) {
        // The events use the uptime clock that idleFor advances, so held time and frame time line
        // up.
        long down = android.os.SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        if (held) frames(activity);
        // The up event comes at least 50 ms after the down. For a held press it comes after the
        // roughly 960 ms of frames.
        long up = Math.max(android.os.SystemClock.uptimeMillis(), down + 50);
        activity.dispatchTouchEvent(android.view.MotionEvent.obtain(down, up, android.view.MotionEvent.ACTION_UP, x, y, 0));
        frames(activity);
    }

    /** Taps at x until the loader reaches the chapter; the slot on screen then holds its page. */
    private static void tapTo(ReadActivity activity, PageLoader loader, float x, int chapter) throws Exception {
        PageView pageView = activity.findViewById(R.id.read_view);
        // At most six taps; the loop stops as soon as the loader reaches the chapter.
        for (int i = 0; i < 6 && loader.getChapterIndex() != chapter; i++) {
            touch(activity, x, pageView.getHeight() * 3 / 4f);
            settle();
        }
        assertEquals(chapter, loader.getChapterIndex());
        // Checks that the bitmap ring at its current cursor holds the current page's id and type,
        // so the slot on screen shows that page.
        assertTrue(pageView.getNextBitmap().isCached(pageView.getBitmapRingCursor(),
                (Long) field(loader.getCurrentPage(), "pageId"), loader.getCurrentPage().type));
    }

    @Test
    public void touchesTurnBothWaysThroughAFeeChapterAndTheMiddleOpensTheMenuOverThePage() throws Exception {
        ReadActivity activity = open(10005).get();
        PageLoader loader = (PageLoader) field(activity, "pageLoader");
        PageView pageView = activity.findViewById(R.id.read_view);
        // Taps 20 px in from the right edge turn forward; taps at x = 20 turn back.
        int right = pageView.getWidth() - 20;
        tapTo(activity, loader, right, 10007);
        // Chapter 3 is a fee chapter: its paying page, with the unlock panel over it.
        tapTo(activity, loader, right, 10008);
        // The unlock panel is visible while the fee chapter's page is shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.chapter_paying).getVisibility());
        // Turning back to chapter 10007 must hide the unlock panel again.
        tapTo(activity, loader, 20, 10007);
        assertEquals(View.GONE, activity.findViewById(R.id.chapter_paying).getVisibility());

        // Back on a page of text (not the chapter's ad page), the middle opens the menu.
        for (int i = 0; i < 3 && loader.getCurrentPage().type != 1; i++) touch(activity, 20, pageView.getHeight() * 3 / 4f);
        // A tap in the middle of the page opens the menu instead of turning the page.
        touch(activity, pageView.getWidth() / 2f, pageView.getHeight() / 2f);
        View menu = activity.findViewById(R.id.read_menu);
        assertTrue(menu.isShown());
        android.view.ViewGroup root = (android.view.ViewGroup) menu.getParent();
        // The menu must be the parent's last child, so it is drawn above the page.
        assertEquals(menu, root.getChildAt(root.getChildCount() - 1));
    }

    /** A gifted VIP that has run out offers the recharge guide at a page turn; offline its close icon closes it. */
    @Test
    public void theVipEndGuideShownOfflineClosesByItsCloseIcon() throws Exception {
        // A stored end time of 1 ms since the epoch is long past, so the gifted VIP counts as
        // ended.
        DefaultKV.getInstance(RuntimeEnvironment.getApplication()).putValue("key_last_date_act_vip_end_time", 1L);
        ReadActivity activity = open(10004).get();
        // No active network once the reader is open, so the dialog is shown offline.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        PageView pageView = activity.findViewById(R.id.read_view);
        FragmentManager fragments = activity.getSupportFragmentManager();
        // Up to three forward turns until the dialog with this tag is added.
        for (int i = 0; i < 3 && fragments.findFragmentByTag("vipEndDialog") == null; i++) {
            touch(activity, pageView.getWidth() - 20, pageView.getHeight() * 3 / 4f);
        }
        View close = ((DialogFragment) fragments.findFragmentByTag("vipEndDialog")).requireView().findViewById(R.id.iv_close);
        assertTrue(close.isShown());
        close.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The looper must run for the dismissal to remove the fragment.
        assertNull(fragments.findFragmentByTag("vipEndDialog"));
    }

    @Test
    public void aLongPressOnTheTextCopiesItsParagraphAndSharesItOnTheCard() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The app info the splash fetches, with the invitation link the card carries.
        com.evveza.adreader.util.cache.CacheManager.getInstance().refresh();
        ReadActivity activity = open(10003).get();
        String paragraph = "Every Tuesday a letter came for 12 Juniper Street, and every Tuesday Nell marked it return to sender.";
        // The point (160, 200) lies in the first paragraph's text.
        press(activity, 160, 200);
        activity.findViewById(R.id.tv_copy_copy).performClick();
        // The clipboard holds the whole paragraph, not only the pressed word.
        assertEquals(paragraph, app.getSystemService(android.content.ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());

        press(activity, 160, 200);
        activity.findViewById(R.id.tv_copy_share).performClick();
        Intent card = shadowOf(app).getNextStartedActivity();
        // Other activities may have been started first, so they are skipped until the share card
        // is found.
        while (card != null && !ShareDetailActivity.class.getName().equals(card.getComponent().getClassName())) {
            card = shadowOf(app).getNextStartedActivity();
        }
        ShareDetailActivity share = Robolectric.buildActivity(ShareDetailActivity.class, card).setup().get();
        assertEquals("Chapter 1 Return to Sender\n" + paragraph,
                ((android.widget.TextView) share.findViewById(R.id.tv_chapter)).getText().toString());
        share.findViewById(R.id.tv_share).performClick();
        // The share click starts an intent that carries the send intent in its EXTRA_INTENT extra.
        Intent send = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The invitation link is built on the stub server's base URL.
        assertTrue(text, text.contains(server.getBaseUrl() + "/stub/invite?userId="));
    }

    @Test
    public void aBookOpenedFromTheShelfShowsItsDetailPageAtOnce() throws Exception {
        BookInfo info = new BookInfo();
        info.setSiteBookID(10006);
        // The book is added to the shelf at chapter 10007.
        BookShelfManager.getInstance().addBook(info, 10007, true, false, true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadActivity.class)
                .putExtra("keyBookId", "10006").putExtra("keyOpenBookAnim", "true");
        ReadActivity activity = Robolectric.buildActivity(ReadActivity.class, intent).setup().get();
        settle();
        frames(activity);
        android.view.ViewGroup detail = activity.findViewById(R.id.book_detail);
        assertEquals(View.VISIBLE, detail.getVisibility());
        // The intro from the shelf's detail answer; the menu opened and closed over the page leaves it.
        assertEquals("A short tale of tin dragon.", ((android.widget.TextView) detail.getChildAt(4)).getText().toString());
        PageView pageView = activity.findViewById(R.id.read_view);
        // The first tap at this point opens the menu, and the second tap closes it again.
        touch(activity, pageView.getWidth() / 2f, pageView.getHeight() * 0.64f);
        assertTrue(activity.findViewById(R.id.read_menu).isShown());
        touch(activity, pageView.getWidth() / 2f, pageView.getHeight() * 0.64f);
        assertTrue(detail.isShown());
    }

    @Test
    public void leavingABookNotOnTheShelfAsksToKeepItAndOkKeepsIt() throws Exception {
        // As the book's detail opens it: on the shelf for the reading, marked temporary.
        BookInfo info = new BookInfo();
        info.setSiteBookID(10007);
        info.setName("The Ninth Gate");
        BookShelfManager.getInstance().addBook(info, 10008, true, false, true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadActivity.class)
                .putExtra("keyBookId", "10007").putExtra("keyIsTmpBook", "true");
        ReadActivity activity = Robolectric.buildActivity(ReadActivity.class, intent).setup().get();
        settle();
        // One page turned, then back.
        touch(activity, activity.findViewById(R.id.read_view).getWidth() - 20, 300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A full back press is a down event followed by an up event.
        activity.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The prompt names the book set on the BookInfo above.
        assertEquals("Add 《The Ninth Gate》 to your bookshelf?", ((android.widget.TextView)
                dialog.findViewById(R.id.module_dialog_app_tip_notice)).getText().toString());
        dialog.findViewById(R.id.module_dialog_app_tip_sure).performClick();
        settle();
        // OK keeps the book on the shelf, and the reader finishes.
        assertNotNull(BookShelfManager.getInstance().getBookItem(10007));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void downloadFetchesEveryFreeChapter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ReadActivity activity = open(10002).get();
        // Opening the reader must create the download service field.
        assertNotNull(field(activity, "downloadService"));
        // The check before the download shows that the chapter is fetched by the download below.
        assertFalse(ChapterStore.hasChapter(app, 10002, 10005));
        // The path the reward (or a free download) takes.
        activity.onClickDownloadBook(true);
        settle();
        assertTrue(ChapterStore.hasChapter(app, 10002, 10003));
        assertTrue(ChapterStore.hasChapter(app, 10002, 10004));
        assertTrue(ChapterStore.hasChapter(app, 10002, 10005));
        // The saved chapters run from 10003 to 10005, and 10006 is not saved.
        assertFalse(ChapterStore.hasChapter(app, 10002, 10006));
    }

    @Test
    public void downloadOnAFreeBookPlaysTheRewardVideoThenSavesEveryChapter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ReadActivity activity = open(10025).get();
        activity.findViewById(R.id.download_all_book).performClick();
        // Gives the dialog that offers the reward video time to appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_reward_tip).performClick();
        settle();
        // The rewarded ad counts down to its reward; then its Close.
        android.app.Dialog ad = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Six seconds of looper time for the ad's countdown to reach its reward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        ((android.view.ViewGroup) ((android.view.ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
        settle();
        // Chapters 10026 to 10029, one after the book id for each of the four chapters.
        for (int chapter = 1; chapter <= 4; chapter++) assertTrue(ChapterStore.hasChapter(app, 10025, 10025 + chapter));
        // The download label changes to the already-downloaded text.
        assertEquals(app.getString(R.string.already_download),
                ((android.widget.TextView) activity.findViewById(R.id.download_all_book_tv)).getText().toString());
    }

    @Test
    public void listenOpensTheSpeechScreenThatReadsOnIntoTheNextChapter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ReadActivity activity = open(10003).get();
        activity.onClickListenBook();
        settle();
        // The engine's host answers its start.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Reports the engine's start as successful, as the TextToSpeech host would.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        settle();
        Intent speech = shadowOf(app).getNextStartedActivity();
        assertEquals(SpeechActivity2.class.getName(), speech.getComponent().getClassName());
        // Listening begins at the chapter the reader is on, 10004.
        assertEquals(10004, speech.getIntExtra("chapterId", 0));

        // The listener pauses the speech service as the second sentence starts, as a tap would.
        SpeechService.SpeechBinder[] binder = new SpeechService.SpeechBinder[1];
        // Binds to the speech service to get its binder for the listener below.
        app.bindService(new Intent(app, SpeechService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                binder[0] = (SpeechService.SpeechBinder) service;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        // Running the looper delivers the connection, so binder[0] is set before it is used.
        shadowOf(Looper.getMainLooper()).idle();
        binder[0].addListener(new SpeechPlayer.Listener() {
            @Override
            public void onStateChanged(String state) {
            }

            @Override
            public void onChapter(int bookId, int chapterId, String title) {
            }

            @Override
            public void onSentence(int chapterId, int index, String sentence) {
                // Pauses only when sentence 1 starts while one text has been spoken, so it fires
                // once and not on the later replay.
                if (index == 1 && shadowOf(tts).getSpokenTextList().size() == 1) binder[0].pause();
            }

            @Override
            public void onChapterMissing(int bookId, int chapterId) {
            }
        });
        SpeechActivity2 screen = Robolectric.buildActivity(SpeechActivity2.class, speech).setup().get();
        // The service is paused, but the second sentence was already passed to the engine, which
        // makes two spoken texts.
        assertEquals(SpeechPlayer.STATE_PAUSE, binder[0].getState());
        assertEquals(2, shadowOf(tts).getSpokenTextList().size());
        screen.findViewById(R.id.speech_play_img).performClick();
        // Play speaks the paused sentence again instead of moving past it.
        assertEquals("The letters never went back.", shadowOf(tts).getLastSpokenText());
        settle();

        List<String> spoken = shadowOf(tts).getSpokenTextList();
        // The repeated sentence shows in the list. Reading then continues from chapter 1 into
        // chapter 2's opening lines.
        assertEquals(List.of("Every Tuesday a letter came for 12 Juniper Street, and every Tuesday Nell marked it return to sender.",
                "The letters never went back.", "The letters never went back.", "They only came again, in the same careful hand.",
                "On the seventh Tuesday she opened one.",
                "Dear whoever lives here, the letter began, I planted a pear tree in your garden when I was nine."),
                spoken.subList(0, 6));
        // A later sentence of the next chapter shows that reading went on past its opening.
        assertTrue(spoken.contains("She wrote back that night, and signed it only with an N."));
    }
}
