/*
 * Inflates the ReadRecommendBookBinding layout into itself on construction and adds no behaviour
 * of its own. The one-argument constructor delegates to the two-argument one, so views built in
 * code and views inflated from XML get the same children.
 */
package com.evveza.adreader.ui.read.readPage.recommend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.ui.binding.ReadRecommendBookBinding;

/**
 * The book recommended at a chapter's end (read_chapter_end_book_recommend_view): holds
 * read_recommend_book, the book's cover, name, intro, classes and labels, with "add" and "change".
 */
public class RecommendBookView extends FrameLayout {

    public RecommendBookView(Context context) {
        this(context, null);
    }

    public RecommendBookView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ReadRecommendBookBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
