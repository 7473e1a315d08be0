package com.evveza.data.conf;

import java.util.Map;

/**
 * There are two parallel groups, read_* and main_*, each with a book map, a long create time and
 * an int max count. Keep the two key sets aligned.
 */
@g3.mxa_2(lazy = true, name = "exit_book")
public interface ExitBookConfig {

    @g3.mx0_2(name = "read_books")
    Map<String, String> getReadBooks();

    @g3.mx0_2(name = "read_create_time")
    long getReadCreateTime();

    @g3.mx8_2(name = "read_create_time")
    void setReadCreateTime(long readCreateTime);

    @g3.mx0_2(name = "main_create_time")
    long getMainCreateTime();

    @g3.mx8_2(name = "read_books")
    void setReadBooks(Map<String, String> readBooks);

    @g3.mx8_2(name = "read_max_count")
    void setReadMaxCount(int readMaxCount);

    @g3.mx0_2(name = "main_books")
    Map<String, String> getMainBooks();

    @g3.mx0_2(name = "read_max_count")
    int getReadMaxCount();

    @g3.mx8_2(name = "main_books")
    void setMainBooks(Map<String, String> mainBooks);

    @g3.mx0_2(name = "main_max_count")
    int getMainMaxCount();

    @g3.mx8_2(name = "main_max_count")
    void setMainMaxCount(int mainMaxCount);

    @g3.mx8_2(name = "main_create_time")
    void setMainCreateTime(long mainCreateTime);
}
