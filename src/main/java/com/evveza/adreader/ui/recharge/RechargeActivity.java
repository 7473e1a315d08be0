/*
 * Runs the recharge screen: a two-column grid of recharge items from the presenter, three pay-type
 * buttons, a subscription sign-in view and an optional Facebook login step before ordering.
 * Tapping an item selects it in the presenter and then asks the presenter to create an order,
 * unless login has to come first, in which case LoginListener creates the order afterwards.
 * Payment outcomes come from Google Pay checks run on each resume and from event-bus pay
 * notifications, and each one leads to a presenter account refresh. A global layout listener
 * places the recommend animation over the default item once the grid has children.
 */
package com.evveza.adreader.ui.recharge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.appevents.AppEventsLogger;
import com.gyf.immersionbar.ImmersionBar;
import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.handler.SchedulerKt;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.WebViewActivity;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.app.RechargeItemBean;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.service.pay.google.GooglePay;
import com.evveza.adreader.service.pay.paypal.Pp;
import com.evveza.adreader.service.pay.str.StrP;
import com.evveza.adreader.service.pay.view.YYPayButtonView;
import com.evveza.adreader.ui.read.ReadSettingManager;
import com.evveza.adreader.ui.signin.SubscribeSignInView;
import com.evveza.adreader.ui.user.login.FacebookLoginController;
import com.evveza.adreader.ui.user.login.FacebookLoginHelper;
import com.evveza.adreader.ui.vip.RechargeItemViewHolder;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.adreader.util.cache.CacheManager;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.ClickUtil;
import com.evveza.common.eventbus.ApiPayResultEvent;
import com.evveza.common.eventbus.BusBooleanEvent;
import com.evveza.common.eventbus.NotifyBean;
import com.evveza.common.ui.mvp.YLBaseActivity;
import com.evveza.common.ui.recycle.BaseViewHolder;
import com.evveza.common.ui.recycle.YLRecycleAdapter;
import com.evveza.common.ui.recycle.inter.OnTimeClickListener;
import com.evveza.common.util.SpanUtils;
import com.evveza.common.util.Util;

import java.util.List;
import java.util.Map;

