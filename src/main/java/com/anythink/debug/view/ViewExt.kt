/*
 * Extension helpers that set a TextView's size in sp, its color and bold weight, and switch any
 * View between gone and visible.
 */
package com.anythink.debug.view

import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.TextView

fun TextView.setTextStyle(
    textSizeSp: Float = 15f,
    color: Int = Color.parseColor("#666666"),
    isBold: Boolean = false
) {
    setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp)
    setTextColor(color)
    // A false flag leaves the current typeface as it is instead of clearing bold.
    if (isBold) setTypeface(null, Typeface.BOLD)
}


fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}
