package com.evveza.adreader.sign;

import com.gallatec.coroutine.flow.Flow;
import com.evveza.common.ui.mvp.YLSupporter;

import java.util.List;

/**
 * 签到相关业务契约。
 */
public interface SignService extends YLSupporter {

    /**
     * isRefresh true lets an implementation return a memory-cached list; false forces a request.
     */
    Flow<List<BenefitGroup>> requestSignList(boolean isRefresh);

    Flow<List<BenefitGroup>> executeSignList(boolean isRefresh);

    Flow<List<BenefitGroup>> getSignListDefault();

    Flow<FbSignBean> getFbSign(String pos, boolean isRefresh);

    /**
     * Yields null, not an error, when no act has that task type.
     */
    Flow<BenefitActBean> getActByTaskType(int taskType);

    Flow<BenefitActBean> getActByTaskTypeUncached(int taskType);

    Flow<PopFirstOpenItemBean> getFirstOpenLogin();

    Flow<List<BenefitGroup>> requestReadConfig(boolean isRefresh);
}
