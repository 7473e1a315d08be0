/*
 * Shows a coin reward offered through Facebook sign-in, built from the FbSignBean passed in the
 * fragment arguments. initIntentData has to run before initView, which closes the dialog at once
 * when no bean arrived; otherwise bindSignButton fills in the amount and wires up the button. A
 * click checks the network and shows the loading view. It then either logs in through Facebook
 * first or goes straight to requestCoin, whose response shows a typed toast and closes the dialog.
 * Click reports share one event id and carry result 1 on click, 2 after login, 3 on a reward
 * response and 4 on a reward error.
 */
package com.evveza.adreader.sign;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.flow.Flow;
import com.gallatec.coroutine.handler.SchedulerKt;
import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.ui.read.ReadSettingManager;
import com.evveza.adreader.ui.user.login.FacebookLoginController;
import com.evveza.adreader.ui.user.login.LoginCallback;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.view.nightview.NightRelativeLayout;
import com.evveza.common.ui.base.BaseDialogFragment;
import com.evveza.common.ui.recycle.inter.OnTimeClickListener;
import com.evveza.common.util.Util;
import com.evveza.data.conf.NewSignConfig;
import com.evveza.data.conf.SignStore;

import java.io.Serializable;
import java.util.HashMap;

import memory.MemoryCache;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FbSignDialog extends BaseDialogFragment<Boolean> implements BenefitService {
    Button signButton;
    TextView goldText;
    TextView goldDescText;
    /**
     * Current reward offer; replaced when a reload returns a new bean, and read by every event
     * report for its coins parameter.
     */
    FbSignBean signBean;
    /**
     * Assigned only in initView after the null-bean check, so it stays null if the dialog closed
     * early; showLoading and hideLoading test for that.
     */
    public LinearLayout loadingView;
    /**
     * User id captured when the view is built; after a Facebook login it is compared with the id
     * then in AppStateStore to tell whether the account changed.
     */
    String userId;
    private static final String TAG = "FbLogin";
    /**
     * Position key from the bean, used to fetch a fresh FbSignBean after an account switch or a
     * config update.
     */
    String posKey;

    @Override
    protected boolean useEvent() {
        return true;
    }

    @Override
    public void initIntentData() {
        super.initIntentData();
        // The bean is stored under its class name; a missing bundle or a value of another type
        // leaves signBean null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            Serializable data = bundle.getSerializable(FbSignBean.class.getName());
            if (data instanceof FbSignBean) {
                signBean = (FbSignBean) data;
                posKey = signBean.pos;
            }
        }
    }

    @Override
    public void initView(View view) {
        // Without a bean there is nothing to show, so the dialog closes before any view lookup or
        // event report.
        if(signBean==null){
            dismissAllowingStateLoss(false);
            return;
        }
        userId = AppStateStore.getUserId();
        ReadSettingInfo readSettingInfo = ReadSettingManager.getInstance().getReadSettingInfo();
        NightRelativeLayout rootView = view.findViewById(R.id.root_view);
        // Night styling is applied only when settings exist and report night mode; otherwise the
        // layout keeps its default look.
        if (readSettingInfo != null && readSettingInfo.isNight()) {
            rootView.applyNightMode();
        }

        view.findViewById(R.id.image_cancel).setOnClickListener(new OnTimeClickListener() {
            @Override
            public void onTimeClick(View v) {
                dismissAllowingStateLoss(false);
            }
        });
        signButton = view.findViewById(R.id.bt_sign);
        goldText = view.findViewById(R.id.tv_gold);
        goldDescText = view.findViewById(R.id.tv_gold_desc);
        loadingView = view.findViewById(R.id.ll_loading);

        // Must follow the view lookups above because it writes into goldText and goldDescText.
        bindSignButton();
        HashMap<String,String> params = new HashMap<>();
        params.put("coins", String.valueOf(signBean.amount));
        EventTracker.getInstance().reportEvent("80-12-1","show",
                EventTracker.getInstance().buildEventParams(0,"",params));

        // Facebook is set up when the view is built, before any click can call loginWithFacebook.
        FacebookLoginController.getInstance().initFacebook(getContext());
    }

    void bindSignButton() {
        // A zero amount is treated like a missing offer: the dialog closes and neither the
        // listener nor the sign date is written.
        if (signBean == null || signBean.amount == 0) {
            dismissAllowingStateLoss(false);
            return;
        }
        goldText.setText(String.valueOf(signBean.amount));
        goldDescText.setText(String.valueOf(signBean.amount));
        signButton.setOnClickListener(new OnTimeClickListener(500L) {
            @Override
            public void onTimeClick(View v) {
                HashMap<String,String> params = new HashMap<>();
                if(signBean!=null) {
                    params.put("coins", String.valueOf(signBean.amount));
                }
                params.put("result", String.valueOf(1));
                EventTracker.getInstance().reportEvent("80-12-2","click",
                        EventTracker.getInstance().buildEventParams(0,"",params));
                // The click is reported before the network check, so a tap while offline still
                // counts as result 1 but only shows a toast and leaves the loading view hidden.
                if (!Util.Network.isConnected()) {
                    ToastUtil.showToast(v.getContext(), getResources().getString(R.string.no_network_current), 0);
                    return;
                }
                showLoading();
                // A user already flagged in AppStateStore skips the login and claims the reward
                // right away.
                if (!AppStateStore.isCurrentUserFlagged()) {
                    // A login failure only hides the loading view; the dialog stays open for
                    // another try.
                    FacebookLoginController.getInstance().loginWithFacebook(getActivity(), new LoginCallback() {
                        @Override
                        public void onFailure() {
                            hideLoading();
                        }

                        @Override
                        public void onSuccess() {
                            Log.d(TAG, "loginSuccess oldKey: " + signBean.key);
                            HashMap<String,String> params = new HashMap<>();
                            if(signBean!=null) {
                                params.put("coins", String.valueOf(signBean.amount));
                            }
                            params.put("result", String.valueOf(2));
                            EventTracker.getInstance().reportEvent("80-12-2","click",
                                    EventTracker.getInstance().buildEventParams(0,"",params));
                            AppStateStore.markFbLogin();
                            Log.d(TAG, " oldUserId: " + userId + " new:" + AppStateStore.getUserId());
                            // The same id means the bean still belongs to this user, so its key
                            // can be claimed as is; a new id needs a fresh bean first.
                            if (userId.equals(AppStateStore.getUserId())) {
                                requestCoin();
                            } else {
                                // Drops that MemoryCache entry, then waits 30 ms on the main
                                // thread before fetching the bean for posKey without refresh.
                                MemoryCache.remove("key_memory_newer_pop");
                                SchedulerKt.postDelayed(Dispatcher.MAIN, new Runnable() {
                                    @Override
                                    public void run() {
                                        getFbSign(posKey,false).subscribe(Dispatcher.MAIN, signBean -> handleSignBean(signBean)).error(e -> handleLoadError(e)).execute();

                                    }

                                    private void handleSignBean(FbSignBean signBean) {
                                        // A null reload means there is no offer for the new
                                        // account, so the dialog closes without claiming.
                                        if (signBean == null) {
                                            Log.d(TAG, "loginSuccess: @1");
                                            dismissAllowingStateLoss(false);
                                        } else {
                                            Log.d(TAG, "loginSuccess @n: new key:" + signBean.key);
                                            // The outer field has to be replaced here because the
                                            // lambda parameter shadows it and requestCoin reads
                                            // the field.
                                            FbSignDialog.this.signBean = signBean;
                                            requestCoin();
                                        }
                                    }

                                    private void handleLoadError(Throwable error) {
                                        Log.d(TAG, "error: ");
                                        ToastUtil.showToast(Util.getApp(), "data exception~", 0);
                                        dismissAllowingStateLoss(false);
                                    }
                                }, 30L);
                            }

                        }
                    });
                } else {
                    requestCoin();
                }
            }
        });
        // Runs every time the button is bound, including the rebind after a config update, and
        // stores today's date formatted as yyyy-MM-dd as the current user's sign time; this
        // happens at bind time, not when a reward succeeds.
        NewSignConfig.SignInfo sign = SignStore.getSign(AppStateStore.getUserId());
        sign.signTime = Util.Time.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
        SignStore.setSign(AppStateStore.getUserId(), sign);
    }

    /**
     * Reports result 3 for a reward response; onRewardNotified calls it even for a null response,
     * before its own null check.
     */
    void reportClickResult(){
        HashMap<String,String> params = new HashMap<>();
        if(signBean!=null) {
            params.put("coins", String.valueOf(signBean.amount));
        }
        params.put("result", String.valueOf(3));
        EventTracker.getInstance().reportEvent("80-12-2","click",
                EventTracker.getInstance().buildEventParams(0,"",params));
    }

    void requestCoin() {
        Log.d(TAG, "requestCoin: @2");
        // With no bean or an empty key nothing is built, so neither reward callback runs and the
        // loading view stays as it was.
        if (signBean != null && !TextUtils.isEmpty(signBean.key)) {
            // Type 0 is passed with the bean's key; a response goes to onRewardNotified and a
            // failure to onRewardError.
            notifyReward(signBean.key, 0)
                    .subscribe(entity -> onRewardNotified(entity)).error(e -> onRewardError(e));
        }
    }

    private void onRewardNotified(NotifyEntity entity) {
        Log.d(TAG, "requestCoin: @3");
        reportClickResult();
        // A null response ends here with the dialog still open and the loading view still shown.
        if (entity == null) {
            return;
        }
        Log.d(TAG, "requestCoin: @4");
        // getSignListDefault is called first; the toast is posted 50 ms later on the main thread,
        // and it closes the dialog.
        getSignListDefault();
        SchedulerKt.postDelayed(Dispatcher.MAIN, () -> showRewardToast(entity), 50L);
    }

    private void onRewardError(Throwable error) {
        Log.d(TAG, "requestCoin: @6 msg：" + error.getMessage());
        HashMap<String,String> params = new HashMap<>();
        if(signBean!=null) {
            params.put("coins", String.valueOf(signBean.amount));
        }
        params.put("result", String.valueOf(4));
        EventTracker.getInstance().reportEvent("80-12-2","click",
                EventTracker.getInstance().buildEventParams(0,"",params));
        // Unlike the other exits, this one uses the no-argument dismiss.
        dismissAllowingStateLoss();
    }

    private void showRewardToast(NotifyEntity entity) {
        Log.d(TAG, "requestCoin: @5");
        // Reward type 3 shows its toast only while the fragment still has a host; other types show
        // it regardless, with the same description and type in both cases.
        if (entity.getData().getRewardType() == 3) {
            if (getHost() != null) {
                ToastUtil.showTypedToast(Util.getApp(), entity.getData().getAmountDesc(), entity.getData().getRewardType(), 1);
            }
        } else {
            ToastUtil.showTypedToast(Util.getApp(), entity.getData().getAmountDesc(), entity.getData().getRewardType(), 1);
        }

        // The dialog closes whether or not the toast was shown.
        dismissAllowingStateLoss(false);
    }

    /**
     * Delivered on the main thread; reloads the offer for posKey without refresh so that the
     * button reflects the updated config.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDlgInfoChange(PopConfigUpdatedEvent popConfigUpdatedEvent) {
        getFbSign(posKey,false).subscribe(Dispatcher.MAIN, signBean -> onBeanLoaded(signBean)).error(e -> onDataError(e));
    }

    /**
     * A null reload closes the dialog; otherwise the new bean is bound, which reruns the
     * zero-amount check and rewrites the sign date.
     */
    private void onBeanLoaded(FbSignBean signBean) {
        if (signBean == null) {
            dismissAllowingStateLoss(false);
            return;
        }
        this.signBean = signBean;
        bindSignButton();
    }

    private void onDataError(Throwable error) {
        ToastUtil.showToast(Util.getApp(), "data exception~", 0);
        dismissAllowingStateLoss(false);
    }

    /**
     * Inflated with a null parent, which is what the InflateParams suppression covers.
     */
    @Override
    @SuppressLint("InflateParams")
    public View onCreateContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.dialog_new_user_sign, null);
    }

    public void showLoading() {
        if(loadingView==null){
            return;
        }
        loadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        if(loadingView==null){
            return;
        }
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public Flow executeSignList(boolean refresh) {
        // Each request method hands this instance to the matching static helper.
        return SignRequests.executeSignList(this, refresh);
    }

    @Override
    public Flow getActByTaskType(int index) {
        return SignRequests.findActByTaskType(this, index);
    }

    @Override
    public Flow requestReadConfig(boolean refresh) {
        return SignRequests.fetchReadConfig(this, refresh);
    }

    @Override
    public Flow getFirstOpenLogin() {
        return SignRequests.fetchFirstOpenLogin(this);
    }

    @Override
    public Flow<FbSignBean> getFbSign(String pos, boolean refresh) {
        return SignRequests.fetchFbSign(this, pos, refresh);
    }

    /**
     * requestSignList loads the pop config through fetchPopConfig, not through a sign-list helper.
     */
    @Override
    public Flow requestSignList(boolean refresh) {
        return SignRequests.fetchPopConfig(this, refresh);
    }

    @Override
    public Flow getActByTaskTypeUncached(int index) {
        return SignRequests.findActByTaskTypeUncached(this, index);
    }

    /**
     * Returns the uncached sign-list request; onRewardNotified calls it after a reward arrives.
     */
    @Override
    public Flow getSignListDefault() {
        return SignRequests.fetchSignListUncached(this);
    }

    @Override
    public Flow getCashAccount(boolean refresh) {
        return CashAccountApi.loadCashAccount(this, refresh);
    }

    @Override
    public Flow registerAccount() {
        return CashAccountApi.registerAccount(this);
    }

    @Override
    public Flow getWithdrawConfig() {
        return CashAccountApi.fetchWithdrawConfig(this);
    }

    /**
     * The names differ from the helpers they call: sendReward goes to CashAccountApi.notifyReward,
     * while notifyReward below goes to CashAccountApi.requestReward.
     */
    @Override
    public Flow sendReward(int type, String key, int index) {
        return CashAccountApi.notifyReward(this, type, key, index);
    }

    @Override
    public Flow<NotifyEntity> notifyReward(String key, int type) {
        return CashAccountApi.requestReward(this, key, type);
    }

    @Override
    public Flow fetchToken() {
        return CashAccountApi.fetchRewardToken(this);
    }

    @Override
    public Flow getWelfare(boolean refresh) {
        return WelfareRequests.fetchWelfare(this, refresh);
    }

    @Override
    public Flow getLevelList() {
        return WelfareRequests.fetchLevelList(this);
    }

    @Override
    public Flow getWelfareItem() {
        return WelfareRequests.fetchWelfareUncached(this);
    }
}
