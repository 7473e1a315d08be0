/*
 * Inflates read_menu and wires every button in bindClicks either to a local change or to a call on
 * the Listener, which is taken from the context. A setting change reads the shared ReadSettingInfo
 * from ReadSettingManager, writes the new value, saves it and only then notifies the listener, so
 * the activity applies what is already stored. Of the three panels (main, options, more options),
 * each show method makes one visible and hides the others, and hide takes the whole menu away. The
 * refresh methods pull progress, bookmark, shelf, download and listen state from the listener.
 */
package com.evveza.adreader.ui.read.readPage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.chapter.ChapterInfo;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.ui.read.ReadSettingManager;

import java.util.List;

/**
 * The reader's menu over the page: a top bar (back, bookmark, more), a bottom bar (catalog,
 * progress, night, settings, download, listen) and the settings panel (font size, line spacing,
 * skins, flip mode, eye shield, auto page, screen-off time). Its actions go to the Listener, which
 * is the hosting activity. The settings it changes are saved in ReadSettingManager.
 */
public class ReadMenu extends FrameLayout {
    private static final int MIN_FONT_SIZE = 12;
    private static final int MAX_FONT_SIZE = 30;
    /**
     * Spacing values for the small, normal and large buttons, indexed 0 to 2.
     */
    private static final int[] LINE_SPACES = {20, 40, 60};
    /** Skin number, page colour, text colour, and whether the skin draws its bitmap background. */
    private static final int[][] SKINS = {
            {1, 0xFFE0EDD3, 0xFF262C1F, 0}, {2, 0xFFFCF1D8, 0xFF462E0C, 1}, {3, 0xFFFFFFFF, 0xFF222222, 0},
            {4, 0xFFFFEFED, 0xFF4D1A23, 0}, {5, 0xFF2B2623, 0xFFB4A79F, 0}, {6, 0xFF000000, 0xFF707070, 0},
            {7, 0xFFFCF1D8, 0xFF462E0C, 1}, {8, 0xFFFFEFED, 0xFF4D1A23, 0}};
    /**
     * Parallel to SKINS: the view at index i applies row i, whose first value is the skin number
     * stored in the settings.
     */
    private static final int[] SKIN_VIEW_IDS = {R.id.skin_green, R.id.skin_parchment, R.id.skin_gray, R.id.skin_pink,
            R.id.skin_brown, R.id.skin_night, R.id.skin_angle, R.id.skin_plum_blossom};

    private Listener listener;
    private View mainMenu;
    private View optionMenu;
    private View moreOptionMenu;
    private SeekBar progressBar;
    private TextView progressChapterName;
    private TextView downloadText;
    private TextView fontSizeText;
    private View listenBar;
    public SpeechBar speechView;
    private String trace = "";
    private int feeState;
    private int fontType;
    private boolean immersive;
    private boolean readingState;
    private boolean autoPageState;
    /**
     * Sent along with a flip-mode change; it is set by setCurChapterIndex.
     */
    private int curChapterIndex;
    /**
     * The listen bar shows only while this is true and itemsHidden is false.
     */
    private boolean ttsVisible = true;
    /**
     * Set by hideMenuItems and never cleared in this class, so the shelf, download and listen
     * items stay hidden for the life of the view.
     */
    private boolean itemsHidden;
    private List<?> readShowVipList;

    public ReadMenu(Context context) {
        this(context, null);
    }

