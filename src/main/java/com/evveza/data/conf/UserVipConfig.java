package com.evveza.data.conf;

/**
 * The table name "AppWidget" does not follow the interface name. Getters declare explicit
 * defaults: 0 for counts, "" for dates and false for the award flag.
 */
@g3.mxa_2(lazy = true, name = "AppWidget")
public interface UserVipConfig {
    @g3.mx8_2(name = "benefitShowDayCount")
    void setBenefitShowDayCount(int benefitShowDayCount);

    @g3.mx8_2(name = "benefitShowTotalCount")
    void setBenefitShowTotalCount(int benefitShowTotalCount);

    @g3.mx8_2(name = "historyShowDayCount")
    void setHistoryShowDayCount(int historyShowDayCount);

    @g3.mx8_2(name = "benefitShowDate")
    void setBenefitShowDate(String benefitShowDate);

    /**
     * The setter name drops the "is" that the key carries: setGetWidgetAward pairs with
     * "isGetWidgetAward".
     */
    @g3.mx8_2(name = "isGetWidgetAward")
    void setGetWidgetAward(boolean getWidgetAward);

    @g3.mx8_2(name = "historyShowDate")
    void setHistoryShowDate(String historyShowDate);

    @g3.mx0_2(defaultInt = 0, name = "benefitShowDayCount")
    int getBenefitShowDayCount();

    @g3.mx8_2(name = "historyShowTotalCount")
    void setHistoryShowTotalCount(int historyShowTotalCount);

    @g3.mx0_2(defaultString = "", name = "historyShowDate")
    String getHistoryShowDate();

    @g3.mx0_2(defaultInt = 0, name = "historyShowTotalCount")
    int getHistoryShowTotalCount();

    @g3.mx0_2(defaultInt = 0, name = "benefitShowTotalCount")
    int getBenefitShowTotalCount();

    @g3.mx0_2(defaultBoolean = false, name = "isGetWidgetAward")
    boolean isGetWidgetAward();

    @g3.mx0_2(defaultString = "", name = "benefitShowDate")
    String getBenefitShowDate();

    @g3.mx0_2(defaultInt = 0, name = "historyShowDayCount")
    int getHistoryShowDayCount();
}
