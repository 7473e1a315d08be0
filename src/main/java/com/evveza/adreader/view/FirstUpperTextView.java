/*
 * Text view that upper-cases the first character of any text given to it, through the setText
 * overload that the other setText calls reach.
 */
package com.evveza.adreader.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that shows its text with the first letter in upper case.
 */
public class FirstUpperTextView extends AppCompatTextView {

    public FirstUpperTextView(Context context) {
        this(context, null);
    }

    public FirstUpperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text != null && text.length() > 0 && Character.isLowerCase(text.charAt(0))) {
            // Only a lower-case first character changes: "hello" becomes "Hello" and "1st" stays.
            // The changed text becomes a plain String, so spans on it are not kept.
            text = Character.toUpperCase(text.charAt(0)) + text.subSequence(1, text.length()).toString();
        }
        super.setText(text, type);
    }
}
