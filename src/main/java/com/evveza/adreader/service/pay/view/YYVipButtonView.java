/*
 * Renders a VIP payment-channel button whose logo width, tag text and icon depend on a channel
 * type of 1, 2 or 3. bindData picks the first item of the matching list in RechargeItemBean and
 * sizes the logo. It takes the icon from the PNG map through RechargeUtils2 rather than from the
 * item. setCanUse dims the tip and logo and records the flag read by isCanUse, and setSelected
 * swaps the frame background between the selected and unselected images.
 */
package com.evveza.adreader.service.pay.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.gson.Gson;
import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.RechargeItemBean;
import com.evveza.adreader.service.pay.utils.RechargeUtils2;
import com.evveza.common.util.ScreenUtils;

import java.util.List;

import imageload.ImageLoader;

public class YYVipButtonView extends FrameLayout {

    View frameView;


    public AppCompatTextView tipTextView;
    ImageView logoView;

    /**
     * Starts true and is changed only by setCanUse, which also sets the alpha of the tip and logo.
     */
    boolean canUse = true;



    private final String logTag = "YYPayButtonView";

    public void setTheme(int theme){

    }

    public boolean isCanUse() {
        return canUse;
    }

    public void setBigStyle(boolean isBigStyle){

    }

    public void bindData(RechargeItemBean item,RechargeItemBean.PngMapDTO pngMap, int channelType){
        if (item==null){
            return;
        }
        // The cast requires the logo to sit in a RelativeLayout in the inflated layout. The width
        // starts at 71dp, then channel 1 gets 95dp, 2 gets 65dp and 3 gets 71dp; any other type
        // keeps 71dp and leaves data null.
        RelativeLayout.LayoutParams rParams = (RelativeLayout.LayoutParams) logoView.getLayoutParams();
        rParams.width = ScreenUtils.dpToPxInt(getContext(),71);
        // first item of the list matching the channel type
        RechargeItemBean.ItemBean data = null;
        if (channelType==1){
            rParams.width = ScreenUtils.dpToPxInt(getContext(),95);
            List<RechargeItemBean.ItemBean> list = item.googleList;
            if (list!=null&&!list.isEmpty()){
                data = list.get(0);
            }
        }else if (channelType==2){
            rParams.width = ScreenUtils.dpToPxInt(getContext(),65);
            List<RechargeItemBean.ItemBean> list = item.strList;
            if (list!=null&&!list.isEmpty()){
                data = list.get(0);
            }
        }else if (channelType==3){
            rParams.width = ScreenUtils.dpToPxInt(getContext(),71);
            List<RechargeItemBean.ItemBean> list = item.ppList;
            if (list!=null&&!list.isEmpty()){
                data = list.get(0);
            }
        }

        // The width is applied before the null check, so an item with an empty list or an unknown
        // channel still resizes the logo.
        logoView.setLayoutParams(rParams);
        if (data==null){
            return;
        }
        Log.d("VipTag", "setData: "+new Gson().toJson(data));
        if (!TextUtils.isEmpty(data.wayTag)){
            tipTextView.setVisibility(View.VISIBLE);
            tipTextView.setText(data.wayTag);
        }else {
            tipTextView.setVisibility(View.GONE);
        }
        // The icon depends only on pngMap and channelType; when it is empty, the previous image
        // stays.
        String icon = RechargeUtils2.getPngIconByWay(pngMap,channelType);

        if (!TextUtils.isEmpty(icon)){
            ImageLoader.loadUrl(logoView,icon);
        }
    }

    public void setCanUse(boolean canUse) {
        this.canUse = canUse;
        if (canUse){
            tipTextView.setAlpha(1f);
            logoView.setAlpha(1f);
        }else {
            // Disabled buttons are drawn at 30% opacity.
            tipTextView.setAlpha(0.3f);
            logoView.setAlpha(0.3f);
        }
    }

    public YYVipButtonView(@NonNull Context context) {
        super(context);
    }

    public YYVipButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(getContext(), R.layout.vip_button, this);
        frameView = findViewById(R.id.view_frame);
        tipTextView = findViewById(R.id.tv_tip_button);
        logoView = findViewById(R.id.iv_logo);
    }

    @Override
    public void setSelected(boolean selected) {
        if (selected) {
            frameView.setBackgroundResource(R.mipmap.vip_btn_selected);
        } else {
            frameView.setBackgroundResource(R.mipmap.vip_btn_not_selected);
        }
    }
}
