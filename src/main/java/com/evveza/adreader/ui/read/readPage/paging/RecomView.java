/*
 * A FrameLayout built in code. It holds a full-size background ImageView with id iv_recommend_bg
 * and two bottom-aligned TextViews: the recommendation 96 dp up and the countdown 64 dp up. bind
 * stores the page's values and shows the recommendation only when it is not blocked, not paying
 * and not empty; refresh binds the stored values again. The countdown runnable, posted on the
 * view, ticks once a second until chapterDelayTime passes. stopCountdown and detaching from the
 * window cancel it.
 */
package com.evveza.adreader.ui.read.readPage.paging;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveza.adreader.R;

/**
 * The last page of a chapter (page type 5): the page's text drawn as the background of
 * iv_recommend_bg, and below it the chapter-end area with the page's recommendation and, while an
 * ad delay runs, the seconds until the next chapter. Blocked recommendations and paying chapters
 * show no area.
 */
public class RecomView extends FrameLayout {
    /**
     * One text colour per theme, numbered 1 to 8. Any other theme falls back to the third entry.
     */
    private static final int[] THEME_TEXT = {0xFF262C1F, 0xFF462E0C, 0xFF222222, 0xFF4D1A23, 0xFFB4A79F, 0xFF707070,
            0xFF462E0C, 0xFF4D1A23};

    private final TextView recomText;
    private final TextView countdownText;
    private Context host;
    private int bookId;
    private int chapterId;
    private String recomInfo;
    private int recomFlag;
    private boolean blockRecom;
    private boolean paying;
    private int flipMode;
    private boolean scroll;
    /**
     * Stays false until the first bind, so refresh does nothing before then.
     */
    private boolean bound;
    private long chapterDelayTime;
    private int readTime;
    private Object redPacketCfg;
    private String trace = "";

    private final Runnable countdown = new Runnable() {
        @Override
        public void run() {
            // The time left is recomputed from the clock on every tick.
            long left = chapterDelayTime - System.currentTimeMillis();
            if (left <= 0) {
                stopCountdown();
                return;
            }
            countdownText.setVisibility(VISIBLE);
            // Rounds up: 1500 ms shows "2", 1000 ms shows "1" and 1 ms shows "1", so 0 is never
            // shown.
            countdownText.setText(String.valueOf((left + 999) / 1000));
            // Keeps reposting until the time left reaches 0, when stopCountdown hides the text and
            // zeroes the deadline.
            postDelayed(this, 1000);
        }
    };

    public RecomView(Context context) {
        this(context, null);
    }

    public RecomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImageView bg = new ImageView(context);
        bg.setId(R.id.iv_recommend_bg);
        addView(bg, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        recomText = new TextView(context);
        recomText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        recomText.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        // Margins are in dp scaled by density, which places the countdown text below the
        // recommendation.
        lp.bottomMargin = (int) (96 * getResources().getDisplayMetrics().density);
        addView(recomText, lp);
        countdownText = new TextView(context);
        countdownText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        countdownText.setGravity(Gravity.CENTER);
        LayoutParams lp2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        lp2.bottomMargin = (int) (64 * getResources().getDisplayMetrics().density);
        addView(countdownText, lp2);
        // Hidden until the countdown runnable first finds time left.
        countdownText.setVisibility(GONE);
    }

    public void init(Context host, int bookId) {
        this.host = host;
        this.bookId = bookId;
    }

    public void setTrace(String trace) {
        this.trace = trace;
    }

    public void bind(int bookId, int chapterId, String recomInfo, int recomFlag, boolean blockRecom, boolean isPaying,
            int flipMode, boolean isScroll) {
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.recomInfo = recomInfo;
        this.recomFlag = recomFlag;
        this.blockRecom = blockRecom;
        this.paying = isPaying;
        this.flipMode = flipMode;
        this.scroll = isScroll;
        bound = true;
        // For example, with blockRecom false, isPaying false and non-empty recomInfo, the text is
        // shown. Otherwise it is hidden and its text cleared.
        boolean show = !blockRecom && !isPaying && !TextUtils.isEmpty(recomInfo);
        recomText.setVisibility(show ? VISIBLE : GONE);
        recomText.setText(show ? recomInfo : "");
    }

    /** Binds again with the last page's values. */
    public void refresh() {
        if (bound) {
            bind(bookId, chapterId, recomInfo, recomFlag, blockRecom, paying, flipMode, scroll);
        }
    }

    /** After login or a purchase the chapter-end area is built again. */
    public void reload() {
        // Stopping first drops any running delay, setting chapterDelayTime to 0, before the values
        // are bound again.
        stopCountdown();
        refresh();
    }

    /** The page came on screen: a running delay shows its countdown. */
    public void onShow() {
        // Only a deadline still in the future restarts the countdown. Removing before posting
        // avoids two copies of the runnable.
        if (chapterDelayTime > System.currentTimeMillis()) {
            removeCallbacks(countdown);
            post(countdown);
        }
    }

    /** @param delayTime the time in millis until which the next chapter waits. */
    public void setChapterDelayTime(long delayTime) {
        // A past or zero time makes the first run stop at once and hide the text.
        chapterDelayTime = delayTime;
        removeCallbacks(countdown);
        post(countdown);
    }

    public void stopCountdown() {
        removeCallbacks(countdown);
        chapterDelayTime = 0;
        countdownText.setVisibility(GONE);
    }

    /** Adds read seconds of this session. */
    public void setReadTime(int seconds) {
        // Adds to the total rather than replacing it; 30 followed by 20 gives 50.
        readTime += seconds;
    }

    public void setRedPacket(Object redPacketCfg) {
        this.redPacketCfg = redPacketCfg;
    }

    public void applyTheme(int theme, int bgColor, int skinId, int textColor, boolean isNight) {
        // Theme 3 picks index 2. Theme 0 or 9 also falls back to index 2.
        int color = theme >= 1 && theme <= THEME_TEXT.length ? THEME_TEXT[theme - 1] : THEME_TEXT[2];
        recomText.setTextColor(color);
        countdownText.setTextColor(color);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels a pending countdown so it stops reposting once the view leaves the window.
        removeCallbacks(countdown);
        super.onDetachedFromWindow();
    }

    /**
     * The book detail hands its recommendation listener on to its bottom bar; no member is read.
     */
    public interface RecomListener {
    }
}
