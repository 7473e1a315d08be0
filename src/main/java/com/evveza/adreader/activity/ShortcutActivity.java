package com.evveza.adreader.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.adreader.ui.base.YYBaseActivity;
import com.evveza.adreader.ui.clearcache.ClearCacheActivity;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.adreader.util.ReaderPrefs;
import com.evveza.common.ClickUtil;
import com.evveza.common.util.Util;

import java.util.HashMap;

import config.AppConfig;

/**
 * Trampoline screen for launcher shortcuts. It shows no content, picks a target screen from the
 * "shortcut_bundle_type" extra and the app mode, starts it and finishes in onCreate.
 */
public class ShortcutActivity extends YYBaseActivity {

    /**
     * Debounce key for ClickUtil, so two shortcut taps in quick succession start the target only
     * once.
     */
    private static final int CLICK_DEBOUNCE_ID = 12234;
    
    private int shortcutType;
    private int appMode;

    @Override
    public int getContentResId() {
        // 0 means no layout of its own, because the activity finishes before it is ever shown.
        return 0;
    }

    @Override
    public String getTitleName() {
        return null;
    }

    @Override
    public void init() {

    }

    /**
     * 根据shortcutType和appMode构建目标Intent
     * @param isLaunch 应用是否已启动
     * @return 目标Intent，null表示不做跳转
     */
    private Intent buildTargetIntent(boolean isLaunch) {
        // Besides building the intent, this sends a click event for the shortcut type. For reading
        // shortcuts it may also add the last book to the shelf before anything is launched.
        Intent targetIntent = null;
        
        // -1 is the default used in onCreate when the intent carries no shortcut type. No event is
        // sent and nothing is launched.
        if (shortcutType == -1) {
            return null;
        }

        // Only app mode 1 looks at the shortcut type, and there an unlisted type returns null.
        // Every other mode opens the book store, or splash, whatever the type.
        if (appMode == 1) {
            switch (shortcutType) {
                case 4:
                case 7:
                case 8:
                    // If the app has not finished launching, route through SplashActivity, which
                    // receives the same extras.
                    if (isLaunch) {
                        targetIntent = new Intent(this, MainActivity.class);
                    } else {
                        targetIntent = new Intent(this, SplashActivity.class);
                    }
                    targetIntent.putExtras(getIntent().getExtras());
                    HashMap<String, String> map = new HashMap<>();
                    // Event "type" mapping: shortcut 4 gives "1", 8 gives "2", 7 gives "3".
                    if (shortcutType == 4) {
                        map.put("type", "1");
                    } else if (shortcutType == 8) {
                        map.put("type", "2");
                    } else {
                        map.put("type", "3");
                    }
                    EventTracker.getInstance().reportEvent("56-1-4", "click", EventTracker.getInstance().buildEventParams(0, "", map));
                    break;
                case 3:
                case 5:
                case 9:
                    // Types 3, 5 and 9 resume the last book recorded in ReaderPrefs. With no book
                    // id the bundle stays empty and splash is opened.
                    Bundle bundle = new Bundle();
                    String bookId = ReaderPrefs.getInstance().getLastBookId();
                    if (!TextUtils.isEmpty(bookId)) {
                        bundle.putString("keyBookId", bookId);
                        if (3 == shortcutType)
                            bundle.putString("keyIsTmpBookTrace", EventTracker.getInstance().buildTrace("", "53-3-1", bookId));
                        // A last book that is off the shelf is restored from the saved
                        // "shortcut_last_book" JSON and added first. Its saved offset goes along
                        // and it is marked as a temporary book.
                        if (ReaderPrefs.getInstance().isLastBookOnShelf()) {
                            bundle.putString("keyIsTmpBook", "false");
                        } else {
                            BookShelfItem shortcutLastBook = Util.Gson.fromJson(
                                    JsonUtil.getString("shortcut_last_book", ""),
                                    BookShelfItem.class);
                            addBookToShelf(shortcutLastBook);
                            bundle.putInt("shortcut_last_book_Offset",
                                    ReaderPrefs.getInstance().getLastBookOffset());
                            bundle.putString("keyIsTmpBook", "true");
                        }
                    }
                    // ReadActivity is used only when the app is launched and a book id exists.
                    // Otherwise splash opens, even if a book id is present.
                    if (isLaunch && !TextUtils.isEmpty(bookId)) {
                        targetIntent = new Intent(this, ReadActivity.class);
                    } else {
                        targetIntent = new Intent(this, SplashActivity.class);
                    }
                    // Incoming extras are copied after the book keys, so an incoming extra with
                    // the same key wins.
                    bundle.putAll(getIntent().getExtras());
                    targetIntent.putExtras(bundle);
                    // Type 3 reports under 53-3-1 with the last book id. Types 5 and 9 report
                    // under 56-1-4 with type "1" or "2", plus the intent's book and chapter ids
                    // when they are non-empty.
                    if (3 == shortcutType) {
                        HashMap<String, String> subExtra5321 = new HashMap<>();
                        subExtra5321.put("bookId", bookId);
                        EventTracker.getInstance().reportEvent("53-3-1", "click", EventTracker.getInstance().buildEventParams(0, "", subExtra5321));
                    } else {
                        HashMap<String, String> subExtra = new HashMap<>();
                        if (getIntent() != null) {
                            if (!TextUtils.isEmpty(getIntent().getStringExtra("key_book_id"))) {
                                subExtra.put("book_id", getIntent().getStringExtra("key_book_id"));
                            }
                            if (!TextUtils.isEmpty(getIntent().getStringExtra("key_chapter_id"))) {
                                subExtra.put("chapter_id", getIntent().getStringExtra("key_chapter_id"));
                            }
                        }
                        if (9 == shortcutType) {
                            subExtra.put("type", "2");
                        } else {
                            subExtra.put("type", "1");
                        }
                        EventTracker.getInstance().reportEvent("56-1-4", "click", EventTracker.getInstance().buildEventParams(0, "", subExtra));
                    }
                    break;
                case 1:
                    if (isLaunch) {
                        targetIntent = new Intent(this, ClearCacheActivity.class);
                    } else {
                        targetIntent = new Intent(this, SplashActivity.class);
                    }
                    targetIntent.putExtras(getIntent().getExtras());
                    EventTracker.getInstance().reportEvent("53-2-1", "click", new HashMap<String, String>());
                    break;
            }
        } else {
            // CLEAR_TOP removes activities above an existing book store instance in the task.
            if (isLaunch) {
                targetIntent = new Intent(this, BookStorePageActivity.class);
                targetIntent.putExtra("key_from_splash", true);
            } else {
                targetIntent = new Intent(this, SplashActivity.class);
            }
            targetIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            targetIntent.putExtras(getIntent().getExtras());
        }
        
        return targetIntent;
    }

