/*
 * Renders the lock panel shown over a paid chapter and drives its unlock-or-recharge flow.
 * bindChapter compares the chapter's balance with its price. When the balance is enough it shows
 * the buy button, or hands the unlock straight to the UnlockActions listener if auto-buy is on;
 * when it is short it shows a horizontal list of recharge items and up to three payment-way
 * buttons. setRechargeLevelBean splits the recharge data into per-way lists, and refreshItemList,
 * posted to the main dispatcher, fills selectedList and picks a default item. submitOrder requests
 * a server order, starts the pay processor for the current rechargeType, and on the result unlocks
 * through the listener and sends analytics and ad reports. Ways 2 and 3 are also confirmed later
 * through onPayNotify and checkPendingPayments, which answer through the stored payCallback.
 */
package com.evveza.adreader.ui.read.readPage.paying.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.flow.CoroutineFlowException;
import com.gallatec.coroutine.handler.SchedulerKt;
import com.gallatec.multi.MultiData;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.activity.VipTipActivity;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.RechargeItemBean;
import com.evveza.adreader.bean.chapter.DLChapterPayInfo;
import com.evveza.adreader.bean.deeplink.DeepLinkBean;
import com.evveza.adreader.bean.deeplink.ReNewBean;
import com.evveza.adreader.bean.recharge.CbkExtra;
import com.evveza.adreader.bean.recharge.RechargeCbk;
import com.evveza.adreader.service.analytics.EventReporter;
import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.service.pay.google.GooglePay;
import com.evveza.adreader.service.pay.paypal.PayPalState;
import com.evveza.adreader.service.pay.paypal.Pp;
import com.evveza.adreader.service.pay.str.StrP;
import com.evveza.adreader.service.pay.str.StripeState;
import com.evveza.adreader.service.pay.utils.RechargeUtils2;
import com.evveza.adreader.service.pay.view.YYVipReadButtonView;
import com.evveza.adreader.ui.read.ReadSettingManager;
import com.evveza.adreader.ui.read.RechargeWealDialog2;
import com.evveza.adreader.ui.read.readPage.paging.ChapterContent2;
import com.evveza.adreader.ui.read.readPage.paying.UnlockActions;
import com.evveza.adreader.ui.recharge.FaceBookReportManager;
import com.evveza.adreader.ui.recharge.RechargeActivity;
import com.evveza.adreader.ui.vip.RechargeItemViewHolder;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.adreader.util.cache.CacheManager2;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.ClickUtil;
import com.evveza.common.eventbus.NotifyBean;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.ui.recycle.BaseViewHolder;
import com.evveza.common.ui.recycle.YLRecycleAdapter;
import com.evveza.common.ui.recycle.inter.OnTimeClickListener;
import com.evveza.common.util.LoadingDialogUtil;
import com.evveza.common.util.Util;
import com.evveza.data.conf.AttributionConfig;
import com.evveza.data.conf.RechargeWealCache;
import com.evveza.data.conf.UserAccountCache;
import com.evveza.data.conf.UserSettingConfig;
import com.evveza.data.conf.WealDailyLimit;

import app.core.Logger;
import appconfig.AppConfig;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import pay.PayListener;
import pay.PayProcessor;
import pay.PayProcessorFactory;
import pay.PayProvider;

/**
 * Implements PayProcessorFactory so startPayment can obtain processors through create. The view is
 * also registered as the recycler's global layout listener and as the click listener of the
 * subscribe row and the go-to-recharge layout.
 */
public class ChapterUnlockPayingNormalViewV2 extends RelativeLayout implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener, PayProcessorFactory {
    /**
     * Checked state applied to the active checkbox on every bindChapter. Nothing in this class
     * assigns it after initialization, so the box starts checked on each bind.
     */
    private boolean autoSelect = true;
    private ShapeFrameLayout goRechargeLayout;
    private LinearLayout coinNotEnoughLayout;
    private LinearLayout coinEnoughLayout;
    LinearLayout subscribeLayout;
    CheckBox selectIcon;
    TextView subscribeText;
    TextView subscribeText2;
    private CheckBox selectCheckBox;
    private CheckBox selectCheckBox2;
    TextView buyButtonText;
    RecyclerView recyclerView;
    private UnlockActions listener;
    View topBgView;
    View contentBgView;
    ImageView lockIcon;
    TextView lineTipText;
    View lineLeft;
    View lineRight;
    TextView itemTitleText;
    TextView vipButtonText;
    LinearLayout payWayLayout;
    ImageView vipTipIcon;
    LinearLayout vipIntroBgLayout;
    TextView vipIntroTitleText;
    TextView vipIntroDescText;
    View vipReadLine;
    View vipBtnShadowView;
    /**
     * Recharge configuration last passed to setRechargeLevelBean. While it is null, setDefaultItem
     * returns at once and bindChapter skips reapplying it.
     */
    private RechargeItemBean rechargeLevelBean;

    private ChapterContent2 chapterInfo;
    /**
     * Item lists per payment way, rebuilt by setRechargeLevelBean. googleList keeps the non-Lx
     * items of the bean's googleList and lxList keeps its Lx items, while strList and ppList copy
     * the bean's lists. selectedList holds the same element objects, so isDft flags set through
     * one list show in the other.
     */
    public List<RechargeItemBean.ItemBean> googleList = new ArrayList<>();
    public List<RechargeItemBean.ItemBean> strList = new ArrayList<>();
    public List<RechargeItemBean.ItemBean> ppList = new ArrayList<>();
    public List<RechargeItemBean.ItemBean> lxList = new ArrayList<>();
    /**
     * List backing the adapter: lxList items first, then the items of the current way. The adapter
     * receives this very list, so it is mutated in place and then redrawn.
     */
    private List<RechargeItemBean.ItemBean> selectedList = new ArrayList<>();
    /**
     * Index of the chosen item in selectedList, -1 until selectDefaultItem or selectItem sets it.
     * submitOrder, reportPaySuccess, reportDeeplinkPay and setSelectRechargeType read the item at
     * this index.
     */
    private int selectedIndex = -1;
    public YYVipReadButtonView leftButton;
    public YYVipReadButtonView rightButton;
    public YYVipReadButtonView middleButton;
    /**
     * Payment way of the next order: 1, 2 or 3, as returned by the RechargeUtils2 way getters. It
     * decides which list fills selectedList, the charge_way sent to the server, how the prepay
     * data is parsed and which processor startPayment creates. Way 1 also skips the pay loading
     * dialog.
     */
    public int rechargeType = 1;
    public YLRecycleAdapter<RechargeItemBean.ItemBean> adapter;
    /**
     * Listener of the last way 2 or 3 payment, stored by startPayment. The verify and
     * pending-order callbacks report through it and return early while it is null.
     */
    PayListener payCallback;

    /**
     * Way numbers bound to the left, middle and right buttons. setRechargeLevelBean and
     * setDefaultItem overwrite these defaults from the recharge data, and setSelectRechargeType
     * copies one of them into rechargeType.
     */
    public int googleTypeValue = 1;
    public int strTypeValue = 2;
    public int ppTypeValue = 3;

    /**
     * Purchase tokens keyed by productId. fetchProductTokens fills it for way 1, and submitOrder
     * copies the entry for the chosen product into the prepay JSON. It is cleared before each
     * lookup.
     */
    private Map<String, String> productTokens = new HashMap<>();
    /**
     * App events logger built from the view's context at construction. It is used for the
     * purchase, subscribe and add-to-cart events of users not flagged as coming from the install
     * referrer.
     */
    public AppEventsLogger fbLogger = AppEventsLogger.newLogger(getContext());

    public ChapterUnlockPayingNormalViewV2(Context context) {
        this(context, null);
    }

