/*
 * Builds the page in code as one vertical stack: cover, name, author, count, intro and listen
 * button, in the order they are added. It fills the page in two passes. bind sets the shelf values
 * at once, and the getBookDetail answer, posted to the UI thread, adds author, count and intro.
 * Visibility has two paths. show and showDelayed toggle intro and count inside the page. dismiss
 * and restore hide the whole page, and the dismissed flag keeps isShowing true meanwhile. fadeIn
 * animates alpha 0→1 over 300 ms; stopAnimation cancels it and snaps alpha to 1.
 */
package com.evveza.adreader.ui.read.readPage;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evveza.adreader.bean.book.BookDetailFull;
import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.api.ShelfApi;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.common.YYHandler;

import imageload.ImageLoader;

/**
 * The book detail page before the first chapter (page type 7): cover, name, author, intro and
 * chapter count, loaded from the server's book detail. The intro opens the full text through the
 * DetailListener, the listen button starts listening. show/showDelayed reveal it in two steps
 * (first the page, then its content) in the modes that open on it.
 */
public class BookDetailView extends LinearLayout {
    /**
     * Text colour per theme, indexed by theme minus 1; applyTheme falls back to the third entry
     * for themes outside 1..8.
     */
    private static final int[] THEME_TEXT = {0xFF262C1F, 0xFF462E0C, 0xFF222222, 0xFF4D1A23, 0xFFB4A79F, 0xFF707070,
            0xFF462E0C, 0xFF4D1A23};

    private final ImageView coverImage;
    private final TextView nameText;
    private final TextView authorText;
    private final TextView introText;
    private final TextView chapterCountText;
    private final TextView listenButton;
    private DetailListener detailListener;
    private BookShelfItem book;
    private BookDetailFull detail;
    private String trace = "";
    private int flipMode;
    /**
     * True while dismiss has hidden a visible page; restore clears it.
     */
    private boolean dismissed;
    /**
     * Set by release; any detail answer that arrives afterwards is dropped.
     */
    private boolean released;
    private ValueAnimator animator;

    public BookDetailView(Context context) {
        this(context, null);
    }

