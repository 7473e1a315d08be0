package com.evveza.data.conf;

@g3.mxa_2(lazy = true, name = "LoginConf")
public interface LoginConf {
    /**
     * The default is -1, not 0, so an unset value differs from login type 0.
     */
    @g3.mx0_2(defaultInt = -1, name = "loginType")
    int getLoginType();

    @g3.mx8_2(name = "loginType")
    void setLoginType(int loginType);
}
