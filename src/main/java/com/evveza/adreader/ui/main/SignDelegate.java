/*
 * Implements SignService by forwarding every request to a static SignRequests method, passing
 * itself first along with any flag, sign string or task type. Each call returns the Flow that
 * method builds, and no fields are kept here. The exposed context is MainActivity's application
 * context.
 */
package com.evveza.adreader.ui.main;

import android.content.Context;

import com.gallatec.coroutine.flow.Flow;
import com.evveza.adreader.sign.SignRequests;
import com.evveza.adreader.sign.SignService;

public final class SignDelegate implements SignService {
    @Override
    public Flow executeSignList(boolean isDefault) {
        return SignRequests.executeSignList(this, isDefault);
    }

    @Override
    public Flow getFirstOpenLogin() {
        return SignRequests.fetchFirstOpenLogin(this);
    }

    @Override
    public Flow getSignListDefault() {
        return SignRequests.fetchSignListUncached(this);
    }

    @Override
    public Flow requestSignList(boolean isDefault) {
        return SignRequests.fetchPopConfig(this, isDefault);
    }

    @Override
    public final Context getContext() {
        return MainActivity.getAppContext();
    }

    @Override
    public Flow getFbSign(String sign, boolean isDefault) {
        return SignRequests.fetchFbSign(this, sign, isDefault);
    }

    @Override
    public Flow getActByTaskType(int type) {
        return SignRequests.findActByTaskType(this, type);
    }

    /**
     * Unlike getActByTaskType, this routes to the uncached task-type lookup.
     */
    @Override
    public Flow getActByTaskTypeUncached(int type) {
        return SignRequests.findActByTaskTypeUncached(this, type);
    }

    @Override
    public Flow requestReadConfig(boolean isDefault) {
        return SignRequests.fetchReadConfig(this, isDefault);
    }
}
