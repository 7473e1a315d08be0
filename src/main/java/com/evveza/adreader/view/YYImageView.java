/*
 * An image view that sends show and click events through its own BiData. setBiData hands over the
 * event id, id, trace and extras, and the owner calls reportShow when the image is visible. Each
 * click is reported before the normal click handling runs.
 */
package com.evveza.adreader.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Map;

/**
 * The app's image button. Once given its report data ({@link #setBiData}) it reports a
 * click each time it is clicked, and {@link #reportShow()} reports it shown.
 */
public class YYImageView extends AppCompatImageView {

    private final BiData biData = new BiData();

    public YYImageView(Context context) {
        this(context, null);
    }

    public YYImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBiData(String eventId, int id, String trace, Map<String, String> extra) {
        biData.set(eventId, id, trace, extra);
    }

    public void reportShow() {
        biData.report("show");
    }

    /** The trace that a page opened by this view's click carries. */
    public String getBiTrace() {
        return biData.getTrace();
    }

    @Override
    public boolean performClick() {
        // Reported before super runs the listener, so the click is sent even if that listener
        // navigates away.
        biData.report("click");
        return super.performClick();
    }
}
