/*
 * Concrete SignService whose methods each forward to the matching SignRequests helper, passing
 * itself as the service, and whose context comes from RechargeDialog's app context. Because the
 * helpers call back through the service they receive, overriding one method here, such as
 * requestSignList, also changes what getActByTaskType and getSignListDefault see.
 */
package com.evveza.adreader.sign;

import android.content.Context;

import com.gallatec.coroutine.flow.Flow;

import java.util.List;

/**
 * SignService 的默认实现。
 */
public final class SignRepository implements SignService {

    @Override
    public final Context getContext() {
        return RechargeDialog.getAppContext();
    }

    @Override
    public Flow<List<BenefitGroup>> requestSignList(boolean isRefresh) {
        return SignRequests.fetchPopConfig(this, isRefresh);
    }

    @Override
    public Flow<List<BenefitGroup>> executeSignList(boolean isRefresh) {
        return SignRequests.executeSignList(this, isRefresh);
    }

    @Override
    public Flow<List<BenefitGroup>> getSignListDefault() {
        // Goes through executeSignList(false), so the pop config cache is skipped and a network
        // request is made.
        return SignRequests.fetchSignListUncached(this);
    }

    @Override
    public Flow<FbSignBean> getFbSign(String pos, boolean isRefresh) {
        return SignRequests.fetchFbSign(this, pos, isRefresh);
    }

    @Override
    public Flow<BenefitActBean> getActByTaskType(int taskType) {
        return SignRequests.findActByTaskType(this, taskType);
    }

    @Override
    public Flow<BenefitActBean> getActByTaskTypeUncached(int taskType) {
        return SignRequests.findActByTaskTypeUncached(this, taskType);
    }

    @Override
    public Flow<PopFirstOpenItemBean> getFirstOpenLogin() {
        return SignRequests.fetchFirstOpenLogin(this);
    }

    @Override
    public Flow<List<BenefitGroup>> requestReadConfig(boolean isRefresh) {
        return SignRequests.fetchReadConfig(this, isRefresh);
    }
}
