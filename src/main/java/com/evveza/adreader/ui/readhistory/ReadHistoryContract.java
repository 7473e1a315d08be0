/*
 * Declares what the read-history screen and its list pages expect from each other. The view side
 * switches paging, title, button text and manage state, and collects each page's check state. The
 * two listener interfaces carry row clicks, checks, deletes and clears for local history and for
 * cloud-shelf entries.
 */
package com.evveza.adreader.ui.readhistory;

import com.evveza.adreader.bean.bookVault.BookVaultConditionSearchDataBean;
import com.evveza.adreader.bean.cloudyShelf.QueryCloudyShelfBean;
import com.evveza.data.database.model.BookReadHistoryItem;

public interface ReadHistoryContract {
    interface ReadHistoryView {
        void showMessage(String message);

        void setMode(int mode);

        void setScrollable(boolean scrollable);

        void setRightButtonText(String text);

        boolean isManaging();

        void setManaging(boolean isManaging);

        void setTitle(String title);

        /**
         * ReadHistoryActivity stores isChecked under this position as that page's check state.
         */
        void onItemCheckChanged(int position, boolean isChecked);

        void userLoginEvent(String path);
    }

    interface HistoryItemListener {
        void onItemClick(BookReadHistoryItem bookHistory);

        void onItemLongClick(BookReadHistoryItem bookHistory);

        void onItemChecked(BookReadHistoryItem bookHistory);

        void onItemDeleted(BookReadHistoryItem bookHistory);

        /**
         * Lets the list ask whether a history row is currently checked.
         */
        boolean isItemSelected(BookReadHistoryItem bookHistory);

        void clearHistory();
    }

    interface CloudyItemListener {
        void onCloudyItemClick(QueryCloudyShelfBean.ListBean bookShelf);

        void onCloudyCleared();

        boolean isCloudyItemSelected(QueryCloudyShelfBean.ListBean bookShelf);

        void onCloudyItemChecked(QueryCloudyShelfBean.ListBean bookShelf);

        /**
         * Receives vault entries, which are separate from the cloud-shelf rows above.
         */
        void onVaultItemAdded(BookVaultConditionSearchDataBean vaultShelf);//书库

        void onVaultSearchResult(BookVaultConditionSearchDataBean vaultShelf);
    }
}
