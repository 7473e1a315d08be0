/*
 * Screen where the user picks a boy or girl reading preference and sends it to the server. The
 * initial choice arrives as an intent extra and is applied through selectSex, which toggles the
 * "on" indicators, records selectedSex and enables the confirm button. Confirming posts a request
 * tagged "updateSex". On a success code, the returned account is stored, the choice is saved
 * locally, a 1003 event carrying it is broadcast, and the screen closes. The choice images are
 * sized from the screen width, and the screen follows the reader's night setting.
 */
package com.evveza.adreader.ui.user.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;

import account.UserAccountStore;

import com.gyf.immersionbar.ImmersionBar;
import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.handler.SchedulerKt;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.ui.read.ReadSettingManager;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.eventbus.BusStringEvent;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.ui.base.BaseActivity;
import com.evveza.common.ui.recycle.inter.OnTimeClickListener;
import com.evveza.common.util.Util;

import account.UserAccount;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public class UserReadPrefActivity extends BaseActivity {

    /**
     * Intent extra key; start writes it and onCreate reads it back into coinSex.
     */
    static final String KEY_COIN_SEX = "key_coin_sex";

    ProgressBar loadingBar;
    /**
     * Initial preference passed by the caller; it is read only once, to preselect in onCreate.
     */
    String coinSex;

    private ImageView boyChoiceImage, girlChoiceImage, boyOnImage, girlOnImage;

    /**
     * Current choice; empty until a value is selected. It is the form value sent by submitSex and
     * the value saved and broadcast on success.
     */
    String selectedSex = "";
    private void hideLoading() {
        this.loadingBar.setVisibility(View.GONE);
    }

    private void onConfirmClick(View v) {
        // Rapid repeat taps are dropped here, so one tap sends at most one request.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        JsonUtil.reportClick();
        submitSex();
    }
    private void onBoyClick(View v) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        selectSex("boy");
    }
    private void onGirlClick(View v) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        selectSex("girl");
    }

    private static void showToast(String text) {
        ToastUtil.showText(Util.getApp(), text, Toast.LENGTH_SHORT);
    }

    /**
     * Any request still pending under the same tag is cancelled first, so only the latest choice
     * is in flight.
     */
    private void submitSex() {
        HttpEngine.getInstance().cancel("updateSex");

        Map<String, String> params = new HashMap<>();
        params.put("updateSex", this.selectedSex);

        loadingBar.setVisibility(View.VISIBLE);
        // The same "updateSex" tag lets both the cancel above and the one in onDestroy find this
        // request. The callbacks hide the spinner and show toasts through the main-thread helpers.
        ApiEngine.postFormASyncWithTag("updateSex", ActionUrl.getUrl(EvveZaApplication.getContext(), 33, params), params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                hideLoadingOnUi();
                // Only code 0 counts as success. The screen then closes even if the data cannot be
                // parsed; in that case the account, the local setting and the event are skipped.
                if (response.getCode() == 0) {
                    UserAccount data = JsonUtil.fromJson(response.getData(), UserAccount.class);
                    if (data != null) {
                        UserAccountStore.INSTANCE.update(data);

                        AppStateStore.saveSexType(selectedSex);

                        // The event carries the saved choice to other screens listening on the
                        // bus.
                        EventBus.getDefault().post(new BusStringEvent(1003, selectedSex));
                    }

                    finish();
                } else {
                    // On a non-zero code the server's message is shown and the screen stays open,
                    // so the user can retry.
                    showToastOnMain(response.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String error) {
                hideLoadingOnUi();
                showToastOnMain(getString(R.string.no_network_current));
            }
        }, true);
    }

    /**
     * Null and "unknown" leave the state untouched. In that case no indicator shows, and the
     * confirm button keeps its layout default.
     */
    private void selectSex(String sexSelect) {
        if (sexSelect != null && !"unknown".equals(sexSelect)) {
            // Picking the value already selected skips redrawing the indicators.
            if (!this.selectedSex.equals(sexSelect)) {
                if ("boy".equals(sexSelect)) {
                    boyOnImage.setVisibility(View.VISIBLE);
                    girlOnImage.setVisibility(View.GONE);
                }
                if ("girl".equals(sexSelect)) {
                    boyOnImage.setVisibility(View.GONE);
                    girlOnImage.setVisibility(View.VISIBLE);
                }
                // Any other non-null string is also stored, even when neither indicator changes.
                this.selectedSex = sexSelect;
            }

            // Once any value is held, the confirm button stays enabled; nothing here disables it
            // again.
            if (!TextUtils.isEmpty(this.selectedSex)) {
                findViewById(R.id.tv_ok).setEnabled(true);
            }
        }
    }

    // 全面屏背景设置
    private void updateNightMode() {
        // The night flag picks the mask visibility and the navigation bar colour, either readMenu
        // or white, for both calls below.
        ReadSettingInfo pre = ReadSettingManager.getInstance().getReadSettingInfo();
        if (pre != null && pre.isNight()) {
            findViewById(R.id.main_mask).setVisibility(View.VISIBLE);
            JsonUtil.setNavigationBarColor(R.color.readMenu, this);
        } else {
            findViewById(R.id.main_mask).setVisibility(View.GONE);
            JsonUtil.setNavigationBarColor(R.color.color_white, this);
        }
        // Dark status-bar and navigation icons are used only in day mode, so they contrast with
        // the white bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(!pre.isNight())
                .navigationBarDarkIcon(!pre.isNight())
                .navigationBarColor(pre.isNight() ? R.color.readMenu : R.color.color_white)
                .autoDarkModeEnable(true).init();
    }

    /**
     * Entry point for callers; coinSex becomes the preselected value.
     */
    public static void start(Context context, String coinSex) {
        Intent starter = new Intent(context, UserReadPrefActivity.class);
        starter.putExtra(KEY_COIN_SEX, coinSex);
        context.startActivity(starter);
    }

    /**
     * Skipped while loadingBar is unset, which is before onCreate binds it.
     */
    void hideLoadingOnUi() {
        if (this.loadingBar == null) {
            return;
        }
        YYHandler.getInstance().runOnUi(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        });
    }

    /**
     * Posts to the main dispatcher so toasts from network callbacks are shown on the UI thread.
     */
    public void showToastOnMain(final String msg) {
        SchedulerKt.post(Dispatcher.MAIN, () -> showToast(msg));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_read_pref);
        this.loadingBar = findViewById(R.id.pb_loading);

        Intent intent = getIntent();
        this.coinSex = intent.getStringExtra(KEY_COIN_SEX);
        if (this.selectedSex == null) {
            this.selectedSex = "";
        }

        findViewById(R.id.tv_ok).setOnClickListener(this::onConfirmClick);
        boyOnImage = findViewById(R.id.iv_sex_boy_on);
        girlOnImage = findViewById(R.id.iv_sex_girl_on);
        boyChoiceImage = findViewById(R.id.chose_sex_boy_img);
        girlChoiceImage = findViewById(R.id.chose_sex_girl_img);
        boyChoiceImage.setOnClickListener(this::onBoyClick);
        girlChoiceImage.setOnClickListener(this::onGirlClick);

        RelativeLayout.LayoutParams boyChoiceLayoutParams = (RelativeLayout.LayoutParams) boyChoiceImage.getLayoutParams();
        // The width is scaled from a 360-wide design, multiplying before dividing to limit integer
        // truncation. Example on a 1080 px screen: 176*1080/360 = 528, then the height is
        // 528*116/176 = 348.
        boyChoiceLayoutParams.width = 176*Util.Size.getScreenWidth() / 360; // 176dp 宽度比例
        boyChoiceLayoutParams.height = boyChoiceLayoutParams.width * 116 / 176; // 宽高比
        boyChoiceImage.setLayoutParams(boyChoiceLayoutParams);

        RelativeLayout.LayoutParams girlChoiceLayoutParams = (RelativeLayout.LayoutParams) girlChoiceImage.getLayoutParams();
        girlChoiceLayoutParams.width = 176*Util.Size.getScreenWidth() / 360; // 176dp 宽度比例
        girlChoiceLayoutParams.height = girlChoiceLayoutParams.width * 116 / 176; // 宽高比
        girlChoiceImage.setLayoutParams(girlChoiceLayoutParams);

        RelativeLayout.LayoutParams boyLayoutParams = (RelativeLayout.LayoutParams) boyOnImage.getLayoutParams();
        // On the same 1080 px screen the margin is 77*1080/360 = 231 px. The top margin puts the
        // indicator 213dp plus one image height down; the girl indicator reuses the boy's height,
        // which is equal because both use the same formula.
        boyLayoutParams.leftMargin = 77*Util.Size.getScreenWidth() / 360;
        boyLayoutParams.topMargin = Util.Size.dp2px(213) + boyChoiceLayoutParams.height;
        boyOnImage.setLayoutParams(boyLayoutParams);

        RelativeLayout.LayoutParams girlLayoutParams = (RelativeLayout.LayoutParams) girlOnImage.getLayoutParams();
        girlLayoutParams.rightMargin = 77*Util.Size.getScreenWidth() / 360;
        girlLayoutParams.topMargin = Util.Size.dp2px(213) + boyChoiceLayoutParams.height;
        girlOnImage.setLayoutParams(girlLayoutParams);

        // Runs after the views are bound, since selectSex toggles the indicators and the confirm
        // button.
        selectSex(this.coinSex);
        findViewById(R.id.iv_back).setOnClickListener(new OnTimeClickListener() {
            @Override
            public void onTimeClick(View v) {
                finish();
            }
        });
        updateNightMode();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still tagged "updateSex" when the screen is destroyed.
        HttpEngine.getInstance().cancel("updateSex");
    }
}
