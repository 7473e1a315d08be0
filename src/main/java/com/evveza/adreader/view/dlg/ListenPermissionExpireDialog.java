/*
 * Tells the user that listening access has ended and offers a VIP purchase or, while today's
 * rewarded-video quota lasts, a rewarded video. The constructor reports a show event, picks the
 * visible buttons from the stored TTS config and today's video count, and wires each button to a
 * handler that reports events and forwards to VipUnlockListener. The static show() decides whether
 * to display at all, using DialogManager and the last chapter prompted for, and dismiss() reports
 * back to DialogManager. Only the close handler dismisses the dialog; the purchase and video
 * handlers leave it open.
 */
package com.evveza.adreader.view.dlg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.SpeechActivity2;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.analytics.EventReporter;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.ui.read.ReadSettingManager;
import com.evveza.adreader.util.cache.CacheManager2;
import com.evveza.adreader.util.DialogManager;
import com.evveza.common.util.Util;

import java.util.HashMap;
import java.util.Map;

/**
 * 听书权限过期提示
 */
public class ListenPermissionExpireDialog extends Dialog {
    public interface VipUnlockListener {
        void onClose();

        void clickOpenVipButton();

        void clickRewardVideo(ListenPermissionExpireDialog dialog);
    }

    public ListenPermissionExpireDialog(Context context, final BookShelfItem item,
                                        int reportSource, VipUnlockListener listener) {
        super(context, R.style.dialog);
        setContentView(getLayoutResId());
        // The show event is reported at construction, even when show() later decides not to
        // display the dialog. item must be non-null because its getters are used throughout.
        EventReporter.reportTts(context, item.getBookId(), item.getBookType(), 2, "show", reportSource + "", item.getSource());
        setCanceledOnTouchOutside(false);

        ImageView close = findViewById(R.id.iv_close);
        button = findViewById(R.id.button);
        rewardVideoButton = findViewById(R.id.bt_reward_video);
        bigButton = findViewById(R.id.big_button);
        noticeText = findViewById(R.id.tv_notice);
        mask = findViewById(R.id.dialog_mask);
        // Depends on the button and text fields assigned above, so it must run after those
        // findViewById calls.
        updateButtons(context);
        applyNightMask(context);

        close.setOnClickListener((v)->onCloseClick(context, item, reportSource, listener, v));
        bigButton.setOnClickListener((v)-> onBigButtonClick(context, item, reportSource, listener, v));
        button.setOnClickListener((v)-> onButtonClick(context, item, reportSource, listener, v));
        rewardVideoButton.setOnClickListener((v)-> onRewardVideoClick(context, item, reportSource, listener, v));
    }

    /**
     * button and rewardVideoButton appear together while reward videos remain today; bigButton
     * replaces both once the quota is used.
     */
    private Button button;
    private Button rewardVideoButton;
    private Button bigButton;
    private TextView noticeText;
    /**
     * Earliest time in milliseconds at which the next reward-video tap is accepted; it starts at
     * 0, so the first tap always passes.
     */
    private long lastClickTime;
    private View mask;

    private void applyNightMask(Context context) {
        ReadSettingInfo si = ReadSettingManager.getInstance().getReadSettingInfo();
        if (si != null && si.isNight()) {
            mask.setVisibility(View.VISIBLE);
        } else {
            mask.setVisibility(View.GONE);
        }
    }

