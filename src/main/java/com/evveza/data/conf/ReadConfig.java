/*
 * Declares the read_config table: a string-to-string map of reading times, the last reading time
 * and last book id, an int auto page-turn interval and a conf_date string. Each value has a getter
 * and a setter on one shared name key.
 */
package com.evveza.data.conf;

import java.util.Map;

import storage.Get;
import storage.Set;
import storage.Table;

@Table(name ="read_config", lazy = true)
public interface ReadConfig {
    //用户阅读时间
    @Get(name = "read_times")
    Map<String, String> getReadTimes();

    @Set(name = "read_times")
    void setReadTimes(Map<String, String> times);

    //最后阅读时间
    @Get(name = "last_read_time")
    String getLastReadTime();

    @Set(name = "last_read_time")
    void setLastReadTime(String time);

    //最后阅读书籍id
    @Get(name = "last_read_book_id")
    int getLastReadBookId();

    @Set(name = "last_read_book_id")
    void setLastReadBookId(int id);

    //自动翻页时间
    @Get(name = "auto_page_time")
    int getAutoPageTime();

    @Set(name = "auto_page_time")
    void setAutoPageTime(int autoPageTime);

    @Get(name = "conf_date")
    String getConfDate();

    @Set(name = "conf_date")
    void setConfDate(String confDate);
}
