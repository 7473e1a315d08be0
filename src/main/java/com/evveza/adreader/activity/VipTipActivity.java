/*
 * Shows a reminder page titled Kind Reminder whose back button finishes it, and matches the
 * reader's night setting by showing or hiding a mask view and setting the status bar color.
 */
package com.evveza.adreader.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.ui.read.ReadSettingManager;
import com.evveza.adreader.util.JsonUtil;

public class VipTipActivity extends FragmentActivity {
    private static final String TAG = "ApiPayWebActivity";

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Starts the page from the given context and passes no extras.
     */
    public static void startSelf(Context context) {
        context.startActivity(new Intent(context, VipTipActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_tip);
        ((TextView) findViewById(R.id.top_bar_title)).setText("Kind Reminder");
        findViewById(R.id.top_bar_l_button).setOnClickListener(this::onBackClick);

        // Any exception while reading settings is printed, leaving the mask at its layout default
        // and the status bar color unchanged.
        try {
            ReadSettingInfo readSettingInfo = ReadSettingManager.getInstance().getReadSettingInfo();
            if (readSettingInfo != null && readSettingInfo.isNight()) {
                //夜间模式
                findViewById(R.id.main_mask).setVisibility(View.VISIBLE);
                JsonUtil.setStatusBarColor(R.color.readMenu, VipTipActivity.this);
            } else {
                findViewById(R.id.main_mask).setVisibility(View.GONE);
                JsonUtil.setStatusBarColor(R.color.color_white, VipTipActivity.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // ImmersionBar is set up after the status bar color, without full-screen mode.
        ImmersionBar.with(this).
                fullScreen(false).
                init();

    }


}
