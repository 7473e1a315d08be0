/*
 * A FrameLayout that draws a progress ring over a coin ImageView. updateProgress stores the totals
 * and invalidates; dispatchDraw draws the children first, then the full track circle, then the
 * progress arc starting at 12 o'clock. The prompt is an external TextView attached by
 * setCoinsPrompt. It starts hidden and is shown only while logged in. updateLoginState hides both
 * the view and the prompt on logout. setSkin swaps the coin image and recolours the track and the
 * prompt.
 */
package com.evveza.adreader.ui.read.readPage.paging;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evveza.adreader.R;

/**
 * The floating coin of the reading-time task: a coin icon ringed by the progress of the current
 * round (current of total seconds), with a prompt line beside it naming the book being read. It
 * follows the reader's skin and is hidden for readers not logged in.
 */
public class FloatCoinView extends FrameLayout {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private final ImageView coinImage;
    /**
     * Null until setCoinsPrompt is called, and every prompt method checks for that.
     */
    private TextView coinsPrompt;
    private int totalTime;
    private int currentTime;
    private boolean loggedIn = true;

    public FloatCoinView(Context context) {
        this(context, null);
    }

    public FloatCoinView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        // Both strokes are 3 dp; at density 3 that is 9 px.
        trackPaint.setStrokeWidth(3 * density);
        // A faint black track is used until setSkin derives the track colour from the text colour.
        trackPaint.setColor(Color.argb(60, 0, 0, 0));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(3 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        // The progress colour is fixed; setSkin does not change it.
        progressPaint.setColor(Color.parseColor("#FCA746"));
        coinImage = new ImageView(context);
        coinImage.setImageResource(R.drawable.icon_read_widget_coin_normal);
        // The 6 dp padding keeps the coin inside the ring.
        int pad = (int) (6 * density);
        coinImage.setPadding(pad, pad, pad, pad);
        // Because the children are drawn before the ring in dispatchDraw, the ring always lies on
        // top of the coin.
        addView(coinImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setCoinsPrompt(TextView prompt) {
        this.coinsPrompt = prompt;
        if (prompt != null) {
            // An attached prompt stays hidden until showPrompt is called.
            prompt.setVisibility(GONE);
        }
    }

    public void setViewListener(@Nullable View.OnClickListener listener) {
        setOnClickListener(listener);
        // setOnClickListener(null) leaves the view clickable, so clickability is turned off
        // explicitly here.
        if (listener == null) {
            setClickable(false);
        }
    }

    /** A new round started: the prompt names the book the coins are earned on. */
    public void showPrompt(String bookName) {
        // Does nothing without a prompt or while logged out.
        if (coinsPrompt == null || !loggedIn) return;
        coinsPrompt.setText(bookName);
        coinsPrompt.setVisibility(VISIBLE);
    }

    public void hidePrompt() {
        if (coinsPrompt != null) {
            coinsPrompt.setVisibility(GONE);
        }
    }

    public void updateProgress(int totalTime, int currentTime) {
        // The values are stored as given; dispatchDraw does the clamping.
        this.totalTime = totalTime;
        this.currentTime = currentTime;
        invalidate();
    }

    public void updateLoginState(boolean loggedIn, String source) {
        this.loggedIn = loggedIn;
        setVisibility(loggedIn ? VISIBLE : GONE);
        if (!loggedIn) {
            hidePrompt();
        }
    }

    public boolean isShowing() {
        // isShown also requires every ancestor to be visible and the view to be attached.
        return getVisibility() == VISIBLE && isShown();
    }

    /**
     * Follows the reader skin: the night (6) and brown (5) windows have their own coin, the
     * others the normal one; the prompt takes the page's colours.
     */
    public void setSkin(int window, int bgColor, int textColor, String coverUrl) {
        if (window == 6) {
            coinImage.setImageResource(R.drawable.icon_read_widget_coin_night);
        } else if (window == 5) {
            coinImage.setImageResource(R.drawable.icon_read_widget_coin_brown);
        } else {
            coinImage.setImageResource(R.drawable.icon_read_widget_coin_normal);
        }
        // The track takes the text colour at alpha 60 out of 255.
        trackPaint.setColor(Color.argb(60, Color.red(textColor), Color.green(textColor), Color.blue(textColor)));
        if (coinsPrompt != null) {
            coinsPrompt.setTextColor(textColor);
            coinsPrompt.setBackgroundColor(bgColor);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Insetting by the stroke width keeps the stroke inside the view. Using the smaller side
        // keeps the circle square in the top-left of a non-square view.
        float inset = trackPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        arcRect.set(inset, inset, size - inset, size - inset);
        canvas.drawArc(arcRect, 0, 360, false, trackPaint);
        if (totalTime > 0) {
            // With total 30 and current 12 the sweep is 144°. A current above total is capped at
            // 360°. A total of 0 draws only the track.
            float sweep = 360f * Math.min(currentTime, totalTime) / totalTime;
            canvas.drawArc(arcRect, -90, sweep, false, progressPaint);
        }
    }
}
