/*
 * Builds a small vertical badge with an icon, a number and a note, stacked and centred.
 * setCoinInfo fills its three parts and sets what is visible. moveTo pins the badge to a corner of
 * its parent by setting its x and y directly. moveTo reads the parent's and its own measured
 * sizes, so it gives a real position only once layout has run.
 */
package com.evveza.adreader.view.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evveza.adreader.R;

/**
 * The coin badge that floats over a game page: an icon, the coins (top line) and a note (bottom
 * line), as the page sets them through the bridge. It can sit at either side of the screen.
 */
public class GameFloatCoinView extends LinearLayout {

    private final ImageView iconView;
    private final TextView topView;
    private final TextView bottomView;

    public GameFloatCoinView(Context context) {
        this(context, null);
    }

    public GameFloatCoinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // The three parts are made in code and added in this order, so the vertical layout stacks
        // icon, number, note from top to bottom.
        iconView = new ImageView(context);
        topView = new TextView(context);
        bottomView = new TextView(context);
        topView.setTextColor(getResources().getColor(R.color.black222));
        bottomView.setTextColor(getResources().getColor(R.color.black666));
        addView(iconView);
        addView(topView);
        addView(bottomView);
    }

    /**
     * isShow 0 hides the badge; icon 0 hides the icon; top is the coin count; bottom the note.
     */
    public void setCoinInfo(int isShow, int icon, int top, String bottom) {
        // Any non-zero isShow shows the badge; GONE also frees its space in the parent.
        setVisibility(isShow == 0 ? GONE : VISIBLE);
        iconView.setVisibility(icon == 0 ? GONE : VISIBLE);
        topView.setText(String.valueOf(top));
        // A null note becomes empty text, so the bottom line is blank rather than showing "null".
        bottomView.setText(bottom == null ? "" : bottom);
    }

    /**
     * Moves the badge to the left or right edge ("left"/"right"), at the top or bottom
     * ("top"/"bottom") of its parent.
     */
    public void moveTo(String side, String position) {
        // The badge is not attached yet or has no layout params, so there is no parent to measure
        // and nothing moves.
        if (getParent() == null || getLayoutParams() == null) {
            return;
        }
        int parentWidth = ((android.view.View) getParent()).getWidth();
        int parentHeight = ((android.view.View) getParent()).getHeight();
        // Any side other than "left" goes to the right edge, e.g. a parent 1080 wide and a badge
        // 200 wide give x = 880; max keeps x at 0 when the badge is wider than its parent.
        setX("left".equals(side) ? 0 : Math.max(0, parentWidth - getWidth()));
        // Any position other than "top" counts as bottom, clamped at 0 the same way as x.
        setY("top".equals(position) ? 0 : Math.max(0, parentHeight - getHeight()));
    }
}
