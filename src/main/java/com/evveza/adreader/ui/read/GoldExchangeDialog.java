package com.evveza.adreader.ui.read;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.gyf.immersionbar.ImmersionBar;
import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.handler.SchedulerKt;
import com.gallatec.coroutine.handler.ScheduledTask;
import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.base.YYBottomSheetDialogFragment;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.eventbus.BusBooleanEvent;
import com.evveza.common.util.Util;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Bottom sheet for trading coins for a gear. coinType 1 selects the free-ads variant (layout,
 * events and colors), and any other value selects the VIP variant. The host context must implement
 * GoldExchangeListener.
 */
public class GoldExchangeDialog extends YYBottomSheetDialogFragment implements ReadLevelSubmitter.SubmitCallback {

    private static final String KEY_GEAR_LEVEL = "gear_level";
    private static final String KEY_GEAR_EXC_ID = "gear_exc_id";
    private static final String KEY_GEAR_EXC_COIN_NUM = "gear_exc_coin_num";
    private static final String KEY_GEAR_EXC_COIN_AMOUNT = "gear_exc_coin_amount";
    private static final String KEY_GEAR_EXC_COIN_TYPE = "gear_exc_coin_type";
    private static final String KEY_GEAR_NAME = "gear_name";
    int gearLevel = 0;
    int excId = 0;
    int coinNum = 0;
    int coinAmount = 0;
    String gearName = "";
    int coinType= 0;
    GoldExchangeListener listener;
    /**
     * Set only when a bus event triggers a submit, and never reset. From then on, every failure
     * message also closes the sheet.
     */
    private boolean dismissOnSuccess;


    /**
     * Values go through the arguments Bundle so they survive fragment recreation. They are copied
     * into the fields in onCreateView, and until then the fields keep their defaults.
     */
    public static GoldExchangeDialog newInstance(String gearName,int excId,int level, int coinNum, int coinAmount, int coinType) {
        GoldExchangeDialog dialog = new GoldExchangeDialog();
        Bundle data = new Bundle();
        data.putString(KEY_GEAR_NAME, gearName);
        data.putInt(KEY_GEAR_LEVEL, level);
        data.putInt(KEY_GEAR_EXC_ID, excId);
        data.putInt(KEY_GEAR_EXC_COIN_NUM, coinNum);
        data.putInt(KEY_GEAR_EXC_COIN_AMOUNT, coinAmount);
        data.putInt(KEY_GEAR_EXC_COIN_TYPE, coinType);
        dialog.setArguments(data);
        return dialog;
    }

