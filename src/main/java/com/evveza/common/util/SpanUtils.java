/*
 * with wraps a TextView; each append records where the new piece starts in the builder, and
 * setBold and setClickSpan span from that start to the current end. create adds LinkMovementMethod
 * only when a click span was set, then puts the text on the view.
 */
package com.evveza.common.util;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Builds styled text for a TextView: append adds a piece, and the set* calls style the piece
 * appended last. create puts the text on the view.
 */
public class SpanUtils {

    private final TextView textView;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * Start index of the piece appended last; a styling call before any append spans the empty
     * range 0 to 0.
     */
    private int start;
    private boolean hasClickSpan;

    private SpanUtils(TextView textView) {
        this.textView = textView;
    }

    public static SpanUtils with(TextView textView) {
        return new SpanUtils(textView);
    }

    public SpanUtils append(CharSequence text) {
        // Example: after append("Hi ") and append("there"), start is 3 and setBold covers indices
        // 3 to 8.
        start = builder.length();
        builder.append(text);
        return this;
    }

    public SpanUtils setBold() {
        // EXCLUSIVE_EXCLUSIVE keeps the style from spreading onto text inserted later at either
        // edge.
        builder.setSpan(new StyleSpan(Typeface.BOLD), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /**
     * Makes the last piece tappable, drawn in color and underlined when underline is true.
     */
    public SpanUtils setClickSpan(final int color, final boolean underline, final View.OnClickListener listener) {
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (listener != null) {
                    listener.onClick(widget);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(underline);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        hasClickSpan = true;
        return this;
    }

    public SpannableStringBuilder create() {
        if (textView != null) {
            if (hasClickSpan) {
                // Without LinkMovementMethod a TextView does not pass taps to ClickableSpans; the
                // transparent highlight hides the selection colour on tap.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                textView.setHighlightColor(Color.TRANSPARENT);
            }
            textView.setText(builder);
        }
        return builder;
    }
}
