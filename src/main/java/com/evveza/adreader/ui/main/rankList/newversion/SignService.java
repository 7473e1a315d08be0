/*
 * Holds the rank screen's state for one classify: the request arguments, the rank tabs from the
 * last answer and the selected tab. reportExposure stores its arguments and posts the tab request
 * under one tag, and the answer reaches the view through showQuery. attachView then takes the data
 * and selects the tab matching rankId. The lookups all read the tabs list, so they give empty or
 * default results until attachView has run. mergeItems keeps one RankItemFragment per tab, in tab
 * order.
 */
package com.evveza.adreader.ui.main.rankList.newversion;

import android.text.TextUtils;

import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.ui.main.rankList.newversion.item.RankItemFragment;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import h4.RankItem;
import rank.RankBook;
import rank.RankData;

/**
 * The rank list's presenter (the rank screen names it SignService): loads the rank tabs of a
 * classify (code 75) with the first page of the chosen rank, keeps the tabs and the chosen one, and
 * gives the screen one RankItemFragment a rank.
 */
public class SignService implements RankListContract.Presenter {

    /**
     * Tag for the tab request, so cancel can stop it in HttpEngine.
     */
    private static final String TAG_LOAD = "rank_list_index";

    private final RankListContract.View2 view;
    /**
     * Set by cancel and read in the callback. reportExposure clears it, so each new load is
     * delivered.
     */
    private volatile boolean cancelled = false;
    private boolean loading = false;

    private int classifyId;
    private int rankId;
    private int navType;
    private int navId;

    private RankData data;
    private final List<RankBook> tabs = new ArrayList<>();
    private int selectedIndex = 0;
    /**
     * String-builder copies of the last request's parameters, kept in the order the HashMap
     * iterated them. Every requestParams call rebuilds it.
     */
    private final Map<String, StringBuilder> params = new LinkedHashMap<>();
    private final List<String> searches = new ArrayList<>();

