/*
 * Keeps a list of books downloaded for a reward. The list starts empty, so callers can add to it
 * without a null check.
 */
package com.evveza.adreader.bean.book;

import java.util.ArrayList;
import java.util.List;

public class DownLoadBooks {
    public List<BookBean> bookList = new ArrayList<>();

    /** A book downloaded for a reward, and the day (yyyy-MM-dd) it was. */
    public static class BookBean {
        public int bookId;
        public String simpleData;
    }
}
