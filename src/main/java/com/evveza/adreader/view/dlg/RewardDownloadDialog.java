/*
 * A DialogFragment prompt shown before an offline book download, offering a reward-video tip, a
 * coin-exchange option and a close button. newInstance stores two flags in the fragment arguments
 * and onCreate reads them back. onViewCreated then builds the view: it dismisses at once when the
 * cached app info or its offline-download config is missing, and otherwise picks which options
 * show, wires the clicks and reports a show event. Clicks go to the RewardDownloadListener given
 * by setListener, and only the close button dismisses the dialog itself.
 */
package com.evveza.adreader.view.dlg;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.ui.read.ReadSettingManager;
import com.evveza.adreader.util.cache.CacheManager;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYScreenUtil;
import com.evveza.common.YYUtils;
import com.evveza.common.util.Util;

import appconfig.AppConfig;

public class RewardDownloadDialog extends DialogFragment {
    public static String TAG = "TAG_REWARD_DOWNLOAD_DLG";

    private static final String KEY_SHOW_REWARD = "key_show_reward";
    private static final String KEY_FROM_READ = "key_from_read";

    /**
     * Both flags stay false when the fragment has no arguments, for example when built with the
     * no-argument constructor instead of newInstance.
     */
    private boolean showReward = false;
    private boolean fromRead = false;

    /**
     * Returns true for the back key, which consumes both its down and up events, so the dialog
     * stays open.
     */
    private static boolean isBackKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    // 处理开通VIP按钮点击
    private void handleVipClick(View view) {
        if (listener != null) {
            listener.onClickVipButton();
        }
    }

    // 处理金币兑换按钮点击
    private void handleCoinExcClick(View view) {
        // The network check runs before the double-click check, so an offline tap only shows the
        // toast and ClickUtil is not consulted.
        if (!Util.Network.isConnected()) {
            ToastUtil.showToast(getContext(), Util.getApp().getResources().getString(R.string.no_network_current), Toast.LENGTH_SHORT);
            return;
        }
        if (ClickUtil.isFastDoubleClickOneSecond()) {
            return;
        }
        if (listener != null) {
            listener.onClickCoinExc();
        }
        // The click event is reported even when no listener is set. Its page id depends on where
        // the dialog was opened: "12-29-8" from reading, "11-3-7" otherwise.
        String pageId = fromRead ? "12-29-8" : "11-3-7";
        EventTracker.getInstance().reportEvent(pageId, "click", EventTracker.getInstance().buildEventParams(0, "", ""));
    }

    // 处理奖励视频按钮点击
    private void handleRewardClick(View view) {
        // Taps that ClickUtil reports as a fast double click are dropped. This handler never
        // dismisses the dialog.
        if (ClickUtil.isFastDoubleClickOneSecond()) {
            return;
        }
        if (listener != null) {
            listener.onClickRewardButton();
        }
    }

    // 处理关闭按钮点击
    private void handleCloseClick(View view) {
        if (ClickUtil.isFastDoubleClickOneSecond()) {
            return;
        }
        // The listener is told before the dialog is dismissed; with a null listener the dialog
        // still closes.
        if (listener != null) {
            listener.onClose();
        }
        dismiss();
    }

