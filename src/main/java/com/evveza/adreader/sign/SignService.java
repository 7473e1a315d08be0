/*
 * Contract whose default methods each delegate to the matching SignRequests helper with this as
 * the service, so overriding one step, such as requestSignList, reroutes the helpers built on it.
 */
package com.evveza.adreader.sign;

import com.gallatec.coroutine.flow.Flow;
import com.evveza.common.ui.mvp.YLSupporter;

import java.util.List;

/**
 * 签到相关业务契约。
 */
public interface SignService extends YLSupporter {

    default Flow<List<BenefitGroup>> requestSignList(boolean isRefresh) {
        return SignRequests.fetchPopConfig(this, isRefresh);
    }

    default Flow<List<BenefitGroup>> executeSignList(boolean isRefresh) {
        return SignRequests.executeSignList(this, isRefresh);
    }

    /**
     * Not a cached read: it ends in requestSignList(false), which with the default helper bypasses
     * the pop config cache.
     */
    default Flow<List<BenefitGroup>> getSignListDefault() {
        return SignRequests.fetchSignListUncached(this);
    }

    default Flow<FbSignBean> getFbSign(String pos, boolean isRefresh) {
        return SignRequests.fetchFbSign(this, pos, isRefresh);
    }

    /**
     * Searches the pop config with refresh on, so a cached list younger than five minutes is
     * reused.
     */
    default Flow<BenefitActBean> getActByTaskType(int taskType) {
        return SignRequests.findActByTaskType(this, taskType);
    }

    default Flow<BenefitActBean> getActByTaskTypeUncached(int taskType) {
        return SignRequests.findActByTaskTypeUncached(this, taskType);
    }

    default Flow<PopFirstOpenItemBean> getFirstOpenLogin() {
        return SignRequests.fetchFirstOpenLogin(this);
    }

    default Flow<List<BenefitGroup>> requestReadConfig(boolean isRefresh) {
        return SignRequests.fetchReadConfig(this, isRefresh);
    }
}
