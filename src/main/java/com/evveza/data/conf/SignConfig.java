/*
 * Declares the SignConf table of sign-in state: a per-user map of UserSign records, an auto-sign
 * flag, a config id, an interval, a pop count and two dialog counters that SignHelper chooses
 * between through the isInFirstCycle flag. Each getter and setter pair shares one name key.
 */
package com.evveza.data.conf;

import java.util.Map;

import storage.Get;
import storage.Set;
import storage.Table;

@Table(name ="SignConf", lazy = true)
public interface SignConfig {
    //用户签到状态
    @Get(name = "userSign")
    Map<String, UserSign> getUserSign();

    @Set(name = "userSign")
    void setUserSign(Map<String, UserSign> sign);


    @Get(name = "IsAutoSign")
    boolean isAutoSign();

    @Set(name = "IsAutoSign")
    void setAutoSign(boolean autoSign);


    @Get(name = "cofId")
    String getCofId();

    @Set(name = "cofId")
    void setCofId(String cofId);


    @Get(name = "interval")
    int getInterval();

    @Set(name = "interval")
    void setInterval(int interval);


    @Get(name = "popCount")
    int getPopCount();

    @Set(name = "popCount")
    void setPopCount(int popCount);


    /**
     * Counter that SignHelper reads and increments while isInFirstCycle is true; the other counter
     * is left untouched then.
     */
    @Get(name = "showCycleSignDlgCount", defaultInt = 0)
    int getShowCycleSignDlgCount();

    @Set(name = "showCycleSignDlgCount")
    void setShowCycleSignDlgCount(int count);


    /**
     * Counter that SignHelper reads and increments once isInFirstCycle is false.
     */
    @Get(defaultInt = 0, name = "showSignDlgCount")
    int getShowSignDlgCount();

    @Set(name = "showSignDlgCount")
    void setShowSignDlgCount(int count);


    /**
     * Decides which of the two dialog counters SignHelper uses, so flipping it switches the count
     * that getSignDialogCount reports.
     */
    @Get(name="isInFirstCycle")
    boolean isInFirstCycle();

    @Set(name="isInFirstCycle")
    void setInFirstCycle(boolean in);

    /**
     * 签到屏页面曝光阅读时长
     */
    @Get(defaultInt = 0, name = "signScreenPageExposedReadTime")
    String getSignScreenPageExposedReadTime();

    @Set(name = "signScreenPageExposedReadTime")
    void setSignScreenPageExposedReadTime(String readTime);

    /**
     * 签到屏页面曝光次数
     */
    @Get(defaultInt = 0, name = "signScreenPageExposedCount")
    String getSignScreenPageExposedCount();

    @Set(name = "signScreenPageExposedCount")
    void setSignScreenPageExposedCount(String count);

    /**
     * Per-user record in the userSign map; SignHelper compares signDate with today formatted as
     * yyyy-MM-dd.
     */
    class UserSign {
        //最后阅读时间
        public String readTime = "";
        //签到状态
        public String status = "";
        //签到次数
        public int count = 0;
        //签到日期
        public String signDate = "";
        //额外字段
        public String extra = "";
    }


}
