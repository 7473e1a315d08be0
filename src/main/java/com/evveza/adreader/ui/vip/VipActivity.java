/*
 * Lets the user choose one of three payment-channel tabs and a recharge item, then start a
 * purchase through the presenter, while showing membership status and the subscription terms.
 * initView binds the views, builds the horizontal item list from presenter.getLxItems(), selects
 * channel 1 and calls retryPendingOrders on StrP and Pp, so the presenter must exist before it
 * runs. Each onResume re-checks GooglePay orders and the presenter's pending orders, and
 * pay-result events from the event bus are passed to presenter.onPayNotify. Success paths reload
 * presenter data with initData, post bus event 1101 or set RESULT_RECHARGE_SUCCESS, and their
 * toasts are moved to the main thread.
 */
package com.evveza.adreader.ui.vip;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.evveza.adreader.service.pay.view.YYVipButtonView;
import com.evveza.adreader.ui.read.ReadSettingManager;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.ClickUtil;
import com.evveza.common.eventbus.ApiPayResultEvent;
import com.evveza.common.eventbus.BusBooleanEvent;
import com.evveza.common.ui.mvp.YLBaseActivity;
import com.evveza.common.ui.recycle.BaseViewHolder;
import com.evveza.common.ui.recycle.YLRecycleAdapter;
import com.evveza.common.ui.recycle.inter.OnTimeClickListener;
import com.evveza.common.util.SpanUtils;
import com.evveza.common.util.Util;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Membership purchase screen. The left, middle and right tabs map to presenter tabs 1, 2 and 3.
 */
