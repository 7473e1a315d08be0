/*
 * Exposes native app functions to JavaScript running in a YYCustomWebView. The page calls the
 * @JavascriptInterface methods, which read app state, start screens, run purchases, show dialogs
 * and post EventBus events, and some answer back by loading javascript: URLs into the same web
 * view. Bridge calls arrive on the WebView's own background thread, so most view and navigation
 * work is handed to YYHandler.runOnUi. Many methods cast the web view's context to Activity,
 * WebViewActivity, FragmentActivity or BaseActivity, so they depend on which screen hosts the
 * view. Optional listeners are attached through setters, and the public static fields are shared
 * by every bridge instance.
 */
package com.evveza.adreader.view.webview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.gallatec.coroutine.Dispatcher;
import com.evveza.adreader.activity.AboutActivity;
import com.evveza.adreader.activity.BenefitActivity;
import com.evveza.adreader.activity.PrivacyCusWebActivity;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.activity.SplashActivity;
import com.evveza.adreader.activity.WebViewActivity;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.bean.read.CoinExcChangeBean;
import com.evveza.adreader.bean.read.UserReadCfg;
import com.evveza.adreader.bean.sign.SignData;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.analytics.EventAnalytics;
import com.evveza.adreader.service.api.OpenApi;
import com.evveza.adreader.service.api.ReadApi;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.service.download.apk.DownloadService;
import com.evveza.adreader.service.event.BenefitInfoEvent;
import com.evveza.adreader.service.event.CoinExchangeEvent;
import com.evveza.adreader.service.event.JSMessageEvent;
import com.evveza.adreader.service.event.WelfareEvent;
import com.evveza.adreader.service.event.BenefitDialogEvent;
import com.evveza.adreader.service.event.ExchangeSuccessEvent;
import com.evveza.adreader.service.pay.google.GooglePay;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.adreader.service.speech.SpeechService;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.ui.main.welfare.SignDialog;
import com.evveza.adreader.ui.read.ReadSettingManager;
import com.evveza.adreader.ui.readhistory.ReadHistoryActivity;
import com.evveza.adreader.ui.search.SearchPageActivity;
import com.evveza.adreader.util.AdConfigCipher;
import com.evveza.adreader.util.AppConstants;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.adreader.util.AppInstallUtil;
import com.evveza.adreader.util.cache.CacheManager;
import com.evveza.adreader.util.cache.CacheUtil;
import com.evveza.adreader.util.cache.CacheManager2;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.view.dlg.base.AppDialogManager;
import com.evveza.adreader.view.dlg.base.BaseDialog;
import com.evveza.adreader.viewHolder.bookShelf.BookShelfRenderObject;
import com.evveza.adreader.wxapi.WechatApi;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.eventbus.BusBooleanEvent;
import com.evveza.common.eventbus.BusStringEvent;
import com.evveza.common.eventbus.PermissionCalenderEvent;
import com.evveza.common.eventbus.RefreshPersonalEvent;
import com.evveza.common.eventbus.SignSuccessEvent;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.ui.manager.dialog.DialogDataTask;
import com.evveza.common.ui.manager.dialog.IDialogManager;
import com.evveza.common.util.CalendarReminderUtil;
import com.evveza.common.util.ScreenUtils;
import com.evveza.common.util.Util;
import com.evveza.data.conf.SignConfig;
import com.evveza.data.conf.SignHelper;
import com.evveza.data.database.AppDatabase;
import com.evveza.data.database.model.BookReadHistoryItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import account.UserAccountStore;
import appconfig.AppConfig;

import account.UserAccount;

import pay.PayListener;
import pay.PayStateListener;

import w4.TraceListener;
import reward.VideoRewardHelper;
import reward.VideoRewardHelper.VideoRewardHost;
import reward.VideoRewardManager;

/**
 * One instance serves one web view. Per-instance state (pageStore, the stored book request, the
 * insert-ad gate) lasts as long as the bridge, while the static fields near the end are
 * process-wide.
 */
public class JsBridge {
    /**
     * Source of the Context for almost every call. Many methods cast its context to a concrete
     * activity type, so the bridge must be built on a web view hosted by the screen those methods
     * expect.
     */
    YYCustomWebView webView;
    /**
     * Written by setAdControlCallBack. Because it is static, the key stored by the last page that
     * called it is seen by every bridge.
     */
    public static String adControlCallback = "";

    /**
     * Optional reward host. goMain, gotoBookStore and gotoBookShelf close it before navigating,
     * and isCanGoBack forwards the page's back state to it. When it is null those steps are
     * skipped.
     */
    private VideoRewardHost activityCallback;
    private YYCustomWebView.WebViewListener webViewListener;
    private CloseListener closeListener;

    /**
     * Shared success path for the purchase flows. onResult always posts BusBooleanEvent code 1101
     * first, whatever the outcome. Only when success is true does it run buy(autoRenew), which
     * refreshes the VIP state on the UI thread.
     */
    private PayStateListener purchaseListener = new PayStateListener() {
        @Override
        public void onResult(boolean success, boolean autoRenew) {
            EventBus.getDefault().post(new BusBooleanEvent(1101, true));
            if (success) {
                buy(autoRenew);
            }
        }
    };

    public void setActivityCallback(VideoRewardHost activityCallback) {
        this.activityCallback = activityCallback;
    }

    public void setWebViewListener(YYCustomWebView.WebViewListener webViewListener) {
        this.webViewListener = webViewListener;
    }

    /**
     * Preferred trace source for getTrace. When it is null, getTrace falls back to the host's
     * mFrom field.
     */
    private TraceListener traceProvider;

    public void setTraceProvider(TraceListener traceProvider) {
        this.traceProvider = traceProvider;
    }

    /**
     * Starts with an empty page store. Listeners are attached afterwards through the setters, and
     * calls that arrive before then skip the listeners that are still unset.
     */
    public JsBridge(YYCustomWebView webView) {
        this.webView = webView;
        pageStore = new HashMap<>();
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    /**
     * Per-bridge string scratch space for setPageStr and getPageStr. It belongs to the bridge
     * rather than to a page, so values survive page loads inside the same web view.
     */
    Map<String, String> pageStore;

    /**
     * Lets the page ask the host to close the view. Nothing happens when no CloseListener has been
     * set.
     */
    @JavascriptInterface
    public void closeWebView() {
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    /**
     * Reports whether the regular raffle applies to this user. With no cached coin config the
     * answer defaults to true; otherwise the config decides, given the current VIP state from
     * AppStateStore.
     */
    @JavascriptInterface
    public boolean normalRaffleVip() {
        if (CacheManager.getInstance().getCoinConfig() == null) return true;
        boolean isVip = AppStateStore.isVipActive();
        return CacheManager.getInstance().getCoinConfig().isNormalRaffleVip(isVip);
    }

    @JavascriptInterface
    public void jumpToRaffleActivity() {
    }

    //--------------------------------------------------------------------------------------------
    // JS 调用的方法
    //--------------------------------------------------------------------------------------------
    private String bookJson;
    /**
     * Last book request, kept so addPendingBook can replay it. addToShelfAndOpen writes all four
     * fields; addToShelfAndRead writes all of them except openReaderOnAdd.
     */
    private int chapterIndex;
    private String fromTrace;
    private boolean openReaderOnAdd;

    /**
     * Replays the most recent addToShelfAndOpen request on a background executor at IMMEDIATE
     * priority. It only makes sense after one of the add calls has filled the stored fields; until
     * then bookJson is still null.
     */
    public void addPendingBook(){
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.IMMEDIATE) {
            @Override
            public void run() {
                addToShelfAndOpen(bookJson, chapterIndex, fromTrace, openReaderOnAdd);
            }
        });

    }

    /**
     * Parses the book JSON and adds the book through BookShelfManager.addBook; alreadyAdded holds
     * the negation of addBook's result. With openReader false it only shows a toast. Otherwise an
     * existing shelf entry may be moved to the requested chapter, and the reader is then opened on
     * the UI thread.
     */
    private void addToShelfAndOpen(String bookJson, int chapterIndex, String from, boolean openReader) {
        this.bookJson = bookJson;
        this.chapterIndex = chapterIndex;
        this.fromTrace = from;
        this.openReaderOnAdd = openReader;

        BookInfo bookInfo = JsonUtil.fromJson(bookJson, BookInfo.class);
        boolean alreadyAdded = !BookShelfManager.getInstance().addBook(bookInfo, chapterIndex, true, false, true);

        // Add-only path used by addToBookShelf. The toast runs on the calling thread and the
        // reader is not opened.
        if (!openReader) {
            ToastUtil.show(webView.getContext(), "书籍已添加到书架", Toast.LENGTH_SHORT);
            return;
        }
        // Repositions an existing shelf entry unless the request comes from the book detail page.
        // Example: an entry at chapter 3 and a request for chapter 7 from "search" give chapter 7
        // with both offsets zeroed, so reading starts at the top of the chapter. The same request
        // from "bookDetail" leaves chapter 3 and its offsets unchanged.
        if (alreadyAdded) {
            BookShelfItem shelfItem = BookShelfManager.getInstance().getBookItem(bookInfo.getSiteBookID());
            if (!"bookDetail".equals(from) && chapterIndex != shelfItem.getChapterIndex()) {
                shelfItem.setChapterIndex(chapterIndex);
                shelfItem.setDataOffset(0);
                shelfItem.setDisplayOffset(0);
            }
        }
        if (webView == null) {
            return;
        }
        // Starting ReadActivity is UI work, so it is posted rather than run on the bridge thread.
        // The alreadyAdded value is what openReader receives as created.
        YYHandler.getInstance().runOnUi(() -> openReader(bookInfo, alreadyAdded, from));
    }

    private void showToast(String message) {
        ToastUtil.show(webView.getContext(), message, Toast.LENGTH_SHORT);
    }

    /**
     * Forwards the flag and the web view's context to VideoRewardHelper.updateVipState. Callers
     * post this to the UI thread first.
     */
    private void toggleVipDialog(boolean show) {
        VideoRewardHelper.updateVipState(webView.getContext(), show);
    }

    /**
     * Reached both from the page and from purchaseListener after a successful payment. The
     * autoRenew flag becomes the state passed to toggleVipDialog.
     */
    @JavascriptInterface
    public void buy(boolean autoRenew) {
        YYHandler.getInstance().runOnUi(() -> toggleVipDialog(autoRenew));
    }

    /**
     * Closes the reward task view through the VideoRewardManager singleton on the UI thread.
     */
    @JavascriptInterface
    public void closeView() {
        YYHandler.getInstance().runOnUi(() -> closeTaskView());
    }

    private static void closeTaskView() {
        VideoRewardManager.getInstance().close();
    }

    /**
     * Asks VideoRewardManager, on the UI thread, to disable refreshing.
     */
    @JavascriptInterface
    public void disableWebviewRefresh() {
        YYHandler.getInstance().runOnUi(() -> disableRefresh());
    }

    private static void disableRefresh() {
        VideoRewardManager.getInstance().disableRefresh();
    }

    /**
     * Passes the page-reported width and height straight to YYCustomWebView.adjustAdOffset on the
     * calling thread.
     */
    @JavascriptInterface
    public void refreshAdOffset(int width, int height) {
        webView.adjustAdOffset(width, height);
    }

