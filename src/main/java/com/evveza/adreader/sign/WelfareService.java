package com.evveza.adreader.sign;

import android.content.Context;

import com.gallatec.coroutine.flow.mxh_2;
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
    mxh_2<BenefitActBean> getWelfare(boolean isRefresh);

    mxh_2<List<LevelListBean>> getLevelList();

    mxh_2<BenefitActBean> getWelfareItem();
}
