/*
 * Renders a payment-method button that shows one recharge item's tag text and logo, a selection
 * frame, a corner mark and a themed shadow mask. The two-argument constructor inflates the layout
 * and caches the child views. setData fills the tag and logo from the first list entry,
 * setBigStyle shows or hides the mark and tip, setMaskTheme picks the mask, and setSelected
 * toggles the frame.
 */
package com.evveza.adreader.service.pay.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.RechargeItemBean;

import java.util.List;

import imageload.ImageLoader;

public class YYPayButtonView extends FrameLayout {

      View frameView;


     public AppCompatTextView tipTextView;
     ImageView logoView;
     ImageView markView;
      View maskCoverLeft;


    private final String logTag = "YYPayButtonView";

    /**
     * Theme 5 uses the brown shadow drawable and 6 the night one; any other value leaves the mask
     * hidden, because it is reset to GONE first.
     */
    public void setMaskTheme(int theme){
        maskCoverLeft.setVisibility(View.GONE);
        if(theme==5) {
            maskCoverLeft.setVisibility(View.VISIBLE);
            maskCoverLeft.setBackgroundResource(R.drawable.shape_shadow_8dp_brown);
        }else if(theme == 6){
            maskCoverLeft.setVisibility(View.VISIBLE);
            maskCoverLeft.setBackgroundResource(R.drawable.shape_shadow_8dp_night);
        }

    }



    public void setBigStyle(boolean isBigStyle){
        if (isBigStyle){
            markView.setVisibility(View.VISIBLE);
            String tipText = "t";
            // If reading the text throws, the non-empty fallback keeps the tip visible.
            try {
                tipText = tipTextView.getText().toString();
            }catch (Exception e){
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(tipText)){
                tipTextView.setVisibility(View.GONE);
            }else {
                tipTextView.setVisibility(View.VISIBLE);
            }

        }else {
            markView.setVisibility(View.GONE);
            tipTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Only the first entry is used; a null or empty list, or a null first entry, changes nothing.
     * An empty wayTag or icon leaves the tip and logo as they were, so a tag set earlier is not
     * cleared here.
     */
    public void setData(List<RechargeItemBean.ItemBean> list){
        if (list==null||list.isEmpty()){
            return;
        }
        RechargeItemBean.ItemBean data = list.get(0);
        if (data==null){
            return;
        }
        if (!TextUtils.isEmpty(data.wayTag)){
            tipTextView.setVisibility(View.VISIBLE);
            tipTextView.setText(data.wayTag);
        }
        if (!TextUtils.isEmpty(data.icon)){
            ImageLoader.loadUrl(logoView,data.icon);
        }
    }

    public YYPayButtonView(@NonNull Context context) {
        super(context);
    }

    public YYPayButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(getContext(), R.layout.pay_button, this);
        frameView = findViewById(R.id.view_frame);
        tipTextView = findViewById(R.id.tv_tip_button);
        logoView = findViewById(R.id.iv_logo);
        markView = findViewById(R.id.iv_mark);
        maskCoverLeft = findViewById(R.id.mask_cover_left);
    }

    @Override
    public void setSelected(boolean selected) {
        if (selected){
            frameView.setVisibility(VISIBLE);
        }else {
            frameView.setVisibility(GONE);
        }
    }
}