    public SignService(RankListContract.View2 view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void recordEvent(String event, String val, boolean isDebug) {
        HashMap<String, String> exp = new HashMap<>();
        // The debug flag goes out as 1 or 0 in the extra parameters. The event is built with id 0
        // and an empty trace.
        exp.put("debug", isDebug ? "1" : "0");
        EventTracker.getInstance().reportEvent(event, val, EventTracker.getInstance().buildEventParams(0, "", exp));
    }

    @Override
    public void reload() {
        // Repeats the load with the arguments of the last reportExposure call, which are all zero
        // before the first call.
        reportExposure(classifyId, rankId, navType, navId);
    }

    @Override
    public void cancel() {
        cancelled = true;
        HttpEngine.getInstance().cancel(TAG_LOAD);
    }

    @Override
    public void setLoading(boolean isLoading) {
        loading = isLoading;
    }

    @Override
    public void attachView(RankData rankBeanTemp) {
        data = rankBeanTemp;
        tabs.clear();
        // A null data or a null list leaves no tabs, and the lookups below then fall back to their
        // defaults.
        if (rankBeanTemp != null && rankBeanTemp.list != null) tabs.addAll(rankBeanTemp.list);
        selectedIndex = 0;
        // With no tab matching rankId, the first tab stays selected. If ids repeat, the last match
        // wins.
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).id == rankId) selectedIndex = i;
        }
    }

    @Override
    public String buildKey(int event, int val, int isDebug) {
        // Example: 3, 5 and 1 give 3_5_1.
        return event + "_" + val + "_" + isDebug;
    }

    /**
     * Loads the rank tabs of the classify, the chosen rank's first page with them.
     */
    @Override
    public void reportExposure(int classifyId, int rankId, int navType, int navId) {
        this.classifyId = classifyId;
        this.rankId = rankId;
        this.navType = navType;
        this.navId = navId;
        // Each load clears cancelled, so answers that arrive after this new load are delivered
        // again.
        cancelled = false;
        loading = true;
        HashMap<String, String> par = requestParams();
        String url = ActionUrl.getUrl(Util.getApp(), 75, par);
        ApiEngine.postFormASyncWithTag(TAG_LOAD, url, par, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                loading = false;
                if (cancelled) return;
                // A non-zero code reaches the view as showQuery(null), while a network failure
                // goes through showRankTitle with its code and message.
                if (response.getCode() != 0) {
                    view.showQuery(null);
                    return;
                }
                RankData rankData = JsonUtil.fromJson(response.getData(), RankData.class);
                // rankId here is the parameter, not the field. When the caller asked for rank 0,
                // the field takes the first tab's id, so getCurrentTab and attachView select that
                // tab later.
                if (rankData != null && rankId == 0 && rankData.list != null && !rankData.list.isEmpty()) {
                    SignService.this.rankId = rankData.list.get(0).id;
                }
                view.showQuery(rankData);
            }

            @Override
            public void onFailure(int code, String msg) {
                loading = false;
                if (cancelled) return;
                view.showRankTitle(code, msg);
            }
        }, false);
    }

    private HashMap<String, String> requestParams() {
        HashMap<String, String> par = new HashMap<>();
        par.put("classify", String.valueOf(classifyId));
        par.put("rankId", String.valueOf(rankId));
        par.put("navType", String.valueOf(navType));
        par.put("navId", String.valueOf(navId));
        params.clear();
        // The live map handed out by getParamsMap is cleared and refilled here, so anyone holding
        // it sees the latest request.
        for (Map.Entry<String, String> e : par.entrySet()) params.put(e.getKey(), new StringBuilder(e.getValue()));
        return par;
    }

    @Override
    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public int findPosition(int selectedIndex, String query) {
        // Matches by tab name. With no match, the caller's index comes back unchanged.
        for (int i = 0; i < tabs.size(); i++) {
            if (TextUtils.equals(tabs.get(i).name, query)) return i;
        }
        return selectedIndex;
    }

    @Override
    public int getCurrentTab() {
        // Before any tabs arrive, this returns the requested rankId.
        return tabs.isEmpty() ? rankId : tabs.get(selectedIndex).id;
    }

    @Override
    public String getLabel(int idx) {
        return idx >= 0 && idx < tabs.size() ? tabs.get(idx).name : "";
    }

    @Override
    public int getNextIndex(int idx) {
        // Wraps around: with 3 tabs, index 2 gives 0.
        return tabs.isEmpty() ? 0 : (idx + 1) % tabs.size();
    }

    @Override
    public List<RankItem> queryRankItems(String sortField, String sortOrder) {
        List<RankItem> items = convertToItems(tabs);
        // Items keep tab order. A sortOrder of desc, in any letter case, reverses them.
        if ("desc".equalsIgnoreCase(sortOrder)) java.util.Collections.reverse(items);
        return items;
    }

    @Override
    public void recordSearch(String query) {
        if (!TextUtils.isEmpty(query)) searches.add(query);
    }

    @Override
    public void showToast(String text) {
        view.showToast(text);
    }

    @Override
    public int getPosition() {
        return selectedIndex;
    }

    @Override
    public int resolveFlag(boolean isFirst) {
        return view.getViewMode(isFirst);
    }

    @Override
    public Map<String, StringBuilder> getParamsMap() {
        return params;
    }

    @Override
    public int getItemType(int event) {
        // An index out of range falls back to navType.
        return event >= 0 && event < tabs.size() ? tabs.get(event).id : navType;
    }

    @Override
    public List<RankItem> convertToItems(List<RankBook> rankBooks) {
        List<RankItem> items = new ArrayList<>();
        if (rankBooks == null) return items;
        for (RankBook b : rankBooks) {
            RankItem item = new RankItem();
            // Only the name is carried over, as the label.
            item.label = b.name;
            items.add(item);
        }
        return items;
    }

    /**
     * Switches the screen to the rank with the given id (its pages reset and preloaded).
     */
    @Override
    public void setSelection(int toSelection, int zero) {
        // Matched by tab id, not by position. On a match the index is stored and the view moves
        // there.
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).id == toSelection) {
                selectedIndex = i;
                view.setPageState(false, i);
                return;
            }
        }
        // With no match, the view moves to the caller's fallback index and selectedIndex stays as
        // it was.
        view.setPageState(false, zero);
    }

    @Override
    public List<RankBook> buildBookList(RankData data) {
        return data == null ? null : data.list;
    }

    @Override
    public int computeOffset(int index, int limit) {
        // Example: index 2 with limit 20 gives 40.
        return index * limit;
    }

    @Override
    public int indexOfPosition(int position, int subClass) {
        return position - subClass;
    }

    @Override
    public List<RankItem> loadRankItems(int itemType, int limit) {
        List<RankItem> items = convertToItems(tabs);
        // Copies the first limit items. A list of limit items or fewer is returned whole.
        return items.size() > limit ? new ArrayList<>(items.subList(0, limit)) : items;
    }

    /**
     * The classify (channel) the ranks belong to.
     */
    @Override
    public int getTotalCount() {
        return classifyId;
    }

    @Override
    public RankItem getRankItem(int position, int subClass, int offset) {
        List<RankItem> items = convertToItems(tabs);
        // Example: position 5, subClass 2 and offset 1 read item 4. An index out of range gives
        // null.
        int i = indexOfPosition(position, subClass) + offset;
        return i >= 0 && i < items.size() ? items.get(i) : null;
    }

    @Override
    public int parseRankId(String rankName) {
        for (RankBook b : tabs) {
            if (TextUtils.equals(b.name, rankName)) return b.id;
        }
        // 0 when no tab has that name.
        return 0;
    }

    @Override
    public String getTitle() {
        return getLabel(selectedIndex);
    }

    @Override
    public String getRankName(int position) {
        return getLabel(position);
    }

    @Override
    public String formatItems(List<RankItemFragment> fragments) {
        StringBuilder sb = new StringBuilder();
        for (RankItemFragment f : fragments) {
            // Comma-joined rank names with no spaces, so two pages give A,B.
            if (sb.length() > 0) sb.append(",");
            sb.append(f.rankName);
        }
        return sb.toString();
    }

    @Override
    public String getUrl() {
        // Builds the URL from the stored arguments. As a side effect, the params map is refreshed
        // too.
        return ActionUrl.getUrl(Util.getApp(), 75, requestParams());
    }

    /**
     * One page a rank, in the ranks' order; a page already made for a rank of the same name is
     * kept.
     */
    @Override
    public List<RankItemFragment> mergeItems(List<RankItemFragment> rankItemFragments, List<RankBook> rankBooks, String itemType) {
        List<RankItemFragment> merged = new ArrayList<>();
        for (RankBook b : rankBooks) {
            RankItemFragment page = null;
            // There is no break, so if several pages share the name, the last one is reused.
            for (RankItemFragment f : rankItemFragments) {
                if (TextUtils.equals(f.rankName, b.name)) page = f;
            }
            // New pages get the tab's id and name, the trace and the current classifyId.
            if (page == null) page = RankItemFragment.newInstance(b.id, b.name, itemType, classifyId);
            // The trace is set on kept pages as well, so every page carries the latest one.
            page.setTrace(itemType);
            merged.add(page);
        }
        // The given list is filled in place and returned. Pages whose rank no longer appears are
        // dropped.
        rankItemFragments.clear();
        rankItemFragments.addAll(merged);
        return rankItemFragments;
    }
}