    private void updateButtons(Context context) {
        try {
            // 更新显示按钮
            int unlockCount = AppStateStore.getTtsConfig().getUnlockCount();
            // For example, an unlock count of 3 with 2 videos watched today shows the pair of
            // buttons, and at 3 watched only the big button shows. Any exception is caught and
            // printed, which stops the update at that point.
            if (AppStateStore.getTtsRewardVideoCountToday() < unlockCount) {
                button.setVisibility(View.VISIBLE);
                rewardVideoButton.setVisibility(View.VISIBLE);
                bigButton.setVisibility(View.GONE);
            } else {
                button.setVisibility(View.GONE);
                rewardVideoButton.setVisibility(View.GONE);
                bigButton.setVisibility(View.VISIBLE);
            }

            // 文案
            noticeText.setText(Util.Str.getSafeStr(R.string.speech_permission_expire_open_vip));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onCloseClick(Context context, BookShelfItem item, int reportSource, VipUnlockListener listener, View v) {
        EventReporter.reportTts(context, item.getBookId(), item.getBookType(), 5, "click", reportSource + "", item.getSource());
        if (listener != null) {
            listener.onClose();
        }

        //事件上报
        Map<String, String> params = EventTracker.getInstance().buildEventParams(item.getBookId(), "", new HashMap<String, String>() {{
            put("chapterId", item.getListenChapterIndex() + "");
        }});
        EventTracker.getInstance().reportEvent("12-15-14", "click", params);

        dismiss();
    }

    /**
     * 点击开通vip按钮
     */
    private void onBigButtonClick(Context context, BookShelfItem item, int reportSource, VipUnlockListener listener, View v) {
        EventReporter.reportTts(context, item.getBookId(), item.getBookType(), 3, "click", reportSource + "", item.getSource());
        if (listener != null) {
            listener.clickOpenVipButton();
        }

        //事件上报
        Map<String, String> params = EventTracker.getInstance().buildEventParams(item.getBookId(), "", new HashMap<String, String>() {{
            put("chapterId", item.getListenChapterIndex() + "");
        }});
        EventTracker.getInstance().reportEvent("12-15-13", "click", params);
    }

    /**
     * Does the same reporting and listener call as the big button, so both VIP entry points are
     * counted alike.
     */
    private void onButtonClick(Context context, BookShelfItem item, int reportSource, VipUnlockListener listener, View v) {
        EventReporter.reportTts(context, item.getBookId(), item.getBookType(), 3, "click", reportSource + "", item.getSource());
        if (listener != null) {
            listener.clickOpenVipButton();
        }

        //事件上报
        Map<String, String> params = EventTracker.getInstance().buildEventParams(item.getBookId(), "", new HashMap<String, String>() {{
            put("chapterId", item.getListenChapterIndex() + "");
        }});
        EventTracker.getInstance().reportEvent("12-15-13", "click", params);
    }

    /**
     * 激励视频
     */
    private void onRewardVideoClick(Context context, BookShelfItem item, int reportSource, VipUnlockListener listener, View v) {
        // Debounces taps: after a tap accepted at time t, further taps are ignored until t + 2000
        // ms. The dialog itself is passed to the listener.
        if (System.currentTimeMillis() > lastClickTime) {
            EventReporter.reportTts(context, item.getBookId(), item.getBookType(), 4, "click", reportSource + "", item.getSource());
            if (listener != null) {
                listener.clickRewardVideo(this);
            }

            lastClickTime = System.currentTimeMillis() + 2000;
        }
    }

    /**
     * The dialog is built, and its show event reported, before the checks. It is displayed only if
     * DialogManager allows it or the caller is SpeechActivity2, and only if chapterId differs from
     * the chapter last prompted for. Recording chapterId afterwards blocks repeat prompts for the
     * same chapter, and playState is set to "iflyPause". The instance is returned whether or not
     * it was shown.
     */
    public static ListenPermissionExpireDialog show(Activity activity, final BookShelfItem item, int reportSource,
                                                    final long chapterId, VipUnlockListener listener) {
        ListenPermissionExpireDialog d = new ListenPermissionExpireDialog(activity, item, reportSource, listener);
        d.setCancelable(false);
        boolean canShow = DialogManager.getInstance().tryShowDialog(d, activity);
        if((canShow || activity instanceof SpeechActivity2) && CacheManager2.getInstance().currentChapterKey != chapterId) {
            d.show();
            CacheManager2.getInstance().currentChapterKey = chapterId;
            EvveZaApplication.playState = "iflyPause";

            //事件上报
            Map<String, String> params = EventTracker.getInstance().buildEventParams(item.getBookId(), "", new HashMap<String, String>() {{
                put("chapterId", item.getListenChapterIndex() + "");
            }});
            EventTracker.getInstance().reportEvent("12-15-12", "show", params);
        }
        return d;
    }

    /**
     * DialogManager is notified on every dismiss, including ones made by the listener.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        DialogManager.getInstance().onDialogDismissed(this);
    }

    protected int getLayoutResId() {
        return R.layout.listen_permission_expire_dlg;
    }
}
