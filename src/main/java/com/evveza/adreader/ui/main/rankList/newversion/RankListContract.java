/*
 * Declares a paired view and presenter contract for a ranking list, with no behavior of its own.
 * View2 exposes display operations such as refresh state, page state, rank titles and toasts.
 * Presenter exposes reloading, cancelling, event recording and conversions among RankData,
 * RankBook, RankItem and RankItemFragment. Implementations supply all state and call order.
 */
package com.evveza.adreader.ui.main.rankList.newversion;

import com.evveza.adreader.ui.main.rankList.newversion.item.RankItemFragment;
import com.evveza.common.base.BaseContractView;

import rank.RankBook;
import rank.RankData;
import h4.RankItem;

import java.util.List;
import java.util.Map;

public interface RankListContract {

    /**
     * The generic argument ties every implementing view to this contract's Presenter type.
     */
    interface View2 extends BaseContractView<Presenter> {

        void setRefreshing(boolean state);

        void setPageState(boolean pageType, int type);

        void showQuery(RankData rankData);

        void showRankTitle(int rankIndex, String rankTitle);

        void showToast(String text);

        int getViewMode(boolean isFirst);
    }


    interface Presenter {

        void recordEvent(String event, String val, boolean isDebug);

        /**
         * 重新加载数据
         */
        void reload();

        /**
         * 取消所有异步任务
         */
        void cancel();

        void setLoading(boolean isLoading);

        /**
         * Receives a RankData rather than a view instance.
         */
        void attachView(RankData rankBeanTemp);

        String buildKey(int event, int val, int isDebug);

        void reportExposure(int eventCode, int itemType, int positionCode, int debugCode);

        int getSelectedIndex();

        int findPosition(int selectedIndex, String query);

        int getCurrentTab();

        String getLabel(int idx);

        int getNextIndex(int idx);

        List<RankItem> queryRankItems(String sortField, String sortOrder);

        void recordSearch(String query);

        void showToast(String text);

        int getPosition();

        int resolveFlag(boolean isFirst);

        Map<String, StringBuilder> getParamsMap();

        int getItemType(int event);

        List<RankItem> convertToItems(List<RankBook> rankBooks);

        void setSelection(int toSelection, int zero);

        /**
         * Its output type matches convertToItems' parameter, so RankData can be turned into
         * RankBook entries and then into RankItem entries.
         */
        List<RankBook> buildBookList(RankData data);

        int computeOffset(int index, int limit);

        int indexOfPosition(int position, int subClass);

        List<RankItem> loadRankItems(int itemType, int limit);

        int getTotalCount();

        RankItem getRankItem(int position, int subClass, int offset);

        int parseRankId(String rankName);

        String getTitle();

        String getRankName(int position);

        String formatItems(List<RankItemFragment> fragments);

        String getUrl();

        /**
         * The item type is a String here, while getItemType and loadRankItems use int item types.
         */
        List<RankItemFragment> mergeItems(List<RankItemFragment> rankItemFragments, List<RankBook> rankBooks, String itemType);
    }
}
