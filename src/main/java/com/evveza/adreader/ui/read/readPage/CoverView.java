package com.evveza.adreader.ui.read.readPage;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evveza.adreader.model.BookShelfItem;

import imageload.ImageLoader;

/**
 * The cover page before the first chapter: the book's cover, name, author and copyright, and a
 * listen button. A tap on the cover opens the book detail. The activity hides it while the menu or
 * a dialog is over it (hide/dismiss) and brings it back (restore).
 */
public class CoverView extends LinearLayout {
    /** Text colour per reading theme 1 to 8 (see ReadActivity.updateTheme). */
    private static final int[] THEME_TEXT = {0xFF262C1F, 0xFF462E0C, 0xFF222222, 0xFF4D1A23, 0xFFB4A79F, 0xFF707070,
            0xFF462E0C, 0xFF4D1A23};

    private final ImageView coverImage;
    private final TextView nameText;
    private final TextView authorText;
    private final TextView copyrightText;
    private final TextView listenButton;
    private Listener listener;
    private BookShelfItem book;
    private String trace = "";
    private boolean shown = true;
    /**
     * True only between a dismiss on a visible cover and the next restore, which lets isShowing
     * count the invisible cover as showing.
     */
    private boolean dismissed;
    private ValueAnimator animator;

    public CoverView(Context context) {
        this(context, null);
    }

    public CoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The listener is found only through the context, so in any other context the cover and
        // listen taps do nothing.
        if (context instanceof Listener) {
            listener = (Listener) context;
        }
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = dp(24);
        setPadding(pad, dp(80), pad, pad);
        coverImage = new ImageView(context);
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverImage, new LayoutParams(dp(120), dp(160)));
        // text() adds each view as it creates it, so the order of these calls is the order on
        // screen.
        nameText = text(context, 20);
        authorText = text(context, 14);
        copyrightText = text(context, 12);
        listenButton = text(context, 14);
        listenButton.setText(com.evveza.adreader.R.string.listen_book);
        listenButton.setPadding(dp(16), dp(8), dp(16), dp(8));
        coverImage.setOnClickListener(v -> {
            if (listener != null && book != null) listener.openBookDetail(book.getChapterIndex());
        });
        listenButton.setOnClickListener(v -> {
            if (listener != null) listener.clickListenButton();
        });
    }

    private TextView text(Context context, int sp) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(12);
        addView(view, lp);
        return view;
    }

    private int dp(float value) {
        // Converts dp to pixels, rounding half up: at density 2.625, dp(12) is 31.5 + 0.5, which
        // gives 32 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public CoverView applyTheme(int theme, int flipMode) {
        // Theme numbers outside 1 to 8 fall back to the third entry, the colour of theme 3; theme
        // 5 reads index 4.
        int color = theme >= 1 && theme <= THEME_TEXT.length ? THEME_TEXT[theme - 1] : THEME_TEXT[2];
        nameText.setTextColor(color);
        authorText.setTextColor(color);
        copyrightText.setTextColor(color);
        listenButton.setTextColor(color);
        return this;
    }

    public void bindBook(BookShelfItem book, int flipMode) {
        this.book = book;
        // A null book is still stored, so a later cover tap does nothing, but the texts and image
        // of the previous book stay on screen.
        if (book == null) {
            return;
        }
        nameText.setText(book.getBookName());
        authorText.setText(book.getAuthor());
        copyrightText.setText(book.getCopyrightName());
        copyrightText.setVisibility(TextUtils.isEmpty(book.getCopyrightName()) ? GONE : VISIBLE);
        ImageLoader.loadCover(getContext(), book.getBookCover(), coverImage);
    }

    public void setTrace(String trace) {
        this.trace = trace;
    }

    /** Whether the cover may show its listen button (the TTS button config). */
    public void setShown(boolean shown) {
        this.shown = shown;
        listenButton.setVisibility(shown ? VISIBLE : GONE);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE || dismissed;
    }

    /** Hidden for a while (a dialog over it); restore brings it back. */
    public void dismiss() {
        // Only a visible cover is marked dismissed; dismissing a cover that is already hidden
        // leaves the flag false, so restore will not bring it back.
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

    /** Out of the way of the menu; restore brings it back. */
    public void hide() {
        // Stopping first leaves alpha at 1, so the cover is hidden at full opacity.
        stopAnimation();
        dismiss();
    }

    private void fadeIn() {
        stopAnimation();
        // Animates from the alpha the view has now, so an interrupted fade continues from that
        // point over 300 ms.
        animator = ValueAnimator.ofFloat(getAlpha(), 1f);
        animator.setDuration(300);
        animator.addUpdateListener(a -> setAlpha((float) a.getAnimatedValue()));
        animator.start();
    }

    @Override
    protected void onVisibilityChanged(android.view.View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only this view itself becoming visible with less than full alpha starts a fade; changes
        // reported for an ancestor are ignored.
        if (changedView == this && visibility == VISIBLE && getAlpha() < 1f) {
            fadeIn();
        }
    }

    public boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Alpha is forced to 1 even when no animation ran, so a cancelled fade never leaves the
        // cover half transparent.
        setAlpha(1f);
    }

    /** The activity's side of the cover page. */
    public interface Listener {
        void clickListenButton();

        void openBookDetail(int chapterIndex);
    }
}