    /**
     * The flags go into the arguments Bundle, which is restored if the system recreates the
     * fragment, and onCreate reads them back from there.
     */
    public static RewardDownloadDialog newInstance(boolean showReward, boolean fromRead) {
        RewardDownloadDialog dialog = new RewardDownloadDialog();
        Bundle args = new Bundle();
        args.putBoolean(KEY_SHOW_REWARD, showReward);
        args.putBoolean(KEY_FROM_READ, fromRead);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Sets the window width to the screen width less YYUtils.dp2px(100) pixels and the height to
     * YYUtils.dp2px(mHeight); does nothing before the dialog exists.
     */
    private void setDialogHeight(int mHeight) {
        Dialog dialog = getDialog();
        if (dialog != null) {

            DisplayMetrics dm = YYScreenUtil.getDisplayMetrics(getContext());
            int mWidth = dm.widthPixels - YYUtils.dp2px(100.0F);
            dialog.getWindow().setLayout(mWidth, YYUtils.dp2px(mHeight));
        }
    }

    /**
     * Null until setListener is called. Because it is a plain field, a fragment recreated by the
     * system has no listener, and every handler's null check then skips the listener call.
     */
    private RewardDownloadListener listener;

    public void setListener(@NonNull RewardDownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, and onCreate comes before
        // onCreateDialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog);
        if (getArguments() != null) {
            showReward = getArguments().getBoolean(KEY_SHOW_REWARD);
            fromRead = getArguments().getBoolean(KEY_FROM_READ);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Neither back nor an outside touch can cancel the dialog, and the key listener below also
        // swallows back presses.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener((dialog1, keyCode, event) -> isBackKey(dialog1, keyCode, event));
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_dialog_reward_download_book, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs each time the fragment starts, so the download-VIP listener is told the current VIP
        // state again whenever the dialog comes back to the foreground.
        if (CacheManager.getInstance().getDownloadVipListener() != null) {
            // sync the download VIP state
            CacheManager.getInstance().getDownloadVipListener().isNormalDownloadVip(AppStateStore.isVipActive());
        }

        if (ReadSettingManager.getInstance().getCoinExcChangeBean() != null && ReadSettingManager.getInstance().getCoinExcChangeBean().getOffLineDlPopupSw() == 1) {
            AppConfig.INSTANCE.getAppMode();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 设置开通VIP按钮隐藏
        TextView openVipTv = view.findViewById(R.id.open_vip_tv);
        View openVipBg = view.findViewById(R.id.open_vip_bg);
        if (CacheManager.getInstance().getDownloadVipListener() != null) {
            CacheManager.getInstance().getDownloadVipListener().isNormalDownloadVip(AppStateStore.isVipActive());
        }
        openVipBg.setVisibility(View.GONE);
        openVipTv.setVisibility(View.GONE);
        openVipTv.setOnClickListener(this::handleVipClick);

        // 设置奖励广告标签
        TextView rewardTv = view.findViewById(R.id.tv_reward_tip);
        // The reward tip shows only when newInstance was called with showReward true.
        rewardTv.setVisibility(showReward ? View.VISIBLE : View.GONE);
        TextView title = view.findViewById(R.id.tv_title);
        AppBasicInfo appBasicInfo = CacheManager.getInstance().getAppBasicInfo();
        // Dismissing and returning here leaves the close and reward clicks unwired and skips the
        // show event when no offline-download config is cached.
        if (appBasicInfo == null) {
            dismiss();
            return;
        }
        if (appBasicInfo.offLineDownload == null) {
            dismiss();
            return;
        }

        // 设置积分兑换
        TextView coinExcTv = view.findViewById(R.id.tv_coin_exc);
        // The coin-exchange option shows only when the exchange config exists, its
        // offline-download popup switch is 1 and the app mode is not 4. Its text embeds the
        // configured coin count; every other case hides it.
        if (ReadSettingManager.getInstance().getCoinExcChangeBean() != null) {
            if (ReadSettingManager.getInstance().getCoinExcChangeBean().getOffLineDlPopupSw() == 1) {
                int zoneState = AppConfig.INSTANCE.getAppMode();
                if (zoneState == 4) {
                    coinExcTv.setVisibility(View.GONE);
                } else {
                    coinExcTv.setVisibility(View.VISIBLE);
                    coinExcTv.setText(EvveZaApplication.getContext().getResources().getString(R.string.coin_exc_offline_download, ReadSettingManager.getInstance().getCoinExcChangeBean().getCoins() + ""));
                    coinExcTv.setOnClickListener(this::handleCoinExcClick);
                }
            } else {
                coinExcTv.setVisibility(View.GONE);
            }
        } else {
            coinExcTv.setVisibility(View.GONE);
        }

        rewardTv.setOnClickListener(this::handleRewardClick);
        view.findViewById(R.id.iv_close).setOnClickListener(this::handleCloseClick);

        View mask = view.findViewById(R.id.main_mask);
        ReadSettingInfo settings = ReadSettingManager.getInstance().getReadSettingInfo();
        // The mask view is shown in night reading mode and hidden otherwise.
        if (settings != null && settings.isNight()) {
            mask.setVisibility(View.VISIBLE);
        } else {
            mask.setVisibility(View.GONE);
        }

        String pageId = fromRead ? "12-29-7" : "11-3-6";
        EventTracker.getInstance().reportEvent(pageId, "show", EventTracker.getInstance().buildEventParams(0, "", ""));
    }

    @Override
    public void show(@NonNull FragmentManager fm, String tag) {
        // Skips a second show while this fragment's dialog is already on screen. Any exception
        // from super.show, such as a commit after the host saved its state, is printed and
        // swallowed, and the dialog simply does not appear.
        Dialog dialog = getDialog();
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        try {
            super.show(fm, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Implemented by the caller; only onClose is followed by a dismiss from the dialog itself.
     */
    public interface RewardDownloadListener {

        void onClickVipButton();

        void onClickCoinExc();

        void onClickRewardButton();

        void onClose();
    }
}
