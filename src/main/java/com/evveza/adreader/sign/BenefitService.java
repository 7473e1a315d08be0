package com.evveza.adreader.sign;

import com.gallatec.coroutine.flow.Flow;

/**
 * 福利领取的服务接口 {@link CashAccountApi}
 */
public interface BenefitService extends WelfareService, SignService {


    /**
     * 注册账户
     */
    Flow<RegisterBean> registerAccount();

    /**
     * 获取领取令牌
     */
    Flow<String> fetchToken();

    /**
     * 触发领取报告请求
     */
    Flow<NotifyEntity> sendReward(int rewardType, String adId, int ecpm);

    /**
     * 获取提现配置
     */
    Flow<PurseWithDrawBean> getWithdrawConfig();


    /** 直接领取奖励 */
    Flow<NotifyEntity> notifyReward(String adId, int ecpm);

    /**
     * 获取现金账户信息
     */
    Flow<CashAccountBean> getCashAccount(final boolean refresh);
}
