/*
 * Login screen contract that extends LoginBaseView with success handling and the trace attached to
 * reported login events.
 */
package com.evveza.adreader.ui.user.login;

import account.UserAccount;

public interface LoginView extends LoginBaseView {

    /**
     * 在登录成功后执行回调。
     *
     * @param account
     *            登录后返回的账号信息。
     * @param loginType
     *            当前登录的渠道。
     */
    void onLoginSuccess(UserAccount account, int loginType);

    /**
     * 当前登录请求的 trace。
     *
     * @return Trace string for the current login request.
     */
    String getTrace();
}
