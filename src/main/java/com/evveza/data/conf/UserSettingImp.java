/*
 * Hand-written IMultiData implementation of UserSettingConfig for the lazy user_setting table with
 * three public fields. The fields are the first book id string and two booleans for recharge
 * reporting and install-referrer origin. Each setter assigns its field and puts that key through
 * the MultiDataManager handler at once. saveMulti writes all three keys, and loadMulti reads them
 * back, passing the current values as defaults.
 */
package com.evveza.data.conf;

import com.gallatec.multi.Interface.IMultiData;

public final class UserSettingImp implements IMultiData, UserSettingConfig {

    public String firstBookId = "";
    public boolean reportRecharge = false;
    public boolean fromInstallReferrer = false;

    @Override
    public String getFirstBookId() {
        return this.firstBookId;
    }

    @Override
    public void setFirstBookId(String firstBookId) {
        // Passing the same reference skips the write, and null is stored as "", so getFirstBookId
        // returns a non-null value after this call.
        if (firstBookId == this.firstBookId)
            return;
        if (firstBookId == null)
            firstBookId = "";

        this.firstBookId = firstBookId;

        com.gallatec.multi.MultiDataManager.INSTANCE.getHandler().put(tableName(), "first_book_id", firstBookId);

    }

    @Override
    public boolean isReportRecharge() {
        return reportRecharge;
    }

    @Override
    public void setFromInstallReferrer(boolean fromInstallReferrer) {
        // The boolean setters have no same-value check and write on every call.
        this.fromInstallReferrer = fromInstallReferrer;

        com.gallatec.multi.MultiDataManager.INSTANCE.getHandler().put(tableName(), "is_from_install_referrer", fromInstallReferrer);
    }

    @Override
    public boolean isFromInstallReferrer() {
        return fromInstallReferrer;
    }

    @Override
    public void setReportRecharge(boolean report) {
        // Stored under is_report_recharge, the key that loadMulti reads into reportRecharge.
        this.reportRecharge = report;

        com.gallatec.multi.MultiDataManager.INSTANCE.getHandler().put(tableName(), "is_report_recharge", report);
    }

    @Override
    public String tableName() {
        // This is the table name for every handler put and get in this class.
        return "user_setting";
    }

    @Override
    public boolean isLazy() {
        return true;
    }

    @Override
    public String toString() {
        return com.gallatec.multi.MultiGson.GSON.toJson(this);
    }

    @Override
    public void saveMulti() {
        com.gallatec.multi.MultiDataManager.INSTANCE.getHandler().put(tableName(), "first_book_id", this.firstBookId);
        // The key names here must match those in the setters and in loadMulti.
        com.gallatec.multi.MultiDataManager.INSTANCE.getHandler().put(tableName(), "is_report_recharge", this.reportRecharge);
        com.gallatec.multi.MultiDataManager.INSTANCE.getHandler().put(tableName(), "is_from_install_referrer", this.fromInstallReferrer);

    }

    @Override
    public void loadMulti(boolean isLazyLoad) {
        // When firstBookId is null, "" is passed as the default instead.
        this.firstBookId = com.gallatec.multi.MultiDataManager.INSTANCE.getHandler().get(tableName(), "first_book_id", this.firstBookId == null ? "" : this.firstBookId);
        this.reportRecharge = com.gallatec.multi.MultiDataManager.INSTANCE.getHandler().get(tableName(), "is_report_recharge", this.reportRecharge);
        this.fromInstallReferrer = com.gallatec.multi.MultiDataManager.INSTANCE.getHandler().get(tableName(), "is_from_install_referrer", this.fromInstallReferrer);

    }
}
