/*
 * Combines the welfare and sign contracts into one interface whose default methods each forward to
 * a static CashAccountApi call, passing the implementing object as the context. An implementer
 * gets account registration, token fetching, reward reporting, withdraw settings and account
 * loading without writing any code of its own.
 */
package com.evveza.adreader.sign;

import com.gallatec.coroutine.flow.Flow;

/**
 * 福利领取的服务接口 {@link CashAccountApi}
 */
public interface BenefitService extends WelfareService, SignService {


    /**
     * 注册账户
     */
    default Flow<RegisterBean> registerAccount() {
        return CashAccountApi.registerAccount(this);
    }

    /**
     * 获取领取令牌
     */
    default Flow<String> fetchToken() {
        return CashAccountApi.fetchRewardToken(this);
    }

    /**
     * 触发领取报告请求
     */
    default Flow<NotifyEntity> sendReward(int rewardType, String adId, int ecpm) {
        return CashAccountApi.notifyReward(this, rewardType, adId, ecpm);
    }

    /**
     * 获取提现配置
     */
    default Flow<PurseWithDrawBean> getWithdrawConfig() {
        return CashAccountApi.fetchWithdrawConfig(this);
    }


    /** 直接领取奖励 */
    default Flow<NotifyEntity> notifyReward(String adId, int ecpm) {
        // Goes back through sendReward with a reward type of 0, so overriding sendReward also
        // changes this path.
        return CashAccountApi.requestReward(this, adId, ecpm);
    }

    /**
     * 获取现金账户信息
     */
    default Flow<CashAccountBean> getCashAccount(final boolean refresh) {
        return CashAccountApi.loadCashAccount(this, refresh);
    }
}