    public ReadMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without a Listener context, every action that calls back is skipped and the refresh
        // methods return early.
        if (context instanceof Listener) {
            listener = (Listener) context;
        }
        LayoutInflater.from(context).inflate(R.layout.read_menu, this, true);
        mainMenu = findViewById(R.id.main_menu);
        optionMenu = findViewById(R.id.option_menu);
        moreOptionMenu = findViewById(R.id.more_option_menu);
        progressBar = findViewById(R.id.read_progress);
        progressChapterName = findViewById(R.id.tv_progress_chapter_name);
        downloadText = findViewById(R.id.download_all_book_tv);
        fontSizeText = findViewById(R.id.font_size);
        listenBar = findViewById(R.id.listener_book_cl);
        // If play_iv is absent from the layout, SpeechBar keeps only its paused flag.
        speechView = new SpeechBar(findViewById(R.id.play_iv));
        bindClicks();
    }

    private void bindClicks() {
        click(R.id.back, v -> {
            // Hiding first means the listener receives closeReadMenu before the detail request;
            // the catalog button does the same.
            hide();
            if (listener != null) listener.onClickBookDetail();
        });
        click(R.id.book_mark, v -> {
            if (listener != null) listener.onClickMark();
        });
        click(R.id.book_option, v -> showMoreOptions());
        click(R.id.chapter, v -> {
            hide();
            if (listener != null) listener.onClickChapter();
        });
        click(R.id.night, v -> toggleNight());
        click(R.id.option, v -> showOptions());
        click(R.id.pre_chapter, v -> {
            if (listener != null) listener.onClickPreChapter();
        });
        click(R.id.next_chapter, v -> {
            if (listener != null) listener.onClickNextChapter();
        });
        click(R.id.download_all_book, v -> {
            if (listener != null) listener.onClickDownloadBook(false);
        });
        click(R.id.listen_book_iv, v -> {
            if (listener != null) listener.onClickListenBook();
        });
        click(R.id.tv_bookshelf, v -> {
            if (listener != null) listener.onClickAddBookShelf();
        });
        click(R.id.iv_widget_exc_vip, v -> {
            if (listener != null) listener.onClickExcVip();
        });
        click(R.id.open_vip_container, v -> {
            if (listener != null) listener.launchOpenVip(1, 0);
        });
        click(R.id.close_iv, v -> hide());
        click(R.id.font_size_add, v -> changeFontSize(1));
        click(R.id.font_size_dec, v -> changeFontSize(-1));
        click(R.id.line_space_small, v -> changeLineSpace(0));
        click(R.id.line_space_normal, v -> changeLineSpace(1));
        click(R.id.line_space_large, v -> changeLineSpace(2));
        click(R.id.flip_cover, v -> changeFlipMode(1));
        click(R.id.flip_slide, v -> changeFlipMode(2));
        click(R.id.flip_simulation, v -> changeFlipMode(3));
        click(R.id.flip_scroll, v -> changeFlipMode(4));
        click(R.id.tv_eyeshield, v -> toggleEyeshield());
        click(R.id.tv_auto_page, v -> {
            hide();
            if (listener != null) {
                // autoPageState holds whatever show or setAutoPageState last passed in, so this
                // button turns auto page off only when the menu was told it is running.
                if (autoPageState) listener.onAutoPageOff();
                else listener.onAutoPageOn();
            }
        });
        click(R.id.tv_more_option, v -> showMoreOptions());
        click(R.id.iv_menu_back, v -> closeMoreOptions());
        click(R.id.tv_close_time_system, v -> setCloseScreenTime(0));
        click(R.id.tv_close_time_5, v -> setCloseScreenTime(1));
        click(R.id.tv_close_time_15, v -> setCloseScreenTime(2));
        click(R.id.tv_close_time_30, v -> setCloseScreenTime(3));
        click(R.id.tv_close_time_always, v -> setCloseScreenTime(4));
        // Each pass captures its own SKINS row for its click handler and gives a Skin view its
        // skin number and page colour.
        for (int i = 0; i < SKIN_VIEW_IDS.length; i++) {
            final int[] skin = SKINS[i];
            View view = findViewById(SKIN_VIEW_IDS[i]);
            // Views of another type still get the click, but are not told their skin.
            if (view instanceof Skin) {
                ((Skin) view).setSkin(skin[0], skin[1]);
            }
            click(SKIN_VIEW_IDS[i], v -> changeSkin(skin));
        }
        if (progressBar != null) {
            // The bar is the position in the current chapter, in percent.
            progressBar.setMax(100);
            progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (listener != null) {
                        // Reports only when the finger lifts; dragging the thumb alone sends
                        // nothing.
                        listener.onClickGoto(seekBar.getProgress());
                    }
                }
            });
        }
    }

    private void click(int id, View.OnClickListener l) {
        // Ids missing from the inflated layout are ignored, so the same wiring works for layouts
        // that lack some buttons.
        View view = findViewById(id);
        if (view != null) {
            view.setOnClickListener(l);
        }
    }

    private ReadSettingInfo settings() {
        return ReadSettingManager.getInstance().getReadSettingInfo();
    }

    private void changeFontSize(int step) {
        ReadSettingInfo info = settings();
        // Clamps to 12..30. From 30, +1 stays 30, and the method returns without saving or
        // notifying; from 17, -1 saves 16 and sends 16 to the listener.
        int size = Math.max(MIN_FONT_SIZE, Math.min(MAX_FONT_SIZE, info.getFontSize() + step));
        if (size == info.getFontSize()) {
            return;
        }
        info.setFontSize(size);
        info.save();
        refreshFontSize();
        if (listener != null) listener.onClickFont(size);
    }

    private void changeLineSpace(int index) {
        ReadSettingInfo info = settings();
        // Saves and notifies even when the same spacing is tapped again; index 2 sends 60.
        info.setLineSpace(LINE_SPACES[index]);
        info.save();
        if (listener != null) listener.onClickLine(LINE_SPACES[index]);
    }

    private void changeFlipMode(int mode) {
        ReadSettingInfo info = settings();
        int old = info.getFlipPageMode();
        // Tapping the current flip mode does nothing; a new mode is saved and sent with the
        // current chapter index.
        if (old == mode) {
            return;
        }
        info.setFlipPageMode(mode);
        info.save();
        if (listener != null) listener.onFlipPageMode(mode, curChapterIndex);
    }

    private void changeSkin(int[] skin) {
        ReadSettingInfo info = settings();
        info.setSkin(skin[0]);
        // Night mode follows the skin: only skin 6 turns it on, and any other skin turns it off.
        info.setNight(skin[0] == 6);
        info.save();
        refreshSkins();
        if (listener != null) {
            // The listener gets the page colour as both bgColor and id, the text colour, the
            // bitmap flag as isEye and the skin number as window.
            listener.onClickSkin(skin[1], skin[2], skin[1], skin[3] == 1, skin[0]);
        }
    }

    private void toggleNight() {
        ReadSettingInfo info = settings();
        boolean night = !info.isNight();
        info.setNight(night);
        // Leaving night mode returns to the white skin.
        int skinIndex = night ? 5 : 2;
        // changeSkin sets night again from the chosen row, which matches the flag computed here:
        // turning night on picks row 5 (skin 6, night true), and turning it off picks row 2 (skin
        // 3, night false).
        changeSkin(SKINS[skinIndex]);
    }

    private void toggleEyeshield() {
        ReadSettingInfo info = settings();
        boolean open = !info.isOpenEye();
        info.setOpenEye(open);
        info.save();
        if (listener != null) listener.onClickEyeshield(open);
    }

    private void setCloseScreenTime(int type) {
        // Types 0 to 4 come from the system, 5, 15, 30 and always buttons in that order. The
        // listener is notified first, then closeMoreOptions also hides the whole menu.
        if (listener != null) listener.onCloseScreenTime(type);
        closeMoreOptions();
    }

    private void showOptions() {
        if (optionMenu == null) return;
        // Swaps the main bar for the settings panel and re-reads the stored font size and skin, so
        // the panel shows the saved values.
        mainMenu.setVisibility(GONE);
        optionMenu.setVisibility(VISIBLE);
        refreshFontSize();
        refreshSkins();
        if (listener != null) {
            listener.onShowOptionMenu();
            // The third flag marks the settings panel; showMenu sends all three flags as false.
            listener.onMenuHeightChange(false, false, true);
        }
    }

    private void showMoreOptions() {
        if (moreOptionMenu == null) return;
        // Hides both other panels, so this panel opens the same way from the top bar and from the
        // settings panel.
        mainMenu.setVisibility(GONE);
        if (optionMenu != null) optionMenu.setVisibility(GONE);
        moreOptionMenu.setVisibility(VISIBLE);
        if (listener != null) listener.showMoreOption();
    }

    private void closeMoreOptions() {
        if (moreOptionMenu != null) moreOptionMenu.setVisibility(GONE);
        if (listener != null) listener.closeMoreOption();
        // Leaving the more-options panel closes the whole menu instead of returning to an earlier
        // panel.
        hide();
    }

    private void refreshFontSize() {
        if (fontSizeText != null) {
            fontSizeText.setText(String.valueOf(settings().getFontSize()));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The stored skin (the white one until a skin is picked) is applied once the reader has
        // built its pages.
        post(() -> {
            // A reader that found no book to open finishes without pages.
            if (listener == null || getContext() instanceof android.app.Activity && ((android.app.Activity) getContext()).isFinishing()) return;
            int[] skin = SKINS[2];
            // Keeps the last row whose number matches the stored skin; with no match, SKINS[2]
            // stays.
            for (int[] s : SKINS) {
                if (s[0] == settings().getSkin()) skin = s;
            }
            listener.onClickSkin(skin[1], skin[2], skin[1], skin[3] == 1, skin[0]);
        });
    }

    private void refreshSkins() {
        int current = settings().getSkin();
        for (int id : SKIN_VIEW_IDS) {
            View view = findViewById(id);
            // Only the Skin view whose number equals the stored skin is checked; all others are
            // unchecked.
            if (view instanceof Skin) {
                ((Skin) view).setChecked(((Skin) view).getSkinId() == current);
            }
        }
    }

    /** Shows the menu; with autoPage the auto-page controls are shown as running. */
    public void show(boolean autoPage) {
        autoPageState = autoPage;
        showMenu();
    }

    /** Shows the menu from a read-config push: type 1 opens the main menu. */
    public void show(int type, boolean autoPage) {
        autoPageState = autoPage;
        // Any other type only records the auto-page state and leaves the menu as it is.
        if (type == 1) {
            showMenu();
        }
    }

    public void showMenu() {
        setVisibility(VISIBLE);
        // The page view is brought to the front when a book opens; the menu goes over it.
        bringToFront();
        // Always opens on the main bar, whichever panel was open when the menu last closed.
        mainMenu.setVisibility(VISIBLE);
        if (optionMenu != null) optionMenu.setVisibility(GONE);
        if (moreOptionMenu != null) moreOptionMenu.setVisibility(GONE);
        refresh();
        if (listener != null) {
            listener.showReadMenu();
            listener.onMenuHeightChange(false, false, false);
        }
    }

    public void hide() {
        // An already hidden menu returns early, so closeReadMenu is sent once per close.
        if (getVisibility() != VISIBLE) {
            return;
        }
        setVisibility(GONE);
        if (listener != null) listener.closeReadMenu();
    }

    public void hideMenu() {
        hide();
    }

    public boolean isMenuShowing() {
        return getVisibility() == VISIBLE;
    }

    public boolean isNightMode() {
        return settings().isNight();
    }

    /** Re-reads progress, bookmark, shelf and listen state for the current page. */
    public void refresh() {
        refreshState();
        refreshMark();
        refreshButtons();
        refreshTtsState();
    }

    public void refreshState() {
        if (listener == null) return;
        if (progressBar != null) {
            // getPageProgress is cut to an int for the 0 to 100 bar, so 42.9 shows as 42.
            progressBar.setProgress((int) listener.getPageProgress());
        }
        if (progressChapterName != null) {
            // The name comes from the chapter at the listener's read progress; a null chapter
            // blanks the text.
            ChapterInfo info = listener.getChapterProgress(listener.getReadProgress());
            progressChapterName.setText(info != null ? info.getChapterName() : "");
        }
    }

    public void refreshMark() {
        View mark = findViewById(R.id.book_mark);
        if (mark != null && listener != null) {
            mark.setSelected(listener.isMark());
        }
    }

    public void refreshButtons() {
        if (listener == null) return;
        View shelf = findViewById(R.id.tv_bookshelf);
        // The shelf button shows only while the book is not on the shelf and items are not hidden.
        if (shelf != null) shelf.setVisibility(listener.isInBookShelf() || itemsHidden ? GONE : VISIBLE);
        View download = findViewById(R.id.download_all_book);
        if (download != null) download.setVisibility(listener.isDLBookMenuCanShow() && !itemsHidden ? VISIBLE : GONE);
        // The download label takes the download button's visibility, so the two appear and
        // disappear together.
        if (download != null && downloadText != null) downloadText.setVisibility(download.getVisibility());
        View excVip = findViewById(R.id.iv_widget_exc_vip);
        if (excVip != null) excVip.setVisibility(listener.canShowMenuExcVip() ? VISIBLE : GONE);
        View prev = findViewById(R.id.pre_chapter);
        // The previous-chapter button is disabled on the cover page.
        if (prev != null) prev.setEnabled(!listener.isFistCoverPage());
    }

    public void refreshTtsState() {
        if (listenBar != null) {
            listenBar.setVisibility(ttsVisible && !itemsHidden ? VISIBLE : GONE);
        }
    }

    public void refreshUserInfo() {
        refreshButtons();
    }

    public void updateMenu() {
        // Does nothing while the menu is hidden; showMenu refreshes everything on the next open.
        if (isMenuShowing()) {
            refresh();
        }
    }

    public void onAddedToShelf() {
        View shelf = findViewById(R.id.tv_bookshelf);
        // Hides the shelf button at once without asking the listener; a later refreshButtons
        // decides again from isInBookShelf.
        if (shelf != null) shelf.setVisibility(GONE);
    }

    /** A page turn finished: the open menu follows the new page. */
    public void onAnimationFinish() {
        updateMenu();
    }

    /**
     * @param status the book's download status; finished books show their status text only.
     */
    public void updateDownloadState(int status, boolean isFinished, String statusText) {
        if (downloadText != null) {
            downloadText.setText(statusText);
        }
        View download = findViewById(R.id.download_all_book);
        if (download != null) {
            // The button is enabled only for an unfinished book with status 0; the text is set in
            // every case.
            download.setEnabled(!isFinished && status == 0);
        }
    }

    public void setFeeState(int feeState) {
        this.feeState = feeState;
    }

    public void setFont(int fontType) {
        this.fontType = fontType;
        // Any non-zero font type marks the typeface entry as selected.
        TextView typeface = findViewById(R.id.font_size_typeface_tv);
        if (typeface != null) {
            typeface.setSelected(fontType != 0);
        }
    }

    public void setTrace(String trace) {
        this.trace = trace == null ? "" : trace;
    }

    public void setImmersive(boolean immersive) {
        this.immersive = immersive;
        View statusBar = findViewById(R.id.rl_status_bar);
        if (statusBar != null) {
            // The status-bar strip inside the menu shows only in immersive mode.
            statusBar.setVisibility(immersive ? VISIBLE : GONE);
        }
    }

    public void setReadingState(boolean reading) {
        readingState = reading;
    }

    public void setAutoPageState(boolean autoPage) {
        autoPageState = autoPage;
        TextView autoPageText = findViewById(R.id.tv_auto_page);
        if (autoPageText != null) {
            autoPageText.setSelected(autoPage);
        }
    }

    public void setCurChapterIndex(int index) {
        curChapterIndex = index;
        if (progressBar != null) {
            // The bar is reset to 0, then refreshState replaces that with the listener's page
            // progress; without a listener it stays at 0.
            progressBar.setProgress(0);
        }
        refreshState();
    }

    public void setReadShowVipList(List<?> list) {
        readShowVipList = list;
        View vip = findViewById(R.id.open_vip_container);
        if (vip != null) {
            // A null or empty list hides the VIP entry.
            vip.setVisibility(list != null && !list.isEmpty() ? VISIBLE : GONE);
        }
    }

    public void setTtsVisible(boolean visible) {
        ttsVisible = visible;
        refreshTtsState();
    }

    /** Shows the auto-page entry that the config unlocks for VIP readers. */
    public void showAutoRead() {
        View tip = findViewById(R.id.iv_auto_vip_tip);
        if (tip != null) tip.setVisibility(VISIBLE);
    }

    public void showSpeechBar() {
        refreshTtsState();
    }

    public void hideSpeechBar() {
        if (listenBar != null) listenBar.setVisibility(GONE);
    }

    /** Stops the listening and shows the bar as paused. */
    public void stopTts() {
        speechView.setPaused(true);
    }

    /**
     * Has the same effect as stopTts: the play icon is unselected and isPaused reports true.
     */
    public void onTtsStop() {
        speechView.setPaused(true);
    }

    /** Teen, local-book and basic modes: the menu starts from its plain state. */
    public void resetState() {
        autoPageState = false;
        readingState = false;
        // Calls setVisibility directly instead of hide, so the listener gets no closeReadMenu.
        setVisibility(GONE);
    }

    public void hideTips() {
        View tip = findViewById(R.id.iv_auto_vip_tip);
        if (tip != null) tip.setVisibility(GONE);
        View excVip = findViewById(R.id.iv_widget_exc_vip);
        if (excVip != null) excVip.setVisibility(GONE);
    }

    /** Hides the shelf, download and listen items. */
    public void hideMenuItems() {
        itemsHidden = true;
        refreshButtons();
        refreshTtsState();
    }

    /**
     * The listen control in the menu: the play icon, selected while speaking.
     */
    public static class SpeechBar {
        private final View playView;
        /**
         * Starts paused, which matches a play icon that is not selected.
         */
        private boolean paused = true;

        SpeechBar(View playView) {
            this.playView = playView;
        }

        public boolean isPaused() {
            return paused;
        }

        void setPaused(boolean paused) {
            this.paused = paused;
            if (playView != null) {
                // The play icon is selected while not paused.
                playView.setSelected(!paused);
            }
        }
    }

    /** The hosting activity's side of the menu. */
    public interface Listener {
        void closeMoreOption();
        void clickExitRead();
        void closeReadMenu();
        boolean canShowMenuExcVip();
        void changeFullScreenReadState(boolean isSemiScreen);
        ChapterInfo getChapterProgress(int progress);
        int getDownloadTaskStatus();
        void onAutoPageOff();
        void onAutoPageOn();
        int getValidChapterNum();
        void isVoiceButtonEffect(boolean v);
        boolean isInPayView();
        int getReadProgress();
        float getPageProgress();
        boolean isNight();
        boolean isMark();
        boolean isDLBookMenuCanShow();
        boolean isFistCoverPage();
        boolean isInBookShelf();
        BookShelfItem getReadBook();
        void launchOpenVip(int from, int vipCardType);
        void onClickAddBookShelf();
        void onClickBookDetail();
        void onClickChapter();
        void onClickCloseAd(int pageType);
        void onClickDownloadBook(boolean ad);
        void onClickExcVip();
        void onClickEyeshield(boolean isEye);
        void onClickFont(int size);
        void onClickGoto(float des);
        void onClickLine(int line);
        void onClickListenBook();
        void onClickMark();
        void onClickNextChapter();
        void onClickPreChapter();
        void onClickSkin(int bgColor, int textColor, int id, boolean isEye, int window);
        void onClickVideoIgnoreAd(int pageType);
        void onCloseScreenTime(int screenTime);
        void onFlipPageMode(int mode, int tempMode);
        void onLogin(String from);
        void onMenuHeightChange(boolean doubleKeepEyes, boolean autoPage, boolean readSetting);
        void onShowOptionMenu();
        void sendFlipPageEvent(boolean isNext);
        void share();
        void showMoreOption();
        void showReadMenu();
        int txtPageType();
        void onOpenChapter(int index);
        void onClickBack();
        void login(String method);
    }
}
