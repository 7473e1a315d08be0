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
    Context getContext();

    /**
     * isRefresh true allows the cached act; false always requests it.
     */
    Flow<BenefitActBean> getWelfare(boolean isRefresh);

    Flow<List<LevelListBean>> getLevelList();

    Flow<BenefitActBean> getWelfareItem();
}