    /**
     * Delivered on the main thread while registered, which is from the end of onViewCreated until
     * onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventResult(BusBooleanEvent event) {
        // Only successful events with codes 100, 102, 104 or 105 resubmit the exchange; all others
        // are ignored.
        if (event.success) {
            switch (event.code) {
                case 102:
                case 100:
                case 104:
                case 105:
                    // Set before submitting so that a failure callback from this submit already
                    // sees it.
                    dismissOnSuccess = true;
                    new ReadLevelSubmitter(this).submit(getContext(), String.valueOf(excId),String.valueOf(gearLevel), coinNum, coinType);
                    break;
            }
        }
    }

    private void showMessage(String msg) {
        ToastUtil.show(getContext(), msg, Toast.LENGTH_SHORT);
        if (dismissOnSuccess) {
            dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // pendingTimer stays null when onViewCreated returned early, as it does when there is no
        // activity.
        if (pendingTimer != null) {
            pendingTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    public interface GoldExchangeListener {
        /**
         * The first argument is filled from the level reported by the submitter in onSuccess.
         */
        void goldExchange(int excId, int coinType, int coinAmount);
        void gotoLogin(int coinType);
    }

    private void onCloseClicked(View v) {
        if(coinType == 1){
            EventTracker.getInstance().reportEvent("12-61-2", "click", new HashMap<>());
        }else{
            EventTracker.getInstance().reportEvent("12-40-1", "click", new HashMap<>());
        }
        dismiss();
    }

    /**
     * view is the dialog root and only supplies a context; v is the clicked button and is not
     * read.
     */
    private void onConfirmClicked(View view, View v) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        // Offline clicks stop here and send no click event.
        if (!Util.Network.isConnected()) {
            ToastUtil.show(view.getContext(), view.getContext().getString(R.string.no_network_current), Toast.LENGTH_SHORT);
            return;
        }
        //是否登录
        int isNeedLogin;
        if(coinType == 1){
            isNeedLogin = ReadSettingManager.getInstance().getCoinExcChangeBean().getExchangeFreeAds().getNeedLogin();
        }else{
            isNeedLogin = ReadSettingManager.getInstance().getCoinExcChangeBean().getExchangeVip().getNeedLogin();
        }
        // Submits when the user is marked or the config needs no login (any value but 1).
        // Otherwise it hands over to the host for login, and does nothing if there is no listener.
        if (AppStateStore.isCurrentUserFlagged() || isNeedLogin != 1) {
            new ReadLevelSubmitter(this).submit(getContext(), String.valueOf(excId), String.valueOf(gearLevel), coinNum, coinType);
        } else if (listener != null) {
            listener.gotoLogin(coinType);
        }
        // The click event is sent whichever branch ran above.
        if(coinType == 1){

            EventTracker.getInstance().reportEvent("12-61-3", "click", new HashMap<>());
        }else{

            EventTracker.getInstance().reportEvent("12-40-3", "click", new HashMap<>());
        }

    }

    @Override
    public void onError(@NonNull String message) {
        // The submitter may call back off the main thread, so the toast and the dismiss are posted
        // to the UI thread.
        YYHandler.getInstance().runOnUi(() -> showMessage(message));
    }

    @Override
    public void onSuccess(@NonNull String message, int level) {
        if (listener != null) {
            listener.goldExchange(level, this.coinType, this.coinAmount);
        }
        ToastUtil.show(getContext(), message, Toast.LENGTH_SHORT);
        dismiss();
    }

    /**
     * Passed to the timer in onViewCreated; until it runs, onCreateDialog keeps outside touches
     * from closing the sheet. The dialog may already be gone when it runs, hence the null check.
     */
    private void enableOutsideTouchCancel() {
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(true);
        }
    }

    @Override
    public void dismiss() {

        super.dismissDialog();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws if the host does not implement the listener, so showing the sheet from any other
        // host fails as soon as it attaches.
        if (context instanceof GoldExchangeListener) {
            listener = (GoldExchangeListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement ReadGoldVipListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that callbacks arriving after detach skip the host.
        listener = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.YYDialog2);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Outside touches are ignored at first; enableOutsideTouchCancel turns them on later.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {

        super.onDismiss(dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            gearName = args.getString(KEY_GEAR_NAME);
            gearLevel = args.getInt(KEY_GEAR_LEVEL);
            excId = args.getInt(KEY_GEAR_EXC_ID);
            coinNum = args.getInt(KEY_GEAR_EXC_COIN_NUM);
            coinAmount = args.getInt(KEY_GEAR_EXC_COIN_AMOUNT);
            coinType = args.getInt(KEY_GEAR_EXC_COIN_TYPE);
        }
        // Both layouts must hold every view id looked up in onViewCreated, or the casts on
        // findViewById there fail with a null.
        if(coinType == 1){
            return View.inflate(getContext(), R.layout.dialog_gold_exchange_free_ad, null);
        }else{
            return View.inflate(getContext(), R.layout.dialog_gold_exchange_vip, null);
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onResume() {

        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        if (dialog == null) {
            return;
        }
        View bottomSheet = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet == null) {
            return;
        }
        if (null == getActivity()) {
            return;
        }
        // Clears the sheet container's background so only the inflated layout's own background is
        // visible.
        bottomSheet.setBackgroundColor(Color.TRANSPARENT);
    }


    private ScheduledTask pendingTimer;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without an activity the sheet closes before the timer is set and before bus
        // registration.
        if (null == getActivity()) {
            dismiss();
            return;
        }
        // This local coinNum shadows the field. It is the user's stored balance (0 if none), while
        // this.coinNum below is the price of the gear.
        Integer coinNum = DefaultKV.getInstance(getActivity()).getValue("key_user_coin_num", 0);
        ((TextView)view.findViewById(R.id.read_gold_task_balance_tv)).setText(getString(R.string.balance_num_coin, coinNum));
        ((TextView)view.findViewById(R.id.read_gold_task_vip_tv)).setText(gearName);


        ((TextView)view.findViewById(R.id.read_gold_task_gold_tv)).setText(getString(R.string.jinBi_num, this.coinNum));

        // Night mode wins over skin 5 here. An exception only skips the bar styling.
        try {
            ReadSettingInfo settingInfo = ReadSettingManager.getInstance().getReadSettingInfo();
            if (settingInfo != null && settingInfo.isNight()) {
                if(coinType == 1){
                    ImmersionBar.with(this).statusBarDarkFont(false).navigationBarColor(R.color.color_5D747B).init();
                }else{
                    ImmersionBar.with(this).statusBarDarkFont(false).navigationBarColor(R.color.color_7B6851).init();
                }
            } else if (settingInfo != null && settingInfo.getSkin() == 5) {
                if(coinType == 1){
                    ImmersionBar.with(this).statusBarDarkFont(false).navigationBarColor(R.color.color_5D747B).init();
                }else{
                    ImmersionBar.with(this).statusBarDarkFont(false).navigationBarColor(R.color.color_C6A782).init();
                }
            } else {
                if(coinType == 1){
                    ImmersionBar.with(this).statusBarDarkFont(false).navigationBarColor(R.color.color_BBE9F8).init();
                }else{
                    ImmersionBar.with(this).statusBarDarkFont(true).navigationBarColor(R.color.color_F8D1A3).init();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        view.findViewById(R.id.read_gold_task_close_img).setOnClickListener(this::onCloseClicked);
        view.findViewById(R.id.read_award_btn_confirm).setOnClickListener(v -> onConfirmClicked(view, v));
        ReadSettingInfo info = ReadSettingManager.getInstance().getReadSettingInfo();
        View mask = view.findViewById(R.id.read_award_mask);
        // Skin 5 is checked before night mode here, the reverse of the bar colors above, so skin 5
        // at night gets the gray mask with the night bar color. Without setting info, the mask
        // keeps its layout visibility.
        if (null != getActivity() && info != null) {
            if (info.getSkin() == 5) {
                mask.setVisibility(View.VISIBLE);
                mask.setBackgroundResource(R.drawable.shape_left_top_gray_12);
            } else if (info.isNight()) {
                mask.setVisibility(View.VISIBLE);
                mask.setBackgroundResource(R.drawable.shape_left_top_night_12);
            } else {
                mask.setVisibility(View.GONE);
            }
        }
        if(coinType == 1){
            EventTracker.getInstance().reportEvent("12-61-1", "show", new HashMap<>());
        }else{
            EventTracker.getInstance().reportEvent("12-40-2", "show", new HashMap<>());
        }

        // Zero seconds falls back to 1000 ms; for example, 3 seconds gives 3000 ms.
        long dismissDelay = ReadSettingManager.getInstance().dismissDelaySeconds != 0 ? ReadSettingManager.getInstance().dismissDelaySeconds * 1000L : 1000L;
        // The handle is kept so that onDestroy can call cancel() on it.
        pendingTimer = SchedulerKt.postDelayed(Dispatcher.MAIN, this::enableOutsideTouchCancel, dismissDelay);
        // Registered last, so a bus event can only trigger a submit once the views and arguments
        // are set.
        EventBus.getDefault().register(this);
    }
}
