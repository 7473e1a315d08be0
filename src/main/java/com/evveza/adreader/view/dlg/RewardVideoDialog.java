/*
 * Builds the dialog offered when a book needs listening permission, with a VIP button, a
 * reward-video entry and a coin-exchange entry. The constructor decides which entries show from
 * its flags, VIP status, remote config and app mode. Each click goes through a handler that checks
 * the network, reports analytics and forwards to the RewardVideoListener; only the close icon
 * dismisses the dialog. showRewardVideoDialog constructs, shows and reports the dialog, and may
 * update EvveZaApplication.playState. Every dismissal also notifies DialogManager.
 */
package com.evveza.adreader.view.dlg;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.read.CoinExcChangeBean;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.analytics.EventReporter;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.ui.read.ReadSettingManager;
import com.evveza.adreader.util.DialogManager;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.adreader.util.cache.CacheManager;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import appconfig.AppConfig;

public class RewardVideoDialog extends Dialog {
    /**
     * Called from the constructor before any findViewById. A subclass override therefore runs
     * before that subclass's own fields are initialised and must not rely on them.
     */
    protected int getLayoutId() {
        return R.layout.get_listen_book_permission_dlg;
    }

    /**
     * Earliest time, in epoch milliseconds, at which the next reward-video click is accepted; it
     * starts at 0, so the first click always passes.
     */
    private long lastRewardClickTime;
    private TextView rewardVideoView;
    private View maskView;

    public RewardVideoDialog(Context context, BookShelfItem bookItem, int createPos, int eventValue, boolean hasReward, boolean gotoRead, RewardVideoListener listener) {
        super(context, R.style.dialog);
        // 设置布局
        setContentView(getLayoutId());
        // bookItem must be non-null, since its fields are read here and in the click handlers.
        // reportTts gets action 2 here, 5 on close, 3 on VIP and 4 on reward video.
        EventReporter.reportTts(context, bookItem.getBookId(), bookItem.getBookType(),
                2, "show", "" + eventValue, bookItem.getSource());
        // An outside touch cancels the dialog. That goes through the dismiss override but calls
        // neither listener.onClose nor the close report.
        setCanceledOnTouchOutside(true);
        ImageView btnImageView = findViewById(R.id.iv_close);
        Button btn = findViewById(R.id.button);
        // The VIP button shows only when hasReward is true.
        btn.setVisibility(hasReward ? View.VISIBLE : View.GONE);
        rewardVideoView = findViewById(R.id.tv_reward_video);
        maskView = findViewById(R.id.dialog_mask);
        updateRewardVisibility(gotoRead);

        applyNightMask(context);

        btnImageView.setOnClickListener(v -> handleCloseClick(listener, context, bookItem, eventValue, v));
        btn.setOnClickListener(v -> handleVipClick(context, bookItem, eventValue, listener, v));
        // Reward clicks go through RewardClickListener, which calls back into
        // handleRewardVideoClick with createPos.
        rewardVideoView.setOnClickListener(new RewardClickListener(this, context, bookItem, eventValue, listener, createPos));

        TextView coinExcView = findViewById(R.id.tv_coin_exc);
        // The coin-exchange entry needs the exchange-listen config, an app mode other than 4, a
        // popup switch of 1 and a non-empty level list; otherwise it is hidden.
        if (ReadSettingManager.getInstance().getCoinExcChangeBean() != null && ReadSettingManager.getInstance().getCoinExcChangeBean().getExchangeListenBk() != null
                && AppConfig.INSTANCE.getAppMode() != 4) {
            CoinExcChangeBean.ExchangeListenBkBean exchangeListenBkBean = ReadSettingManager.getInstance().getCoinExcChangeBean().getExchangeListenBk();
            if (exchangeListenBkBean.getListenBkPopupSw() == 1 && exchangeListenBkBean.getLevelList() != null
                    && exchangeListenBkBean.getLevelList().size() > 0) {
                // coin exc
                showCoinExcPrompt(context, exchangeListenBkBean, coinExcView, listener);
            } else {
                coinExcView.setVisibility(View.GONE);
            }
        } else {
            coinExcView.setVisibility(View.GONE);
        }

        // When the coin exchange would be the only option, it moves into the reward-video view:
        // the coin view is hidden, the reward view takes the coin prompt text, and its click
        // listener is replaced by the coin-exchange handler.
        if (btn.getVisibility() == View.GONE && rewardVideoView.getVisibility() == View.GONE && coinExcView.getVisibility() == View.VISIBLE) {
            coinExcView.setVisibility(View.GONE);
            rewardVideoView.setVisibility(View.VISIBLE);
            showCoinExcPrompt(context, ReadSettingManager.getInstance().getCoinExcChangeBean().getExchangeListenBk(), rewardVideoView, listener);
        }

        // stretch the dialog to the screen width
        Window popupWindow = getWindow();
        if (popupWindow != null) {
            WindowManager.LayoutParams params = popupWindow.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            popupWindow.setAttributes(params);
        }
    }