    /**
     * Null input, as when no book was saved, adds nothing. Otherwise the book is added at its
     * stored chapter index.
     */
    public void addBookToShelf(BookShelfItem bookShelfItem) {
        if (bookShelfItem == null) {
            return;
        }
        BookInfo bookInfo = new BookInfo();
        bookInfo.setSiteBookID(bookShelfItem.getBookId());
        bookInfo.setName(bookShelfItem.getBookName());
        bookInfo.setCopyrightName(bookShelfItem.getCopyrightName());
        bookInfo.setChapterCount(bookShelfItem.getChapterCount());
        bookInfo.setImageUrl(bookShelfItem.getBookCover());
        bookInfo.setSource(bookShelfItem.getSource());
        bookInfo.setAuthor(bookShelfItem.getAuthor());
        BookShelfManager.getInstance().addBook(bookInfo, bookShelfItem.getChapterIndex(),
                true, false, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // 隐藏状态栏
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        
        // Android 9.0+ 允许内容延伸到短边刘海区域
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.
                    LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(attributes);
        }
        
        // Both fields must be set before buildTargetIntent, which reads them instead of taking
        // parameters.
        shortcutType = getIntent().getIntExtra("shortcut_bundle_type", -1);
        appMode = AppConfig.INSTANCE.getAppMode();
        
        // 判断应用是否已启动
        boolean isLaunch = EvveZaApplication.isLaunch;
        
        // 构建目标Intent
        Intent targetIntent = buildTargetIntent(isLaunch);
        
        // 执行跳转（如果有目标Intent且不是快速双击）
        if (targetIntent != null && !ClickUtil.isFastDoubleClick(CLICK_DEBOUNCE_ID)) {
            // Reuses an existing instance of the target instead of stacking a new one. Android
            // ignores this flag on the book store intent, which already carries CLEAR_TOP.
            targetIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(targetIntent);
        }
        
        // 结束当前页面
        finish();
    }
}
