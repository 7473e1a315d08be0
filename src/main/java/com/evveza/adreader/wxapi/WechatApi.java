/*
 * A lazily created singleton for WeChat requests. Callers get it through getInstance and call
 * requestWechatCode, which in this class only shows a short toast from the application context and
 * sends no request.
 */
package com.evveza.adreader.wxapi;

import android.widget.Toast;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.view.ToastUtil;

/**
 * WeChat sign-in and binding. The WeChat SDK is not part of this build, so WeChat counts as not
 * installed: a request for an authorization code only tells the user so.
 */
public class WechatApi {
    private static volatile WechatApi mApi;

    private WechatApi() {
    }

    public static WechatApi getInstance() {
        // Double-checked locking: the volatile field lets the unlocked first read see a fully
        // built instance, and the second check inside the lock stops two threads from each
        // creating one.
        if (mApi == null) {
            synchronized (WechatApi.class) {
                if (mApi == null) {
                    mApi = new WechatApi();
                }
            }
        }
        return mApi;
    }

    /**
     * Asks WeChat for an authorization code; state names the purpose (login or binding) and comes
     * back with the code.
     */
    public void requestWechatCode(String state) {
        ToastUtil.show(EvveZaApplication.getContext(), "本机未安装微信", Toast.LENGTH_SHORT);
    }
}
