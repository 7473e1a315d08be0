/*
 * Only a holder for the nested Callback; each click passes the item, its index and a tag string.
 */
package com.evveza.adreader.ui.read.quitRecommend;

import com.evveza.adreader.bean.shelf.BookShelfRecommend;

/**
 * Clicks on a recommended book of the quit recommendation: read it at once, or follow its jump.
 */
public interface QuitRecommendListener {

    interface Callback {
        void clickReadButton(BookShelfRecommend.RecommendBean.ListItemBean bean, int index, String tag);

        void clickJump(BookShelfRecommend.RecommendBean.ListItemBean bean, int index, String tag);
    }
}
