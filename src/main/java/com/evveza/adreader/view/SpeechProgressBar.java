/*
 * Adds nothing to AppCompatSeekBar beyond its constructors; the seek bar's own progress, maximum
 * and change listener carry the reading position.
 */
package com.evveza.adreader.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * The progress bar of the listen-to-book screen: how far the reading of the chapter has come, and
 * where the listener drags it to.
 */
public class SpeechProgressBar extends AppCompatSeekBar {

    public SpeechProgressBar(Context context) {
        this(context, null);
    }

    public SpeechProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
