/*
 * Keeps two parallel sets of exit-book data in the lazy exit_book table, one with the read_ prefix
 * and one with the main_ prefix. Each set holds a string-to-string book map, a long creation time
 * and an int maximum count, and every key has a matching Get and Set. A field added to one set
 * would need the same key shape in the other to keep them aligned.
 */
package com.evveza.data.conf;

import java.util.Map;

@storage.Table(lazy = true, name = "exit_book")
public interface ExitBookConfig {

    @storage.Get(name = "read_books")
    Map<String, String> getReadBooks();

    /**
     * Stored as a long; the time unit is whatever callers write through setReadCreateTime.
     */
    @storage.Get(name = "read_create_time")
    long getReadCreateTime();

    @storage.Set(name = "read_create_time")
    void setReadCreateTime(long readCreateTime);

    @storage.Get(name = "main_create_time")
    long getMainCreateTime();

    @storage.Set(name = "read_books")
    void setReadBooks(Map<String, String> readBooks);

    @storage.Set(name = "read_max_count")
    void setReadMaxCount(int readMaxCount);

    @storage.Get(name = "main_books")
    Map<String, String> getMainBooks();

    @storage.Get(name = "read_max_count")
    int getReadMaxCount();

    @storage.Set(name = "main_books")
    void setMainBooks(Map<String, String> mainBooks);

    @storage.Get(name = "main_max_count")
    int getMainMaxCount();

    @storage.Set(name = "main_max_count")
    void setMainMaxCount(int mainMaxCount);

    @storage.Set(name = "main_create_time")
    void setMainCreateTime(long mainCreateTime);
}