public class VipActivity extends YLBaseActivity<RechargeView> implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Set after a successful recharge, for callers that opened the screen through start(Fragment,
     * requestCode). The screen itself stays open.
     */
    public static final int RESULT_RECHARGE_SUCCESS = 11;

    /**
     * Header whose background and description text refreshVipState switches between the active and
     * inactive membership looks.
     */
    RelativeLayout vipContainer;
    TextView vipDescText;


    private RecyclerView recyclerView;
    public LinearLayout loadingLayout;
    /**
     * After any select*Tab call exactly one of these is selected, and the same call tells the
     * presenter which channel number to use.
     */
    public YYVipButtonView leftButton, rightButton, middleButton;
    TextView vipButton;
    RelativeLayout rechargeTypeContainer;
    View dividerLine;

    /**
     * Built in initView over the presenter's getLxItems() list. Rows come from
     * createItemViewHolder and row clicks go to onItemClick.
     */
    public YLRecycleAdapter<RechargeItemBean.ItemBean> rechargeAdapter;

    boolean isFirstLoad = true;

    /**
     * Pads the content with the system-bar insets, except the bottom, which is fixed at 120 px.
     * CONSUMED stops the insets from being applied again by child views.
     */
    private static WindowInsetsCompat applyWindowInsets(View targetView, View v, WindowInsetsCompat insets) {
        // For example, with a 63 px status bar, a 0 px navigation bar and no side insets, the
        // padding becomes (0, 63, 0, 120).
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        targetView.setPadding(systemBars.left, systemBars.top, systemBars.right, 120);
        return WindowInsetsCompat.CONSUMED;
    }

    /**
     * Click target of the clickable span in the fifth term of tv_tip2. It goes through the traced
     * variant of WebViewActivity, unlike the two policy links.
     */
    private void openSubscriptionManagement(View v) {
        WebViewActivity.showWithTrace(getContext(), "https://play.google.com/store/account/subscriptions"
                , "secret", "Subscription Management", "28-1-1");
    }

    /**
     * Target of the first link in tv_privacy, shown with the title Service Policy.
     */
    private void openServicePolicy(View v) {
        WebViewActivity.show(this, "https://static.example/privacy/app/service_policy.html", "secret", "Service Policy");
    }

    /**
     * Target of the second link in tv_privacy. It passes the same address as openServicePolicy and
     * differs only in the title.
     */
    private void openRefundPolicy(View v) {
        WebViewActivity.show(this, "https://static.example/privacy/app/service_policy.html", "secret", "Refund Policy");
    }



    /**
     * Every row uses the same layout whatever the viewType.
     */
    private static BaseViewHolder createItemViewHolder(Context context, ViewGroup parent, int viewType) {
        return new SimpleRechargeItemViewHolder(context, parent, R.layout.item_vip_item);
    }

    /**
     * The selection reaches the presenter even offline. The toast only warns and does not block
     * it.
     */
    private void onItemClick(View view, int position, RechargeItemBean.ItemBean data) {
        this.presenter.selectItem(position, data);
        if (!Util.Network.isConnected()) {
            ToastUtil.showRes(Util.getApp(), R.string.no_network_current, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Reached through postRechargeSuccess, which runs it on the main thread.
     */
    private void onRechargeSuccess() {
        ToastUtil.showText(Util.getApp(), Util.Str.getSafeStr(R.string.recharge_success), Toast.LENGTH_SHORT);
        setResult(RESULT_RECHARGE_SUCCESS);
    }

    /**
     * Shows the same toast as onRechargeSuccess but does not call setResult, so the unpaid-order
     * check path never sets RESULT_RECHARGE_SUCCESS.
     */
    private static void showRechargeSuccessToast() {
        ToastUtil.showText(Util.getApp(), Util.Str.getSafeStr(R.string.recharge_success), Toast.LENGTH_SHORT);
    }

    /**
     * Broadcasts event 1101 and refreshes membership info. The toast is posted to the main thread
     * because this callback is not assumed to arrive there.
     */
    private void onGooglePaySuccess() {
        // Posted before the null check, so subscribers hear of the purchase even when there is no
        // presenter to refresh.
        EventBus.getDefault().post(new BusBooleanEvent(1101, true));
        if (this.presenter != null) {
            this.presenter.initData();
        }
        SchedulerKt.post(Dispatcher.MAIN, () -> showRechargeSuccessToast());
    }

    /**
     * Reloads presenter data without posting an event or showing a toast. It is the callback for
     * the already-paid order check in onResume.
     */
    private void refreshPresenter() {
        if (this.presenter != null) {
            this.presenter.initData();
        }
    }

    void onLayoutChanged() {

    }

    /**
     * Uses vipContainer and vipDescText, which are assigned at the very end of initView. Calling
     * this earlier throws NullPointerException.
     */
    public void refreshVipState() {
        // isVipActive decides both the background and the text. The expiry value from
        // getUserVipEndTime is appended exactly as stored, with no formatting here.
        if (AppStateStore.isVipActive()) {
            vipContainer.setBackgroundResource(R.mipmap.vip_activity_top_bg_open);
            vipDescText.setText("EXP DATA " + AppStateStore.getUserVipEndTime());
        } else {
            vipContainer.setBackgroundResource(R.mipmap.vip_activity_top_bg);
            vipDescText.setText("Not yet activated as a membership");
        }
    }

    /**
     * Can be called from any thread. The toast and setResult run on the main thread.
     */
    public void postRechargeSuccess() {
        SchedulerKt.post(Dispatcher.MAIN, () -> onRechargeSuccess());
    }

    /**
     * Only this overload asks for a result, so RESULT_RECHARGE_SUCCESS reaches the fragment only
     * when the screen was opened this way.
     */
    public static void start(Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), VipActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the screen without asking for a result, so nothing receives the result code set on
     * success.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, VipActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Public, unlike the other two selectors, and it selects the left tab without any isCanUse
     * check.
     */
    public void selectLeftTab() {
        leftButton.setSelected(true);
        rightButton.setSelected(false);
        middleButton.setSelected(false);
        this.presenter.switchPayChannel(1);
        onLayoutChanged();
    }


    private void selectRightTab() {
        leftButton.setSelected(false);
        rightButton.setSelected(true);
        middleButton.setSelected(false);
        this.presenter.switchPayChannel(3);
        onLayoutChanged();
    }

    private void selectMiddleTab() {
        leftButton.setSelected(false);
        rightButton.setSelected(false);
        middleButton.setSelected(true);
        this.presenter.switchPayChannel(2);
        onLayoutChanged();
    }

    /**
     * In night mode main_mask is shown and the navigation bar uses readMenu. Otherwise the mask is
     * hidden and the bar uses color_white. ImmersionBar then uses dark status and navigation icons
     * only outside night mode.
     */
    private void updateStatusBar() {
        ReadSettingInfo pre = ReadSettingManager.getInstance().getReadSettingInfo();
        if (pre != null && pre.isNight()) {
            findViewById(R.id.main_mask).setVisibility(View.VISIBLE);
            JsonUtil.setNavigationBarColor(R.color.readMenu, this);
        } else {
            findViewById(R.id.main_mask).setVisibility(View.GONE);
            JsonUtil.setNavigationBarColor(R.color.color_white, this);
        }
        ImmersionBar.with(this)
                .statusBarDarkFont(!pre.isNight())
                .navigationBarDarkIcon(!pre.isNight())
                .navigationBarColor(pre.isNight() ? R.color.readMenu : R.color.color_white)
                .autoDarkModeEnable(true).init();
    }

    @Override
    public void initView(View view) {

        // Only registered above API level 34. Older versions keep the layout's own padding.
        if (Build.VERSION.SDK_INT > 34) {
            // android.R.id.content is the frame that holds the inflated layout, so the inset
            // padding applies around the whole screen.
            final View rootView = findViewById(android.R.id.content);
            ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> applyWindowInsets(rootView, v, insets));
        }

        findViewById(R.id.iv_back).setOnClickListener(new OnTimeClickListener() {
            @Override
            public void onTimeClick(View view) {
                finish();
            }
        });
        this.loadingLayout = findViewById(R.id.ll_loading);
        // Starts visible. Nothing in this class hides it again.
        loadingLayout.setVisibility(View.VISIBLE);

        TextView tipsTv = findViewById(R.id.tv_tips);
        // recharge_tips is a format string whose argument is the user id from AppStateStore.
        tipsTv.setText(getResources().getString(R.string.recharge_tips, AppStateStore.getUserId()));

        // Builds five numbered terms with bold headings. Only the text after "You can" in the
        // fifth term is clickable, drawn in color_FF6161, and opens subscription management.
        SpanUtils.with(findViewById(R.id.tv_tip2))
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
                .append("view, modify, or cancel your subscription at any time.\n").setClickSpan(getResources().getColor(R.color.color_FF6161), true, this::openSubscriptionManagement)
                .create();

        // The two links are separated by a plain " | " that does not respond to taps.
        SpanUtils.with(findViewById(R.id.tv_privacy))
                .append("Service Policy").setClickSpan(getResources().getColor(R.color.color_666666), true, this::openServicePolicy)
                .append(" | ")
                .append("Refund Policy").setClickSpan(getResources().getColor(R.color.color_666666), true, this::openRefundPolicy)
                .create();

        this.leftButton = findViewById(R.id.fl_left_container);
        this.rightButton = findViewById(R.id.fl_right_container);
        this.middleButton = findViewById(R.id.fl_middle_container);
        this.rechargeTypeContainer = findViewById(R.id.rl_recharge_type_container);
        this.dividerLine = findViewById(R.id.line1);
        this.vipButton = findViewById(R.id.tv_vip_btn);
        // Taps inside ClickUtil's fast-double-click window are ignored, so a quick second tap does
        // not call startPay again.
        this.vipButton.setOnClickListener(v -> {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            this.presenter.startPay();
        });

        leftButton.setOnClickListener(new OnTimeClickListener() {
            @Override
            public void onTimeClick(View view) {
                selectLeftTab();
            }
        });

        rightButton.setOnClickListener(new OnTimeClickListener() {
            @Override
            public void onTimeClick(View view) {
                // The right and middle tabs respond only when isCanUse() is true. The left tab
                // always responds.
                if (rightButton.isCanUse()) {
                    selectRightTab();
                }
            }
        });

        middleButton.setOnClickListener(new OnTimeClickListener() {
            @Override
            public void onTimeClick(View view) {
                if (middleButton.isCanUse()) {
                    selectMiddleTab();
                }
            }
        });

        // The initial highlight matches the switchPayChannel(1) call made further down.
        leftButton.setSelected(true);
        middleButton.setSelected(false);
        rightButton.setSelected(false);

        // this.presenter is dereferenced here, so it must exist before initView runs.
        this.rechargeAdapter = new YLRecycleAdapter<RechargeItemBean.ItemBean>()
                .itemCreator((context, parent, viewType) -> VipActivity.createItemViewHolder(context, parent, viewType))
                .setDataList(this.presenter.getLxItems())
                .clickListener(this::onItemClick);
        this.recyclerView = findViewById(R.id.recyclerview);
        // Items scroll sideways in a single row.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        this.recyclerView.setAdapter(this.rechargeAdapter);
        // Tells RecyclerView that changes to the adapter's contents do not change the list's own
        // size, so it can skip re-measuring the view on item updates.
        this.recyclerView.setHasFixedSize(true);
        // Fires on every layout pass of the list and is not removed here.
        this.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(this);

        // Runs after the views are bound because it looks up main_mask and styles the system bars.
        updateStatusBar();

        // Sets the presenter's starting channel to 1 directly, without going through selectLeftTab
        // or any click.
        this.presenter.switchPayChannel(1);

        // Called once per initView, so the pending-order retries for StrP and Pp happen each time
        // the screen is built, not on every resume.
        StrP.retryPendingOrders();
        Pp.retryPendingOrders();

        vipContainer =  findViewById(R.id.rl_vip_container);
        vipDescText =  findViewById(R.id.tv_vip_desc);
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateContentView(LayoutInflater inflater) {
        // Inflating with a null root discards the XML root's layout params, which is why the lint
        // warning is suppressed.
        return inflater.inflate(R.layout.activity_vip, null);
    }

    @Override
    public void onGlobalLayout() {
        onLayoutChanged();
    }

    @Override
    protected boolean useEvent() {
        return true;
    }

    /**
     * MAIN thread mode delivers the event on the main thread, so onPayNotify is called there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveApiPayResultEvent(ApiPayResultEvent event) {
        // Only events carrying a non-empty tradeNo trigger a pay-result query.
        if (this.presenter != null && event != null && event.notifyBean != null && !TextUtils.isEmpty(event.notifyBean.tradeNo)) {
            this.presenter.onPayNotify(event.notifyBean);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first. Each return to the screen re-checks unpaid and
        // already-paid orders and refreshes membership info.
        GooglePay.create(this).setAutoCheckCallback(() -> {onGooglePaySuccess();}).autoCheckUnpaidOrder();
        // Its callback only reloads presenter data, without the bus event or toast that the
        // unpaid-order path produces.
        GooglePay.checkPaySucceedOrderAsync(()->{refreshPresenter();});
        // Called with the application context on every resume, not only the first.
        AppEventsLogger.activateApp(Util.getApp());
        // Pending orders are checked through the presenter, and only when one exists.
        if (this.presenter != null) {
            this.presenter.checkPendingOrders();
        }
        isFirstLoad = false;
    }
}
