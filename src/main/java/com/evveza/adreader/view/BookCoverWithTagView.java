/*
 * Cover image view that adds nothing to RatioImageView; both constructors only pass their
 * arguments on, so layouts can name this type.
 */
package com.evveza.adreader.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A book cover (3:4, as {@link RatioImageView}) on the share card of a book.
 */
public class BookCoverWithTagView extends RatioImageView {

    public BookCoverWithTagView(Context context) {
        this(context, null);
    }

    public BookCoverWithTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
