/*
 * Declares the user_setting table: the first book id string, used by FirstBookHelper, and two
 * boolean flags for install referrer origin and recharge reporting.
 */
package com.evveza.data.conf;

import storage.Get;
import storage.Set;
import storage.Table;

@Table(name ="user_setting", lazy = true)
public interface UserSettingConfig {

    @Get(name ="first_book_id")
    String getFirstBookId();

    @Set(name ="first_book_id")
    void setFirstBookId(String bookId);

    @Get(name ="is_from_install_referrer")
    boolean isFromInstallReferrer();

    @Set(name ="is_from_install_referrer")
    void setFromInstallReferrer(boolean isFrom);

    @Get(name ="is_report_recharge")
    boolean isReportRecharge();

    @Set(name ="is_report_recharge")
    void setReportRecharge(boolean isReport);

}
