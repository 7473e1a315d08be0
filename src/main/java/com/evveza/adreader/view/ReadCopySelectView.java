/*
 * Holds a floating bar that starts hidden and hides itself again before it passes a copy or share
 * tap to the listener. show measures the bar at its natural size, converts the selection's page
 * coordinates into this view's coordinates using both views' screen positions, and moves the bar
 * by translation, clamped inside the page's bounds.
 */
package com.evveza.adreader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.ui.binding.CopyModeBinding;

import com.evveza.adreader.bean.read.ReadCopyCoordBean;

/**
 * The copy and share bar of the reader's copy mode (pw_read_copy_mode). {@link #show} places it
 * over the selected text on the page (under it when there is no room above) and centres it on the
 * selection; its buttons are told to the {@link ClickListener}.
 */
public class ReadCopySelectView extends FrameLayout {

    private final CopyModeBinding binding;
    private ClickListener clickListener;

    public ReadCopySelectView(Context context) {
        this(context, null);
    }

    public ReadCopySelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = CopyModeBinding.inflate(LayoutInflater.from(context), this, true);
        // The bar hides before the callback runs, so a listener that shows the bar again is not
        // undone.
        binding.copyButton.setOnClickListener(v -> {
            hide();
            if (clickListener != null) {
                clickListener.onClickCopy();
            }
        });
        binding.shareButton.setOnClickListener(v -> {
            hide();
            if (clickListener != null) {
                clickListener.onClickShare();
            }
        });
        setVisibility(View.GONE);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /** Shows the bar at the selection {@code coord} of {@code pageView}'s page. */
    public void show(ReadCopyCoordBean coord, View pageView, int bookId) {
        View bar = binding.getRoot();
        setVisibility(View.VISIBLE);
        // Unspecified specs give the bar's wrap-content size, which is needed before placing it
        // because the bar may not have been laid out yet.
        bar.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int barWidth = bar.getMeasuredWidth();
        int barHeight = bar.getMeasuredHeight();

        int[] page = new int[2];
        int[] own = new int[2];
        pageView.getLocationOnScreen(page);
        getLocationOnScreen(own);
        // The offset from this view to the page, because the selection coordinates are relative to
        // the page view.
        float dx = page[0] - own[0];
        float dy = page[1] - own[1];

        // A selection can start and end on different lines, so its horizontal span takes the
        // leftmost start and the rightmost end of its top and bottom lines.
        float left = Math.min(coord.getTopStartX(), coord.getBottomStartX());
        float right = Math.max(coord.getTopEndX(), coord.getBottomEndX());
        float x = dx + (left + right) / 2f - barWidth / 2f;
        // Keeps the bar within the page width: with a page of 1080, a bar of 400 and a selection
        // centred at 1000, x = 800 is clamped to 680.
        x = Math.max(0, Math.min(x, pageView.getWidth() - barWidth));

        float y = dy + coord.getTopStartY() - barHeight;
        // When there is no room above the top line, the bar goes just below the selection's bottom
        // line.
        if (y < 0) {
            y = dy + coord.getBottomEndY();
        }
        y = Math.max(0, Math.min(y, pageView.getHeight() - barHeight));

        bar.setTranslationX(x);
        bar.setTranslationY(y);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    /** Leaves the selection: the bar goes away with nothing copied or shared. */
    public void cancelSelection() {
        hide();
    }

    public interface ClickListener {
        void onClickCopy();

        void onClickShare();
    }
}
