/*
 * Renders a VIP channel button for the reading screen whose icon depends on four stored values:
 * the PNG map and channel type from bindData, the theme from applyTheme and the selection from
 * setSelected. Each of these three methods updates its values and then calls refreshIcon.
 * refreshIcon resolves the icon URL through RechargeUtils2, resizes the logo by channel and, after
 * a short delay on the main dispatcher, sizes the tip shadow to the tip text. Themes 5 and 6
 * switch the cover, root and frame backgrounds to brown or night drawables and show the shadow;
 * other values use the default drawables and hide it.
 */
package com.evveza.adreader.service.pay.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.gallatec.coroutine.Dispatcher;
import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.RechargeItemBean;
import com.evveza.adreader.service.pay.utils.RechargeUtils2;
import com.evveza.common.util.ScreenUtils;

import imageload.ImageLoader;

public class YYVipReadButtonView extends FrameLayout {

    View frameView;


    public AppCompatTextView tipTextView;
    ImageView logoView;

    boolean canUse = true;
    View coverView;
    FrameLayout rootLayout;


    /**
     * These four fields are the inputs of refreshIcon; until bindData runs, pngMap is null and
     * channelType is 0.
     */
    int theme;
    boolean selected;
    RechargeItemBean.PngMapDTO pngMap;
    int channelType;

    private final String logTag = "VipTag";
    private View shadowView;


    public YYVipReadButtonView(@NonNull Context context) {
        super(context);
    }