    /**
     * Static bridge that RewardClickListener uses to reach the private handler on the given dialog
     * instance.
     */
    public static void onRewardClick(RewardVideoDialog dialog, Context context, BookShelfItem bookItem, int eventValue, RewardVideoListener listener, int createPos, View v) {
        dialog.handleRewardVideoClick(context, bookItem, eventValue, listener, createPos, v);
    }

    private void applyNightMask(Context context) {
        ReadSettingInfo info = ReadSettingManager.getInstance().getReadSettingInfo();
        if (info != null && info.isNight()) {
            maskView.setVisibility(View.VISIBLE);
        } else {
            maskView.setVisibility(View.GONE);
        }
    }

    private void updateRewardVisibility(boolean gotoRead) {
        // The reward video is offered only to non-VIP users, and only when gotoRead is true,
        // reward videos are enabled in config and the app mode is not 4.
        boolean videoEnable = !CacheManager.getInstance().isVip() && gotoRead
                && JsonUtil.isRewardVideoEnabled() && AppConfig.INSTANCE.getAppMode() != 4;
        rewardVideoView.setVisibility(videoEnable ? View.VISIBLE : View.GONE);
    }

    /**
     * The listener is called first, then the close report is sent, then dismiss runs and also
     * informs DialogManager.
     */
    private void handleCloseClick(RewardVideoListener listener, Context context, BookShelfItem bookItem, int eventValue, View v) {
        if (listener != null) listener.onClose();
        EventReporter.reportTts(context, bookItem.getBookId(), bookItem.getBookType(), 5,
                "click", "" + eventValue, bookItem.getSource());
        dismiss();
    }

    /**
     * The VIP click leaves the dialog open; an offline tap shows a toast and reports nothing.
     */
    private static void handleVipClick(Context context, BookShelfItem bookItem, int eventValue, RewardVideoListener listener, View v) {
        boolean isConnected = Util.Network.isConnected();
        if (!isConnected) {
            ToastUtil.showToast(context, Util.getApp().getResources().getString(R.string.no_network_current), Toast.LENGTH_SHORT);
            return;
        }
        EventReporter.reportTts(context, bookItem.getBookId(), bookItem.getBookType(), 3,
                "click", "" + eventValue, bookItem.getSource());
        if (listener != null) listener.clickOpenVipButton();
        HashMap<String, String> eventData = new HashMap<>();
        EventTracker.getInstance().reportEvent("12-38-3", "click", EventTracker.getInstance().buildEventParams(0, "", eventData));
    }

    private void handleRewardVideoClick(Context context, BookShelfItem bookItem, int eventValue, RewardVideoListener listener, int createPos, View v) {
        boolean isConnected = Util.Network.isConnected();
        if (!isConnected) {
            ToastUtil.showToast(context, Util.getApp().getResources().getString(R.string.no_network_current), Toast.LENGTH_SHORT);
            return;
        }
        // Throttles reward clicks to one per two seconds. A click at t=10000 sets the limit to
        // 12000, so a click at 11500 is ignored and one at 12001 is handled. Offline taps return
        // earlier and leave the limit unchanged.
        if (System.currentTimeMillis() > lastRewardClickTime) {
            EventReporter.reportTts(context, bookItem.getBookId(), bookItem.getBookType(), 4,
                    "click", "" + eventValue, bookItem.getSource());
            if (listener != null) listener.clickRewardVideo(this, createPos);
            lastRewardClickTime = System.currentTimeMillis() + 2000;
            HashMap<String, String> eventData = new HashMap<>();
            EventTracker.getInstance().reportEvent("12-38-2", "click", EventTracker.getInstance().buildEventParams(0, "", eventData));
        }
    }