    /**
     * One-time in-app purchase of product rechargeType. A fast second tap is dropped, and the call
     * needs an Activity host because GooglePay is created with it. checkPayStatusLater is
     * scheduled before billing starts, so the page's checkPayStatus is asked about payType whether
     * or not the purchase completes. Cancel and failure only show toasts; success runs
     * purchaseListener with autoRenew false and notifies VideoRewardHelper.
     */
    @JavascriptInterface
    public void adRecharge(String payType, String rechargeType) {
        if (ClickUtil.isFastDoubleClick()) return;
        if (webView == null || !(webView.getContext() instanceof Activity)) return;
        Activity activity = (Activity) webView.getContext();

        checkPayStatusLater(payType);

        GooglePay gp = GooglePay.create(activity);
        gp.setPayCallback(new PayListener() {
            @Override
            public void onCancel() {
                ToastUtil.show(EvveZaApplication.getContext(), "取消支付", Toast.LENGTH_SHORT);
            }

            @Override
            public void onFailure(int code, String message, int subCodeId) {
                ToastUtil.show(EvveZaApplication.getContext(), message, Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(int i) {
                if (purchaseListener != null) {
                    purchaseListener.onResult(true, false);
                }
                VideoRewardHelper.onPurchaseSuccess();
                ToastUtil.show(EvveZaApplication.getContext(), "支付成功", Toast.LENGTH_SHORT);
            }
        })
                .startPay(rechargeType, "inapp");
    }

    @JavascriptInterface
    public void GoldExchangeVipCallBack(int resultOk, String price) {

    }

    /**
     * Same purchase flow as adRecharge but without the delayed status check. The page's autoRenew
     * flag is handed to purchaseListener, so buy receives it after a success.
     */
    @JavascriptInterface
    public void adRechargeAndBuy(String payType, String rechargeType, boolean autoRenew) {
        if (ClickUtil.isFastDoubleClick()) return;
        if (webView == null || !(webView.getContext() instanceof Activity)) return;

        GooglePay gp = GooglePay.create((Activity) webView.getContext());
        gp.setPayCallback(new PayListener() {
            @Override
            public void onCancel() {
                ToastUtil.show(EvveZaApplication.getContext(), "取消支付", Toast.LENGTH_SHORT);
            }

            @Override
            public void onFailure(int code, String message, int subCodeId) {
                ToastUtil.show(EvveZaApplication.getContext(), message, Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(int i) {
                ToastUtil.show(EvveZaApplication.getContext(), "支付成功", Toast.LENGTH_SHORT);
                if (purchaseListener != null) {
                    purchaseListener.onResult(true, autoRenew);
                }
                VideoRewardHelper.onPurchaseSuccess();
            }
        })
                .startPay(rechargeType, "inapp");
    }

    /**
     * Variant of adRecharge whose success handler also calls the page's onPurchaseStateConfirm
     * with an empty string argument, before the toast and the shared purchase listener run.
     */
    @JavascriptInterface
    public void adNewRecharge(String payType, String rechargeType, String from) {
        if (ClickUtil.isFastDoubleClick()) return;
        if (webView == null || !(webView.getContext() instanceof Activity)) return;
        Activity activity = (Activity) webView.getContext();

        checkPayStatusLater(payType);

        GooglePay gp = GooglePay.create(activity);
        gp.setPayCallback(new PayListener() {
            @Override
            public void onCancel() {
                ToastUtil.show(EvveZaApplication.getContext(), "取消支付", Toast.LENGTH_SHORT);
            }

            @Override
            public void onFailure(int code, String message, int subCodeId) {
                ToastUtil.show(EvveZaApplication.getContext(), message, Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(int i) {
                webView.loadUrl("javascript:onPurchaseStateConfirm('" + "" + "')");
                ToastUtil.show(EvveZaApplication.getContext(), "支付成功", Toast.LENGTH_SHORT);
                if (purchaseListener != null) {
                    purchaseListener.onResult(true, false);
                }
                VideoRewardHelper.onPurchaseSuccess();
            }
        })
                .startPay(rechargeType, "inapp");
    }

    /**
     * This overload stores rewardKey in the static rewardVideoKey before starting the purchase. On
     * success it calls onPurchaseStateConfirm and passes success false to purchaseListener, so
     * only the 1101 event is posted and buy does not run.
     */
    @JavascriptInterface
    public void adNewRecharge(String payType, String rechargeType, String from, String rewardKey) {
        if (ClickUtil.isFastDoubleClick()) return;
        if (webView == null || !(webView.getContext() instanceof Activity)) return;
        Activity activity = (Activity) webView.getContext();
        rewardVideoKey = rewardKey;

        checkPayStatusLater(payType);

        GooglePay gp = GooglePay.create(activity);
        gp.setPayCallback(new PayListener() {
            @Override
            public void onCancel() {
                ToastUtil.show(EvveZaApplication.getContext(), "取消支付", Toast.LENGTH_SHORT);
            }

            @Override
            public void onFailure(int code, String message, int subCodeId) {
                ToastUtil.show(EvveZaApplication.getContext(), message, Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(int i) {
                webView.loadUrl("javascript:onPurchaseStateConfirm('" + "" + "')");
                ToastUtil.show(EvveZaApplication.getContext(), "支付成功", Toast.LENGTH_SHORT);
                if (purchaseListener != null) {
                    purchaseListener.onResult(false, false);
                }
                VideoRewardHelper.onPurchaseSuccess();
            }
        })
                .startPay(rechargeType, "inapp");
    }

    /**
     * Like adRechargeAndBuy plus the delayed status check. It is debounced with
     * ClickUtil.isSlowDoubleClick instead of the fast check the other purchase calls use.
     */
    @JavascriptInterface
    public void adNewRechargeAndBuy(String payType, String rechargeType, boolean autoRenew, String from) {
        if (ClickUtil.isSlowDoubleClick()) return;
        if (webView == null || !(webView.getContext() instanceof Activity)) return;
        Activity activity = (Activity) webView.getContext();

        checkPayStatusLater(payType);

        GooglePay gp = GooglePay.create(activity);
        gp.setPayCallback(new PayListener() {
            @Override
            public void onCancel() {
                ToastUtil.show(EvveZaApplication.getContext(), "取消支付", Toast.LENGTH_SHORT);
            }

            @Override
            public void onFailure(int code, String message, int subCodeId) {
                ToastUtil.show(EvveZaApplication.getContext(), message, Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(int i) {
                ToastUtil.show(EvveZaApplication.getContext(), "支付成功", Toast.LENGTH_SHORT);
                if (purchaseListener != null) {
                    purchaseListener.onResult(true, autoRenew);
                }
                VideoRewardHelper.onPurchaseSuccess();
            }
        })
                .startPay(rechargeType, "inapp");
    }

    /**
     * Called when the page selects a product. It asks GooglePay to check for unpaid in-app orders
     * of payType and routes any it reports to handleUnpaidOrders.
     */
    @JavascriptInterface
    public void onProductSelect(String payType) {
        if (webView == null || !(webView.getContext() instanceof Activity)) return;
        GooglePay.create((Activity) webView.getContext())
                .setUnpaidOrderCallback(params -> handleUnpaidOrders(params))
                .checkUnpaidOrder(payType, "inapp");
    }

    private static void handleUnpaidOrders(Map params) {
    }

    /**
     * Subscription purchase with the same guards, delayed status check and success handling as
     * adRecharge. Here the product id is payMethod and the billing type is "subs" instead of
     * "inapp".
     */
    @JavascriptInterface
    public void monthlyPayment(String payType, String payMethod, String from) {
        if (ClickUtil.isFastDoubleClick()) return;
        if (webView == null || !(webView.getContext() instanceof Activity)) return;
        Activity activity = (Activity) webView.getContext();

        checkPayStatusLater(payType);

        GooglePay gp = GooglePay.create(activity);
        gp.setPayCallback(new PayListener() {
            @Override
            public void onCancel() {
                ToastUtil.show(EvveZaApplication.getContext(), "取消支付", Toast.LENGTH_SHORT);
            }

            @Override
            public void onFailure(int code, String message, int subCodeId) {
                ToastUtil.show(EvveZaApplication.getContext(), message, Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(int i) {
                ToastUtil.show(EvveZaApplication.getContext(), "支付成功", Toast.LENGTH_SHORT);
                if (purchaseListener != null) {
                    purchaseListener.onResult(true, false);
                }
                VideoRewardHelper.onPurchaseSuccess();
            }
        })
                .startPay(payMethod, "subs");
    }

    /**
     * Schedules checkPayStatus2 through VideoRewardHelper.postTask; VideoRewardHelper decides when
     * the task runs.
     */
    private void checkPayStatusLater(String rechargeAmount) {
        VideoRewardHelper.postTask(() -> checkPayStatus2(rechargeAmount));
    }

    /**
     * Skips the callback when the web view is gone or its activity is finishing. Otherwise it
     * posts the page's checkPayStatus call to the UI thread.
     */
    private void checkPayStatus2(String rechargeAmount) {
        if (webView == null) return;
        Activity activity = JsonUtil.getActivity(webView.getContext());
        if (activity.isFinishing()) return;
        YYHandler.getInstance().runOnUi(() -> callCheckPayStatus(rechargeAmount));
    }

    @JavascriptInterface
    public boolean CheckInstall(String packageName) {
        return JsonUtil.isInstalled(packageName);
    }

    @JavascriptInterface
    public boolean checkStimulateVideoConfig(int type) {
        return false;
    }

    @JavascriptInterface
    public void checkAppUpdate() {

    }

    /**
     * Posts a BenefitDialogEvent so a subscribing screen can show or hide the benefit dialog with
     * this title.
     */
    @JavascriptInterface
    public void controlBenefitDlg(String title, boolean show) {
        EventBus.getDefault().post(new BenefitDialogEvent(title, show));
    }

    /**
     * Returns JSON only when AppConfig reports a test environment. Elsewhere, and whenever
     * building or serialising the info throws, the page receives an empty string.
     */
    @JavascriptInterface
    public String getAdmnInfo() {
        if (!AppConfig.settings.isTestEnv()) {
            return "";
        }
        try {
            return JsonUtil.toJson(JsonUtil.buildAdmnInfo());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @JavascriptInterface
    public void recommendBook(int type, int bookId, int actionType) {
        if (actionType == 1) {
            HashMap<String, String> map = new HashMap<>();
            map.put("bookId", bookId + "");
        } else if (actionType == 2) {
            HashMap<String, String> map = new HashMap<>();
            map.put("bookId", bookId + "");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("bookId", bookId + "");
            map.put("actionType", actionType + "");
            map.put("total", actionType + "_" + bookId);
        }
    }


    /**
     * Closes the reward host if one is set, then fires an ACTION_VIEW intent for the app's own
     * deep link. setPackage limits resolution to this app's package, so the intent is only
     * delivered inside this app.
     */
    @JavascriptInterface
    public void goMain() {
        if (activityCallback != null) {
            activityCallback.close();
        }

        Uri uri = Uri.parse("yueyoureader://host:8082/bookStore/recommend");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(JsonUtil.getPackageName());
        webView.getContext().startActivity(intent);
    }

    /**
     * If the host is not MainActivity, starts MainActivity and finishes the current activity. It
     * then asks JsonUtil.openScheme to switch to the store tab, still passing the finishing
     * activity, so the host context must be an Activity for that cast to hold.
     */
    @JavascriptInterface
    public void gotoBookStore() {
        if (activityCallback != null) {
            activityCallback.close();
        }
        Context context = webView.getContext();
        if (!(context instanceof MainActivity)) {
            context.startActivity(new Intent(context, MainActivity.class));
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
        JsonUtil.openScheme(((Activity)context), "evveza://tab/bookStore", "", "");
    }

    /**
     * Mirror of gotoBookStore that opens the shelf tab scheme instead.
     */
    @JavascriptInterface
    public void gotoBookShelf() {
        if (activityCallback != null) {
            activityCallback.close();
        }
        Context context = webView.getContext();
        if (!(context instanceof MainActivity)) {
            context.startActivity(new Intent(context, MainActivity.class));
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
        JsonUtil.openScheme(((Activity)context), "evveza://tab/bookShelf", "", "");
    }

    /**
     * Game parameters and general parameters live in two separate JsonUtil stores. An empty or
     * null key is ignored on save and answered with an empty string on read.
     */
    @JavascriptInterface
    public void saveGameParams(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        JsonUtil.saveGameParam(key, value);
    }

    @JavascriptInterface
    public void saveParams(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        JsonUtil.saveParam(key, value);
    }

    @JavascriptInterface
    public String getGameParamsValue(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        return JsonUtil.getGameParam(key);
    }

    @JavascriptInterface
    public String getParamsValue(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        return JsonUtil.getParam(key);
    }

    @JavascriptInterface
    public String getAppVersionName() {
        return JsonUtil.getVersionName();
    }

    /**
     * Returns -1 when the bridge has no web view, since the version lookup needs its context.
     */
    @JavascriptInterface
    public int getAppVersionId() {
        if (webView == null) return -1;
        return JsonUtil.getVersionCode(webView.getContext());
    }

    /**
     * Back navigation is delegated to VideoRewardManager on the UI thread rather than to the web
     * view's own history.
     */
    @JavascriptInterface
    public void pageGoBack() {
        YYHandler.getInstance().runOnUi(() -> goBackPage());
    }

    private static void goBackPage() {
        VideoRewardManager.getInstance().goBack();
    }

    /**
     * Hands the page's action string to VideoRewardManager.refreshByAction on the UI thread.
     */
    @JavascriptInterface
    public void refreshWebViewByAction(String action) {
        YYHandler.getInstance().runOnUi(() -> refreshByAction(action));
    }

    private static void refreshByAction(String action) {
        VideoRewardManager.getInstance().refreshByAction(action);
    }

    /**
     * Empty or null input returns an empty string without calling AdConfigCipher. Other text is
     * encrypted with the application context.
     */
    @JavascriptInterface
    public String encrypt(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return AdConfigCipher.encrypt(EvveZaApplication.getContext(), text);
    }

    @JavascriptInterface
    public void preLoadRewardVideo(int reward, int welfareTab) {
    }

    /**
     * Both overloads record the test and valueOfCouponsToCash arguments in the static
     * rewardVideoKey and rewardVideoValue, which every bridge instance shares.
     */
    @JavascriptInterface
    public void openActRewardVideo(int reward, String slotId, String extra, String test, String valueOfCouponsToCash) {
        rewardVideoKey = test;
        rewardVideoValue = valueOfCouponsToCash;
    }

    @JavascriptInterface
    public void openActRewardVideo(int reward, String slotId, String extra, String test, String valueOfCouponsToCash, boolean sendLog) {
        rewardVideoKey = test;
        rewardVideoValue = valueOfCouponsToCash;
    }

    /**
     * Records the reward string as the shared rewardVideoKey, replacing any key stored by another
     * call.
     */
    @JavascriptInterface
    public void openSignRewardVideo(String slotId, String reward) {
        rewardVideoKey = reward;
    }

    /**
     * Records rewardNum as the shared rewardVideoKey, replacing any key stored by another reward
     * or purchase call.
     */
    @JavascriptInterface
    public void openGameRewardVideo(String reward, String slotId, String extra, String taskId, String finishTaskNum, String rewardNum) {
        rewardVideoKey = rewardNum;
    }

    @JavascriptInterface
    public void openFullScreenVideoAd(String slotId) {
    }

    /**
     * Resolves the activity on the bridge thread, then calls VideoRewardHelper.updateVipState with
     * false on the UI thread.
     */
    @JavascriptInterface
    public void userIsVip() {
        Activity activity = JsonUtil.getActivity(webView.getContext());

        YYHandler.getInstance().runOnUi(new Runnable() {
            @Override
            public void run() {
                VideoRewardHelper.updateVipState(activity, false);
            }
        });
    }

    @JavascriptInterface
    public void showFloatingIconAd() {
    }

    /**
     * Forwards whether the page can go back to the reward host, which decides how to handle it.
     * Ignored when no host is set.
     */
    @JavascriptInterface
    public void isCanGoBack(boolean goBack) {
        if (activityCallback != null) {
            activityCallback.checkGoBack(goBack);
        }
    }

    /**
     * Opens AboutActivity from the UI thread; the host context must be an Activity.
     */
    @JavascriptInterface
    public void gotoSetting() {
        YYHandler.getInstance().runOnUi(() -> openAboutPage());
    }

    private void openAboutPage() {
        JsonUtil.openActivity((Activity) webView.getContext(), AboutActivity.class);
    }

    @JavascriptInterface
    public void loadAd(int loadType, int minPrice, int pricePerTime, int min, int pricePerLine, int i) {

    }

    /**
     * The host must be a WebViewActivity, because the context is cast before posting. On the UI
     * thread the coin view is made visible and given isShow, icon and top as integers, so those
     * three strings must hold decimal numbers for Integer.parseInt; bottom passes through as text.
     */
    @JavascriptInterface
    public void showCoinView(String isShow, String icon, String top, String bottom) {
        WebViewActivity webViewActivity = (WebViewActivity) webView.getContext();
        YYHandler.getInstance().runOnUi(() -> updateCoinView(webViewActivity, isShow, icon, top, bottom));
    }

    /**
     * Exit icon and coin view visibility are switched by passing "visible" or "gone" to
     * WebViewActivity on the UI thread. Each of these calls casts the host to WebViewActivity
     * first.
     */
    @JavascriptInterface
    public void showExitIcon() {
        WebViewActivity webViewActivity = (WebViewActivity) webView.getContext();
        YYHandler.getInstance().runOnUi(() -> showExitIconVisible(webViewActivity));
    }

    @JavascriptInterface
    public void closeCoinView() {
        WebViewActivity webViewActivity = (WebViewActivity) webView.getContext();
        YYHandler.getInstance().runOnUi(() -> hideCoinView(webViewActivity));
    }

    @JavascriptInterface
    public void closeExitIcon() {
        WebViewActivity webViewActivity = (WebViewActivity) webView.getContext();
        YYHandler.getInstance().runOnUi(() -> hideExitIcon(webViewActivity));

    }

    @JavascriptInterface
    public void loadInsertScreenAd() {

    }

    /**
     * Updates the exit icon's target directly on the bridge thread and requires a WebViewActivity
     * host.
     */
    @JavascriptInterface
    public void updateExitIconJumpUrl(String jumpUrl, String pageName) {
        ((WebViewActivity) webView.getContext()).updateExitIconJumpUrl(jumpUrl, pageName);
    }

    /**
     * Both install checks look up a fixed package name through AppInstallUtil with the application
     * instance, so they work without an activity host.
     */
    @JavascriptInterface
    public boolean isAliPayInstalled() {
        return AppInstallUtil.isAppInstalled(EvveZaApplication.getInstance(), "com.eg.android.AlipayGphone");
    }

    @JavascriptInterface
    public boolean isWeChatInstalled() {
        return AppInstallUtil.isAppInstalled(EvveZaApplication.getInstance(), "com.tencent.mm");
    }

    /**
     * getStatusBarHeight returns Util.App's value as it is. getStatusBarHeightPx runs the same
     * value through AppInstallUtil.toPx with the web view's context.
     */
    @JavascriptInterface
    public int getStatusBarHeight() {
        return Util.App.getStatusBarHeight();
    }

    @JavascriptInterface
    public int getStatusBarHeightPx() {
        return AppInstallUtil.toPx(webView.getContext(), Util.App.getStatusBarHeight());
    }

    /**
     * The chat intent is built on the UI thread in openQqChat, which first checks that the target
     * package is installed.
     */
    @JavascriptInterface
    public void openQQ(String qq) {
        YYHandler.getInstance().runOnUi(() -> openQqChat(qq));
    }

    /**
     * The argument order changes on the way to openUrlInBrowser: the tip flag and tip text come
     * first, the URL last.
     */
    @JavascriptInterface
    public void openUrlByBrowser(String url, boolean isTip, String tip) {
        YYHandler.getInstance().runOnUi(() -> openUrlInBrowser(isTip, tip, url));
    }

    /**
     * The three openUrlByNewWebView variants share one chain. A book-detail URL opens
     * BookDetailActivity, a login URL posts a login event, and only other URLs open a new
     * WebViewActivity on the UI thread. This variant also forwards a status bar colour and gives
     * handleLoginUrl an empty trace.
     */
    @JavascriptInterface
    public void openUrlByNewWebViewWithColor(String url, String from, String actionType, String statusBarColor) {
        if (handleBookDetailUrl(url)) return;
        if (handleLoginUrl(url, "")) return;
        Activity activity = JsonUtil.getActivity(webView.getContext());
        YYHandler.getInstance().runOnUi(() -> openWebViewWithColor(from, activity, url, actionType, statusBarColor));
    }

    @JavascriptInterface
    public void openUrlByNewWebView(String url, String from, String actionType) {
        if (handleBookDetailUrl(url)) return;
        if (handleLoginUrl(url, "")) return;
        Activity activity = JsonUtil.getActivity(webView.getContext());
        YYHandler.getInstance().runOnUi(() -> openWebViewByType(from, activity, url, actionType));
    }

    /**
     * Trace-carrying variant. The same trace goes into the login event when the URL is a login
     * page, and into the new WebViewActivity otherwise.
     */
    @JavascriptInterface
    public void openUrlByNewWebViewWithTrace(String url, String from, String actionType, String trace) {
        if (handleBookDetailUrl(url)) return;
        if (handleLoginUrl(url, trace)) return;
        Activity activity = JsonUtil.getActivity(webView.getContext());
        YYHandler.getInstance().runOnUi(() -> openWebViewWithTrace(from, activity, url, actionType, trace));
    }

    /**
     * Opens one of three bundled asset pages in WebViewActivity, chosen by type. Any other value,
     * an empty type or a missing web view does nothing.
     */
    @JavascriptInterface
    public void openWebView(String type) {
        if (TextUtils.isEmpty(type)) {
            return;
        }
        if (webView == null) {
            return;
        }
        Activity activity = (Activity) webView.getContext();
        if (activity == null) {
            return;
        }
        if ("sdk".equals(type)) {
            WebViewActivity.show(activity, "file:///android_asset/html/sdk.html", "secret", "第三方sdk清单");
        } else if ("system".equals(type)) {
            WebViewActivity.show(activity, "file:///android_asset/html/systemPermission.html", "secret", "系统权限清单");
        } else if ("userInfo".equals(type)) {
            WebViewActivity.show(activity, "file:///android_asset/html/userInfo.html", "secret", "个人信息收集清单");
        }
    }

    /**
     * Type 1 opens the bundled privacy page and every other value opens the user agreement, both
     * in PrivacyCusWebActivity. The current activity is then finished, so the calling page closes.
     */
    @JavascriptInterface
    public void openLocalProtocol(int type) {
        Activity activity = (Activity) webView.getContext();
        if (activity == null) {
            return;
        }
        if (type == 1) {
            PrivacyCusWebActivity.startPrivacyCusWebActivity(activity, "file:///android_asset/html/secret.html", "用户隐私协议");
        } else {
            PrivacyCusWebActivity.startPrivacyCusWebActivity(activity, "file:///android_asset/html/agree.html", "用户协议");
        }
        activity.finish();
    }

    /**
     * Starts ReadHistoryActivity with the tab shown and an empty trace. Any failure, such as a
     * non-Activity host, is caught and only printed.
     */
    @JavascriptInterface
    public void openReadHistory() {
        try {
            Intent intent = new Intent((Activity) webView.getContext(), ReadHistoryActivity.class);
            intent.putExtra("tabIsHide", false);
            intent.putExtra("trace", "");
            ((Activity) webView.getContext()).startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The no-argument overload forwards a null source to the tracked version.
     */
    @JavascriptInterface
    public void goSearchPage() {
        goSearchPage(null);
    }

    @JavascriptInterface
    public void goSearchPage(final String from) {
        YYHandler.getInstance().runOnUi(() -> openSearchPage(from));
    }

    /**
     * Records the search source with EventAnalytics before starting the search page with empty
     * arguments.
     */
    private void openSearchPage(String from) {
        EventAnalytics.trackSearchFrom(webView.getContext(), from);
        SearchPageActivity.Companion.start(webView.getContext(), "", "");
    }

    /**
     * Stores a value under pageKey, replacing any earlier value. The try guards only the removal;
     * the put runs either way.
     */
    @JavascriptInterface
    public void setPageStr(String pageKey, String pageValue) {
        try {
            pageStore.remove(pageKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        pageStore.put(pageKey, pageValue);
    }

    /**
     * Returns null for a key that was never stored.
     */
    @JavascriptInterface
    public String getPageStr(String pageKey) {
        try {
            return pageStore.get(pageKey);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Both overloads pass the page, source and name, plus optional extra parameters, to
     * EventTracker and return its trace string unchanged.
     */
    @JavascriptInterface
    public String generateTrace(String webPage, String webPageSource, String pageName) {
        return EventTracker.getInstance().generateTrace(webPage, webPageSource, pageName);
    }

    @JavascriptInterface
    public String generateTrace(String webPage, String webPageSource, String pageName, HashMap<String, String> param) {
        return EventTracker.getInstance().generateTrace(webPage, webPageSource, pageName, param);
    }

    @JavascriptInterface
    public void setBiData(String key, String value) {
        EventTracker.getInstance().saveBiData(key, value);
    }

    @JavascriptInterface
    public String getNetType() {
        return JsonUtil.getNetType();
    }

    /**
     * Takes the trace from traceProvider when one is set, otherwise from the mFrom field of a
     * WebViewActivity or BenefitActivity host. Any other host, or a null value, gives an empty
     * string. The result always passes through JsonUtil.encodeValue before it is returned.
     */
    @JavascriptInterface
    public String getTrace() {
        String trace = "";
        if (traceProvider != null) {
            trace = traceProvider.getTrace();
        } else {
            Activity activity = JsonUtil.getActivity(webView.getContext());
            if (activity instanceof WebViewActivity) {
                trace = ((WebViewActivity) activity).mFrom;
            } else if (activity instanceof BenefitActivity) {
                trace = ((BenefitActivity) activity).mFrom;
            }

        }
        if (trace == null) {
            trace = "";
        }

        return JsonUtil.encodeValue(trace);
    }

    /**
     * Sharing is carried out entirely by the WebViewListener; without one the call is ignored.
     */
    @JavascriptInterface
    public void share(final String shareViewId, final int shareIds, final String title, final String shareDes, final String url) {
        if (webViewListener != null) {
            webViewListener.share(shareViewId, shareIds, title, shareDes, url);
        }
    }

    @JavascriptInterface
    public void switchDLBookTaskStatus(final String bookId) {
        webView.switchTaskStatus(bookId);
    }

    /**
     * Download task switching and observation are handled by YYCustomWebView itself. This returns
     * whatever status string it reports for the book.
     */
    @JavascriptInterface
    public String observeDLBookTaskStatus(final String taskCallback, final String bookId) {
        return webView.observeTaskStatus(taskCallback, bookId);
    }

    /**
     * Posts BusBooleanEvent code 1102 for account subscribers.
     */
    @JavascriptInterface
    public void refreshAccount() {
        EventBus.getDefault().post(new BusBooleanEvent(1102, true));
    }

    /**
     * Sets the application's hide-open-ad flag before handing the URL to the listener. Both steps
     * happen only when a listener is set.
     */
    @JavascriptInterface
    public void bindAliPay(final String url) {
        if (webViewListener != null) {
            EvveZaApplication.getInstance().setHideOpenAd(true);
            webViewListener.bindAliPay(url);
        }
    }

    @JavascriptInterface
    public boolean isBindAliPay() {
        return AppStateStore.isUserStatusEnabled();
    }

    /**
     * Each account request sets the hide-open-ad flag and then asks WechatApi for a code. The
     * action tag tells bind requests apart from login requests.
     */
    @JavascriptInterface
    public void bindByWechat(final String loginResult, final String url) {
        EvveZaApplication.getInstance().setHideOpenAd(true);
        WechatApi.getInstance().requestWechatCode("account_manager_wechat_bind");
    }

    @JavascriptInterface
    public void bindByWechat() {
        EvveZaApplication.getInstance().setHideOpenAd(true);
        WechatApi.getInstance().requestWechatCode("account_manager_wechat_bind");
    }

    @JavascriptInterface
    public void loginByWechat() {
        EvveZaApplication.getInstance().setHideOpenAd(true);
        WechatApi.getInstance().requestWechatCode("account_manager_wechat_login");
    }

    /**
     * Always answers the fixed locale "en-US", whatever the device setting.
     */
    @JavascriptInterface
    public String getLocal() {
        return "en-US";
    }

    /**
     * True only when AppConfig's mode equals 2.
     */
    @JavascriptInterface
    public boolean getIsBaseMode() {
        return AppConfig.settings.getMode() == 2;
    }

    @JavascriptInterface
    public boolean isTraditional() {
        return true;
    }

    /**
     * Answers false when no read settings exist yet.
     */
    @JavascriptInterface
    public boolean getNightMode() {
        ReadSettingInfo settingInfo = ReadSettingManager.getInstance().getReadSettingInfo();
        return settingInfo != null && settingInfo.isNight();
    }

    /**
     * Toggles night mode. When no settings exist, a default set is created with night off, so the
     * first toggle turns night on. The current system brightness is copied into the new settings
     * when it can be read; if the setting is missing, only the trace is printed and the brightness
     * fields keep their defaults. The change is saved and announced with an UPDATE_NIGHT_MODE
     * event.
     */
    @JavascriptInterface
    public void setNightMode() {
        ReadSettingInfo settingInfo = ReadSettingManager.getInstance().getReadSettingInfo();
        if (settingInfo == null) {
            settingInfo = new ReadSettingInfo();
            settingInfo.setVersion(JsonUtil.getVersionCode(webView.getContext()));
            settingInfo.setFontSize(17);
            settingInfo.setLineSpace(40);
            settingInfo.setNight(false);
            settingInfo.setFlipPageMode(1);
            settingInfo.setCloseScreenTime(1);
            try {
                int systemBright = Settings.System.getInt(webView.getContext().getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS);
                settingInfo.setBrightness(systemBright);
                settingInfo.setSystemBrightness(true);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
        }
        settingInfo.setNight(!settingInfo.isNight());
        settingInfo.save();
        EventBus.getDefault().post(new JSMessageEvent(JSMessageEvent.JSEvent.UPDATE_NIGHT_MODE));
    }

    @JavascriptInterface
    public void runGameByNewWebView(String gameType, String gamePackage, String gameName,
                                    String iconUrl, String gameId) {
        YYHandler.getInstance().runOnUi(() -> onGameRun());
    }

    private static void onGameRun() {
    }

    /**
     * Parses the login payload with Gson and switches AppStateStore to that account. An empty
     * payload or a null parse result leaves the current account in place.
     */
    @JavascriptInterface
    public void saveUserJsonInfo(final String loginReturnData) {
        if (TextUtils.isEmpty(loginReturnData)) {
            return;
        }
        UserAccount account = com.evveza.common.util.Util.Gson.fromJson(loginReturnData, UserAccount.class);
        if (account != null) {
            AppStateStore.onAccountSwitch(account, 600);
        }
    }

    /**
     * Only a WebViewActivity host can go full screen; other hosts ignore the request.
     */
    @JavascriptInterface
    public void setFullScreen(final boolean full) {
        if (webView.getContext() instanceof WebViewActivity) {
            WebViewActivity webViewActivity =
                    (WebViewActivity) webView.getContext();
            YYHandler.getInstance().runOnUi(() -> setFullScreenOn(webViewActivity, full));
        }
    }

    /**
     * Delegates page routing to JsonUtil.openPage when the host is an Activity; other contexts
     * ignore the call.
     */
    @JavascriptInterface
    public void pageJump(String from, String extra, String isTmpBook) {
        Context context = webView.getContext();
        if (context instanceof Activity) {
            JsonUtil.openPage((Activity) context, from, extra, isTmpBook);
        }
    }

    @JavascriptInterface
    public String getRealStr(String str) {
        return str;
    }

    /**
     * The amount is placed inside single quotes, so the page's checkPayStatus receives it as a
     * string.
     */
    private void callCheckPayStatus(String rechargeAmount) {
        webView.loadUrl("javascript:checkPayStatus('" + rechargeAmount + "')");
    }

    private static void setFullScreenOn(WebViewActivity webViewActivity, boolean full) {
        webViewActivity.setFullScreen(full);
    }

    /**
     * Stores the key in the static adControlCallback, then tells a MainActivity or WebViewActivity
     * host to handle ad loading on the UI thread. Any other host only gets the key stored.
     */
    @JavascriptInterface
    public void setAdControlCallBack(String key) {
        adControlCallback = key;
        Context context = webView.getContext();
        if (context instanceof MainActivity)
            YYHandler.getInstance().runOnUi(((MainActivity) context)::notifyAdLoading);
        else if (context instanceof WebViewActivity)
            YYHandler.getInstance().runOnUi(((WebViewActivity) context)::notifyAdLoading);
    }



    /**
     * Only "landscape" does anything here, and what it does is relayout the game's floating coin
     * view; the screen orientation itself is not changed. The host must be a WebViewActivity for
     * the cast.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    @JavascriptInterface
    public void setScreenOrientation(final String orientation) {
        WebViewActivity webViewActivity =
                (WebViewActivity) webView.getContext();
        YYHandler.getInstance().runOnUi(() -> applyScreenOrientation(orientation, webViewActivity));
    }

    private static void applyScreenOrientation(String orientation, WebViewActivity webViewActivity) {
        if ("landscape".equals(orientation)) {
            webViewActivity.updateGameFloatCoinView();
        }
    }

    /**
     * Vibrates for time milliseconds through the system Vibrator service.
     */
    @JavascriptInterface
    public void vibrate(long time) {
        Vibrator vibrator = (Vibrator) webView.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(time);
    }

    /**
     * Implemented by the host to close the web view when the page calls closeWebView.
     */
    public interface CloseListener {
        void onClose();
    }

    /**
     * Sends the text colour, on the UI thread, to whichever of MainActivity, WebViewActivity or
     * BenefitActivity hosts the view. Other hosts are ignored, and exceptions while dispatching
     * are printed.
     */
    @JavascriptInterface
    public void setStatusBarTextColor(int textColor) {

        try {
            if (webView.getContext() instanceof MainActivity) {
                final MainActivity context = (MainActivity) webView.getContext();
                YYHandler.getInstance().runOnUi(() -> setMainStatusBarColor(context, textColor));
            } else if (webView.getContext() instanceof WebViewActivity) {
                final WebViewActivity context = (WebViewActivity) webView.getContext();
                YYHandler.getInstance().runOnUi(() -> setWebStatusBarColor(context, textColor));
            } else if (webView.getContext() instanceof BenefitActivity) {
                final BenefitActivity context = (BenefitActivity) webView.getContext();
                YYHandler.getInstance().runOnUi(() -> setBenefitStatusBarColor(context, textColor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void setBenefitStatusBarColor(BenefitActivity context, int textColor) {
        context.setStatusBarTextColor(textColor);
    }

    private static void setMainStatusBarColor(MainActivity context, int textColor) {
        context.setStatusBarTextColor(textColor);
    }

    private static void setWebStatusBarColor(WebViewActivity context, int textColor) {
        context.setStatusBarTextColor(textColor);
    }

    /**
     * Returns the recharge agreement checkbox state from the cached user config, or 2 when the
     * config or its recharge section is missing.
     */
    @JavascriptInterface
    public int getChargeAgreementCheckState() {
        return (CacheManager.getInstance().getUserConfig() != null && CacheManager.getInstance().getUserConfig().getRechargeConf() != null) ? CacheManager.getInstance().getUserConfig().getRechargeConf().getCheckbox() : 2;
    }

    /**
     * Lets the page set the same hide-open-ad flag that the bind and login calls set.
     */
    @JavascriptInterface
    public void hideOpenAd() {
        EvveZaApplication.getInstance().setHideOpenAd(true);
    }

    @JavascriptInterface
    public String getChannelIdFromJS() {
        return JsonUtil.getChannelId();
    }

    @JavascriptInterface
    public void initGCPayDialog(String resetDate, String isAgree) {
    }

    @JavascriptInterface
    public void initGCAuthRealSuccessDialog() {
    }

    @JavascriptInterface
    public void initAuthRealNameDialog(String url) {
    }

    /**
     * The game ad calls act only when the host is a WebViewActivity, and post their layout work to
     * the UI thread.
     */
    @JavascriptInterface
    public void showGameBannerAd(String url, String direction, String position) {
        if (webView.getContext() instanceof WebViewActivity) {
            WebViewActivity webViewActivity = (WebViewActivity) webView.getContext();
            YYHandler.getInstance().runOnUi(() -> showBannerAd(webViewActivity, direction, position, url));
        }
    }

    @JavascriptInterface
    public void hideGameBannerAd() {
        if (webView.getContext() instanceof WebViewActivity) {
            WebViewActivity webViewActivity = (WebViewActivity) webView.getContext();
            YYHandler.getInstance().runOnUi(() -> hideGameBanners(webViewActivity));
        }
    }

    @JavascriptInterface
    public void showGameInsertScreenAd(String url, String direction, String callback) {
        if (webView.getContext() instanceof WebViewActivity) {
            WebViewActivity webViewActivity = (WebViewActivity) webView.getContext();
            YYHandler.getInstance().runOnUi(() -> showGameInsertScreen(webViewActivity, direction, url, callback));
        }
    }

    @JavascriptInterface
    public void hideGameInsertScreenAd() {
        if (webView.getContext() instanceof WebViewActivity) {
            WebViewActivity webViewActivity = (WebViewActivity) webView.getContext();
            YYHandler.getInstance().runOnUi(() -> hideGameInsertScreen(webViewActivity));
        }
    }

    @JavascriptInterface
    public void showGameCenterDlgInfo(String escAid, String escBid, String escCid, String escDid, String escText1, String escText2) {
        if (webView.getContext() instanceof WebViewActivity) {
            WebViewActivity webViewActivity = (WebViewActivity) webView.getContext();
            YYHandler.getInstance().runOnUi(() -> showGameCenterDialog(webViewActivity, escAid, escBid, escCid, escDid, escText1, escText2));
        }
    }

    /**
     * One-shot gate per bridge. Outside the start flow the call stops when AppStateStore says the
     * login dialog should show. Otherwise the first call that gets past both checks clears
     * canShowInsertScreenAd, so every later call returns early; updateBenefitInfo can clear the
     * flag too.
     */
    @JavascriptInterface
    public void showInsertScreenAd(boolean isFromStart) {
        if (!isFromStart && AppStateStore.shouldShowLoginDialog()) {
            return;
        }
        if (!canShowInsertScreenAd) {
            return;
        }
        canShowInsertScreenAd = false;
    }

    /**
     * Starts true for each new bridge and is only ever cleared, by showInsertScreenAd and
     * updateBenefitInfo.
     */
    private boolean canShowInsertScreenAd = true;

    private static void showGameCenterDialog(WebViewActivity webViewActivity, String escAid, String escBid, String escCid, String escDid, String escText1, String escText2) {
        try {
            webViewActivity.showGameCenterDlg(escAid, escBid, escCid, escDid, escText1, escText2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rotates the insert ad container to 0 degrees for portrait or 90 for landscape and leaves it
     * unchanged for any other direction. It then shows the button and asks the activity to show
     * the ad, with a callback that calls the page function named by callback with no arguments.
     * Nothing happens when the activity has no ad layout, and exceptions are printed.
     */
    private void showGameInsertScreen(WebViewActivity webViewActivity, String direction, String url, String callback) {
        try {
            if (webViewActivity.gameScreenAdLayout != null) {
                if ("portrait".equals(direction)) {
                    webViewActivity.gameScreenAdLayout.setRotation(0);
                } else if ("landscape".equals(direction)) {
                    webViewActivity.gameScreenAdLayout.setRotation(90);
                }

                webViewActivity.gameScreenAdLayoutBtn.setVisibility(View.VISIBLE);
                webViewActivity.showGameInsertScreenAd(url, () -> callJsNoArgs(callback));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides both the ad parent and its inner layout; only the parent layout is checked for null.
     */
    private static void hideGameInsertScreen(WebViewActivity webViewActivity) {
        try {
            if (webViewActivity.gameScreenAdParentLayout != null) {
                webViewActivity.gameScreenAdParentLayout.setVisibility(View.GONE);
                webViewActivity.gameScreenAdLayoutLay.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds "javascript:" plus the name plus "()", so jsFunction must be a bare function name.
     */
    private void callJsNoArgs(String jsFunction) {
        webView.loadUrl("javascript:" + jsFunction + "()");
    }

    /**
     * Hides all four banner slots, but only when all four layouts exist.
     */
    private static void hideGameBanners(WebViewActivity webViewActivity) {
        try {
            if (webViewActivity.gameBannerPortraitTopLayout != null && webViewActivity.gameBannerPortraitBottomLayout != null && webViewActivity.gameBannerLandscapeTopLayout != null && webViewActivity.gameBannerLandscapeBottomLayout != null) {
                webViewActivity.gameBannerPortraitTopLayout.setVisibility(View.GONE);
                webViewActivity.gameBannerPortraitBottomLayout.setVisibility(View.GONE);
                webViewActivity.gameBannerLandscapeTopLayout.setVisibility(View.GONE);
                webViewActivity.gameBannerLandscapeBottomLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void hideExitIcon(WebViewActivity activity) {
        activity.showExitIcon("gone");
    }

    private static void showExitIconVisible(WebViewActivity activity) {
        activity.showExitIcon("visible");
    }

    private static void updateCoinView(WebViewActivity context, String isShow, String icon, String top, String bottom) {
        context.showCoinView("visible");
        context.updateCoinInfo(Integer.parseInt(isShow), Integer.parseInt(icon), Integer.parseInt(top), bottom);
    }

    private static void hideCoinView(WebViewActivity webViewActivity) {
        webViewActivity.showCoinView("gone");
    }

    /**
     * Picks one of four banner slots from direction and position, loads the ad into it and shows
     * it. Unmatched combinations show nothing but still update the coin view limits. Landscape
     * slots are shifted sideways: on a 1080 px screen where 30 dp is 90 px, the top slot gets x =
     * 540 - 90 = 450 and the bottom slot x = -540 + 90 = -450.
     */
    private void showBannerAd(WebViewActivity webViewActivity, String direction, String position, String url) {
        try {
            if (webViewActivity.gameBannerPortraitTopLayout != null && webViewActivity.gameBannerPortraitBottomLayout != null && webViewActivity.gameBannerLandscapeTopLayout != null && webViewActivity.gameBannerLandscapeBottomLayout != null) {
                if ("portrait".equals(direction) && "top".equals(position)) {
                    webViewActivity.showGameBannerAd(webViewActivity.gameBannerPortraitTopLayout, url);
                    webViewActivity.gameBannerPortraitTopLayout.setVisibility(View.VISIBLE);
                } else if ("portrait".equals(direction) && "bottom".equals(position)) {
                    webViewActivity.showGameBannerAd(webViewActivity.gameBannerPortraitBottomLayout, url);
                    webViewActivity.gameBannerPortraitBottomLayout.setVisibility(View.VISIBLE);
                } else if ("landscape".equals(direction) && "top".equals(position)) {
                    webViewActivity.showGameBannerAd(webViewActivity.gameBannerLandscapeTopLayout, url);
                    webViewActivity.gameBannerLandscapeTopLayout.setX((ScreenUtils.getScreenWidth(Util.getApp()) / 2) - JsonUtil.dp2px(webView.getContext(), 30.0F));
                    webViewActivity.gameBannerLandscapeTopLayout.setVisibility(View.VISIBLE);
                } else if ("landscape".equals(direction) && "bottom".equals(position)) {
                    webViewActivity.showGameBannerAd(webViewActivity.gameBannerLandscapeBottomLayout, url);
                    webViewActivity.gameBannerLandscapeBottomLayout.setX(-ScreenUtils.getScreenWidth(Util.getApp()) / 2 + JsonUtil.dp2px(webView.getContext(), 30.0F));
                    webViewActivity.gameBannerLandscapeBottomLayout.setVisibility(View.VISIBLE);
                }
                webViewActivity.updateCoinViewLocationimit(direction, position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 1 only when all four switches are on: the book's stored pushState, system
     * notifications for the app, the user's stored push consent, and
     * ReadSettingManager.readCacheState. A book with no read history row counts as pushState 1.
     * Example: pushState 1, notifications on, consent true and readCacheState 0 give 0. The
     * database read runs on the calling bridge thread.
     */
    @JavascriptInterface
    public int getBookPushState(int bookId) {
        YYLog.logE("pushState", "JS查询当前书籍通知状态 bookId == " + bookId);
        BookReadHistoryItem bookReadHistoryItem = AppDatabase.getInstance().getReadHistoryDao().findByBookId(bookId);
        YYLog.logE("pushState", "JS查询当前书籍通知状态 item == " + bookReadHistoryItem);
        int pushState = 1;
        if (bookReadHistoryItem != null) {
            pushState = bookReadHistoryItem.pushState;
            YYLog.logE("pushState", "JS查询当前书籍通知状态 item.pushState == " + bookReadHistoryItem.pushState);
        }
        boolean notificationsEnabled = JsonUtil.isNotifyEnabled(EvveZaApplication.getContext());
        boolean userAgreePush = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_user_agree_push", false);
        int jsPushState = pushState == 1 && notificationsEnabled && userAgreePush ? 1 : 0;
        YYLog.logE("pushState", "JS查询当前书籍通知状态 == " + pushState + "    设置通知开关状态 == " + notificationsEnabled + "    用户是否已经同意打开push == " + userAgreePush);
        YYLog.logE("pushState", "Js查询用户通知状态 == " + jsPushState + "    readCache存储状态 == " + ReadSettingManager.getInstance().readCacheState + "    当前线程 == " + Thread.currentThread().getName());
        return jsPushState == 1 && ReadSettingManager.getInstance().readCacheState == 1 ? 1 : 0;
    }

    /**
     * Stores the book's push state first. For 1 it records the user's consent; if system
     * notifications are on it sets readCacheState to 1 and tells the page true, otherwise it sets
     * needNotifyGuide and opens the system notification settings without answering the page. Any
     * other value sets readCacheState to 0 and tells the page false.
     */
    @JavascriptInterface
    public void setBookPushState(int bookId, int pushState) {
        if (webView == null) return;
        YYLog.logE("pushState", "Js设置书籍通知状态 bookId== " + bookId + "    pushState == " + pushState + "    当前线程 == " + Thread.currentThread().getName());
        AppDatabase.getInstance().getReadHistoryDao().updatePushState(bookId, pushState);
        if (pushState == 1) {
            DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_user_agree_push", true);
            boolean notificationsEnabled = JsonUtil.isNotifyEnabled(EvveZaApplication.getContext());
            YYLog.logE("pushState", "JS开启通知 设置通知开关状态 == " + notificationsEnabled);
            if (notificationsEnabled) {
                ReadSettingManager.getInstance().readCacheState = 1;
                YYHandler.getInstance().runOnUi(() -> notifyPushOn());
            } else {
                if (webView.getContext() instanceof Activity) {
                    ReadSettingManager.getInstance().needNotifyGuide = true;
                    JsonUtil.startSystemAction((Activity) webView.getContext(), Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                }
            }
        } else {
            ReadSettingManager.getInstance().readCacheState = 0;
            YYHandler.getInstance().runOnUi(() -> notifyPushOff());
        }
    }

    /**
     * notifyPushOn and notifyPushOff are the page's answers to setBookPushState. They are posted
     * to the UI thread because WebView calls such as loadUrl must run there.
     */
    private void notifyPushOn() {
        webView.loadUrl("javascript:notifyBookPushState(true)");
    }

    private void notifyPushOff() {
        webView.loadUrl("javascript:notifyBookPushState(false)");
    }

    @JavascriptInterface
    public void bindWechat() {
        EvveZaApplication.getInstance().setHideOpenAd(true);
        WechatApi.getInstance().requestWechatCode("account_manager_wechat_bind");
    }

    /**
     * Add-and-open entry point; addToBookShelf is the add-only counterpart and uses the same
     * helper.
     */
    @JavascriptInterface
    public void bookReader(String jsonData, int chapterIndex, String from) {
        addToShelfAndOpen(jsonData, chapterIndex, from, true);
    }

    /**
     * Type "8001" selects the cached book list; any other type, including null, returns the
     * general cache data.
     */
    @JavascriptInterface
    public String getBooks(String type) {
        String data = "";
        if ("8001".equals(type)) {
            data = CacheUtil.instance.getBookList();
        } else {
            data = CacheUtil.instance.getCacheData();
        }

        return data;
    }

    /**
     * Returns "width,height" in pixels: the screen width less 30 dp, and 135 dp. Example: at 3x
     * density on a 1080 px screen this is 1080 - 90 = 990 and 405, giving "990,405".
     */
    @JavascriptInterface
    public String getBookshelfContainerSize() {
        return ScreenUtils.getScreenWidth(Util.getApp()) - Util.Size.dp2px(30.0F) + "," + Util.Size.dp2px(135.0F);
    }

    @JavascriptInterface
    public void addToBookShelf(String jsonData, int chapterIndex, String from) {
        addToShelfAndOpen(jsonData, chapterIndex, from, false);
    }

    @JavascriptInterface
    public boolean isLoginUser() {
        return AppStateStore.isCurrentUserFlagged();
    }

    /**
     * MainActivity and WebViewActivity hosts need both their own permission and
     * AppStateStore.shouldShowSignDialog. A BenefitActivity host needs only the latter, and every
     * other host gets false.
     */
    @JavascriptInterface
    public boolean isCanShowSignDialog() {
        Activity activity = (Activity) webView.getContext();
        if (activity instanceof MainActivity) {
            return ((MainActivity) activity).isCanShowSignDialog() && AppStateStore.shouldShowSignDialog();
        }
        if (activity instanceof WebViewActivity) {
            return ((WebViewActivity) activity).isCanShowSignDialog() && AppStateStore.shouldShowSignDialog();
        }
        if (activity instanceof BenefitActivity) {
            return AppStateStore.shouldShowSignDialog();
        }
        return false;
    }

    /**
     * Defaults to enabled when no coin config is cached.
     */
    @JavascriptInterface
    public boolean isEarnCoinEnable() {
        return CacheManager.getInstance().getCoinConfig() == null
                || CacheManager.getInstance().getCoinConfig().isEarnCoinEnable();
    }

    @JavascriptInterface
    public void startApp(String appId) {
        JsonUtil.startApp(webView.getContext(), appId);
    }

    /**
     * Parses the page's POST parameter string into a map and signs the URL with it through
     * ActionUrl. signUrl below signs a bare URL without extra parameters.
     */
    @JavascriptInterface
    public String signUrlWithPostParams(String url, String param) {
        HashMap<String, String> paramsMap = JsonUtil.parsePostParams(param);
        return ActionUrl.signUrl(webView.getContext(), url, paramsMap);
    }

    @JavascriptInterface
    public String signUrl(String url) {
        return ActionUrl.signUrl(url);
    }

    /**
     * Both download entry points make the same DownloadService.downloadApk call with the page's
     * URL and file name.
     */
    @JavascriptInterface
    public void downloadfile(String url, String fileName) {
        DownloadService.downloadApk(webView.getContext(), url, fileName);
    }

    @JavascriptInterface
    public void downloadAndInstallApk(String url, String fileName) {
        DownloadService.downloadApk(webView.getContext(), url, fileName);
    }

    /**
     * Progress updates come in with their own download URL; notifyDownloadProgress drops those
     * whose URL differs from this call's URL before calling the page.
     */
    @JavascriptInterface
    @Deprecated
    public void downloadAndInstallApkWithCallback(String url, String fileName, final String callback) {
        DownloadService.downloadApkWithProgress(webView.getContext(), url, fileName, (downloadUrl, progress) -> {
            notifyDownloadProgress(url, callback, downloadUrl, progress);
        });
    }

    /**
     * Sends the progress as a bare number to the page function named by jsCallback, on the UI
     * thread.
     */
    private void notifyDownloadProgress(String targetUrl, String jsCallback, String downloadUrl, float progress) {
        if (!targetUrl.equals(downloadUrl)) {
            return;
        }
        Activity activity = (Activity) webView.getContext();
        YYHandler.getInstance().runOnUi(() -> callJsWithFloat(jsCallback, progress));
    }

    /**
     * Registers a progress listener on DownloadService. Each update reaches the page with the file
     * name and the progress both quoted as strings.
     */
    @JavascriptInterface
    public void setDownloadApkCallback(final String jsCallback) {
        DownloadService.setProgressListener((targetFileName, progress) -> {
            callJsDownloadProgress(jsCallback, targetFileName, progress);
        });
    }

    private void callJsDownloadProgress(String jsCallback, String targetFileName, float progress) {
        Activity activity = (Activity) webView.getContext();
        YYHandler.getInstance().runOnUi(() -> callJsWithValues(jsCallback, targetFileName, progress));
    }

    /**
     * Example: jsFunc onProgress, fileName a.apk and progress 0.5 produce the call
     * onProgress('a.apk','0.5').
     */
    private void callJsWithValues(String jsFunc, String fileName, float progress) {
        webView.loadUrl("javascript:" + jsFunc + "('" + fileName + "','" + progress + "')");
    }

    private void callJsWithFloat(String jsFunc, float value) {
        webView.loadUrl("javascript:" + jsFunc + "(" + value + ")");
    }

    @JavascriptInterface
    public String getUserId() {
        return AppStateStore.getUserId();
    }

    /**
     * Delegates to OpenApi with the web view's context and returns its auth code string.
     */
    @JavascriptInterface
    public String getAuthCodeForOpenapi(String postParam, String userId, final String from) {
        return OpenApi.instance().getAuthCode(webView.getContext(), postParam, userId, from);
    }

    /**
     * Opens the given scheme with an ACTION_VIEW intent in a new task.
     */
    @JavascriptInterface
    public void startAppUseScheme(final String schema) {
        // The host must be a WebViewActivity for the cast; the intent is started on the UI thread.
        WebViewActivity webViewActivity =
                (WebViewActivity) webView.getContext();
        YYHandler.getInstance().runOnUi(() -> startViewIntent(schema, webViewActivity));
    }

    private static void startViewIntent(String schema, WebViewActivity webViewActivity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(schema));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        webViewActivity.startActivity(intent);
    }

    /**
     * Posts SignSuccessEvent first, then records today's sign-in for the current user id through
     * SignHelper.
     */
    @JavascriptInterface
    public void signSuccess() {
        EventBus.getDefault().post(new SignSuccessEvent());
        SignHelper.markSignedToday(AppStateStore.getUserId());
    }

    private static void onWelfareSignClick(BaseDialog dialog, int signType, String from, String trace) {

    }

    /**
     * Raises the static bookShelfReadPending flag before adding the book and opening the reader.
     */
    @JavascriptInterface
    public void addBookShelfAndRead(String jsonData, int chapterIndex, String from) {
        bookShelfReadPending = true;
        addToShelfAndRead(jsonData, chapterIndex, from);
    }

    /**
     * Like addToShelfAndOpen, but it always opens the reader and always marks the book as not
     * temporary. The chapter jump for an existing entry is skipped when the request comes from
     * "bookShelf", not "bookDetail".
     */
    private void addToShelfAndRead(String jsonData, int chapterIndex, String from) {
        this.bookJson = jsonData;
        this.chapterIndex = chapterIndex;
        this.fromTrace = from;

        BookInfo bookInfo = JsonUtil.fromJson(jsonData, BookInfo.class);
        if (!BookShelfManager.getInstance().addBook(bookInfo, chapterIndex, true, false, true)) {
            BookShelfItem item = BookShelfManager.getInstance().getBookItem(bookInfo.getSiteBookID());
            if (!"bookShelf".equals(from) && chapterIndex != item.getChapterIndex()) {
                item.setChapterIndex(chapterIndex);
                item.setDataOffset(0);
                item.setDisplayOffset(0);
            }
        }

        if (webView == null) {
            return;
        }
        YYHandler.getInstance().runOnUi(() -> openReaderWithTrace(bookInfo, from));
    }

    /**
     * The host must be a FragmentActivity. The dialog's click callback is routed to
     * onWelfareSignClick.
     */
    private static void showWelfareSignDialog(Activity activity, int welfareTab, int signType, String content1, String content2) {
        FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        AppDialogManager.getInstance().showWelfareSign(fragmentManager, false, welfareTab, signType, content1, content2, (dialog, signType1, from, trace) -> {
            onWelfareSignClick(dialog, signType1, from, trace);
        });
    }

    /**
     * Marks the sign dialog as shown in AppStateStore before building it. The host must be a
     * FragmentActivity.
     */
    private static void showSignDialog(Activity activity, String level, String title, String content1, String content2) {
        AppStateStore.markSignDialogShown();
        FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        AppDialogManager.getInstance().showSignDialog(fragmentManager, level, title, content1, content2, (dialog, s, s1, s2, s3) -> {
            onSignDialogAction(dialog, s, s1, s2, s3);
        });
    }

    private static void onSignDialogAction(BaseDialog dialog, String s, String s1, String s2, String s3) {
        JsonUtil.formatDate("yyyy-MM-dd");
    }

    /**
     * keyIsTmpBook is the inverse of created, and from travels as the temporary-book trace.
     * Example: when addBook accepted the book, created arrives as false, so keyIsTmpBook is true.
     */
    private void openReader(BookInfo bookInfo, boolean created, String from) {
        Map<String, Object> params = new HashMap<>();
        params.put("keyBookId", bookInfo.getSiteBookID());
        params.put("keyIsTmpBook", !created);
        params.put("keyIsTmpBookTrace", from);
        JsonUtil.startActivityWithParams((Activity) webView.getContext(), ReadActivity.class, params);
    }

    private void openReaderWithTrace(BookInfo bookInfo, String from) {
        Map<String, Object> params = new HashMap<>();
        params.put("keyBookId", bookInfo.getSiteBookID());
        params.put("keyIsTmpBook", false);
        params.put("keyIsTmpBookTrace", from);
        JsonUtil.startActivityWithParams((Activity) webView.getContext(), ReadActivity.class, params);
    }

    /**
     * Handles a sign result; bad or null JSON ends the flow silently. When levelId is between 1
     * and the number of prizes, the stored sign count becomes levelId, the matching prize (index
     * levelId - 1) decides whether VIP info is refreshed, and account info is refreshed. Example:
     * levelId 3 with 5 prizes uses prizes[2]; levelId 0 skips all of that but still posts the
     * events and shows the dialog.
     */
    private void onSignSuccess(String signResult, FragmentActivity context) {
        YYLog.logD("onDailySignSuccess", signResult);
        SignData signData;
        try {
            signData = com.evveza.common.util.Util.Gson.fromJson(signResult, SignData.class);
            if (signData == null) {
                return;
            }
        } catch (Exception e) {
            return;
        }

        if (signData.getLevelId() >= 1 && signData.getPrizes() != null && signData.getPrizes().size() >= signData.getLevelId()) {
            SignData.Prize prize = signData.getPrizes().get(signData.getLevelId() - 1);
            SignConfig.UserSign userSign = SignHelper.getUserSign(AppStateStore.getUserId());
            userSign.count = signData.getLevelId();
            SignHelper.saveUserSign(AppStateStore.getUserId(), userSign);
            if (prize.getType() == 1) {
                UserApi.instance().getUserVipInfo(EvveZaApplication.getContext(), 0, null);
            }
            UserApi.instance().getUserAccountInfo(EvveZaApplication.getContext(), null, 0);
        }
        // Sets source to 1001 and, for a valid level, the prize's sign way to 2; the dialog
        // receives these values.
        signData.source = 1001;
        if (signData.getLevelId() >= 1 && signData.getPrizes() != null && signData.getPrizes().size() >= signData.getLevelId()) {
            SignData.Prize prize = signData.getPrizes().get(signData.getLevelId() - 1);
            prize.setSignWay(2);
        }
        EventBus.getDefault().post(new SignSuccessEvent());
        EventBus.getDefault().post(new RefreshPersonalEvent());
        // Hosts that implement IDialogManager receive the result through signDialogTask and
        // postDialog; other hosts show SignDialog straight away.
        if (context instanceof IDialogManager) {
            signDialogTask.setData(signData);
            final IDialogManager iDialogManager = (IDialogManager) context;
            iDialogManager.postDialog(signDialogTask);
        } else {
            SignDialog.newInstance(context.getSupportFragmentManager(), signData);
        }
    }

    /**
     * A single reusable task at level 128. Each onSignSuccess overwrites its data, so a task still
     * waiting shows the latest result. When the manager runs it, it shows SignDialog on the web
     * view's activity.
     */
    DialogDataTask<SignData> signDialogTask = new DialogDataTask<SignData>() {
        @Override
        public void onLevelSuccess() {
            SignDialog.newInstance(((FragmentActivity) webView.getContext()).getSupportFragmentManager(), getData());
        }

        @Override
        public int getLevel() {
            return 128;
        }
    };

    /**
     * Requires a running BaseActivity host. Arguments shift on the way to showSignDialog:
     * welfareTitle becomes its level, content1 its title, reward its first content and content2
     * its second.
     */
    @JavascriptInterface
    public void openWelfareSignDialog(String welfareTitle, String content1, String reward, String content2) {
        Activity activity = (Activity) webView.getContext();
        if (!((BaseActivity) activity).isRunning) return;
        YYHandler.getInstance().runOnUi(() -> showSignDialog(activity, welfareTitle, content1, reward, content2));
    }

    /**
     * Same running check, then shows the welfare sign dialog on the UI thread with the tab, sign
     * type and two content strings.
     */
    @JavascriptInterface
    public void openWelfareSign(int welfareTab, int signType, String content1, String extra, String content2) {
        Activity activity = (Activity) webView.getContext();
        if (!((BaseActivity) activity).isRunning) return;
        YYHandler.getInstance().runOnUi(() -> showWelfareSignDialog(activity, welfareTab, signType, content1, content2));
    }

    /**
     * These account outcomes reach the app only as BusBooleanEvent codes 106, 1002, 102 and 103,
     * which subscribers tell apart by number.
     */
    @JavascriptInterface
    public void logoutSuccess() {
        EventBus.getDefault().post(new BusBooleanEvent(106, true));
    }

    @JavascriptInterface
    public void logoffSuccess() {
        EventBus.getDefault().post(new BusBooleanEvent(1002, true));
    }

    @JavascriptInterface
    public void loginSuccessByPhone() {
        EventBus.getDefault().post(new BusBooleanEvent(102, true));
    }

    /**
     * Updates and saves the stored account's phone when an account exists; the event is posted
     * either way.
     */
    @JavascriptInterface
    public void newBindSuccessByPhone(String phone) {
        UserAccount userAccount = UserAccountStore.instance.getAccount();
        if (userAccount != null) {
            userAccount.phone = phone;
            UserAccountStore.instance.saveAccount(userAccount);
        }
        EventBus.getDefault().post(new BusBooleanEvent(103, true));
    }

    /**
     * Show and click records for the fixed cache "5004" go through CacheUtil together with the
     * page name.
     */
    @JavascriptInterface
    public void bookCacheShow(String pageName) {
        CacheUtil.instance.getCache("5004").recordShow(pageName);

    }

    @JavascriptInterface
    public void bookCacheClick(String pageName) {
        CacheUtil.instance.getCache("5004").recordClick(pageName);

    }

    /**
     * Splits a comma-separated id list, so "12,34" becomes ["12","34"], and records the ids as
     * shown in the cache named by pageName. An empty or null list is ignored.
     */
    @JavascriptInterface
    public void webBookShow(String pageName, String idString) {
        if (TextUtils.isEmpty(idString))
            return;
        String[] ids = idString.split(",");
        CacheUtil.instance.getCache(pageName).recordShow(ids);
    }

    @JavascriptInterface
    public void webBookClick(String pageName, String clickErl) {
        CacheUtil.instance.getCache(pageName).recordClick(clickErl);
    }

    @JavascriptInterface
    public String getBookCacheData() {
        return CacheUtil.instance.getCacheData();
    }

    @JavascriptInterface
    public void updateHttpError() {

    }

    @JavascriptInterface
    public int isShelfContainBookId(int bookId) {
        return BookShelfManager.getInstance().isOnShelf(bookId) ? 1 : 0;
    }

    /**
     * Joins the book ids of the shelf render objects with commas; ids 12 and 34 give "12,34". An
     * empty or null list gives an empty string, and an exception is printed and also leaves the
     * result empty.
     */
    @JavascriptInterface
    public String getBookIdsInBookshelf() {
        String bids = "";
        try {
            List<BookShelfRenderObject> list = BookShelfManager.getInstance().getRenderObjects();
            if (list != null && list.size() > 0) {
                StringBuilder data = new StringBuilder();
                for (int i = 0; i < list.size(); i++) {
                    // The first id goes in without a leading comma.
                    if (data.length() <= 0) {
                        data.append(list.get(i).bookShelfItem.getBookId());
                    } else {
                        data.append(",").append(list.get(i).bookShelfItem.getBookId());
                    }
                }
                bids = data.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bids;
    }

    /**
     * Reads the coin balance cached in DefaultKV, or 0 if it was never stored;
     * refreshUserReadConfig writes this key.
     */
    @JavascriptInterface
    public int getUserCoinNum() {
        return DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_user_coin_num", 0);
    }

    @JavascriptInterface
    public String getCoinExcConfig(String typeId) {
//        "1" : 免广
//          "2" : 包月
//          "3" : 充值
//          "4" : 听书任务
//          "5" : 离线下载
        if ("5".equals(typeId)) {
            // Type "5" reads the offline download exchange. Both the whole bean and that section
            // must exist, otherwise the page gets an empty string.
            CoinExcChangeBean offLineExcBean = ReadSettingManager.getInstance().getCoinExcChangeBean();
            if (offLineExcBean == null) return "";
            CoinExcChangeBean.ExchangeOffLineDlBean exchangeBean = offLineExcBean.getExchangeOffLineDl();
            if (exchangeBean == null) {
                return "";
            }
            return Util.Gson.toJson(exchangeBean);
        }

        // Types 1 to 4 each pick one section of the same bean and return it as Gson JSON. An
        // unknown type or a missing section returns an empty string.
        CoinExcChangeBean excChangeBean = ReadSettingManager.getInstance().getCoinExcChangeBean();
        if (excChangeBean == null) return "";
        Object bean = null;
        if ("1".equals(typeId)) {
            bean = excChangeBean.getExchangeFreeAds();
        } else if ("2".equals(typeId)) {
            bean = excChangeBean.getExchangeVip();
        } else if ("3".equals(typeId)) {
            bean = excChangeBean.getExchangePay();
        } else if ("4".equals(typeId)) {
            bean = excChangeBean.getExchangeListenBk();
        }

        if (bean != null) {
            return Util.Gson.toJson(bean);
        }

        return "";
    }

    /**
     * Shows the coin-to-VIP exchange dialog on a running BaseActivity host. When the exchange call
     * returns code 0, the page's jsTrigger runs at once and VIP info is fetched again; only if
     * that fetch returns 0 does a success toast show and ExchangeSuccessEvent post. A non-zero
     * code shows the server message, and a transport failure shows a generic error.
     */
    @JavascriptInterface
    public void showExchangeVipDialog(int vipDay, int freeAdNum, int freeDownloadNum, int freeListenLimit, final String jsTrigger) {
        final Activity activity = (Activity) webView.getContext();
        if (!((BaseActivity) activity).isRunning) return;
        FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        AppDialogManager.getInstance().showExchangeVip(activity, fragmentManager, false,
                vipDay, freeAdNum, freeDownloadNum, freeListenLimit, "sign", new ApiListener() {
                    @Override
                    public void onResponse(ApiResponse result) {
                        if (result.getCode() == 0) {
                            UserApi.instance().getUserVipInfo(activity, 0, (code, o) -> {
                                if (code != 0) return;
                                YYHandler.getInstance().runOnUi(() -> showExchangeSuccess(activity));
                                EventBus.getDefault().post(new ExchangeSuccessEvent(true));
                            });
                            YYHandler.getInstance().runOnUi(() -> callJs(jsTrigger));
                        } else {
                            YYHandler.getInstance().runOnUi(() -> showExchangeError(activity, result));
                        }

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        YYHandler.getInstance().runOnUi(() -> showExchangeFailed(activity));
                    }

                    // jsTrigger is loaded as given after "javascript:", so the page must pass a
                    // complete call expression.
                    private void callJs(String jsTrigger) {
                        webView.loadUrl("javascript:" + jsTrigger);
                    }
                });

    }

    private static void showExchangeFailed(Activity activity) {
        ToastUtil.show(activity, "兑换失败，请稍后重试", Toast.LENGTH_SHORT);
    }

    private static void showExchangeSuccess(Activity activity) {
        ToastUtil.show(activity, "兑换成功", Toast.LENGTH_SHORT);
    }

    private static void showExchangeError(Activity activity, ApiResponse result) {
        ToastUtil.show(activity, "兑换失败，原因: " + result.getMsg(), Toast.LENGTH_SHORT);
    }

    /**
     * The host must be a FragmentActivity; the result string is passed unchanged to the lottery
     * dialog.
     */
    @JavascriptInterface
    public void showLotteryResult(String result) {
        FragmentManager fragmentManager = ((FragmentActivity) webView.getContext()).getSupportFragmentManager();
        AppDialogManager.getInstance().showLotteryResult(fragmentManager, result);
    }

    @JavascriptInterface
    public void onDailySignSuccess(String type) {
        EventBus.getDefault().post(new SignSuccessEvent());
        // save signed mark
        SignHelper.markSignedToday(AppStateStore.getUserId());
        // The host must be a FragmentActivity for the cast. Parsing and showing the result is
        // posted to the main dispatcher, because onSignSuccess may start dialogs.
        FragmentActivity context = (FragmentActivity) webView.getContext();
        if (context == null) {
            return;
        }
        com.gallatec.coroutine.handler.SchedulerKt.post(Dispatcher.MAIN, () -> onSignSuccess(type, context));
    }

    @JavascriptInterface
    public boolean getWelfareTabIsShow() {
        return CacheManager2.getInstance().isWelfareTabShow();
    }

    @JavascriptInterface
    public void changeSex(String s) {
        AppStateStore.saveSexType(s);
    }

    /**
     * Returns "width,height" in pixels from ScreenUtils, for example "1080,2340".
     */
    @JavascriptInterface
    public String getScreenSize() {
        return ScreenUtils.getScreenWidth(Util.getApp()) + "," + ScreenUtils.getScreenHeight(Util.getApp());
    }

    /**
     * Returns ImmersionBar's notch height for a WebViewActivity host. getNotchHeightPX treats that
     * value as dp and converts it to pixels.
     */
    @JavascriptInterface
    public int getNotchHeight() {
        WebViewActivity activity = (WebViewActivity) webView.getContext();
        return ImmersionBar.getNotchHeight(activity);
    }

    @JavascriptInterface
    public int getNotchHeightPX() {
        WebViewActivity activity = (WebViewActivity) webView.getContext();
        int notchHeight = ImmersionBar.getNotchHeight(activity);
        return JsonUtil.dp2px(activity, notchHeight);
    }

    /**
     * Acts only when isShow is false and AppStateStore wants the login dialog. In that case insert
     * screen ads are blocked for this bridge and the benefit details are posted as a
     * BenefitInfoEvent.
     */
    @JavascriptInterface
    public void updateBenefitInfo(boolean isShow, String accUpgrade, int leftMoney, String exchangeTime) {
        if (!isShow && AppStateStore.shouldShowLoginDialog()) {
            canShowInsertScreenAd = false;
            EventBus.getDefault().post(new BenefitInfoEvent(accUpgrade, leftMoney, exchangeTime));
        }
    }

    // Reloads the user's read-task config and caches the coin exchange settings and coin balance
    private void refreshUserReadConfig() {
        // Asynchronous. On code 0 with a parsed config it replaces the cached coin exchange bean,
        // even with null, and stores the free-ad daily count and the coin balance in DefaultKV
        // when they are present. Failures are ignored.
        ReadApi.instance().getUserReadTaskConfig(new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() != 0) {
                    return;
                }
                UserReadCfg cfg = (UserReadCfg) JsonUtil.parseObject(response.getData(), new TypeToken<UserReadCfg>() {}.getType());
                if (cfg == null) {
                    return;
                }
                ReadSettingManager.getInstance().setCoinExcChangeBean(cfg.getCoinExchange());
                if (cfg.getCoinExchange() != null && cfg.getCoinExchange().getExchangeFreeAds() != null) {
                    DefaultKV.getInstance(EvveZaApplication.getContext())
                            .putValue("key_coin_exc_ignore_ad_count",
                                    cfg.getCoinExchange().getExchangeFreeAds().getUserDailyExchangeCnt());
                }
                if (cfg.getAcct() != null) {
                    DefaultKV.getInstance(EvveZaApplication.getContext())
                            .putValue("key_user_coin_num", cfg.getAcct().getCoins());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    /**
     * Only status 1 changes local state; the CoinExchangeEvent is posted for every status. The
     * config refresh is started first but returns later, so the local increments below take effect
     * at once and may then be overwritten by the values the refresh stores.
     */
    @JavascriptInterface
    public void onCoinExcCallBack(int type, int status, int amount) {
        if (status == 1) {
            refreshUserReadConfig();

            // Free ads: adds one to the stored daily exchange count, in DefaultKV and in the
            // cached bean when it exists.
            if (type == 1) {
                int adAmount = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_coin_exc_ignore_ad_count", 0);
                DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_coin_exc_ignore_ad_count", adAmount + 1);

                if (ReadSettingManager.getInstance().getCoinExcChangeBean() != null
                        && ReadSettingManager.getInstance().getCoinExcChangeBean().getExchangeFreeAds() != null) {
                    int cntUser = ReadSettingManager.getInstance().getCoinExcChangeBean().getExchangeFreeAds().getUserDailyExchangeCnt();
                    ReadSettingManager.getInstance().getCoinExcChangeBean().getExchangeFreeAds().setUserDailyExchangeCnt(cntUser + 1);
                }

            } else if (type == 4) {
                // Listening: amount is a number of minutes from now. Example: amount 30 gives 30 *
                // 60 * 1000 = 1,800,000 ms added to the current time. The 1000L literal makes the
                // last multiplication use long arithmetic.
                long time = amount * 60 * 1000L + System.currentTimeMillis();

                AppStateStore.setTtsRewardVideoViewTime(time);

                if (ReadSettingManager.getInstance().getCoinExcChangeBean() != null
                        && ReadSettingManager.getInstance().getCoinExcChangeBean().getExchangeListenBk() != null) {
                    int cntUser = ReadSettingManager.getInstance().getCoinExcChangeBean().getExchangeListenBk().getUserDailyExchangeCnt();
                    ReadSettingManager.getInstance().getCoinExcChangeBean().getExchangeListenBk().setUserDailyExchangeCnt(cntUser + 1);
                }
            } else if (type == 2) {
                //vip 请求vip接口
                UserApi.instance().getUserVipInfo(EvveZaApplication.getContext(), 0, null);
            } else if (type == 5) {
                //离线下载
                int downNum = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_coin_exc_download_num", 0);
                // Offline download: adds amount to the stored download allowance and adds one to
                // the bean's daily exchange count.
                DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_coin_exc_download_num", downNum + amount);

                if (ReadSettingManager.getInstance().getCoinExcChangeBean() != null
                        && ReadSettingManager.getInstance().getCoinExcChangeBean().getExchangeOffLineDl() != null) {
                    int cntUser = ReadSettingManager.getInstance().getCoinExcChangeBean().getExchangeOffLineDl().getUserDailyExchangeCnt();
                    ReadSettingManager.getInstance().getCoinExcChangeBean().getExchangeOffLineDl().setUserDailyExchangeCnt(cntUser + 1);
                }
            }
        }

        EventBus.getDefault().post(new CoinExchangeEvent(type, status, amount));
    }

    @JavascriptInterface
    public void openFloatingSqueezePage(String groupId) {

    }

    @JavascriptInterface
    public String getAppPackageName() {
        return JsonUtil.getPackageName();
    }

    @JavascriptInterface
    public long rewardEndTime() {
        return 0;
    }

    @JavascriptInterface
    public boolean getPersonRecommendOpen() {
        return AppStateStore.isPersonRecommendTag();
    }

    /**
     * Toggles the recommendation tag rather than setting it, so two calls restore the original
     * value.
     */
    @JavascriptInterface
    public void setPersonRecommendOpen() {
        AppStateStore.toggleRecommendTag();
    }

    @JavascriptInterface
    public boolean getPrivacyPerDotNeedShow(String key) {
        return JsonUtil.isPrivacyDotNeedShow(key);
    }

    @JavascriptInterface
    public void savePrivacyPerDotNeedShow(String key) {
        JsonUtil.savePrivacyDotShown(key);
    }

    /**
     * Writes the content as UTF-8 into a file in the app's external files area. FileOutputStream
     * opens without append, so each call replaces the file.
     */
    @JavascriptInterface
    public void savefile(String content) throws IOException {
        File externalFilesDir = new File(EvveZaApplication.getContext().getExternalFilesDir("pipidemo.txt"), "pipidemo.txt");
        writeToFile(content, new FileOutputStream(externalFilesDir));
    }

    private void writeToFile(String content, FileOutputStream stream) throws IOException {
        byte[] bytes = content.getBytes("UTF-8");
        stream.write(bytes, 0, bytes.length);
        stream.close();
    }

    /**
     * Process-wide flags and reward values shared by every bridge. rewardVideoKey and
     * rewardVideoValue are set by the reward and purchase calls above.
     */
    public static boolean bookShelfReadPending = false;
    public static boolean refreshPending = false;
    public static boolean serviceStarted = false;
    public static boolean isVideoPlaying = false;
    public static boolean isAdLoaded = false;
    public static boolean isRewardPlaying = false;
    public static String rewardVideoKey = "";
    public static int rewardCount = 0;
    public static int rewardLimit = 0;
    public static String rewardVideoValue = "";

    @JavascriptInterface
    public void openPrivacySetting() {
    }

    /**
     * Forgets privacy consent by removing the stored agreement and clearing AppConfig's flag. If
     * the speech float view was shown, SpeechService is stopped. The app then restarts at
     * SplashActivity with NEW_TASK and CLEAR_TASK, which drops the back stack. A non-Activity host
     * only gets the consent cleared.
     */
    @JavascriptInterface
    public void revokePrivacyPolicy() {
        DefaultKV.getInstance(EvveZaApplication.getContext()).remove("user_agreement");
        AppConfig.settings.setAgreePrivacy(false);
        if (webView.getContext() instanceof Activity) {
            final Activity activity = (Activity) webView.getContext();
            if (activity != null) {
                if (AppStateStore.isTtsFloatViewShown()) {
                    activity.stopService(new Intent(activity, SpeechService.class));
                    AppStateStore.setTtsFloatViewShown(false);
                }
                Intent intent = new Intent(activity, SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
            }
        }
    }

    /**
     * The host must be a FragmentActivity. The dialog is shown on the UI thread with the page's
     * source and its raw parameter string.
     */
    @JavascriptInterface
    public void showAppWebDialog(String from, String params) {
        Activity activity = JsonUtil.getActivity(webView.getContext());
        YYHandler.getInstance().runOnUi(() -> showAppDialog(activity, from, params));
    }

    private static void showAppDialog(Activity activity, String from, String params) {
        FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        AppDialogManager.getInstance().showAppDialog(fragmentManager, from, params);
    }

    /**
     * The host must be an Activity to open the notification settings page.
     */
    @JavascriptInterface
    public void openNotificationPage() {
        AppInstallUtil.openNotificationSettings((Activity) webView.getContext());
    }

    @JavascriptInterface
    public boolean isNotificationEnabled() {
        return AppInstallUtil.areNotificationsEnabled(webView.getContext());
    }

    /**
     * True only for users without an active VIP whose cached config does not hide the reward task.
     */
    @JavascriptInterface
    public boolean isRewardTaskCanShow(int isUploadAc) {
        return !AppStateStore.isVipActive() && !CacheManager.getInstance().isRewardTaskHidden();
    }

    @JavascriptInterface
    public void closeCurrentWebView() {
        Activity activity = (Activity) webView.getContext();
        activity.finish();
    }

    /**
     * Defaults to true without a cached coin config; otherwise the config's normal recharge switch
     * decides.
     */
    @JavascriptInterface
    public boolean yueBiSwitchEnable() {
        if (CacheManager.getInstance().getCoinConfig() == null) return true;
        return CacheManager.getInstance().getCoinConfig().isNormalRecharge();
    }

    @JavascriptInterface
    public boolean isNetWorkConnected() {
        return JsonUtil.isNetworkConnected();
    }

    @JavascriptInterface
    public boolean checkAppInstalled(String symbol) {
        return JsonUtil.isInstalled(symbol);
    }

    /**
     * Without READ_CALENDAR permission the switch reads as off. With it, the switch is on when a
     * calendar event exists whose title is the app name in brackets followed by the fixed sign-in
     * text.
     */
    @JavascriptInterface
    public boolean getSignSwitch() {
        if (webView == null) return false;
        Context context = webView.getContext();
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }

        return CalendarReminderUtil.hasCalendarEvent(context, "【" + JsonUtil.getAppName() + "】" + "每日签到领，连续签到翻倍领");
    }

    /**
     * Posts the page's checkbox state as a PermissionCalenderEvent; any calendar change happens in
     * the subscriber.
     */
    @JavascriptInterface
    public void signSwitchChange(boolean isChecked) {
        EventBus.getDefault().post(new PermissionCalenderEvent(isChecked));
    }

    /**
     * Read-and-clear: returns the application's flag and resets it, so only the first call after
     * the flag was set sees true.
     */
    @JavascriptInterface
    public boolean isBenefitTabClicked() {
        boolean result = EvveZaApplication.isBenefitButtonClicked;
        if (result) {
            EvveZaApplication.isBenefitButtonClicked = false;
        }
        return result;
    }

    /**
     * Both toast calls drop a fast repeat through ClickUtil and show the toast on the UI thread.
     */
    @JavascriptInterface
    public void showNativeToast(String title, String content) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        YYHandler.getInstance().runOnUi(() -> showDetailToast(title, content));
    }

    @JavascriptInterface
    public void toast(String message, int duration) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        YYHandler.getInstance().runOnUi(() -> showToast(message));
    }

    /**
     * Delegates to the two-argument toast with duration 2.
     */
    @JavascriptInterface
    public void toast(String message) {
        toast(message, 2);
    }

    @JavascriptInterface
    public void openAdvertisingDebugView() {

    }

    private void showDetailToast(String title, String text) {
        ToastUtil.showDetail(webView.getContext(),title,text,Toast.LENGTH_SHORT);
    }

    /**
     * The source passes through only if it is one of the listed values, the empty string included.
     * Anything else, null included, is sent as "unknown". Example: "raffle" stays "raffle", while
     * "shop" becomes "unknown".
     */
    private static void openWebViewByType(String from, final Activity activity, final String url, final String actionType) {
        if (!"recharge".equals(from)
                && !"login".equals(from)
                && !"account".equals(from)
                && !"bind".equals(from)
                && !"noRefresh".equals(from)
                && !"game".equals(from)
                && !"gameCenter".equals(from)
                && !"taskCenter".equals(from)
                && !"privilegeAd".equals(from)
                && !"".equals(from)
                && !"signin".equals(from)
                && !"raffle".equals(from)
                && !"benefit".equals(from)
                && !"coins".equals(from)) {
            WebViewActivity.showWithTrace(activity, url, "unknown", actionType, "");
        } else {
            WebViewActivity.showWithTrace(activity, url, from, actionType, "");
        }
    }

    /**
     * Same source filter as openWebViewByType. The raw from is also passed as the last argument,
     * so it reaches the activity even when the source slot says "unknown".
     */
    private static void openWebViewWithColor(String from, Activity activity, String url, String actionType, String statusBarColor) {
        if (!"recharge".equals(from)
                && !"login".equals(from)
                && !"account".equals(from)
                && !"bind".equals(from)
                && !"noRefresh".equals(from)
                && !"game".equals(from)
                && !"gameCenter".equals(from)
                && !"taskCenter".equals(from)
                && !"privilegeAd".equals(from)
                && !"".equals(from)
                && !"signin".equals(from)
                && !"raffle".equals(from)
                && !"benefit".equals(from)
                && !"coins".equals(from)) {
            WebViewActivity.showAndSetStatusBarColorWithTrace(activity, url, "unknown", actionType, statusBarColor, from);
        } else {
            WebViewActivity.showAndSetStatusBarColorWithTrace(activity, url, from, actionType, statusBarColor, from);
        }
    }

    /**
     * Same source filter, with the caller's trace passed through unchanged.
     */
    private static void openWebViewWithTrace(String from, final Activity activity,
                                             final String url, final String actionType, String trace) {
        if (!"recharge".equals(from)
                && !"login".equals(from)
                && !"account".equals(from)
                && !"bind".equals(from)
                && !"noRefresh".equals(from)
                && !"game".equals(from)
                && !"gameCenter".equals(from)
                && !"taskCenter".equals(from)
                && !"privilegeAd".equals(from)
                && !"".equals(from)
                && !"signin".equals(from)
                && !"raffle".equals(from)
                && !"benefit".equals(from)
                && !"coins".equals(from)) {
            WebViewActivity.showWithTrace(activity, url, "unknown", actionType, trace);
        } else {
            WebViewActivity.showWithTrace(activity, url, from, actionType, trace);
        }
    }

    /**
     * Compares only the URL path, so a URL on any host with the login path matches. A match posts
     * BusStringEvent code 10 with the trace and returns true, so the caller opens no web view.
     */
    private boolean handleLoginUrl(String url, String trace) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        if ("/h5/ucenter/login".equals(path)) {
            EventBus.getDefault().post(new BusStringEvent(10, trace));
            return true;
        }
        return false;
    }

    /**
     * Dialog callback for openUrlInBrowser: confirming opens the stored URL through the bridge,
     * cancelling does nothing.
     */
    private static class DialogCallback extends AppDialogManager.DialogCallBack {
        private final String url;
        private final JsBridge jsBridge;
        public DialogCallback(JsBridge jsBridge, String url) {
            this.jsBridge = jsBridge;
            this.url = url;
        }

        @Override
        public void onNegative(View v) {

        }

        @Override
        public void onPositive(View v, int checkState, String from, String trace) {
            jsBridge.openExternalUrl(url);
        }
    }

    /**
     * Needs an Activity host; JsonUtil.openInBrowser performs the launch.
     */
    final void openExternalUrl(String url) {
        Activity activity = (Activity) webView.getContext();
        JsonUtil.openInBrowser(activity, url);
    }

    /**
     * Opens a chat with the given number through an ACTION_VIEW intent when the target package is
     * installed, and shows a toast otherwise. Launch failures are printed.
     */
    private void openQqChat(String qq) {
        if (JsonUtil.isPackageInstalled("com.tencent.mobileqq")) {
            try {
                Activity activity = (Activity) webView.getContext();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq + "&version=1"));
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.show(webView.getContext(), "本机未安装QQ应用", Toast.LENGTH_SHORT);
        }
    }

    /**
     * A confirmation dialog comes first only when the page asked for one, the stored agree state
     * is not 1 and the tip text is non-empty; otherwise the URL opens at once. Exceptions, such as
     * a host that is not a FragmentActivity, are printed.
     */
    private void openUrlInBrowser(boolean showDialog, String showDialogText, String url) {
        try {
            int agreeState = JsonUtil.getAgreeState(webView.getContext());
            if (showDialog && agreeState != 1
                    && !TextUtils.isEmpty(showDialogText)) {
                FragmentManager fm = ((FragmentActivity) webView.getContext()).getSupportFragmentManager();
                AppDialogManager.getInstance().showDialog(fm, showDialogText, "", "", 0, new DialogCallback(this, url));
                return;
            }
            openExternalUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Intercepts URLs whose path is the book detail page and opens the native BookDetailActivity
     * instead. Query parameters named in secretParams are dropped, the trace value is re-encoded,
     * and the rest are joined as key=value& pairs. Example: bookId=5&sign=abc&sex=1 yields
     * "bookId=5&". If every parameter is dropped, it returns false and the URL continues to the
     * normal web view path.
     */
    private boolean handleBookDetailUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        if ("/bookStore/bookDetail".equals(path)) {
            List<String> secretParams = new ArrayList<>(11);
            secretParams.add("platId");
            secretParams.add("deviceId");
            secretParams.add("appId");
            secretParams.add("channelId");
            secretParams.add("appVersion");
            secretParams.add("time");
            secretParams.add("userId");
            secretParams.add("sex");
            secretParams.add("wx");
            secretParams.add("tmpToken");
            secretParams.add("sign");
            secretParams.add("st");
            secretParams.add("uth");
            StringBuilder params = new StringBuilder();
            Set<String> names = uri.getQueryParameterNames();
            for (String key : names) {
                if (secretParams.contains(key)) {
                    continue;
                }
                String value = uri.getQueryParameter(key);
                if (key.equals(BookDetailActivity.KEY_TRACE)) {
                    value = JsonUtil.encodeValue(value);
                }
                params.append(key).append("=").append(value).append("&");
            }
            String bookParams = params.toString();
            if (TextUtils.isEmpty(bookParams)) {
                return false;
            }
            final Activity activity = JsonUtil.getActivity(webView.getContext());
            YYHandler.getInstance().runOnUi(() -> openBookDetail(activity, bookParams));
            return true;
        }
        return false;
    }

    /**
     * The whole parameter string goes to BookDetailActivity under KEY_BOOK_INFO for that activity
     * to parse.
     */
    private static void openBookDetail(Activity activity, String bookParams) {
        Intent intent = new Intent(activity, BookDetailActivity.class);
        intent.putExtra(BookDetailActivity.KEY_BOOK_INFO, bookParams);
        activity.startActivity(intent);
    }

    /**
     * Posts a WelfareEvent; subscribers decide what to show.
     */
    @JavascriptInterface
    public void goWelfare() {
        EventBus.getDefault().post(new WelfareEvent());
    }

    private static void resetTaskState() {
        VideoRewardManager.getInstance().notifyWithdrawSuccess();
    }

    /**
     * True when the red-dot value stored in AppStateStore equals AppConstants.UPDATE_VERSION.
     */
    @JavascriptInterface
    public boolean getAppNeedUpdate() {
        return AppConstants.UPDATE_VERSION.equals(AppStateStore.getJsRedDot());
    }

    /**
     * Tells VideoRewardManager, on the UI thread, that a withdrawal succeeded.
     */
    @JavascriptInterface
    public void withdrawSuccess() {
        YYHandler.getInstance().runOnUi(() -> resetTaskState());
    }

}
