package com.evveza.adreader.bean.book;

import java.util.ArrayList;
import java.util.List;

public class DownLoadBooks {
    public List<BookBean> bookList = new ArrayList<>();

    public static class BookBean {
    }
}