    /**
     * Like the VIP click, this only forwards and reports; the dialog stays open.
     */
    private static void handleCoinExcClick(Context context, RewardVideoListener listener, View v) {
        boolean isConnected = Util.Network.isConnected();
        if (!isConnected) {
            ToastUtil.showToast(context, Util.getApp().getResources().getString(R.string.no_network_current), Toast.LENGTH_SHORT);
            return;
        }
        if (listener != null) listener.clickCoinExc();
        HashMap<String, String> eventData = new HashMap<>();
        EventTracker.getInstance().reportEvent("12-38-6", "click", EventTracker.getInstance().buildEventParams(0, "", eventData));
    }

    /**
     * Orders levels by ascending coin cost, so index 0 after sorting is the cheapest.
     */
    private static int compareLevelCoins(CoinExcChangeBean.LevelListBean o1, CoinExcChangeBean.LevelListBean o2) {
        return o1.getCoins() - o2.getCoins();
    }

    private void showCoinExcPrompt(Context context, CoinExcChangeBean.ExchangeListenBkBean exchangeListenBkBean, TextView coinExcView, RewardVideoListener listener) {
        // Sorting a copy leaves the config's own list order unchanged. The prompt shows the
        // cheapest level, so with levels costing 300 and 100 coins it displays the 100-coin
        // level's coins and amount. Both callers first check that the level list is non-empty,
        // which keeps data.get(0) in range.
        List<CoinExcChangeBean.LevelListBean> data = new ArrayList<>();
        data.addAll(exchangeListenBkBean.getLevelList());
        Collections.sort(data, (o1, o2) -> compareLevelCoins(o1, o2));
        coinExcView.setText(getContext().getResources().getString(R.string.coin_exc_listen_time,
                data.get(0).getCoins() + "", data.get(0).getAmount() + ""));
        coinExcView.setVisibility(View.VISIBLE);
        coinExcView.setOnClickListener(v -> handleCoinExcClick(context, listener, v));
        HashMap<String, String> eventData = new HashMap<>();
        EventTracker.getInstance().reportEvent("12-38-5", "show", EventTracker.getInstance().buildEventParams(0, "", eventData));
    }

    public static RewardVideoDialog showRewardVideoDialog(Context context, BookShelfItem bookItem,
                                                          int createPos, int eventValue, boolean hasReward,
                                                          boolean gotoRead, RewardVideoListener listener) {
        RewardVideoDialog dialog = new RewardVideoDialog(context, bookItem, createPos, eventValue, hasReward, gotoRead, listener);
        // Cancelable, so the back key closes the dialog through the dismiss override.
        dialog.setCancelable(true);
        dialog.show();
        HashMap<String, String> eventData = new HashMap<>();
        EventTracker.getInstance().reportEvent("12-38-1", "show", EventTracker.getInstance().buildEventParams(0, "", eventData));
        if (EvveZaApplication.playState == "iflyPlaying") {
            EvveZaApplication.playState = "iflyPause";
        }
        return dialog;
    }

    /**
     * Notifies DialogManager after the window is gone. Cancel by back key or outside touch also
     * ends here, since Dialog.cancel calls dismiss.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        DialogManager.getInstance().onDialogDismissed(this);
    }

    /**
     * clickRewardVideo receives the dialog itself and createPos, because the dialog does not
     * dismiss itself after a reward click.
     */
    public interface RewardVideoListener {

        void clickOpenVipButton();

        void clickCoinExc();

        void clickRewardVideo(RewardVideoDialog dialog, int createPos);

        void onClose();
    }
}
