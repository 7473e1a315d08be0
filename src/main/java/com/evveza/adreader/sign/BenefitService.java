package com.evveza.adreader.sign;

import com.gallatec.coroutine.flow.mxh_2;

/**
 * 福利领取的服务接口 {@link CashAccountApi}
 */
public interface BenefitService extends WelfareService, SignService {


    /**
     * 注册账户
     */
    mxh_2<RegisterBean> registerAccount();

    /**
     * 获取领取令牌
     */
    mxh_2<String> fetchToken();

    /**
     * 触发领取报告请求
     */
    mxh_2<NotifyEntity> sendReward(int rewardType, String adId, int ecpm);

    /**
     * 获取提现配置
     */
    mxh_2<PurseWithDrawBean> getWithdrawConfig();


    /** 直接领取奖励 */
    mxh_2<NotifyEntity> notifyReward(String adId, int ecpm);

    /**
     * 获取现金账户信息
     */
    mxh_2<CashAccountBean> getCashAccount(final boolean refresh);
}