import app.core.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeActivity extends YLBaseActivity<RechargePresenter> implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Set as the result when a recharge succeeds, so a fragment that used startForResult can tell
     * a completed recharge from a plain close.
     */
    public static final int RESULT_RECHARGE_SUCCESS = 11;

    public TextView coinNumText;
    public  LinearLayout loadingLayout;

    public YLRecycleAdapter<RechargeItemBean.ItemBean> adapter;
    SubscribeSignInView signInView;
    public YYPayButtonView leftButton;
    public YYPayButtonView rightButton;
    public YYPayButtonView middleButton;
    LottieAnimationView recommendLottie;

    /**
     * Cleared for good on the first item tap; once it is false, updateRecommendPosition returns at
     * once and the animation stays hidden.
     */
    boolean recommendVisible = true;

    RelativeLayout rechargeTypeContainer;
    View lineView;
    boolean resumed = true;


    private CheckBox loginCheckBox;
    private TextView loginOneText;
    private TextView loginFbText;
    private TextView loginTwoText;
    public LinearLayout autoLoginLayout;

    private RecyclerView recyclerView;

    /**
     * After showRechargeSuccess has run, the fragment's onActivityResult gets this request code
     * with RESULT_RECHARGE_SUCCESS.
     */
    public static void startForResult(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), RechargeActivity.class), requestCode);
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, RechargeActivity.class));
    }

    // Places the recommend animation over the default item once the list is laid out.
    void updateRecommendPosition() {
        if (!recommendVisible) {
            return;
        }
        try {
            // Does nothing until the grid has laid out children; while there are none, the
            // listener stays attached and this runs again on the next layout pass.
            int count = recyclerView.getChildCount();
            if (count > 0) {
                List<RechargeItemBean.ItemBean> list = presenter.getItemList();
                // Falls back to index 0 when no item has isDft equal to 1.
                int pos = 0;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isDft == 1) {
                        pos = i;
                        break;
                    }
                }
                // pos is used as a child index, so the animation is placed only when that row is
                // among the attached children.
                if (pos < count) {
                    View view = recyclerView.getChildAt(pos);
                    int verticalMargin = JsonUtil.dp2px(12.0F);
                    // Vertical centre of the item minus 12dp and horizontal centre plus 30dp; for
                    // example, an item spanning top 100 to bottom 300 and left 0 to right 400
                    // gives top 200 minus 12dp and left 200 plus 30dp, in pixels.
                    int top = view.getTop() + (view.getBottom() - view.getTop()) / 2 - verticalMargin;
                    int left = view.getLeft() + (view.getRight() - view.getLeft()) / 2 + JsonUtil.dp2px(30.0F);

                    recommendLottie.setTranslationX(left);
                    recommendLottie.setTranslationY(top);
                    recommendLottie.setVisibility(View.VISIBLE);
                }

                // Detaches after the first pass that has children, so later layouts stop moving
                // the animation; the pay-type selectors call this method directly to reposition it
                // after a switch.
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        } catch (Exception e) {
            // Any failure, such as a null view or list, is logged and the animation is left as it
            // was.
            Logger.errorWithThrowable("", "", e);
        }

    }

    /**
     * Posts to the main dispatcher so the toast and setResult run on the UI thread whatever thread
     * the caller is on.
     */
    public void showRechargeSuccessOnMain() {
        SchedulerKt.post(Dispatcher.MAIN, () -> showRechargeSuccess());
    }

    private void showRechargeSuccess() {
        ToastUtil.showSuccessToast(Util.getApp(), Util.Str.getSafeStr(R.string.recharge_success), Toast.LENGTH_SHORT);
        setResult(RESULT_RECHARGE_SUCCESS);
    }

    private void onSubscribeStateChanged(int state, Map extra) {
        // Only state 1 from the sign-in view triggers an account refresh; other states are
        // ignored.
        if (state == 1 && presenter != null) {
            presenter.refreshUserAccount();
        }
    }

    private void openSubscriptionManagement(View view) {
        // 订阅管理
        WebViewActivity.showWithTrace(getContext(), "https://play.google.com/store/account/subscriptions", "secret", "Subscription Management", "28-1-1");
    }

    private void openServicePolicy(View view) {
        // 服务协议
        WebViewActivity.show(this, "https://static.example/privacy/app/service_policy.html", "secret", "Service Policy");
    }

    private void openRefundPolicy(View view) {
        // 退款协议
        WebViewActivity.show(this, "https://static.example/privacy/app/refund_policy.html", "secret", "Refund Policy");
    }

    private static BaseViewHolder createItemHolder(Context context, ViewGroup parent, int viewType) {
        return new RechargeItemViewHolder(context, parent, R.layout.item_recharge_item);
    }

    private void onItemClick(View view, int position, RechargeItemBean.ItemBean itemBean) {
        // Drops repeated taps inside the slow double-click window so one tap cannot start two
        // orders.
        if (ClickUtil.isSlowDoubleClick()) {
            return;
        }
        if (recommendLottie != null) {
            recommendVisible = false;
            recommendLottie.setVisibility(View.GONE);
        }

        // The selection is recorded before the network check, so the tapped item stays selected
        // even offline, where no order is made.
        presenter.selectItem(position, itemBean);
        if (!Util.Network.isConnected()) {
            ToastUtil.showToast(Util.getApp(), R.string.no_network_current, Toast.LENGTH_SHORT);
            return;
        }

        // Login runs first only when the user is not flagged, the auto-login box is checked and
        // the user has neither VIP nor a subscription. LoginListener then creates the order on
        // success or failure, so the early return does not drop the purchase.
        if (!AppStateStore.isCurrentUserFlagged() && loginCheckBox.isChecked()) {
            if (!CacheManager.getInstance().hasVip() && !CacheManager.getInstance().hasSubscription()) {
                FacebookLoginController.getInstance().loginWithFacebook((Activity) getContext(), new LoginListener(this));
                return;
            }
        }
        presenter.createOrder();
    }

    private static void showSuccessToast() {
        ToastUtil.showSuccessToast(Util.getApp(), Util.Str.getSafeStr(R.string.recharge_success), Toast.LENGTH_SHORT);
    }

    private void onPaySuccess() {
        // Notifies other listeners over the event bus and refreshes the balance, then shows the
        // toast through the main dispatcher because this runs from a Google Pay callback.
        EventBus.getDefault().post(new BusBooleanEvent(1101, true));
        if (presenter != null) {
            presenter.refreshUserAccount();
        }

        SchedulerKt.post(Dispatcher.MAIN, () -> showSuccessToast());
    }

    private void onPayFinished() {
        if (presenter != null) {
            presenter.refreshUserAccount();
        }
    }

    /**
     * Each selector marks one of the three buttons, passes the pay type to the presenter (1 left,
     * 2 middle, 3 right) and repositions the recommend animation over the default item.
     */
    private void selectLeftType() {
        leftButton.setSelected(true);
        rightButton.setSelected(false);
        middleButton.setSelected(false);
        presenter.switchPayType(1);
        updateRecommendPosition();
    }

    private void selectMiddleType() {
        leftButton.setSelected(false);
        rightButton.setSelected(false);
        middleButton.setSelected(true);
        presenter.switchPayType(2);
        updateRecommendPosition();
    }


    private void selectRightType() {
        leftButton.setSelected(false);
        rightButton.setSelected(true);
        middleButton.setSelected(false);
        presenter.switchPayType(3);
        updateRecommendPosition();
    }

    private void applyStatusBarStyle() {
        final ReadSettingInfo readSetting = ReadSettingManager.getInstance().getReadSettingInfo();
        // A missing read setting counts as day mode.
        final boolean night = readSetting != null && readSetting.isNight();
        if (night) {
            findViewById(R.id.main_mask).setVisibility(View.VISIBLE);
            JsonUtil.setStatusBarColor(R.color.readMenu, this);
        } else {
            findViewById(R.id.main_mask).setVisibility(View.GONE);
            JsonUtil.setStatusBarColor(R.color.color_white, this);
        }


        // Dark status and navigation icons in day mode and light ones at night, matching the bar
        // colours chosen above.
        ImmersionBar.with(this)
                .statusBarDarkFont(!night)
                .navigationBarDarkIcon(!night)
                .navigationBarColor(night ? R.color.readMenu : R.color.color_white)
                .autoDarkModeEnable(true).init();
    }

    @Override
    protected boolean useEvent() {
        return true;
    }

    @Override
    public void initView(View view) {

        View topClose = findViewById(R.id.iv_back);
        topClose.setOnClickListener(new OnTimeClickListener() {
            @Override
            public void onTimeClick(View view) {
                finish();
            }
        });

        recommendLottie = findViewById(R.id.view_lottie_recommend);
        signInView = findViewById(R.id.signin_view);
        signInView.setFrom(2);
        signInView.setSubscribeStateCallback(this::onSubscribeStateChanged);

        loadingLayout = findViewById(R.id.ll_loading);
        loadingLayout.setVisibility(View.VISIBLE);

        coinNumText = findViewById(R.id.tv_coin_num);

        TextView tipsText = findViewById(R.id.tv_tips);
        // The tips text puts the current user id into the string resource's format argument.
        tipsText.setText(getResources().getString(R.string.recharge_tips, AppStateStore.getUserId()));

        TextView textView2 = findViewById(R.id.tv_tip2);
        SpanUtils.with(textView2)
                .append("1. Payment：").setBold()
                .append("The subscription fee will be charged to your Google Play account upon purchase confirmation.\n")
                .append("2. Cancellation of Renewal：").setBold()
                .append("To cancel auto-renewal, please manually turn it off in Google Play under \"Subscriptions\" > \"Manage Settings\" at least 24 hours before the current subscription period ends. If canceled within 24 hours before the expiration, the subscription fee for the next cycle will still be charged.\n")
                .append("3. Renewal：").setBold()
                .append("Your Google Play account will automatically be charged within 24 hours before the subscription period ends. Upon successful payment, the subscription will be extended for an additional cycle.\n")
                .append("4. Auto-Renewal Validity：").setBold()
                .append("This service will remain active unless you choose to cancel it. If not canceled, the subscription for the next billing cycle will be activated automatically.\n")
                .append("5. Manage Subscriptions：").setBold()
                .append("You can ")
                .append("view, modify, or cancel your subscription at any time.\n")
                .setClickSpan(getResources().getColor(R.color.color_FF6161), true, v -> openSubscriptionManagement(v))
                .create();

        TextView textView3 = findViewById(R.id.tv_privacy);
        SpanUtils.with(textView3)
                .append("Service Policy")
                .setClickSpan(getResources().getColor(R.color.color_666666), true, v -> openServicePolicy(v))
                .append(" | ")
                .append("Refund Policy")
                .setClickSpan(getResources().getColor(R.color.color_666666), true, v -> openRefundPolicy(v))
                .create();

        leftButton = findViewById(R.id.fl_left_container);
        rightButton = findViewById(R.id.fl_right_container);
        middleButton = findViewById(R.id.fl_middle_container);
        rechargeTypeContainer = findViewById(R.id.rl_recharge_type_container);
        lineView = findViewById(R.id.line1);


        leftButton.setOnClickListener(new OnTimeClickListener() {
            @Override
            public void onTimeClick(View view) {
                selectLeftType();
            }
        });
        rightButton.setOnClickListener(new OnTimeClickListener() {
            @Override
            public void onTimeClick(View view) {
                selectRightType();
            }
        });
        middleButton.setOnClickListener(new OnTimeClickListener() {
            @Override
            public void onTimeClick(View view) {
                selectMiddleType();
            }
        });

        // Left is selected by default to match switchPayType(1) below.
        leftButton.setSelected(true);
        middleButton.setSelected(false);
        rightButton.setSelected(false);

        // The adapter shares the presenter's item list, the same list updateRecommendPosition
        // scans for the default item.
        adapter = new YLRecycleAdapter<RechargeItemBean.ItemBean>()
                .itemCreator(RechargeActivity::createItemHolder)
                .setDataList(presenter.getItemList())
                .clickListener(this::onItemClick);

        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Registered after the adapter and layout manager are set, so the first layout that has
        // children triggers onGlobalLayout.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(this);


        applyStatusBarStyle();
        presenter.switchPayType(1);

        // Retries orders left pending with the two other payment providers each time the screen is
        // built.
        StrP.retryPendingOrders();
        Pp.retryPendingOrders();

        loginCheckBox = findViewById(R.id.iv_select_icon_login);
        loginOneText = findViewById(R.id.tv_login_one);
        loginFbText = findViewById(R.id.tv_login_fb);
        loginTwoText = findViewById(R.id.tv_login_two);

        autoLoginLayout = findViewById(R.id.ll_auto_login);
        autoLoginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping anywhere on the row toggles the checkbox.
                loginCheckBox.setChecked(!loginCheckBox.isChecked());
            }
        });
        // Hidden under the same conditions that make onItemClick skip login, so the option is
        // shown only when it can take effect.
        if (AppStateStore.isCurrentUserFlagged()
                || CacheManager.getInstance().hasVip()
                || CacheManager.getInstance().hasSubscription()) {
            autoLoginLayout.setVisibility(View.GONE);
        }
        FacebookLoginController.getInstance().initFacebook(this);
        // The sign-in view gets the same checkbox and refreshes the account through the presenter
        // when its login state changes.
        signInView.setLoginCheckBox(loginCheckBox);
        signInView.setOnLoginStateCallback(new SubscribeSignInView.LoginStateCallback() {
            @Override
            public void onLoginStateChanged() {
                presenter.refreshUserAccount();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the login helper so a login flow started here can report
        // its outcome.
        FacebookLoginHelper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_recharge, null);
    }

    @Override
    public void onGlobalLayout() {
        updateRecommendPosition();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveApiPayResultEvent(ApiPayResultEvent event) {
        // Ignores notifications without a trade number; only those that have one reach
        // presenter.onPayNotify.
        if (presenter != null && event != null) {
            NotifyBean notifyBean = event.notifyBean;
            if (notifyBean != null && !TextUtils.isEmpty(notifyBean.tradeNo)) {
                presenter.onPayNotify(event.notifyBean);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On every resume it re-checks unpaid Google Pay orders (success goes to onPaySuccess) and
        // checks succeeded orders asynchronously, refreshing the account afterwards. It also
        // queries pending orders, so a purchase finished while the screen was away is picked up.
        GooglePay.create(this).setAutoCheckCallback(() -> onPaySuccess()).autoCheckUnpaidOrder();
        GooglePay.checkPaySucceedOrderAsync(() -> onPayFinished());
        AppEventsLogger.activateApp(Util.getApp());
        if (presenter != null) {
            presenter.queryPendingOrders();
        }
        if (signInView != null) {
            signInView.resume();
        }
        resumed = false;
    }
}
