/*
 * Inflates the ReadTimeTaskBinding layout into itself on construction and adds no behaviour of its
 * own. The one-argument constructor delegates to the two-argument one, so views built in code and
 * views inflated from XML get the same children.
 */
package com.evveza.adreader.ui.read.readPage.recommend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.ui.binding.ReadTimeTaskBinding;

/**
 * The reading-time task at a chapter's end (read_chapter_end_time_task_view): holds read_time_task,
 * the task's title, its levels in a list and the "look" button.
 */
public class ReadTimeTaskView extends FrameLayout {

    public ReadTimeTaskView(Context context) {
        this(context, null);
    }

    public ReadTimeTaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ReadTimeTaskBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
