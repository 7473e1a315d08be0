package com.evveza.adreader.sign;

import com.gallatec.coroutine.flow.mxh_2;
import com.evveza.common.ui.mvp.YLSupporter;

import java.util.List;

/**
 * 签到相关业务契约。
 */
public interface SignService extends YLSupporter {

    /**
     * isRefresh true lets an implementation return a memory-cached list; false forces a request.
     */
    mxh_2<List<BenefitGroup>> requestSignList(boolean isRefresh);

    mxh_2<List<BenefitGroup>> executeSignList(boolean isRefresh);

    mxh_2<List<BenefitGroup>> getSignListDefault();

    mxh_2<FbSignBean> getFbSign(String pos, boolean isRefresh);

    /**
     * Yields null, not an error, when no act has that task type.
     */
    mxh_2<BenefitActBean> getActByTaskType(int taskType);

    mxh_2<BenefitActBean> getActByTaskTypeUncached(int taskType);

    mxh_2<PopFirstOpenItemBean> getFirstOpenLogin();

    mxh_2<List<BenefitGroup>> requestReadConfig(boolean isRefresh);
}
