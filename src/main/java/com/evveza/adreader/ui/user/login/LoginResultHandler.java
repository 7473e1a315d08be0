/*
 * Finishes any login once the server has answered, whatever the channel. A null account skips
 * straight to refreshing VIP info. State 2 opens the server-configured abandon page instead of
 * logging in. Every other state saves the account, posts the login events, opens the book store
 * for new users and closes the login view. Both account paths then report an event with the view's
 * trace, and the VIP refresh runs last.
 */
package com.evveza.adreader.ui.user.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.evveza.adreader.activity.BookStorePageActivity;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.analytics.LoginSource;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.adreader.util.cache.CacheManager;
import com.evveza.common.eventbus.BusBooleanEvent;
import com.evveza.common.eventbus.BusStringEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import config.ConfigHolder;
import account.UserAccount;

/**
 * 登录成功后的通用分发处理。
 */
public final class LoginResultHandler {

    /**
     * 处理登录结果：保存账号、发送事件、新用户跳转书城并上报；账号为空时只刷新会员信息。
     *
     * @param view
     *            登录界面回调接口（{@link LoginView}）。
     * @param account
     *            登录后返回的账号信息，可为空
     * @param loginType
     *            当前登录的渠道
     */
    public static void handleLoginResult(LoginView view, UserAccount account, int loginType) {
        if (account != null) {
            Context ctx = view.getContext();
            // Falls back to the application context when the view has none. Such a context never
            // opens the abandon page, which needs a FragmentActivity.
            if (ctx == null) {
                ctx = EvveZaApplication.getInstance();
            }

            if (account.getState() == 2) {
                ConfigHolder.ServerConfig serverConfig = CacheManager.getInstance().getServerConfig();
                // Without a server config the method returns here, which also skips the event
                // report and the VIP refresh.
                if (serverConfig == null) {
                    return;
                }

                if (ctx instanceof FragmentActivity) {
                    // For userId 42 the page opened is abandonUrl followed by ?abandonUserId=42.
                    String url = serverConfig.abandonUrl + "?abandonUserId=" + account.userId;
                    JsonUtil.openUrl(ctx, url, "放弃账号注销", "", "35-2-2");
                }
            } else {
                // 保存账号。
                AppStateStore.onAccountSwitch(account, LoginSource.sourceOf(loginType));
                EventBus.getDefault().post(new BusStringEvent(
                        1003, account.getUserId()));

                // 登录成功。
                EventBus.getDefault().post(new BusBooleanEvent(102, true));
                EventBus.getDefault().post(new BusBooleanEvent(1001, true));

                // 新用户默认跳转到书城。
                if (account.isNewUser) {
                    Intent intent = new Intent(ctx, BookStorePageActivity.class);
                    // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                    // non-activity context, such as the application fallback above.
                    if (!(ctx instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    ctx.startActivity(intent);
                }
                view.finishLogin();
            }
            // 上报事件。
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("userId", account.getUid());
            paramsMap.put("state", String.valueOf(account.getState()));
            paramsMap.put("isBind", String.valueOf(account.isBind));
            paramsMap.put("type", String.valueOf(loginType));

            Map<String, String> params = EventTracker.getInstance().buildEventParams(0,view.getTrace(), paramsMap);
            EventTracker.getInstance().reportEvent("35-1-11", "show", params);
        }

        // 获取用户权益
        UserApi.instance().getUserVipInfo(EvveZaApplication.getContext(), 0,null);
    }

}