    /**
     * Inflates chapter_unlock_paying_normal_v2 into this view, looks up the child views and wires
     * their listeners. Every id used here must exist in that layout, or the following
     * setOnClickListener calls meet a null view and throw.
     */
    public ChapterUnlockPayingNormalViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.chapter_unlock_paying_normal_v2, this);
        goRechargeLayout = findViewById(R.id.sfl_go2recharge);
        coinNotEnoughLayout = findViewById(R.id.ll_coin_not_enough);
        coinEnoughLayout = findViewById(R.id.ll_coin_enough);
        subscribeLayout = findViewById(R.id.ll_subscribe2);
        selectIcon = findViewById(R.id.iv_select_icon);
        subscribeText = findViewById(R.id.tv_subscribe);
        subscribeText2 = findViewById(R.id.tv_subscribe2);
        recyclerView = findViewById(R.id.recyclerview);
        topBgView = findViewById(R.id.view_top_bg);
        contentBgView = findViewById(R.id.view_content_bg);
        lockIcon = findViewById(R.id.iv_lock);
        lineTipText = findViewById(R.id.tv_line_tip);
        lineLeft = findViewById(R.id.line_left);
        lineRight = findViewById(R.id.line_right);
        itemTitleText = findViewById(R.id.tv_item_title);
        leftButton = findViewById(R.id.fl_left_container);
        rightButton = findViewById(R.id.fl_right_container);
        middleButton = findViewById(R.id.fl_middle_container);

        goRechargeLayout.setOnClickListener(this);
        subscribeLayout.setOnClickListener(this);

        selectCheckBox = findViewById(R.id.iv_select_icon);
        selectCheckBox2 = findViewById(R.id.iv_select_icon2);

        buyButtonText = findViewById(R.id.tv_buy_btn);
        // Buy button of the coin-enough state. It checks the network first and then unlocks only
        // if the balance still covers the price, passing the active checkbox state to onAutoBuy
        // and reporting 80-3-3 with type 5.
        buyButtonText.setOnClickListener(new OnTimeClickListener() {
            @Override
            public void onTimeClick(View v) {
                if (!Util.Network.isConnected()) {
                    ToastUtil.showToastRes(Util.getApp(), R.string.no_network_current, 0);
                    return;
                }

                // Taps before the first bindChapter do nothing.
                if (chapterInfo == null) return;
                if (chapterInfo.getPayInfo().getBalance() >= chapterInfo.getPayInfo().getPrice()) {
                    // 自动购买
                    if (listener != null) {
                        listener.onAutoBuy(getSelectCheckBox().isChecked());
                    }

                    Map<String, String> param = new HashMap<>();
                    param.put("type", "5");
                    param.put("chapter", chapterInfo.getChapterId() + "");
                    param.put("bookId", chapterInfo.getBookId() + "");
                    EventTracker.getInstance().reportEvent("80-3-3", "click", EventTracker.getInstance().buildEventParams(0, "", param));
                }
            }
        });
        // Every layout pass of the recycler calls onGlobalLayout on this view.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        // The left button always switches to slot 1. The middle and right buttons switch only
        // while isCanUse is true, and updateButtons clears that flag for Lx items.
        leftButton.setOnClickListener(new OnTimeClickListener() {
            @Override
            public void onTimeClick(View v) {
                selectGoogleWay();
            }
        });
        rightButton.setOnClickListener(new OnTimeClickListener() {
            @Override
            public void onTimeClick(View v) {
                if (rightButton.isCanUse()) {
                    selectPpWay();
                }
            }
        });
        middleButton.setOnClickListener(new OnTimeClickListener() {
            @Override
            public void onTimeClick(View v) {
                if (middleButton.isCanUse()) {
                    selectStrWay();
                }
            }
        });
        // Initial state: slot 1 is selected, matching the default rechargeType of 1.
        rechargeType = 1;
        leftButton.setSelected(true);
        rightButton.setSelected(false);

        // An empty listener makes the content background clickable, so taps on it are consumed
        // there and do not reach views behind the panel.
        findViewById(R.id.view_content_bg).setOnClickListener(new OnTimeClickListener() {
            @Override
            public void onTimeClick(View v) {
            }
        });

        // Items are drawn by RechargeItemViewHolder with item_vip_item_read, laid out
        // horizontally. A tap on an item goes to onItemClick.
        adapter = new YLRecycleAdapter<RechargeItemBean.ItemBean>()
                .itemCreator(ChapterUnlockPayingNormalViewV2::createItemHolder)
                .setDataList(selectedList)
                .clickListener(this::onItemClick);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

        vipButtonText = findViewById(R.id.tv_vip_btn);
        vipButtonText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped before submitOrder places another order.
                if (ClickUtil.isFastDoubleClick()) return;

                submitOrder();
            }
        });
        payWayLayout = findViewById(R.id.ll_way);
        vipTipIcon = findViewById(R.id.iv_vip_tip);
        vipTipIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                VipTipActivity.startSelf(ChapterUnlockPayingNormalViewV2.this.getContext());
            }
        });

        vipIntroBgLayout = findViewById(R.id.ll_vip_read_intro_bg);
        vipIntroTitleText = findViewById(R.id.tv_vip_intro_title);
        vipIntroDescText = findViewById(R.id.tv_vip_intro_desc);
        vipReadLine = findViewById(R.id.vip_read_line);
        vipBtnShadowView = findViewById(R.id.tv_vip_btn_shadow);
    }

    /**
     * Receiver of unlock requests. While it is null, auto-buy, the buy button and successful
     * payments unlock nothing from this view.
     */
    public void setListener(UnlockActions listener) {
        this.listener = listener;
    }

    void onLayoutChanged() {
    }

    private static BaseViewHolder createItemHolder(Context context, ViewGroup parent, int viewType) {
        return new RechargeItemViewHolder(context, parent, R.layout.item_vip_item_read);
    }

    /**
     * Makes item the current default. It re-reads the three way numbers from rechargeLevelBean,
     * using the For variants with true for Lx items, resets rechargeType to the first way, shows
     * the item's price label on the VIP button and posts updateButtons to the main dispatcher.
     */
    public void setDefaultItem(RechargeItemBean.ItemBean item) {
        if (this.rechargeLevelBean == null) {
            return;
        }

        if (RechargeUtils2.isLxProduct(item)) {
            googleTypeValue = RechargeUtils2.getFirstWayFor(rechargeLevelBean, true);
            strTypeValue = RechargeUtils2.getSecondWayFor(rechargeLevelBean, true);
            ppTypeValue = RechargeUtils2.getThirdWayFor(rechargeLevelBean, true);
        } else {
            googleTypeValue = RechargeUtils2.getFirstWay(rechargeLevelBean);
            strTypeValue = RechargeUtils2.getSecondWay(rechargeLevelBean);
            ppTypeValue = RechargeUtils2.getThirdWay(rechargeLevelBean);
        }

        rechargeType = googleTypeValue;

        Map<Integer, List<RechargeItemBean.ItemBean>> map = new HashMap<>();
        map.put(1, googleList);
        map.put(2, strList);
        map.put(3, ppList);

        vipButtonText.setText(RechargeUtils2.formatPriceLabel(item));
        // levelBean is captured for countWays in the posted task, while bindData inside
        // updateButtons reads the field at run time.
        RechargeItemBean levelBean = this.rechargeLevelBean;
        SchedulerKt.post(Dispatcher.MAIN, () -> updateButtons(levelBean, item));
    }

    /**
     * Shows and binds the way buttons according to RechargeUtils2.countWays. Three ways show all
     * three buttons, two ways hide the right one, and any other count hides all buttons and
     * payWayLayout. For Lx items, only the left way stays usable. Example: countWays 2 with an Lx
     * item shows left and middle, with the middle marked setCanUse(false).
     */
    private void updateButtons(RechargeItemBean levelBean, RechargeItemBean.ItemBean item) {
        int ways = RechargeUtils2.countWays(levelBean);
        if (ways == 3) {
            leftButton.setVisibility(VISIBLE);
            rightButton.setVisibility(VISIBLE);
            middleButton.setVisibility(VISIBLE);
            leftButton.bindData(rechargeLevelBean, rechargeLevelBean.pngMap, googleTypeValue);
            middleButton.bindData(rechargeLevelBean, rechargeLevelBean.pngMap, strTypeValue);
            rightButton.bindData(rechargeLevelBean, rechargeLevelBean.pngMap, ppTypeValue);
            if (RechargeUtils2.isLxProduct(item)) {
                middleButton.setCanUse(false);
                rightButton.setCanUse(false);
            } else {
                middleButton.setCanUse(true);
                rightButton.setCanUse(true);
            }
            onPayButtonsShown();
        } else if (ways == 2) {
            leftButton.setVisibility(VISIBLE);
            middleButton.setVisibility(VISIBLE);
            rightButton.setVisibility(GONE);

            leftButton.bindData(rechargeLevelBean, rechargeLevelBean.pngMap, googleTypeValue);
            middleButton.bindData(rechargeLevelBean, rechargeLevelBean.pngMap, strTypeValue);
            middleButton.setCanUse(!RechargeUtils2.isLxProduct(item));
            onPayButtonsShown();
        } else {
            leftButton.setVisibility(GONE);
            middleButton.setVisibility(GONE);
            rightButton.setVisibility(GONE);
            payWayLayout.setVisibility(GONE);
        }
    }

    private void onPayButtonsShown() {
    }

    /**
     * Binds the chapter, then sets the panel state from its pay info. If the balance is at least
     * the price, auto-buy is on and a listener is set, it unlocks at once and returns before any
     * other change. Otherwise it toggles the list, the buttons and the buy button, applies
     * autoSelect and reports show events. Example: balance 30 and price 25 with auto-buy on
     * unlocks immediately; balance 10 and price 25 shows the list. A null pay info stops after
     * storing the chapter.
     */
    public void bindChapter(ChapterContent2 chapterInfo, boolean auto) {
        this.chapterInfo = chapterInfo;
        DLChapterPayInfo dlChapterPayInfo = this.chapterInfo.getPayInfo();
        if (dlChapterPayInfo == null) {
            return;
        }

        // Equal balance and price counts as enough. This same comparison is repeated in
        // setRechargeLevelBean, refreshBalanceState and isBalanceEnough.
        boolean isCoinEnough = dlChapterPayInfo.getBalance() >= dlChapterPayInfo.getPrice();
        coinEnoughLayout.setVisibility(isCoinEnough ? View.VISIBLE : View.GONE);
        coinNotEnoughLayout.setVisibility(isCoinEnough ? View.GONE : View.VISIBLE);

        String balance = getResources().getString(R.string.balance_coin_yue, dlChapterPayInfo.getBalance());
        getBalanceText(isCoinEnough).setText(balance);

        if (isCoinEnough && ChapterApi.instance().isAutoBuy()) {
            if (listener != null) {
                // 自动购买
                listener.onAutoBuy(getSelectCheckBox().isChecked());
                return;
            }
        }
        recyclerView.setVisibility(isCoinEnough ? View.GONE : View.VISIBLE);
        itemTitleText.setVisibility(isCoinEnough ? View.GONE : View.VISIBLE);

        if (isCoinEnough) {
            rightButton.setVisibility(View.GONE);
            leftButton.setVisibility(View.GONE);
        } else {
            // hasMultipleGroups decides whether the right button shows while the balance is short.
            // Without it, both the left and right buttons are hidden.
            if (RechargeUtils2.hasMultipleGroups(rechargeLevelBean)) {
                rightButton.setVisibility(View.VISIBLE);
            } else {
                rightButton.setVisibility(View.GONE);
                leftButton.setVisibility(View.GONE);
            }
        }
        buyButtonText.setVisibility(isCoinEnough ? View.VISIBLE : View.GONE);

        getResources().getString(R.string.balance_coin_yue, dlChapterPayInfo.getBalance());
        // getSelectCheckBox reads the chapter bound above, so it picks the checkbox matching the
        // new balance state.
        getSelectCheckBox().setChecked(autoSelect);
        // Event 12-11-10 is sent only for chapters with a positive price.
        if (dlChapterPayInfo.getPrice() > 0) {
            EventTracker.getInstance().reportEvent("12-11-10", "show", new HashMap<>());
        }

        EventTracker.getInstance().reportEvent("80-3-1", "show", EventTracker.getInstance().buildEventParams(0, "", new HashMap<>()));

        // When a bean is already loaded and the way numbers have drifted from its first way, it is
        // reapplied so that the lists, the selection and rechargeType return to their defaults.
        // This happens after setDefaultItem chose the Lx variants or after the user switched to
        // another way.
        if (rechargeLevelBean != null) {
            int firstWay = RechargeUtils2.getFirstWay(rechargeLevelBean);
            if (googleTypeValue != firstWay || rechargeType != googleTypeValue) {
                setRechargeLevelBean(rechargeLevelBean);
                SchedulerKt.postDelayed(Dispatcher.MAIN, new Runnable() {
                    @Override
                    public void run() {
                        onLayoutChanged();
                    }
                }, 20L);
            }
        }
    }

    TextView getBalanceText(boolean isCoinEnough) {
        return (TextView) findViewById(R.id.paying_balance2);
    }

    /**
     * Posted by setRechargeLevelBean. It selects the left button, and shows two or three way
     * buttons only while the balance is short and countWays is 2 or 3. It then rebuilds
     * selectedList as lxList followed by the list for rechargeType and lets selectDefaultItem pick
     * the default. Example: one Lx item and three googleList items give four entries, with the Lx
     * item at index 0.
     */
    private void refreshItemList(RechargeItemBean RcBean, boolean isCoinEnough, Map<Integer, List<RechargeItemBean.ItemBean>> map) {
        int count = RechargeUtils2.countWays(RcBean);
        leftButton.setSelected(true);
        middleButton.setSelected(false);
        rightButton.setSelected(false);
        if (!isCoinEnough && count <= 3 && count >= 2) {
            if (count == 3) {
                leftButton.setVisibility(View.VISIBLE);
                rightButton.setVisibility(View.VISIBLE);
                middleButton.setVisibility(View.VISIBLE);
                leftButton.bindData(rechargeLevelBean, rechargeLevelBean.pngMap, googleTypeValue);
                middleButton.bindData(rechargeLevelBean, rechargeLevelBean.pngMap, strTypeValue);
                rightButton.bindData(rechargeLevelBean, rechargeLevelBean.pngMap, ppTypeValue);
                onPayButtonsShown();
            } else {
                leftButton.setVisibility(View.VISIBLE);
                middleButton.setVisibility(View.VISIBLE);
                rightButton.setVisibility(View.GONE);
                leftButton.bindData(rechargeLevelBean, rechargeLevelBean.pngMap, googleTypeValue);
                middleButton.bindData(rechargeLevelBean, rechargeLevelBean.pngMap, strTypeValue);
                onPayButtonsShown();
            }
        } else {
            leftButton.setVisibility(View.GONE);
            middleButton.setVisibility(View.GONE);
            rightButton.setVisibility(View.GONE);
        }

        selectedList.clear();
        selectedList.addAll(lxList);
        // rechargeType must be 1, 2 or 3 here, because map only holds those keys and addAll needs
        // a list.
        selectedList.addAll(map.get(rechargeType));
        // The default is chosen before the adapter refresh, so the isDft flag it sets is drawn in
        // the same pass.
        selectDefaultItem();
        adapter.setDataList(selectedList);
        adapter.notifyDataSetChange();
        onLayoutChanged();
    }

    @Override
    public void onClick(View v) {
        if (ClickUtil.isFastDoubleClick()) return;
        if (getContext() instanceof ReadActivity && ((ReadActivity) getContext()).checkAndShowBaseModeDilog())
            return ;
        if (v.getId() == R.id.ll_subscribe2) {
            // Flips the checkbox for the current balance state, then reports 12-11-9 when it
            // became checked and 12-11-8 when it became unchecked.
            getSelectCheckBox().setChecked(!getSelectCheckBox().isChecked());
            if (getSelectCheckBox().isChecked()) {
                EventTracker.getInstance().reportEvent("12-11-9", "click", new HashMap<>());
            } else {
                EventTracker.getInstance().reportEvent("12-11-8", "click", new HashMap<>());
            }
        }
        if (v.getId() == R.id.sfl_go2recharge) {
            // The view's context must be an Activity here, because it is cast before
            // RechargeActivity.start.
            RechargeActivity.start((Activity) getContext());
        }
    }

    @Override
    public void onGlobalLayout() {
        onLayoutChanged();
    }

    /**
     * Shows the pay loading dialog for every way except 1 and posts its hiding after 5000 ms, so
     * the dialog closes even if no response arrives. The response handlers may hide it sooner
     * through hidePayLoading.
     */
    private void showPayLoadingTimed(String message) {
        if (rechargeType == 1) return;

        SchedulerKt.post(Dispatcher.MAIN, () -> showPayLoading(message));
        SchedulerKt.postDelayed(Dispatcher.MAIN, new Runnable() {
            @Override
            public void run() {
                hidePayLoading();
            }
        }, 5000L);
    }

    private void showPayLoading(String message) {
        LoadingDialogUtil.showPayLoading((Activity) getContext(), message);
    }

    private void hidePayLoading() {
        // Skips way 1 for the same reason the show skips it, so the show and hide calls stay
        // paired.
        if (rechargeType == 1) return;

        SchedulerKt.post(Dispatcher.MAIN, () -> hideLoading());
    }

    /**
     * Clears the token map and asks GooglePay to check for an unpaid order of this product. The
     * callback stores the returned token under the productId, and submitOrder later puts it into
     * the prepay data.
     */
    private void fetchProductTokens(RechargeItemBean.ItemBean itemBean) {
        productTokens.clear();
        launchGooglePay(getContext(), itemBean.productId, tokens -> saveProductToken(itemBean, tokens));
    }

    private void saveProductToken(RechargeItemBean.ItemBean itemBean, Map tokens) {
        // A null map still stores a null token, so the productId key exists in productTokens.
        String token = tokens == null ? null : (String) tokens.get("token");
        productTokens.put(itemBean.productId, token);
    }

    private void hideLoading() {
        LoadingDialogUtil.hidePayLoading((Activity) getContext());
    }

    /**
     * Rebinds the current chapter so the panel reflects an updated balance, including the auto-buy
     * path when the balance now covers the price.
     */
    private void refreshPayInfo() {
        bindChapter(this.chapterInfo, true);
    }

    /**
     * Fetches the account through UserApi. The callback copies the amount from UserAccountCache
     * into the chapter's pay info and rebinds on the main dispatcher; code and result are not
     * read.
     */
    private void requestUserAccount() {
        UserApi.instance().getUserAccountInfo(Util.getApp(), (code, result) -> onUserAccountLoaded(code, result), 0);
    }

    private void onUserAccountLoaded(int code, Object result) {
        DLChapterPayInfo dlChapterPayInfo = chapterInfo.getPayInfo();
        Log.e("PayingNormalViewV2", ":accountBean = " + dlChapterPayInfo);
        if (dlChapterPayInfo != null) {
            Log.e("PayingNormalViewV2",
                    "MultiData.INSTANCE.get(UserAccountCache.class).getUserAmount() = " + MultiData.INSTANCE.get(UserAccountCache.class).getUserAmount());
            dlChapterPayInfo.setBalance(MultiData.INSTANCE.get(UserAccountCache.class).getUserAmount());
        }
        SchedulerKt.post(Dispatcher.MAIN, () -> refreshPayInfo());
    }

    private void onItemClick(View v, int position, RechargeItemBean.ItemBean data) {
        selectItem(position, data);
    }

    /**
     * Handles a tap on a list item and ignores null data or a tap on the current index.
     * setDefaultItem resets the ways and sets rechargeType to the first way. Items sharing the
     * tapped id are flagged isDft 1 and all others 2, so only the tapped entry is drawn as
     * default.
     */
    private void selectItem(int index, RechargeItemBean.ItemBean data) {
        if (data == null || selectedIndex == index) {
            return;
        }
        leftButton.setSelected(true);
        rightButton.setSelected(false);
        middleButton.setSelected(false);
        setDefaultItem(data);
        selectedIndex = index;
        for (RechargeItemBean.ItemBean item : selectedList) {
            item.isDft = (data.id == item.id) ? 1 : 2;
        }
        adapter.setDataList(selectedList);
        adapter.notifyDataSetChange();

        // After setDefaultItem, rechargeType is the first way. When that way is 1, the product's
        // token is looked up ahead of the order.
        if (rechargeType == 1) {
            fetchProductTokens(data);
        }

        // 埋点-点击条选
        Map<String, String> param = new HashMap<>();
        param.put("ids", String.valueOf(data.id));
        param.put("strType", String.valueOf(rechargeType));
        EventTracker.getInstance().reportEvent("80-3-2", "click", EventTracker.getInstance().buildEventParams(0, "", param));
        // The selection still takes effect while offline; only a toast is shown.
        if (!Util.Network.isConnected()) {
            ToastUtil.showToastRes(Util.getApp(), R.string.no_network_current, 0);
        }
    }

    /**
     * Places an order for the item at selectedIndex using the current rechargeType. It shows the
     * timed loading, posts the order through requestOrder, and on a response parses the prepay
     * JSON into the input the processor needs before starting the payment. The 80-3-3 click event
     * with type 1 is reported right after the request is issued, without waiting for the response.
     */
    public void submitOrder() {
        if (selectedList.size() <= 0 || selectedIndex >= selectedList.size()) {
            return;
        }
        RechargeItemBean.ItemBean selectItem = selectedList.get(selectedIndex);
        if (selectItem == null) {
            return;
        }
        showPayLoadingTimed(Util.Str.getSafeStr(R.string.loading));

        boolean isLxProduct = RechargeUtils2.isLxProduct(selectItem);

        requestOrder(selectItem, isLxProduct, new ApiListener() {
            private static void showRetryToast() {
                ToastUtil.showToast(Util.getApp(), Util.Str.getSafeStr(R.string.recharge_error_and_try), 0);
            }

            @Override
            public void onResponse(ApiResponse apiResponse) {
                hidePayLoading();

                String tradeNo = "";

                try {
                    // The response data arrives as a LinkedTreeMap. Its prepay field is itself a
                    // JSON string, decoded into a map here. A JSONException from getString lands
                    // in the catch below.
                    JSONObject object = new JSONObject((LinkedTreeMap) apiResponse.getData());
                    Map<String, Object> prepay = (Map<String, Object>) Util.Gson.fromJson(object.getString("prepay"),
                            new TypeToken<Map<String, Object>>() {
                            }.getType()
                    );
                    String productData = "";

                    // Ways 2 and 3 pass return_url to the processor and store prepay trade_no in
                    // StripeState or PayPalState and through saveTreadId. tradeNo for reporting is
                    // the order_id. String.valueOf of a missing return_url gives the text "null",
                    // not an empty string.
                    if (rechargeType == 2) {
                        productData = String.valueOf(prepay.get("return_url"));
                        tradeNo = object.getString("order_id");
                        StripeState.getInstance().setTradeNo(String.valueOf(prepay.get("trade_no")));
                        RechargeUtils2.saveTreadId(String.valueOf(prepay.get("trade_no")));
                    } else if (rechargeType == 3){
                        productData = String.valueOf(prepay.get("return_url"));
                        tradeNo = object.getString("order_id");
                        PayPalState.getInstance().setTradeNo(String.valueOf(prepay.get("trade_no")));
                        RechargeUtils2.saveTreadId(String.valueOf(prepay.get("trade_no")));
                    } else {
                        prepay.put("product_id", selectItem.productId);
                        prepay.put("amount", selectItem.amount);
                        prepay.put("token", productTokens.get(selectItem.productId));
                        prepay.put("order_id", object.getString("order_id"));
                        productData = Util.Gson.toJson(prepay);
                        tradeNo = object.getString("order_id");
                    }

                    // Passes an amount of 0, so the add-to-cart cost is sent as "0.0".
                    reportAddToCart(tradeNo, selectItem, 0);

                    // For ways 2 and 3, an empty productData is reported as a failure with code -1
                    // and status 2; every other case is reported as a success with status 1.
                    if (rechargeType == 2 || rechargeType == 3) {
                        if (TextUtils.isEmpty(productData)) {
                            RechargeUtils2.reportPayShow(rechargeType, apiResponse.getData().toString(), -1, "url为空", 2);
                        } else {
                            RechargeUtils2.reportPayShow(rechargeType, apiResponse.getData().toString(), 0, "", 1);
                        }
                    } else {
                        RechargeUtils2.reportPayShow(rechargeType, apiResponse.getData().toString(), 0, "", 1);
                    }

                    // Effectively final copy so the anonymous PayListener can read it.
                    String finalTradeNo = tradeNo;
                    startPayment(getContext(), selectItem, productData, new PayListener() {

                        // On cancel, reports 80-3-3 with type 4, then on the main dispatcher
                        // either offers the recharge weal dialog or shows a user_cancel toast, and
                        // records the cancel through reportRecharge.
                        @Override
                        public void onCancel() {
                            // 埋点-调起充值
                            Map<String, String> param3 = new HashMap<>();
                            param3.put("type", "4");
                            param3.put("strType", String.valueOf(rechargeType));
                            if (chapterInfo != null) {
                                param3.put("chapter", chapterInfo.getChapterId() + "");
                                param3.put("bookId", chapterInfo.getBookId() + "");
                            }
                            EventTracker.getInstance().reportEvent("80-3-3", "click", EventTracker.getInstance().buildEventParams(0, "", param3));

                            SchedulerKt.post(Dispatcher.MAIN, this::showRechargeWealDialog);

                            EventReporter.reportRecharge(new CbkExtra("R支付取消", ""));
                        }

                        @Override
                        public void onFailure(int i, String s, int type) {
                            onPayError(i, s, type);
                        }

                        @Override
                        public void onSuccess(int type) {
                            onPaySuccess(finalTradeNo, type);
                        }

                        // The dialog needs a recharge item in ReadSettingManager, the weal flag
                        // enabled, tryAcquireDailyWeal returning true and a FragmentActivity
                        // context. The checks short-circuit, so the daily quota is only taken when
                        // the first two pass. After showing, the flag is turned off, so later
                        // cancels get the toast.
                        private void showRechargeWealDialog() {

                            if (ReadSettingManager.getInstance().getRechargeItem() != null
                                    && ReadSettingManager.getInstance().isWealDialogEnabled()
                                    && WealDailyLimit.tryAcquireDailyWeal()
                                    && getContext() instanceof FragmentActivity) {
                                // show dialog
                                RechargeWealDialog2.newInstance(((FragmentActivity) getContext())
                                                .getSupportFragmentManager())
                                        .setOnDismissListener(isDelay -> this.onRechargeDismissed(isDelay));

                                ReadSettingManager.getInstance().setWealDialogEnabled(false);
                            } else {
                                ToastUtil.showToast(Util.getApp(), Util.Str.getSafeStr(R.string.user_cancel), 0);
                            }
                        }

                        // Only a dismissal with isDelay true goes on. It refreshes the balance
                        // views from the cached account and asks the listener to unlock with the
                        // active checkbox state.
                        private void onRechargeDismissed(Boolean isDelay) {
                            if (isDelay == null || !isDelay) {
                                return;
                            }

                            ChapterUnlockPayingNormalViewV2.this.refreshBalanceState();
                            if (listener != null) {
                                listener.onAutoBuy(getSelectCheckBox().isChecked());
                            }
                        }
                    });
                } catch (JSONException e) {
                    RechargeUtils2.reportPayShow(rechargeType, apiResponse.getData().toString(), -1, e.getMessage(), 2);
                    throw new CoroutineFlowException(Util.Str.getSafeStr(R.string.recharge_error_and_try), e);
                }
            }

            @Override
            public void onFailure(int i, String s) {
                RechargeUtils2.reportPayShow(rechargeType, "", i, s, 2);
                hidePayLoading();
                SchedulerKt.post(Dispatcher.MAIN, () -> showRetryToast());
                EventReporter.reportRecharge(new CbkExtra("R获取订单失败", ""));
            }
        });

        Map<String, String> param = new HashMap<>();
        param.put("type", "1");
        param.put("strType", String.valueOf(rechargeType));
        if (chapterInfo != null) {
            param.put("chapter", chapterInfo.getChapterId() + "");
            param.put("bookId", chapterInfo.getBookId() + "");
        }

        EventTracker.getInstance().reportEvent("80-3-3", "click", EventTracker.getInstance().buildEventParams(0, "", param));
    }

    /**
     * Runs for every successful payment. It unlocks through the listener, marks the weal done and
     * reports 80-3-3 with type 2 and the way given by the processor, then picks the ad report.
     * Example: a deep link with bookId 42 and a chapter of book 42 goes to reportDeeplinkPay; a
     * bookId of 0 or another book goes to reportPaySuccess and clears the stored channel here.
     */
    private void onPaySuccess(String tradeNo, int type) {
        if (listener != null) {
            listener.onAutoBuy(getSelectCheckBox().isChecked());
        }
        MultiData.INSTANCE.get(RechargeWealCache.class).setWealDone(true);

        // 埋点-支付状态
        Map<String, String> param3 = new HashMap<>();
        param3.put("type", "2");
        param3.put("strType", String.valueOf(type));
        if (chapterInfo != null) {
            param3.put("chapter", chapterInfo.getChapterId() + "");
            param3.put("bookId", chapterInfo.getBookId() + "");
        }

        EventTracker.getInstance().reportEvent("80-3-3", "click", EventTracker.getInstance().buildEventParams(0, "", param3));

        DeepLinkBean deepLinkBean = AppStateStore.getLastDeepChannel();
        if (deepLinkBean != null && chapterInfo != null
                && deepLinkBean.bookId > 0 && deepLinkBean.bookId == chapterInfo.getBookId()) {
            reportDeeplinkPay(tradeNo);
        } else {
            reportPaySuccess(tradeNo);
            AppStateStore.clearLastDeepChannel();
        }
        RechargeUtils2.recordPaySuccessTime(type);
    }

    /**
     * The toast shows only when the failing way equals the current rechargeType, so a failure
     * reported for another way, for example from checkPendingPayments, stays silent. The event
     * records rechargeType rather than type. A null message skips the recharge report.
     */
    private void onPayError(int i, String s, int type) {
        if (rechargeType == type) {
            ToastUtil.showToast(Util.getApp(), Util.Str.getSafeStr(R.string.recharge_error_and_try), 0);
        }

        // 埋点-支付状态
        Map<String, String> param3 = new HashMap<>();
        param3.put("type", "3");
        param3.put("strType", String.valueOf(rechargeType));
        if (chapterInfo != null) {
            param3.put("chapter", chapterInfo.getChapterId() + "");
            param3.put("bookId", chapterInfo.getBookId() + "");
        }
        EventTracker.getInstance().reportEvent("80-3-3", "click", EventTracker.getInstance().buildEventParams(0, "", param3));
        if (s == null) return;

        EventReporter.reportRecharge(new CbkExtra("R支付失败", "errorCode:" + i + " errorMsg:" + s));
    }

    /**
     * Asks reportRechargeCheck whether this order may be reported. Only a non-null response with
     * code 0, a parsed RechargeCbk, couldCbk true and cbkAmount above 0 reaches logPurchaseEvent;
     * every other outcome is recorded through reportRecharge and stops there. Nothing is sent
     * while selectedList is empty.
     */
    private void reportPaySuccess(String tradeNo) {
        if (!selectedList.isEmpty() && selectedIndex < selectedList.size()) {
            RechargeItemBean.ItemBean item = selectedList.get(selectedIndex);
            if (item == null) return;

            EventReporter.reportRecharge(new CbkExtra("R支付成功", ""));
            EventReporter.reportRechargeCheck(tradeNo, item, new ApiListener() {
                @Override
                public void onResponse(ApiResponse apiResponse) {
                    if (apiResponse == null) {
                        EventReporter.reportRecharge(new CbkExtra("R请求是否充值回传接口失败", "response == null"));
                        return;
                    }

                    if (apiResponse.getCode() != 0) {
                        EventReporter.reportRecharge(new CbkExtra("R请求是否充值回传接口失败", "response.getCode()：" + apiResponse.getCode()));
                        return;
                    }

                    RechargeCbk rechargeCbkBean = (RechargeCbk) JsonUtil.fromJson(apiResponse.getData(), RechargeCbk.class);
                    if (rechargeCbkBean == null) {
                        EventReporter.reportRecharge(new CbkExtra("R请求是否充值回传接口解析数据失败", "response.getData()：" + apiResponse.getData().toString()));
                        return;
                    }

                    if (!rechargeCbkBean.couldCbk || rechargeCbkBean.cbkAmount <= 0) {
                        EventReporter.reportRecharge(new CbkExtra("R请求是否充值回传接口不满足回传条件",
                                "couldCbk：" + rechargeCbkBean.couldCbk + " cbkAmount:" + rechargeCbkBean.cbkAmount));
                        return;
                    }
                    logPurchaseEvent(tradeNo, item, rechargeCbkBean.cbkAmount);
                }

                @Override
                public void onFailure(int i, String s) {
                    Log.d("CheckCbk", "onFailure code: "+i+" message:"+s);
                    EventReporter.reportRecharge(new CbkExtra("R请求是否充值回传接口失败", "code：" + i + " message:" + s));
                }
            });
        }
    }

    /**
     * First copies the deep link's channel and ad data through saveAdsData, then calls
     * reportRenew. A response can carry login info, which is cached and whose activeTags are
     * copied to EvveZaApplication; pixel info, which sends a Lead event; and recharge info, which
     * adds Purchase and Subscribe events when couldCbk is true.
     */
    private void reportDeeplinkPay(String tradeNo) {
        saveAdsData();
        if (!selectedList.isEmpty() && selectedIndex < selectedList.size()) {
            RechargeItemBean.ItemBean item = selectedList.get(selectedIndex);
            if (item == null) return;

            EventReporter.reportRecharge(new CbkExtra("R支付成功，满足截断", ""));
            EventReporter.reportRenew(null, tradeNo, item, new ApiListener() {
                @Override
                public void onResponse(ApiResponse apiResponse) {
                    if (apiResponse == null) {
                        EventReporter.reportRecharge(new CbkExtra("R请求deeplink接口失败", "response == null"));
                        return;
                    }

                    if (apiResponse.getCode() != 0) {
                        EventReporter.reportRecharge(new CbkExtra("R请求deeplink接口失败", "response.getCode()：" + apiResponse.getCode()));
                        return;
                    }
                    try {
                        ReNewBean reNewBean = (ReNewBean) JsonUtil.fromJson(apiResponse.getData(), ReNewBean.class);

                        if (reNewBean == null) {
                            EventReporter.reportRecharge(new CbkExtra("R请求deeplink解析数据失败", "response.getData()：" + apiResponse.getData().toString()));
                            return;
                        }

                        ReNewBean.LoginResDTO loginRes = reNewBean.getLoginRes();
                        if (loginRes != null) {
                            if (loginRes.getActiveTags() != null) {
                                EvveZaApplication.activeTags = loginRes.getActiveTags();
                            }
                            CacheManager2.getInstance().saveLoginInfo(loginRes);
                        }

                        ReNewBean.PixelInfoDTO pixelInfo = reNewBean.getPixelInfo();
                        if (pixelInfo != null) {
                            FaceBookReportManager.sendFacebookEvent("Lead", pixelInfo.getPixelId(), pixelInfo.getToken(), "");
                            ReNewBean.RechargeResDTO rechargeRes = reNewBean.getRechargeRes();
                            if (rechargeRes != null && rechargeRes.getCouldCbk()) {
                                // cbkAmount is a string parsed as float and then divided by 100 in
                                // formatCost, so "1999" gives "19.99". A non-numeric value throws
                                // and is reported by the catch below.
                                FaceBookReportManager.sendFacebookEvent("Purchase", pixelInfo.getPixelId(), pixelInfo.getToken(), formatCost(Float.parseFloat(rechargeRes.getCbkAmount())));
                                FaceBookReportManager.sendFacebookEvent("Subscribe", pixelInfo.getPixelId(), pixelInfo.getToken(), formatCost(Float.parseFloat(rechargeRes.getCbkAmount())));
                            }
                        }
                    }catch (Exception e) {
                        EventReporter.reportRecharge(new CbkExtra("R请求deeplink解析数据失败", "response.getData()：" + apiResponse.getData().toString()));
                    }
                }

                @Override
                public void onFailure(int i, String s) {
                }
            });
            // The stored deep link is cleared once the request is issued, whatever the response
            // turns out to be.
            AppStateStore.clearLastDeepChannel();
        }
    }

    /**
     * Copies the last deep link's channel into JsonUtil and CacheManager2. Unless
     * isVivoDomesticChannel is true, it also copies the link's ad fields into the attribution map
     * and its fbc, fbp and user agent into FaceBookReportManager. The install time is stamped and
     * fromInstallReferrer is set to true even without a deep link, which sends later purchase
     * reports through FaceBookReportManager.reportAsync.
     */
    private void saveAdsData() {
        EventReporter.reportRecharge(new CbkExtra("满足截断条件，重置渠道等数据", ""));
        DeepLinkBean linkBean = AppStateStore.getLastDeepChannel();
        if (null != linkBean) {
            if (!TextUtils.isEmpty(linkBean.channel)) {
                JsonUtil.putString("key_channel", linkBean.channel);
                CacheManager2.getInstance().setChannel(linkBean.channel);
            }
            if (linkBean.adsData != null) {
                Map<String, String> params = MultiData.INSTANCE.get(AttributionConfig.class).getAttributionMap();
                // An absent map is replaced by an empty one and read back from the config before
                // the writes below.
                if (params == null) {
                    MultiData.INSTANCE.get(AttributionConfig.class).setAttributionMap(new HashMap<>());
                    params = MultiData.INSTANCE.get(AttributionConfig.class).getAttributionMap();
                }

                if (!AppConfig.INSTANCE.isVivoDomesticChannel()) {
                    params.put("key_campaign_id", linkBean.adsData.getCampaign_id());
                    params.put("key_campaign_name", linkBean.adsData.getCampaign_name());
                    params.put("Key_group_id", linkBean.adsData.getAd_group_id());
                    params.put("Key_group_name", linkBean.adsData.getAd_group_name());
                    params.put("Key_creative_id", linkBean.adsData.getCreative_id());
                    params.put("Key_creative_name", linkBean.adsData.getCreative_name());
                    params.put("Key_share_id", linkBean.adsData.getShareId());
                    Log.d("link_test", "onInstallReferrerSetupFinished ShareId: "+linkBean.adsData.getShareId());

                    Log.d("FBReport", "保存google返回的Fbc: " + linkBean.adsData.getFbc());
                    Log.d("FBReport", "保存google返回的Fbp: " + linkBean.adsData.getFbp());
                    Log.d("FBReport", "保存google返回的Ua: " + linkBean.adsData.getUa());
                    FaceBookReportManager.saveFbc(linkBean.adsData.getFbc());
                    FaceBookReportManager.saveFbp(linkBean.adsData.getFbp());
                    FaceBookReportManager.saveUserAgent(linkBean.adsData.getUa());
                }
            }
        }
        AppStateStore.setDpRenewInstallTime();
        MultiData.INSTANCE.get(UserSettingConfig.class).setFromInstallReferrer(true);
    }

    /**
     * Turns an amount in hundredths into a decimal string. 1000 gives 10.0f, returned as "10.0";
     * 999 gives "9.99". The Facebook logging calls parse it with Double.parseDouble.
     */
    private String formatCost(float cbkAmount) {
        return String.valueOf(cbkAmount / 100.0f);
    }

    /**
     * Each of the three select methods marks its own button and passes slot 1, 2 or 3 to
     * setSelectRechargeType, which maps the slot to a way number.
     */
    private void selectGoogleWay() {
        leftButton.setSelected(true);
        middleButton.setSelected(false);
        rightButton.setSelected(false);
        setSelectRechargeType(1);
    }

    private void selectStrWay() {
        leftButton.setSelected(false);
        middleButton.setSelected(true);
        rightButton.setSelected(false);
        setSelectRechargeType(2);
    }

    private void selectPpWay() {
        leftButton.setSelected(false);
        middleButton.setSelected(false);
        rightButton.setSelected(true);
        setSelectRechargeType(3);
    }

    /**
     * Switches to the way bound to a button slot and swaps the selected item for the same-duration
     * item of that way. Example: with a 30-day googleList item at selectedIndex and a 30-day item
     * in strList, slot 2 puts that strList item at the index, flags it isDft 1 and shows its
     * price. An Lx item at the index stays, and the method returns before the price, adapter and
     * event updates.
     */
    private void setSelectRechargeType(int type) {
        switch (type) {
            case 1:
                rechargeType = googleTypeValue;
                break;
            case 2:
                rechargeType = strTypeValue;
                break;
            case 3:
                rechargeType = ppTypeValue;
                break;
        }

        // A way number outside 1 to 3 leaves selectList empty, so no item is replaced.
        List<RechargeItemBean.ItemBean> selectList = new ArrayList<>();
        switch (rechargeType) {
            case 1:
                selectList = googleList;
                break;
            case 2:
                selectList = strList;
                break;
            case 3:
                selectList = ppList;
                break;
        }

        // selectDefaultItem calls setDefaultItem, which sets rechargeType back to googleTypeValue.
        // The tapped way is restored afterwards, so rechargeType and selectList follow the slot.
        if (selectedIndex == 0) {
            int tappedType = rechargeType;
            selectDefaultItem();
            rechargeType = tappedType;
        }
        // An empty list returns here, after rechargeType has already changed.
        if (selectedList.isEmpty()) return;

        RechargeItemBean.ItemBean selectItem = selectedList.get(selectedIndex);
        if (selectItem == null || RechargeUtils2.isLxProduct(selectItem)) return;

        for (RechargeItemBean.ItemBean itemBean1 : selectList) {
            if (itemBean1.days == selectItem.days) {
                itemBean1.isDft = 1;
                selectedList.set(selectedIndex, itemBean1);
                break;
            }
        }

        vipButtonText.setText(RechargeUtils2.formatPriceLabel(selectedList.get(selectedIndex)));

        // Reports the ids now shown, together with the new way.
        reportSelectedIds();

        if (adapter != null) {
            adapter.setDataList(selectedList);
            adapter.notifyDataSetChange();
        }
        onLayoutChanged();

        // 埋点
        Map<String, String> param = new HashMap<>();
        param.put("page", "read");
        param.put("strType", String.valueOf(rechargeType));
        EventTracker.getInstance().reportEvent("80-2-5", "click", EventTracker.getInstance().buildEventParams(0, "", param));
    }

    /**
     * Picks the first item flagged isDft 1, or else item 0, which is then flagged; in either case
     * setDefaultItem applies it and resets rechargeType to the first way. An empty list only sets
     * selectedIndex to 0. Example: flags 2, 1, 2 select index 1.
     */
    private void selectDefaultItem() {
        if (selectedList == null || selectedList.isEmpty()) {
            selectedIndex = 0;
        } else {
            for (int i = 0; i < selectedList.size(); i++) {
                RechargeItemBean.ItemBean item = selectedList.get(i);
                if (item != null && item.isDft == 1) {
                    setDefaultItem(item);
                    selectedIndex = i;
                    return;
                }
            }
            selectedIndex = 0;
            setDefaultItem(selectedList.get(0));
            // The flag is set after setDefaultItem, so it is drawn by the caller's next adapter
            // refresh.
            selectedList.get(0).isDft = 1;
        }
    }

    public void onStateChanged(int state) {
    }

    /**
     * Recolors the panel for reading theme currentWay. It passes the theme to RechargeUtils2 and
     * the three buttons, picks colors and drawables per theme, applies them, redraws the list and
     * styles the VIP intro block. Themes 2 and 7 share colors, as do 4 and 8, while 5 and 6 use
     * dark backgrounds. Any other value sets every color and resource id to 0, which clears
     * backgrounds and the lock image and makes text transparent.
     */
    public void applyTheme(int currentWay) {
        RechargeUtils2.setCurrentWay(currentWay);

        leftButton.applyTheme(currentWay);
        middleButton.applyTheme(currentWay);
        rightButton.applyTheme(currentWay);

        // Defaults kept by themes 1 to 4, 7 and 8: the gray mask and a white border. Themes 5 and
        // 6 override both.
        int checkboxShapeId = R.drawable.shape_mask_unlock_chapter_gray;
        int borderColor = 0xffffffff;
        int textColor;
        int buyBtnBgId;
        int buyBtnTextColor;
        int itemTitleTipColor;
        int lineColor;
        int lineTipColor;
        int lockImgId;
        int checkImgId;
        int bgColor;

        switch (currentWay) {
            case 1:
                getResources().getColor(R.color.color_theme);
                // Colors are ARGB. Within a theme, text, line tip and lines share one RGB at alpha
                // a5, 59 and 19, and the item title uses it fully opaque.
                textColor = 0xa5262c1f;
                checkImgId = R.drawable.setting_checkbox_selector_green;
                lockImgId = R.drawable.vector_unlock_chapter_lock_green;
                lineTipColor = 0x59262c1f;
                lineColor = 0x19262c1f;
                itemTitleTipColor = 0xff262c1f;
                buyBtnBgId = R.drawable.shape_a5262c1f_20dp;
                buyBtnTextColor = 0xffd7e3cb;
                bgColor = 0xffffffff;
                break;
            case 2:
            case 7:
                getResources().getColor(R.color.color_theme);
                textColor = 0xa5462e0c;
                checkImgId = R.drawable.setting_checkbox_selector_parchment;
                lockImgId = R.drawable.vector_unlock_chapter_lock_parchment;
                lineTipColor = 0x59462e0c;
                lineColor = 0x19462e0c;
                itemTitleTipColor = 0xff462e0c;
                buyBtnBgId = R.drawable.shape_a5462e0c_20dp;
                buyBtnTextColor = 0xfff5e6c5;
                bgColor = 0xffffffff;
                break;
            case 3:
                getResources().getColor(R.color.color_theme);
                textColor = 0xa5222222;
                checkImgId = R.drawable.setting_checkbox_selector_gray;
                lockImgId = R.drawable.vector_unlock_chapter_lock_gray;
                lineTipColor = 0x59222222;
                lineColor = 0x19222222;
                itemTitleTipColor = 0xff222222;
                buyBtnBgId = R.drawable.shape_a5222222_20dp;
                buyBtnTextColor = 0xfff6f6f6;
                bgColor = 0xffffffff;
                break;
            case 4:
            case 8:
                getResources().getColor(R.color.color_theme);
                textColor = 0xa54d1a23;
                checkImgId = R.drawable.setting_checkbox_selector_pink;
                lockImgId = R.drawable.vector_unlock_chapter_lock_pink;
                lineTipColor = 0x594d1a23;
                lineColor = 0x194d1a23;
                itemTitleTipColor = 0xff4d1a23;
                buyBtnBgId = R.drawable.shape_a54d1a23_20dp;
                buyBtnTextColor = 0xfffde4e1;
                bgColor = 0xffffffff;
                break;
            case 5:
                buyBtnTextColor = 0xff352f2c;
                borderColor = 0xffcccccc;
                textColor = 0xa5b4a79f;
                checkImgId = R.drawable.setting_checkbox_selector_brown;
                checkboxShapeId = R.drawable.shape_mask_unlock_chapter_brown;
                lockImgId = R.drawable.vector_unlock_chapter_lock_brown;
                lineTipColor = 0x59b4a79f;
                lineColor = 0x19b4a79f;
                itemTitleTipColor = 0xffb4a79f;
                buyBtnBgId = R.drawable.shape_a5b4a79f_20dp;
                // bgColor reuses the buy button's text color, so in themes 5 and 6 the button text
                // matches the panel background.
                bgColor = buyBtnTextColor;
                break;
            case 6:
                buyBtnTextColor = 0xff161616;
                borderColor = 0xff7f7f7f;
                textColor = 0xa5707070;
                checkImgId = R.drawable.setting_checkbox_selector_night;
                checkboxShapeId = R.drawable.shape_mask_unlock_chapter_night;
                lockImgId = R.drawable.vector_unlock_chapter_lock_night;
                lineTipColor = 0x59707070;
                lineColor = 0x19707070;
                itemTitleTipColor = 0xff707070;
                buyBtnBgId = R.drawable.shape_a5707070_20dp;
                bgColor = buyBtnTextColor;
                break;
            default:
                buyBtnTextColor = 0;
                buyBtnBgId = 0;
                checkboxShapeId = 0;
                textColor = 0;
                bgColor = 0;
                checkImgId = 0;
                lockImgId = 0;
                lineTipColor = 0;
                lineColor = 0;
                itemTitleTipColor = 0;
                break;
        }

        goRechargeLayout.getShapeDrawableBuilder()
                .setSolidColor(borderColor)
                .intoBackground();
        subscribeText.setTextColor(textColor);
        subscribeText2.setTextColor(textColor);
        getBalanceText(true).setTextColor(textColor);
        getBalanceText(false).setTextColor(textColor);

        getSelectCheckBox().setBackgroundResource(checkImgId);
        selectCheckBox.setBackgroundResource(checkImgId);
        selectCheckBox2.setBackgroundResource(checkImgId);
        topBgView.setBackgroundResource(checkboxShapeId);
        contentBgView.setBackgroundColor(bgColor);
        lockIcon.setImageResource(lockImgId);
        lineTipText.setTextColor(lineTipColor);
        lineLeft.setBackgroundColor(lineColor);
        lineRight.setBackgroundColor(lineColor);
        itemTitleText.setTextColor(itemTitleTipColor);

        buyButtonText.setBackgroundResource(buyBtnBgId);
        buyButtonText.setTextColor(buyBtnTextColor);

        // recyclerview
        adapter.setDataList(selectedList);
        adapter.notifyDataSetChange();

        // Themes 5 and 6 get their own intro backgrounds and show the button shadow at alpha 0.2
        // and 0.5. Every other theme uses the default intro colors and hides the shadow.
        if (currentWay == 5) {
            vipIntroBgLayout.setBackgroundResource(R.mipmap.vip_read_intro_bg_brown);
            vipIntroTitleText.setTextColor(0xff8f7a60);
            vipIntroDescText.setTextColor(0xff8f7a60);
            vipReadLine.setBackgroundColor(0xff51483c);
            vipBtnShadowView.setVisibility(View.VISIBLE);
            vipBtnShadowView.setAlpha(0.2f);
        } else if (currentWay == 6) {
            vipIntroBgLayout.setBackgroundResource(R.mipmap.vip_read_intro_bg_night);
            vipIntroTitleText.setTextColor(0xff53493b);
            vipIntroDescText.setTextColor(0xff53493b);
            vipReadLine.setBackgroundColor(0xff282828);
            vipBtnShadowView.setVisibility(View.VISIBLE);
            vipBtnShadowView.setAlpha(0.5f);
        } else {
            vipIntroBgLayout.setBackgroundResource(R.mipmap.vip_read_intro_bg);
            vipIntroTitleText.setTextColor(0xffdd9a45);
            vipIntroDescText.setTextColor(0xffdd9a45);
            vipBtnShadowView.setVisibility(View.GONE);
            vipReadLine.setBackgroundColor(0xfff2f2f2);
        }
    }

    /**
     * Returns iv_select_icon2 while the balance covers the price and iv_select_icon otherwise, so
     * the checkbox in use follows the balance state at call time.
     */
    private CheckBox getSelectCheckBox() {
        if (isBalanceEnough()) {
            return (CheckBox) findViewById(R.id.iv_select_icon2);
        }
        return (CheckBox) findViewById(R.id.iv_select_icon);
    }

    /**
     * Loads new recharge configuration and ignores null. It stores the bean, resets the three way
     * numbers and rechargeType to the bean's first way, rebuilds the four item lists, and posts
     * refreshItemList with the balance state computed now. It then reports the selected ids.
     */
    public void setRechargeLevelBean(RechargeItemBean rechargeLevelBean) {
        if (rechargeLevelBean == null) return;

        RechargeUtils2.setVipSwitch(rechargeLevelBean.isFirst);
        this.rechargeLevelBean = rechargeLevelBean;
        googleTypeValue = RechargeUtils2.getFirstWay(rechargeLevelBean);
        strTypeValue = RechargeUtils2.getSecondWay(rechargeLevelBean);
        ppTypeValue = RechargeUtils2.getThirdWay(rechargeLevelBean);

        rechargeType = googleTypeValue;

        // Without a chapter or pay info, the balance counts as short, so the posted refresh may
        // show the way buttons.
        boolean isCoinEnough = false;
        if (chapterInfo != null) {
            DLChapterPayInfo dlChapterPayInfo = chapterInfo.getPayInfo();
            if (dlChapterPayInfo != null) {
                isCoinEnough = dlChapterPayInfo.getBalance() >= dlChapterPayInfo.getPrice();
            }
        }

        googleList.clear();
        strList.clear();
        ppList.clear();
        lxList.clear();
        if (rechargeLevelBean.googleList != null && !rechargeLevelBean.googleList.isEmpty()) {
            googleList.addAll(RechargeUtils2.filterNonLxItems(rechargeLevelBean.googleList));
            lxList.addAll(RechargeUtils2.filterLxItems(rechargeLevelBean.googleList));
        }

        if (rechargeLevelBean.strList != null && !rechargeLevelBean.strList.isEmpty()) {
            strList.addAll(rechargeLevelBean.strList);
        }
        if (rechargeLevelBean.ppList != null && !rechargeLevelBean.ppList.isEmpty()) {
            ppList.addAll(rechargeLevelBean.ppList);
        }

        Map<Integer, List<RechargeItemBean.ItemBean>> map = new HashMap<>();
        map.put(1, googleList);
        map.put(2, strList);
        map.put(3, ppList);

        // Effectively final copies captured by the posted lambda.
        boolean finalIsCoinEnough = isCoinEnough;
        RechargeItemBean rechargeItemBean = rechargeLevelBean;
        SchedulerKt.post(Dispatcher.MAIN, () -> refreshItemList(rechargeItemBean, finalIsCoinEnough, map));
        reportSelectedIds();
    }

    /**
     * Joins the ids in selectedList with commas; ids 5, 7 and 9 give "5,7,9". They are reported as
     * 80-3-2 show with the current way, and an empty list gives an empty ids value.
     */
    private void reportSelectedIds() {
        String ids = "";
        for (RechargeItemBean.ItemBean itemBean : selectedList) {
            if (TextUtils.isEmpty(ids)) {
                ids = String.valueOf(itemBean.id);
            } else {
                ids += "," + itemBean.id;
            }
        }

        Map<String, String> param = new HashMap<>();
        param.put("ids", ids);
        param.put("strType", String.valueOf(rechargeType));
        EventTracker.getInstance().reportEvent("80-3-2", "show", EventTracker.getInstance().buildEventParams(0, "", param));
    }

    /**
     * Sends purchase and subscribe events for an amount given in hundredths. Users flagged
     * fromInstallReferrer go through FaceBookReportManager.reportAsync. All others go through
     * fbLogger in USD, with a bundle whose content JSON carries user, device, order and item
     * details. reportRecharge is flagged in UserSettingConfig afterwards in both cases.
     */
    private void logPurchaseEvent(String tradeNo, RechargeItemBean.ItemBean item, float cbkAmount) {
        EventReporter.reportRecharge(new CbkExtra("R是否充值回传接口返回，满足回传价格", "cbkAmount：" + cbkAmount));
        //FB日志
        Bundle bundle = new Bundle();
        bundle.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "USD");
        bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
        // A JSONException from put is only printed, and the bundle gets the JSON with whatever
        // fields were added before it.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", AppStateStore.getUserId());
            jsonObject.put("oaid", CacheManager2.getInstance().getPhoneInfo().getOaId());
            jsonObject.put("rechargeType", getRechargeTypeName());
            jsonObject.put("orderId", tradeNo);
            jsonObject.put("levelId", item.id);
            jsonObject.put("cost", formatCost(cbkAmount));
            jsonObject.put("amount", item.amount);
            jsonObject.put("give", item.give);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT, jsonObject.toString());
        Currency currency = Currency.getInstance("USD");
        if (MultiData.INSTANCE.get(UserSettingConfig.class).isFromInstallReferrer()) {
            FaceBookReportManager.reportAsync("Purchase", formatCost(cbkAmount));
            FaceBookReportManager.reportAsync("Subscribe", formatCost(cbkAmount));
        } else {
            EventReporter.reportRecharge(new CbkExtra("R归因失败，不进行充值回传", ""));
            // Example: cbkAmount 499 gives "4.99", which is logged as BigDecimal 4.99 and as the
            // double 4.99.
            fbLogger.logPurchase(BigDecimal.valueOf(Double.parseDouble(formatCost(cbkAmount))), currency, bundle);
            fbLogger.logEvent("Subscribe", Double.parseDouble(formatCost(cbkAmount)), bundle);
        }

        MultiData.INSTANCE.get(UserSettingConfig.class).setReportRecharge(true);
    }

    /**
     * Maps rechargeType to the code sent as charge_way and pay_type: 1 gives "7", 2 gives "10", 3
     * gives "8", and any other value "0".
     */
    private String getRechargeType() {
        if (rechargeType == 1) {
            return "7";
        } else if (rechargeType == 2) {
            return "10";
        } else if (rechargeType == 3) {
            return "8";
        }

        return "0";
    }

    /**
     * Name written into the analytics JSON. Way 1 and any unknown way both give "googlePay".
     */
    private String getRechargeTypeName() {
        if (rechargeType == 2) {
            return "str";
        } else if (rechargeType == 3) {
            return "pp";
        }

        return "googlePay";
    }

    /**
     * Entry point for payment notifications. Type "pp" is verified through Pp and every other type
     * through StrP, both with the notification's tradeNo; null is ignored.
     */
    public void onPayNotify(NotifyBean payNotifyMessage) {
        if (payNotifyMessage == null) {
            return;
        }

        if ("pp".equals(payNotifyMessage.type)) {
            verifyPpPayment(payNotifyMessage.tradeNo);
        } else {
            verifyStrPayment(payNotifyMessage.tradeNo);
        }
    }

    /**
     * Reloads the balance from the cached UserAccountCache amount and toggles the list, the
     * buttons and the layouts like bindChapter, but without auto-buy or events. A null chapter or
     * pay info stops it.
     */
    private void refreshBalanceState() {
        ChapterContent2 chapterContent2 = this.chapterInfo;
        if (chapterContent2 == null) {
            return;
        }

        DLChapterPayInfo dlChapterPayInfo = chapterContent2.getPayInfo();
        if (dlChapterPayInfo == null) {
            return;
        }

        dlChapterPayInfo.setBalance(MultiData.INSTANCE.get(UserAccountCache.class).getUserAmount());
        boolean isCoinEnough = dlChapterPayInfo.getBalance() >= dlChapterPayInfo.getPrice();

        recyclerView.setVisibility(isCoinEnough ? GONE : VISIBLE);
        itemTitleText.setVisibility(isCoinEnough ? GONE : VISIBLE);
        leftButton.setVisibility(isCoinEnough ? View.GONE : View.VISIBLE);
        if (isCoinEnough) {
            rightButton.setVisibility(View.GONE);
        } else {
            if (RechargeUtils2.hasMultipleGroups(rechargeLevelBean)) {
                rightButton.setVisibility(View.VISIBLE);
            } else {
                leftButton.setVisibility(View.GONE);
                rightButton.setVisibility(View.GONE);
            }
        }
        buyButtonText.setVisibility(isCoinEnough ? VISIBLE : GONE);
        coinEnoughLayout.setVisibility(isCoinEnough ? VISIBLE : GONE);
        coinNotEnoughLayout.setVisibility(isCoinEnough ? GONE : VISIBLE);

        String balance = getResources().getString(R.string.balance_coin_yue, dlChapterPayInfo.getBalance());
        getBalanceText(isCoinEnough).setText(balance);
    }

    /**
     * Queries the order, and every response refreshes the account first. Code 0 or 114021 reports
     * success for way 3 and removes the trade id, code 1 reports failure, and other codes report
     * nothing. The stored trade number is reset only when payCallback is set, and transport
     * failures are ignored.
     */
    private void verifyPpPayment(String tradeNo) {
        Pp.queryOrderAsync(tradeNo, new ApiListener() {
            @Override
            public void onResponse(ApiResponse apiResponse) {
                requestUserAccount();
                if (payCallback == null) return;
                if (apiResponse.getCode() == 0 || apiResponse.getCode() == 114021) {
                    payCallback.onSuccess(3);
                    RechargeUtils2.removeTreadId(tradeNo);
                } else if (apiResponse.getCode() == 1) {
                    payCallback.onFailure(apiResponse.getCode(), apiResponse.getMsg(), 3);
                }

                PayPalState.getInstance().setTradeNo("");
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /**
     * Same flow as verifyPpPayment, for way 2 with StrP and StripeState.
     */
    private void verifyStrPayment(String tradeNo) {
        StrP.queryOrderAsync(tradeNo, new ApiListener() {
            @Override
            public void onResponse(ApiResponse apiResponse) {
                requestUserAccount();
                if (payCallback == null) return;
                if (apiResponse.getCode() == 0 || apiResponse.getCode() == 114021) {
                    payCallback.onSuccess(2);
                    RechargeUtils2.removeTreadId(tradeNo);
                } else if (apiResponse.getCode() == 1) {
                    payCallback.onFailure(apiResponse.getCode(), apiResponse.getMsg(), 2);
                }

                StripeState.getInstance().setTradeNo("");
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /**
     * Asks StrP and Pp for pending orders and forwards results to payCallback as ways 2 and 3,
     * with the same code rules as the verify methods. Unlike them, it neither refreshes the
     * account nor removes trade ids.
     */
    public void checkPendingPayments() {
        StrP.queryPendingOrderAsync(new ApiListener() {
            @Override
            public void onResponse(ApiResponse apiResponse) {
                if (payCallback == null) return;
                if (apiResponse.getCode() == 0 || apiResponse.getCode() == 114021) {
                    payCallback.onSuccess(2);
                } else if (apiResponse.getCode() == 1) {
                    payCallback.onFailure(apiResponse.getCode(), apiResponse.getMsg(), 2);
                }

                StripeState.getInstance().setTradeNo("");
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });

        Pp.queryPendingOrderAsync(new ApiListener() {
            @Override
            public void onResponse(ApiResponse apiResponse) {
                if (payCallback == null) return;
                if (apiResponse.getCode() == 0
                        || apiResponse.getCode() == 114021) {
                    payCallback.onSuccess(3);
                } else if (apiResponse.getCode() == 1) {
                    payCallback.onFailure(apiResponse.getCode(), apiResponse.getMsg(), 3);
                }

                PayPalState.getInstance().setTradeNo("");
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    @Override
    public PayProcessor create(Context context, int way) {
        return PayProvider.create(this, context, way);
    }

    /**
     * Creates the processor for the current way and starts it. Ways 2 and 3 also store the
     * callback as payCallback so verification results reach it. Any other way creates processor 1,
     * with purchase type subs for Lx items and inapp otherwise. An exception is shown as a
     * recharge_err_colon toast carrying its message.
     */
    private void startPayment(Context context, RechargeItemBean.ItemBean item, String params, PayListener callback) {
        try {
            if (rechargeType == 2) {
                payCallback = callback;
                create(context, 2).startPay("inapp", params, callback);
            } else if (rechargeType == 3) {
                payCallback = callback;
                create(context, 3).startPay("inapp", params, callback);
            } else if (RechargeUtils2.isLxProduct(item)) {
                create(context, 1).startPay("subs", params, callback);
            } else {
                create(context, 1).startPay("inapp", params, callback);
            }
        } catch (Exception exception) {
            ToastUtil.showToast(Util.getApp(), context.getResources().getString(R.string.recharge_err_colon, exception.getMessage()), 0);
        }
    }

    /**
     * The context is cast to Activity. Any exception here, including a failed cast, is logged
     * rather than thrown.
     */
    private void launchGooglePay(Context context, String id, GooglePay.UnpaidOrderCallback callback) {
        try {
            GooglePay.create((Activity) context)
                    .setUnpaidOrderCallback(callback)
                    .checkUnpaidOrder(id, "inapp");
        } catch (Exception exception) {
            Logger.errorWithThrowable("GooglePay", "", exception);
        }
    }

    /**
     * Posts an order form. charge_way and pay_type both carry getRechargeType() and trace is
     * empty. product is either the Lx item's jsonStr, with action 126, or a JSON map of the item's
     * fields with productType 5, with action 120. ActionUrl builds the URL from the action id and
     * params, and the listener receives the result.
     */
    public void requestOrder(RechargeItemBean.ItemBean itemBean, boolean isLxProduct, ApiListener listener) {
        Map<String, String> param = new HashMap<>();
        param.put("charge_way", getRechargeType());
        param.put("pay_type", getRechargeType());
        param.put("trace", "");


        int actionId;

        if (isLxProduct) {
            param.put("product", itemBean.jsonStr);
            actionId = 126;
        } else {
            Map<String, Object> mapItem = new HashMap<>();
            mapItem.put("id", itemBean.id);
            mapItem.put("productId", itemBean.productId);
            mapItem.put("productName", itemBean.productName);
            mapItem.put("productType", 5);
            mapItem.put("cost", itemBean.cost);
            mapItem.put("discount", itemBean.discount);
            mapItem.put("amount", itemBean.amount);
            mapItem.put("give", itemBean.give);
            param.put("product", Util.Gson.toJson(mapItem));
            actionId = 120;
        }
        String url = ActionUrl.getUrl(Util.getApp(), actionId, param);
        ApiEngine.postFormASync(Util.getApp(), url, param, listener, null, true);
    }

    /**
     * True only when a chapter with pay info is bound and its balance is at least its price; false
     * otherwise, including before the first bindChapter.
     */
    public boolean isBalanceEnough() {
        boolean isCoinEnough = false;
        if (chapterInfo != null && chapterInfo.getPayInfo() != null) {
            DLChapterPayInfo dlChapterPayInfo = chapterInfo.getPayInfo();
            isCoinEnough = dlChapterPayInfo.getBalance() >= dlChapterPayInfo.getPrice();
        }
        return isCoinEnough;
    }

    /**
     * Builds the same event bundle as logPurchaseEvent and sends AddToCart, through reportAsync
     * for install-referrer users and through fbLogger for the rest. reportRecharge is flagged
     * before the send. submitOrder passes 0, so cost is "0.0".
     */
    private void reportAddToCart(String tradeNo, RechargeItemBean.ItemBean item, float cbkAmount) {
        EventReporter.reportRecharge(new CbkExtra("R是否充值回传接口返回，满足回传价格", "cbkAmount：" + cbkAmount));
        //FB日志
        Bundle bundle = new Bundle();
        bundle.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "USD");
        bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", AppStateStore.getUserId());
            jsonObject.put("oaid", CacheManager2.getInstance().getPhoneInfo().getOaId());
            jsonObject.put("rechargeType", getRechargeTypeName());
            jsonObject.put("orderId", tradeNo);
            jsonObject.put("levelId", item.id);
            jsonObject.put("cost", formatCost(cbkAmount));
            jsonObject.put("amount", item.amount);
            jsonObject.put("give", item.give);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT, jsonObject.toString());

        MultiData.INSTANCE.get(UserSettingConfig.class).setReportRecharge(true);

        if (MultiData.INSTANCE.get(UserSettingConfig.class).isFromInstallReferrer()) {
            FaceBookReportManager.reportAsync("AddToCart", formatCost(cbkAmount));
        } else {
            fbLogger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART, Double.parseDouble(formatCost(cbkAmount)), bundle);
        }
    }
}