    private void refreshIcon(){
        String icon = RechargeUtils2.getVipReadIconUrl(pngMap,channelType,theme,selected);
        Log.d(logTag, "changeIcon: "+icon);
        FrameLayout.LayoutParams fParams = (FrameLayout.LayoutParams) logoView.getLayoutParams();
        // The cast requires the logo's parent to be a FrameLayout. The width starts at 57dp;
        // channel 1 gives 42dp, 2 gives 57dp, 3 gives 61dp, and any other value keeps 57dp.
        fParams.width = ScreenUtils.dpToPxInt(getContext(),57);
        switch (channelType){
            case 1:
                fParams.width = ScreenUtils.dpToPxInt(getContext(),42);
                break;

            case 2:
                fParams.width = ScreenUtils.dpToPxInt(getContext(),57);
                break;

            case 3:
                fParams.width = ScreenUtils.dpToPxInt(getContext(),61);
                break;
        }
        logoView.setLayoutParams(fParams);
        // An empty URL leaves the previous image in place.
        if (!TextUtils.isEmpty(icon)){
            ImageLoader.loadUrl(logoView,icon);
        }
        Log.d(logTag, "changeIcon: ");
        // match the shadow width to the tip text once it has been laid out
        com.gallatec.coroutine.handler.SchedulerKt.postDelayed(Dispatcher.MAIN,new Runnable() {

            @Override
            public void run() {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) shadowView.getLayoutParams();
                // If the tip has not been laid out yet, getWidth returns 0 and the shadow gets
                // zero width.
                params.width = tipTextView.getWidth();
                shadowView.setLayoutParams(params);
            }
        },20L);
    }

    public boolean isCanUse() {
        return canUse;
    }

    /**
     * The map and channel are stored before the item lookup, so a later applyTheme or setSelected
     * reuses them even when no item matches. A null item returns before anything is stored.
     */
    public void bindData(RechargeItemBean item,RechargeItemBean.PngMapDTO pngMap, int channelType){
        if (item==null){
            return;
        }
        Log.d(logTag, "setData: ");
        this.pngMap = pngMap;
        this.channelType = channelType;
        RechargeItemBean.ItemBean data = null;
        if (channelType==1){
            if (item.googleList!=null&&!item.googleList.isEmpty()){
                data = item.googleList.get(0);
            }
        }else if (channelType==2){
            if (item.strList!=null&&!item.strList.isEmpty()){
                data = item.strList.get(0);
            }
        }else if (channelType==3){
            if (item.ppList!=null&&!item.ppList.isEmpty()){
                data = item.ppList.get(0);
            }
        }


        // Without a matching item, the tip, shadow and icon stay as they were, and refreshIcon is
        // not called.
        if (data==null){
            return;
        }



        if (!TextUtils.isEmpty(data.wayTag)){
            tipTextView.setVisibility(View.VISIBLE);
            tipTextView.setText(data.wayTag);
            // The shadow is shown only when a tag is present and the theme is 5 or 6, so the theme
            // must already be applied for this check to see it; applyTheme itself shows the shadow
            // for those themes without checking the tag.
            if (theme == 5 || theme == 6) {
                shadowView.setVisibility(View.VISIBLE);
            }else {
                shadowView.setVisibility(View.GONE);
            }
        }else {
            tipTextView.setVisibility(View.GONE);
            shadowView.setVisibility(View.GONE);
        }
        Log.d(logTag, "setData: ");
        refreshIcon();
    }

    public void applyTheme(int theme){
        Log.d(logTag, "updateTheme: ");
        this.theme = theme;
        if (theme== 5){
            coverView.setBackgroundResource(R.drawable.shape_vip_select_bg_8dp_brown);
            rootLayout.setBackgroundResource(R.drawable.shape_vip_btn_8dp_brown);
            frameView.setBackgroundResource(R.drawable.shape_fbf6f0_theme_8dp_brown);
            shadowView.setVisibility(View.VISIBLE);
            shadowView.setAlpha(0.2f);
        }else if(theme == 6){
            coverView.setBackgroundResource(R.drawable.shape_vip_select_bg_8dp_night);
            rootLayout.setBackgroundResource(R.drawable.shape_vip_btn_8dp_night);
            frameView.setBackgroundResource(R.drawable.shape_fbf6f0_theme_8dp_night);
            shadowView.setVisibility(View.VISIBLE);
            shadowView.setAlpha(0.5f);
        }else {
            coverView.setBackgroundResource(R.drawable.shape_vip_select_bg_8dp);
            // A color of 0x0 makes the root background fully transparent.
            rootLayout.setBackgroundColor(0x0);
            frameView.setBackgroundResource(R.drawable.shape_fbf6f0_theme_8dp);
            coverView.setBackgroundResource(R.drawable.shape_vip_select_bg_8dp);
            shadowView.setVisibility(View.GONE);
        }
        Log.d(logTag, "updateTheme: ");
        refreshIcon();
    }

    public void setCanUse(boolean canUse) {
        Log.d(logTag, "setCanUse: ");
        this.canUse = canUse;
        if (canUse){
            tipTextView.setAlpha(1f);
            logoView.setAlpha(1f);
        }else {
            tipTextView.setAlpha(0.3f);
            logoView.setAlpha(0.3f);
        }
    }

    public YYVipReadButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Log.d(logTag, "YYVipReadButtonView: ");
        View.inflate(getContext(), R.layout.vip_read_button, this);
        frameView = findViewById(R.id.view_frame);
        tipTextView = findViewById(R.id.tv_tip_button);
        logoView = findViewById(R.id.iv_logo);
        coverView = findViewById(R.id.view_cover);
        rootLayout = findViewById(R.id.fl_root);
        shadowView = findViewById(R.id.tip_shadow);
    }


    @Override
    public void setSelected(boolean selected) {
        Log.d(logTag, "setSelected: ");
        // Stored because the icon URL depends on selection; refreshIcon below reloads the icon
        // with it.
        this.selected = selected;
        if (selected) {
            frameView.setVisibility(VISIBLE);
            coverView.setVisibility(View.VISIBLE);
        } else {
            frameView.setVisibility(GONE);
            coverView.setVisibility(View.GONE);
        }
        Log.d(logTag, "setSelected: ");
        refreshIcon();
    }
}
