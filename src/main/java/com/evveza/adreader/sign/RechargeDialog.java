/*
 * Shows a recharge promotion dialog and decides from the backend activity config whether it
 * appears and with what content. loadRechargeData fetches the task-19 activity, and
 * getRechargeData filters it by the earn-money switch, a once-per-day record and the requested
 * position. It then parses the matched style's extra JSON into a RechargeDlgBean. The dialog reads
 * that bean from its arguments, builds its views in initView and fills them in bindData. initView
 * also writes today's date into the sign record that getRechargeData checks, and the EventBus
 * registration lasts from onCreateContentView to onDestroyView.
 */
package com.evveza.adreader.sign;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallatec.coroutine.flow.Flow;
import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.ui.read.ReadSettingManager;
import com.evveza.adreader.ui.recharge.RechargeActivity;
import com.evveza.adreader.util.cache.CacheManager;
import com.evveza.adreader.view.nightview.NightRelativeLayout;
import com.evveza.common.ui.base.BaseDialogFragment;
import com.evveza.common.ui.recycle.inter.OnTimeClickListener;
import com.evveza.common.util.Util;
import com.evveza.data.conf.NewSignConfig;
import com.evveza.data.conf.SignStore;

import imageload.ImageLoader;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeDialog extends BaseDialogFragment<Boolean> implements SignService {

    /**
     * Read from the arguments in initIntentData. When it is null, bindData does nothing and
     * initView dismisses the dialog.
     */
    RechargeDlgBean dlgBean;

    TextView titleView;
    TextView buttonView;
    TextView introView;
    ImageView coverView;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventResult(PopConfigUpdatedEvent event) {
    }

    @SuppressLint("SetTextI18n")
    public void bindData() {
        if (dlgBean == null) return;
        // An empty title or button text keeps the layout's default text, while an empty
        // description hides the intro view entirely.
        if (!TextUtils.isEmpty(dlgBean.title)) {
            titleView.setText(dlgBean.title);
        }
        if (!TextUtils.isEmpty(dlgBean.desc)) {
            introView.setText(dlgBean.desc);
        } else {
            introView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(dlgBean.btn)) {
            buttonView.setText(dlgBean.btn);
        }
        Log.d("DlgTag", "initData: " + dlgBean.img);
        // A configured image URL loads with a 12-corner crop and a placeholder; with no URL, the
        // bundled default image is used with the same crop.
        if (!TextUtils.isEmpty(dlgBean.img)) {
            ImageLoader.loadCroppedWithPlaceholder(coverView, dlgBean.img, 12, R.drawable.bg_f2f2f2_12dp);
        } else {
            ImageLoader.loadResourceCropped(coverView, R.mipmap.recharge_img_default, 12);
        }
    }

    @Override
    public void initIntentData() {
        super.initIntentData();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The bean is stored under its class name as the key; with no arguments bundle,
            // dlgBean stays null.
            dlgBean = (RechargeDlgBean) bundle.getSerializable(RechargeDlgBean.class.getName());
        }
    }

    @Override
    public void initView(final View contentView) {
        ReadSettingInfo settingInfo = ReadSettingManager.getInstance().getReadSettingInfo();
        final NightRelativeLayout dlgRoot = contentView.findViewById(R.id.root_view);
        if (settingInfo != null && settingInfo.isNight()) {
            dlgRoot.applyNightMode();
        }
        contentView.findViewById(R.id.iv_close_dialog).setOnClickListener(new OnTimeClickListener() {
            @Override
            public void onTimeClick(View v) {
                dismissAllowingStateLoss(false);
            }
        });
        titleView = contentView.findViewById(R.id.tv_recharge_title);
        buttonView = contentView.findViewById(R.id.tv_recharge_btn);
        introView = contentView.findViewById(R.id.tv_recharge_intro);
        coverView = contentView.findViewById(R.id.iv_cover_img);

        // The button opens RechargeActivity, reports a click event with an empty extra map and
        // then dismisses the dialog.
        buttonView.setOnClickListener(new OnTimeClickListener() {
            @Override
            public void onTimeClick(View view) {
                RechargeActivity.start(getActivity());
                HashMap<String, String> extra = new HashMap<String, String>();
                EventTracker.getInstance().reportEvent("80-8-2", "click", EventTracker.getInstance().buildEventParams(0, "", extra));
                dismissAllowingStateLoss();
            }

        });

        if (dlgBean != null) {
            bindData();
        } else {
            dismissAllowingStateLoss(false);
        }
        // Records today's yyyy-MM-dd string as the date shown. getRechargeData compares against
        // it, so the dialog is not offered again today unless check is true. This runs even when
        // dlgBean is null and the dialog is dismissed.
        NewSignConfig.SignInfo sign = SignStore.getSign(AppStateStore.getUserId());
        sign.signCount = Util.Time.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
        SignStore.setSign(AppStateStore.getUserId(), sign);
        HashMap<String, String> extra = new HashMap<String, String>();
        EventTracker.getInstance().reportEvent("80-8-1", "show", EventTracker.getInstance().buildEventParams(0, "", extra));
        // Turning off cancel means back press and outside touches do nothing, so only the close
        // icon or the button dismisses the dialog.
        setCancelable(false);
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateContentView(final LayoutInflater inflater) {
        // Registers here and unregisters in onDestroyView, so each created view is paired with
        // exactly one unregister.
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.layout_recharge_dlg, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private static Context defaultContext() {
        return null;
    }

    public static Context getAppContext() {
        return defaultContext();
    }

    /**
     * 根据后台配置条件加载输出奖励配置
     */
    public static Flow<RechargeDlgBean> loadRechargeData(@RewardPosition final String pos,
                                                          final boolean check) {
        // A null result from the mapping means no dialog should be shown for this position.
        return new SignRepository().getActByTaskType(TaskType.TASK_TYPE_19).map(
                benefitActBean -> getRechargeData(check, pos, benefitActBean));
    }

    /**
     * 从活动配置中找出与位置匹配的样式，解析其中的弹窗配置；check 为 false 时当天已展示过则不再返回
     */
    private static RechargeDlgBean getRechargeData(boolean check, String pos, BenefitActBean benefitActBean) {
        if (benefitActBean == null) {
            return null;
        }
        if (CacheManager.getInstance().getAppConfig() != null
                && CacheManager.getInstance().getAppConfig().isEarnMoneyClose()) {
            return null;
        }
        NewSignConfig.SignInfo sign = SignStore.getSign(AppStateStore.getUserId());
        // When check is false and the stored date equals today's string, nothing is returned.
        // Passing check as true skips this daily limit.
        if (!check && Util.Time.millis2String(System.currentTimeMillis(), "yyyy-MM-dd").equals(sign.signCount)) {
            return null;
        }
        List<BenefitStyleBean> styleList = benefitActBean.getStyleList();
        if (styleList == null) {
            return null;
        }
        BenefitStyleBean matchedStyle = null;
        BenefitStyleBean firstStyle = null;
        // Only non-null styles with a non-empty posSet and style 1 count. A later match overwrites
        // an earlier one, so the last match wins, while firstStyle keeps the first style-1 entry.
        // For posSet "12,14", pos "-14" matches through "14" and pos "12" matches directly, but
        // pos "13" does not. Because split does not trim, an entry such as " 14" never matches.
        for (BenefitStyleBean styleBean : styleList) {
            if (styleBean != null && !TextUtils.isEmpty(styleBean.getPosSet())) {
                if (styleBean.getStyle() == 1) {
                    if (RewardPosition.POS_ANY.equals(pos)
                            && Arrays.asList(styleBean.getPosSet().split(",")).contains(RewardPosition.POS_14)
                            || Arrays.asList(styleBean.getPosSet().split(",")).contains(pos)) {
                        matchedStyle = styleBean;
                    }
                    if (firstStyle == null) {
                        firstStyle = styleBean;
                    }
                }
                styleBean.getStyle();
            }
        }
        // 任意位置且未匹配到时，取第一个样式
        if (RewardPosition.POS_ANY.equals(pos) && matchedStyle == null) {
            matchedStyle = firstStyle;
        }
        // For a specific position with no matching style-1 entry, the result is null.
        if (matchedStyle == null) {
            return null;
        }
        // Both extras must be non-empty, but only the style's extra is parsed; the activity's
        // taskExtra only gates the parsing.
        if (!TextUtils.isEmpty(matchedStyle.getExtra()) && !TextUtils.isEmpty(benefitActBean.getTaskExtra())) {
            RechargeDlgBean rechargeDlgBean = Util.Gson.fromJson(matchedStyle.getExtra(), RechargeDlgBean.class);
            Log.d("sign", "getRechargeData: " + rechargeDlgBean);
            return rechargeDlgBean;
        }
        return null;
    }
}
