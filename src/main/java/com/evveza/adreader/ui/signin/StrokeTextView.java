/*
 * Draws outlined text. It keeps a second TextView built from the same attributes and paints it
 * underneath the normal text with a thicker fill-and-stroke paint in a fixed color. The inner view
 * is never added to a parent, so each layout step is copied over by hand. onMeasure copies the
 * text and measures it with the same specs, onLayout gives it the same bounds, and setLayoutParams
 * passes on the params. onDraw draws it before the outer text, so the outer text lands on top.
 */
package com.evveza.adreader.ui.signin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 带边框文本
 */
public class StrokeTextView extends AppCompatTextView {

    private TextView strokeTextView = null;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Built from the same attrs and style, so its text size and typeface match the outer view
        // and the outline lines up with the glyphs.
        strokeTextView = new TextView(context, attrs, defStyle);//描边部分的TextView
    }

    //自定义设置文字的描边
    public void applyStroke() {
        Paint strokePaint = strokeTextView.getPaint();
        strokePaint.setStrokeWidth(3); //边边的宽度，数字越大，描边越粗
        strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        strokeTextView.setTextColor(Color.parseColor("#FFF4E3")); //描边的颜色
        strokeTextView.setGravity(getGravity());
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Reapplied on every draw, so the outer view's current gravity is copied before painting.
        applyStroke(); //得到描边的strokeTextView
        strokeTextView.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        strokeTextView.layout(left, top, right, bottom);//布局
        super.onLayout(changed, left, top, right, bottom);
    }

    //测量文字的宽高
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        CharSequence strokeText = strokeTextView.getText();
        // 更新TextView的内容
        if (strokeText == null || !strokeText.equals(getText())) {
            strokeTextView.setText(getText());
            postInvalidate();
        }
        strokeTextView.measure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        strokeTextView.setLayoutParams(params);
        super.setLayoutParams(params);
    }

}
