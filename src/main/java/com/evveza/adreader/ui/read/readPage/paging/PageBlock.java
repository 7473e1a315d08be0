/*
 * Holds one laid-out page of chapter text: its character range in the full text, its place in the
 * page list and in the chapter, its size, its type, and flags for loading, last page, ad, payment
 * and recommendation state. Each instance takes its id from a counter shared by the whole process.
 */
package com.evveza.adreader.ui.read.readPage.paging;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class PageBlock {
    // 静态 ID 计数器
    private static final AtomicLong ID_COUNTER = new AtomicLong(0);
    // 基本信息
    long pageId;                // 唯一ID
    int startOffset;            // 起始行在全文中的位置
    int endOffset;              // 结束行末尾在全文中的位置
    int index;                  // 在页面列表中的位置
    int pageNumber;             // 在章节正文中的页码
    int contentStartLine;       // 标题行数，正文从此行开始
    int height;                 // 高度
    int width;                  // 宽度
    boolean isLoaded;           // 判断是否加载
    boolean isLast;             // 判断是否最后一页
    boolean adConsumed;         // 广告页已展示过
    boolean pendingPay;         // 付费页的支付信息尚待确认
    int recomFlag;              // 推荐页状态
    String recomInfo;           // 推荐页内容
    String text;
    public int type;            // 页面类型 PAGE_TYPE_*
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
        // incrementAndGet on the shared atomic counter gives every page a distinct id even when
        // pages are built on several threads; the first page built gets 1, because the counter
        // starts at 0.
        pageId = ID_COUNTER.incrementAndGet();
    }
}
