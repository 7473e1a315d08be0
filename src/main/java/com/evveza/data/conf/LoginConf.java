/*
 * Stores the login type as an int in the lazy LoginConf table; its getter declares -1 as the
 * default.
 */
package com.evveza.data.conf;

@storage.Table(lazy = true, name = "LoginConf")
public interface LoginConf {
    @storage.Get(defaultInt = -1, name = "loginType")
    int getLoginType();

    @storage.Set(name = "loginType")
    void setLoginType(int loginType);
}
