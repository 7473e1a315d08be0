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

    /**
     * A second TextView is drawn underneath with a thick FILL_AND_STROKE paint to form the
     * outline. It mirrors this view's text, layout params and bounds.
     */
    private TextView fillTextView = null;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        fillTextView = new TextView(context, attrs, defStyle);//描边部分的TextView
    }

    //自定义设置文字的描边
    public void applyStroke() {
        Paint tp1 = fillTextView.getPaint();
        tp1.setStrokeWidth(3); //边边的宽度，数字越大，描边越粗
        tp1.setStyle(Paint.Style.FILL_AND_STROKE);
        fillTextView.setTextColor(Color.parseColor("#FFF4E3")); //描边的颜色
        fillTextView.setGravity(getGravity());
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke settings are reapplied on every draw. The outline is drawn before super so
        // the normal text lands on top of it.
        applyStroke(); //得到描边的fillTextView
        fillTextView.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The outline uses the same bounds as this view so both texts line up.
        fillTextView.layout(left, top, right, bottom);//布局
        super.onLayout(changed, left, top, right, bottom);
    }

    //测量文字的宽高
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        CharSequence fillText = fillTextView.getText();
        // 更新TextView的内容
        if (fillText == null || !fillText.equals(getText())) {
            fillTextView.setText(getText());
            postInvalidate();
        }
        fillTextView.measure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        fillTextView.setLayoutParams(params);
        super.setLayoutParams(params);
    }

}
