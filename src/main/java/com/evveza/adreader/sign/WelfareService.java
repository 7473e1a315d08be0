/*
 * Contract whose default methods delegate to WelfareRequests with this as the service;
 * getLevelList and getWelfareItem both go through getWelfare, so overriding it reroutes them.
 */
package com.evveza.adreader.sign;

import android.content.Context;

import com.gallatec.coroutine.flow.Flow;
import com.evveza.common.ui.mvp.YLSupporter;

import java.util.List;

/**
 * 福利相关业务契约。
 */
public interface WelfareService extends YLSupporter {

    @Override
    default Context getContext() {
        return WelfareRequests.getContext(this);
    }

    default Flow<BenefitActBean> getWelfare(boolean isRefresh) {
        return WelfareRequests.fetchWelfare(this, isRefresh);
    }

    default Flow<List<LevelListBean>> getLevelList() {
        return WelfareRequests.fetchLevelList(this);
    }

    /**
     * Calls getWelfare(false), so a request is always sent.
     */
    default Flow<BenefitActBean> getWelfareItem() {
        return WelfareRequests.fetchWelfareUncached(this);
    }
}