    public BookDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setPadding(dp(24), dp(16), dp(24), dp(24));
        coverImage = new ImageView(context);
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverImage, new LayoutParams(dp(72), dp(96)));
        nameText = text(context, 20);
        authorText = text(context, 14);
        chapterCountText = text(context, 13);
        introText = text(context, 14);
        introText.setGravity(Gravity.START);
        introText.setMaxLines(3);
        introText.setEllipsize(android.text.TextUtils.TruncateAt.END);
        listenButton = text(context, 14);
        listenButton.setText(com.evveza.adreader.R.string.listen_book);
        introText.setOnClickListener(v -> {
            // Passes the intro's left offset inside this view; does nothing until a detail has
            // loaded.
            if (detailListener != null && detail != null) detailListener.detailMoreClick(detail, introText.getLeft());
        });
        listenButton.setOnClickListener(v -> {
            if (detailListener != null) detailListener.clickBookDetailListenButton();
        });
    }

    private TextView text(Context context, int sp) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(6);
        view.setGravity(Gravity.CENTER);
        addView(view, lp);
        return view;
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: 6 dp at density 2.625 is 15.75, plus 0.5 gives 16.25,
        // truncated to 16.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setDetailInterface(DetailListener listener) {
        this.detailListener = listener;
    }

    /**
     * Shows the book from the shelf at once and loads its detail; the detail's chapter count goes
     * to the listener.
     */
    public void bind(BookShelfItem book, String trace) {
        this.book = book;
        this.trace = trace;
        // A null book is stored too, so a later refresh also returns here.
        if (book == null) {
            return;
        }
        nameText.setText(book.getBookName());
        authorText.setText(book.getAuthor());
        ImageLoader.loadCover(getContext(), book.getBookCover(), coverImage);
        // The answer is posted to the UI thread before onDetailLoaded touches any views.
        ShelfApi.instance().getBookDetail(getContext(), book.getBookId(), book.getChapterIndex(),
                (code, result) -> YYHandler.getInstance().runOnUi(() -> onDetailLoaded(code, result)));
    }

    private void onDetailLoaded(int code, Object result) {
        if (released) {
            return;
        }
        // A failed load keeps the shelf values on screen and the previous detail object.
        if (code != 0 || result == null) {
            if (detailListener != null) detailListener.loadBookDetailError();
            return;
        }
        BookInfo info = JsonUtil.fromJson(result, BookInfo.class);
        // The shelf's detail answer is the book itself: the detail holds it as its book.
        detail = JsonUtil.fromJson(java.util.Collections.singletonMap("book", result), BookDetailFull.class);
        if (info != null) {
            if (info.getAuthor() != null) authorText.setText(info.getAuthor());
            // getQuantityString picks the plural form from the count and also formats the count
            // into the text.
            chapterCountText.setText(getResources().getQuantityString(com.evveza.adreader.R.plurals.detail_chapter_count,
                    info.getChapterCount(), info.getChapterCount()));
            // The listener gets the count only when BookInfo parsed; a null parse tells it
            // nothing.
            if (detailListener != null) detailListener.setChapterCount(info.getChapterCount());
        }
        if (detail != null && detail.getBook() != null) {
            introText.setText(detail.getBook().getIntro());
        }
    }

    /** Re-reads the detail, e.g. when the menu closes over the page. */
    public void refresh() {
        // Re-runs bind with the saved book and trace, which resets the shelf fields and sends a
        // new request.
        bind(book, trace);
    }

    public void applyTheme(int theme, int flipMode) {
        this.flipMode = flipMode;
        // Example: theme 3 reads THEME_TEXT[2], and so do theme 0 and theme 9.
        int color = theme >= 1 && theme <= THEME_TEXT.length ? THEME_TEXT[theme - 1] : THEME_TEXT[2];
        nameText.setTextColor(color);
        authorText.setTextColor(color);
        introText.setTextColor(color);
        chapterCountText.setTextColor(color);
        listenButton.setTextColor(color);
    }

    public void setFlipMode(int flipMode, int chapterId) {
        this.flipMode = flipMode;
    }

    /** Whether the page may show its listen button (the TTS button config). */
    public void setShown(boolean shown) {
        listenButton.setVisibility(shown ? VISIBLE : GONE);
    }

    /** The page itself; its content follows with showDelayed. */
    public void show() {
        setVisibility(VISIBLE);
        // INVISIBLE rather than GONE keeps the space for intro and count, so the layout does not
        // move when they appear.
        setContentVisible(false);
    }

    public void showDelayed() {
        setContentVisible(true);
        fadeIn();
    }

    private void setContentVisible(boolean visible) {
        int v = visible ? VISIBLE : INVISIBLE;
        introText.setVisibility(v);
        chapterCountText.setVisibility(v);
    }

    /** Shows the intro and count again once the menu over the page has closed. */
    public void dismissContent() {
        setContentVisible(true);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE || dismissed;
    }

    public void dismiss() {
        // Only a visible page is dismissed; otherwise dismissed stays false and restore does
        // nothing.
        if (getVisibility() == VISIBLE) {
            dismissed = true;
            setVisibility(INVISIBLE);
        }
    }

    public void restore() {
        if (dismissed) {
            dismissed = false;
            setVisibility(VISIBLE);
            fadeIn();
        }
    }

    /** The menu toggles over the page (open or closed): a running fade ends, the page stays. */
    public void hide() {
        stopAnimation();
    }

    private void fadeIn() {
        stopAnimation();
        setAlpha(0f);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(300);
        animator.addUpdateListener(a -> setAlpha((float) a.getAnimatedValue()));
        animator.start();
    }

    @Override
    protected void onVisibilityChanged(android.view.View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // When the page becomes visible partly transparent with no fade running, alpha is restored
        // so the page is not left half faded.
        if (changedView == this && visibility == VISIBLE && getAlpha() < 1f && !isAnimating()) {
            setAlpha(1f);
        }
    }

    public boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            // Clearing the field makes isAnimating false and lets fadeIn start fresh.
            animator = null;
        }
        setAlpha(1f);
    }

    public void release() {
        released = true;
        stopAnimation();
        // Without the listener, clicks after release reach no activity.
        detailListener = null;
    }

    /** The activity's side of the detail page. */
    public interface DetailListener {
        void clickBookDetailListenButton();

        void detailMoreClick(BookDetailFull detail, int marginLeft);

        void rankClick(BookDetailFull detail, String url);

        void setChapterCount(int count);

        void loadBookDetailError();
    }
}
