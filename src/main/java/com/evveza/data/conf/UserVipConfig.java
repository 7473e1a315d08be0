/*
 * Declares lazily loaded display counters stored in the table named AppWidget. For both benefit
 * and history it keeps a day count, a total count and a show date, plus a widget-award flag. Every
 * getter declares its default in the annotation: 0 for the counts, "" for the dates and false for
 * the flag.
 */
package com.evveza.data.conf;

@storage.Table(lazy = true, name = "AppWidget")
public interface UserVipConfig {
    @storage.Set(name = "benefitShowDayCount")
    void setBenefitShowDayCount(int benefitShowDayCount);

    @storage.Set(name = "benefitShowTotalCount")
    void setBenefitShowTotalCount(int benefitShowTotalCount);

    @storage.Set(name = "historyShowDayCount")
    void setHistoryShowDayCount(int historyShowDayCount);

    @storage.Set(name = "benefitShowDate")
    void setBenefitShowDate(String benefitShowDate);

    /**
     * The setter is named setGetWidgetAward while its key keeps the is prefix, isGetWidgetAward;
     * the getter is isGetWidgetAward.
     */
    @storage.Set(name = "isGetWidgetAward")
    void setGetWidgetAward(boolean getWidgetAward);

    @storage.Set(name = "historyShowDate")
    void setHistoryShowDate(String historyShowDate);

    @storage.Get(defaultInt = 0, name = "benefitShowDayCount")
    int getBenefitShowDayCount();

    @storage.Set(name = "historyShowTotalCount")
    void setHistoryShowTotalCount(int historyShowTotalCount);

    /**
     * Dates are Strings, so callers choose the format and compare them themselves.
     */
    @storage.Get(defaultString = "", name = "historyShowDate")
    String getHistoryShowDate();

    @storage.Get(defaultInt = 0, name = "historyShowTotalCount")
    int getHistoryShowTotalCount();

    @storage.Get(defaultInt = 0, name = "benefitShowTotalCount")
    int getBenefitShowTotalCount();

    @storage.Get(defaultBoolean = false, name = "isGetWidgetAward")
    boolean isGetWidgetAward();

    @storage.Get(defaultString = "", name = "benefitShowDate")
    String getBenefitShowDate();

    @storage.Get(defaultInt = 0, name = "historyShowDayCount")
    int getHistoryShowDayCount();
}
