/*
 * Hand-written IMultiData implementation of ReadConfig for the lazy read_config table, keeping
 * five values in public fields. loadMulti fills every field from the MultiDataManager handler by
 * key, passing the current value as the default, and saveMulti writes all five keys back. The
 * scalar setters assign their field and immediately put that one key. setReadTimes instead copies
 * entries into the existing readTimes map, which starts as null, so loadMulti must have run before
 * it is called.
 */
package com.evveza.data.conf;

import com.gallatec.multi.Interface.IMultiData;
import com.gallatec.multi.MultiHashMap;

import java.util.Map;

/**
 * 存储用户与阅读相关的配置
 */
public final class UserReadConfigImp implements IMultiData, ReadConfig {
    /**
     * Starts as ""; setLastReadTime turns null into "" before assigning.
     */
    public String lastReadTime = "";
    //配置获取日期
    public String confDate = "";
    //多书阅读时间
    public Map<String, String> readTimes = null;
    /**
     * Plain int fields hold 0 until loadMulti or a setter changes them.
     */
    public int autoPageTime = 0;
    public int lastReadBookId = 0;

    /**
     * 获取上次阅读时间
     */
    @Override
    public String getLastReadTime() {
        return this.lastReadTime;
    }

    /**
     * 设置上次阅读时间
     *
     * @param lastReadTime 上次阅读时间
     */
    @Override
    public void setLastReadTime(String lastReadTime) {
        // A call with the very same reference, such as one passing back the value from
        // getLastReadTime, skips the handler write.
        if (lastReadTime == this.lastReadTime)
            return;
        // A null argument clears the stored time to "" rather than storing null.
        if (lastReadTime == null)
            lastReadTime = "";

        this.lastReadTime = lastReadTime;

        // Writes only this key right away; saveMulti writes the same key again along with the
        // rest.
        com.gallatec.multi.MultiDataManager.INSTANCE.getHandler().put(tableName(), "last_read_time", lastReadTime);
    }

    /**
     * 设置最后一次阅读的书籍id
     *
     * @param bookId 阅读的书籍id
     */
    @Override
    public void setLastReadBookId(int bookId) {
        // There is no same-value check here, so every call writes last_read_book_id.
        this.lastReadBookId = bookId;

        com.gallatec.multi.MultiDataManager.INSTANCE.getHandler().put(tableName(), "last_read_book_id", bookId);
    }

    /**
     * 获取最后一次阅读的书籍id
     */
    @Override
    public int getLastReadBookId() {
        return lastReadBookId;
    }

    /**
     * 获取自动翻页的时间
     */
    @Override
    public int getAutoPageTime() {
        return autoPageTime;
    }

    /**
     * 设置自动翻页的时间
     */
    @Override
    public void setAutoPageTime(int autoPageTime) {
        this.autoPageTime = autoPageTime;

        com.gallatec.multi.MultiDataManager.INSTANCE.getHandler().put(tableName(), "auto_page_time", autoPageTime);
    }

    /**
     * 设置配置获取日期
     */
    @Override
    public void setConfDate(String date) {
        // Same pattern as setLastReadTime: skip on the same reference, then map null to "", assign
        // and write conf_date.
        if (date == this.confDate)
            return;
        if (date == null)
            date = "";

        this.confDate = date;

        com.gallatec.multi.MultiDataManager.INSTANCE.getHandler().put(tableName(), "conf_date", date);
    }

    /**
     * 获得配置获取日期
     */
    @Override
    public String getConfDate() {
        return confDate;
    }

    /**
     * 设置多书阅读时间
     */
    @Override
    public void setReadTimes(Map<String, String> readTimes) {
        // The same map instance has nothing to copy.
        if (readTimes == this.readTimes)
            return;

        Map<String, String> oReadTimes = readTimes;

        // A null argument is replaced by an empty MultiHashMap, so the clear and putAll below
        // leave readTimes with zero entries.
        if (oReadTimes == null)
            oReadTimes = new MultiHashMap<>(tableName(), "read_times");

        // The existing map is cleared and refilled rather than reassigned, so callers already
        // holding it through getReadTimes see the new entries.
        this.readTimes.clear();
        this.readTimes.putAll(oReadTimes);
    }

    /**
     * 获取多书阅读时间
     */
    @Override
    public Map<String, String> getReadTimes() {
        // Returns the field itself, not a copy, so edits through it change this object's state.
        return readTimes;
    }

    @Override
    public String tableName() {
        // This name is the table in every handler put and get here and in the MultiHashMap built
        // for read_times.
        return "read_config";
    }

    @Override
    public boolean isLazy() {
        return true;
    }

    @Override
    public String toString() {
        // Serialises this object's fields to JSON through the shared MultiGson instance.
        return com.gallatec.multi.MultiGson.GSON.toJson(this);
    }

    @Override
    public void saveMulti() {
        // Writes all five keys from the current fields; readTimes goes in as the map object.
        com.gallatec.multi.MultiDataManager.INSTANCE.getHandler().put(tableName(), "last_read_time", this.lastReadTime);
        com.gallatec.multi.MultiDataManager.INSTANCE.getHandler().put(tableName(), "conf_date", this.confDate);
        com.gallatec.multi.MultiDataManager.INSTANCE.getHandler().put(tableName(), "read_times", this.readTimes);
        com.gallatec.multi.MultiDataManager.INSTANCE.getHandler().put(tableName(), "auto_page_time", this.autoPageTime);
        com.gallatec.multi.MultiDataManager.INSTANCE.getHandler().put(tableName(), "last_read_book_id", this.lastReadBookId);

    }

    @Override
    public void loadMulti(boolean isLazyLoad) {
        // The default passed to get is the current field, with null replaced by "".
        this.lastReadTime = com.gallatec.multi.MultiDataManager.INSTANCE.getHandler().get(tableName(), "last_read_time", this.lastReadTime == null ? "" : this.lastReadTime);
        this.confDate = com.gallatec.multi.MultiDataManager.INSTANCE.getHandler().get(tableName(), "conf_date", this.confDate == null ? "" : this.confDate);
        // anonymous subclass keeps the generic type for deserialization
        Map<String, String> oReadTimes = new MultiHashMap<String>(tableName(), "read_times") {};
        // A fresh MultiHashMap bound to read_config and read_times receives copies of the entries
        // the handler returns for that key.
        this.readTimes = new MultiHashMap<>(tableName(), "read_times");
        this.readTimes.putAll(com.gallatec.multi.MultiDataManager.INSTANCE.getHandler().get(tableName(), "read_times", oReadTimes));
        this.autoPageTime = com.gallatec.multi.MultiDataManager.INSTANCE.getHandler().get(tableName(), "auto_page_time", this.autoPageTime);
        this.lastReadBookId = com.gallatec.multi.MultiDataManager.INSTANCE.getHandler().get(tableName(), "last_read_book_id", this.lastReadBookId);

    }
}
