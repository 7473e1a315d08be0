package com.evveza.adreader.ui.read.readPage.paging;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class PageBlock {
    // 静态 ID 计数器
    private static final AtomicLong ID_COUNTER = new AtomicLong(0);
    // 基本信息
    long uniqueId;              // 唯一ID
    int lineStart;              // 起始行的index
    int lineEnd;                // 结束行的index
    int charStart;              // 起始字符在全文中的位置
    int charEnd;                // 结束字符在全文中的位置
    int height;                 // 高度
    int width;                  // 宽度
    boolean isLoaded;           // 判断是否加载
    boolean isLast;             // 判断是否最后一页
    public int pageIndex;       // 页码
    String text;
    int type;
    // 数据列表
    public List<PageLine> lines;


    public static final int PAGE_TYPE_1 = 1;
    public static final int PAGE_TYPE_2 = 2;
    public static final int PAGE_TYPE_3 = 3;
    public static final int PAGE_TYPE_4 = 4;
    public static final int PAGE_TYPE_5 = 5;
    public static final int PAGE_TYPE_6 = 6;
    public static final int PAGE_TYPE_7 = 7;

    public PageBlock() {
        // Ids come from one shared atomic counter, so every block gets a distinct, increasing id
        // even when blocks are built on different threads. The first id is 1.
        uniqueId = ID_COUNTER.incrementAndGet();
    }
}
