/*
 * Static network helpers behind BenefitService for the benefit account: loading balances,
 * registering, fetching a reward token, reporting a reward and loading withdraw settings. Each
 * method takes the service as context; reward reporting calls back into it, so the token request
 * always comes before the notify request. Local balances live in UserCoinStore, keyed by the
 * current user id. loadCashAccount and notifyReward write to it, and notifyReward also posts
 * SignStep and RewardRefreshEvent on EventBus.
 */
package com.evveza.adreader.sign;

import com.gallatec.coroutine.flow.Flow;
import com.gallatec.coroutine.flow.net.RequestException;
import com.gallatec.coroutine.flow.net.RequestSpec;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.util.Util;
import com.evveza.data.conf.AccountConfAccess;
import com.evveza.data.conf.UserCoinStore;

import app.core.Logger;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 现金账户及奖励相关请求
 */
@SuppressWarnings("all")
public final class CashAccountApi {

    /**
     * 加载现金账户信息
     *
     * @param refresh true 时直接请求网络；false 时若本地已有账户缓存则返回缓存中的金额
     */
    public static Flow<CashAccountBean> loadCashAccount(final BenefitService context, boolean refresh) {
        // The network is used when refresh is true or when the AccountConfAccess amount map has no
        // entry for this user. Otherwise the cached bean below is built from UserCoinStore, a
        // different store from the one checked here.
        if (refresh || com.gallatec.multi.MultiData.INSTANCE.get(AccountConfAccess.class).getUserAmount().get(AppStateStore.getUserId()) == null) {
            return com.gallatec.coroutine.flow.net.NetFlow.request(new RequestSpec<CashAccountBean>() {
                {
                    url("https://api.reader.example/goway/benefit/app/account/getInfo");
                }
            }).subscribe(cashAccountBean -> {
                // A response with null data stores nothing locally but is still passed through to
                // the caller.
                if (cashAccountBean.getData() != null) {
                    UserCoinStore.setAmount(AppStateStore.getUserId(), cashAccountBean.getData().getCash());
                    UserCoinStore.setCoin(AppStateStore.getUserId(), cashAccountBean.getData().getCoins());
                }
            }).method(1);
        }
        // The cached path builds a bean from the stored cash and coins and pushes it into the
        // emitter before the flow is returned.
        com.gallatec.coroutine.flow.FlowEmitter<CashAccountBean> flowSubject = new com.gallatec.coroutine.flow.FlowEmitter<CashAccountBean>() {};
        Flow<CashAccountBean> flow = com.gallatec.coroutine.handler.SchedulerKt.createFlow(flowSubject);
        CashAccountBean bean = new CashAccountBean();
        CashAccountBean.AccountInfo accountInfo = new CashAccountBean.AccountInfo();
        bean.setData(accountInfo);
        accountInfo.setCash(UserCoinStore.getAmount(AppStateStore.getUserId()));
        accountInfo.setCoins(UserCoinStore.getCoin(AppStateStore.getUserId()));
        flowSubject.next(bean);
        return flow;
    }

    /**
     * 请求令牌
     */
    public static Flow<String> fetchRewardToken(BenefitService context) {
        return com.gallatec.coroutine.flow.net.NetFlow.request(new RequestSpec<BaseEntity<String>>() {
            {
                url("https://api.reader.example/goway/benefit/app/reward/getToken");
            }
        }).map(stringBaseEntity -> {
            // A null body or null data becomes RequestException code -1, so the error handler
            // below shows its message as a toast.
            if (stringBaseEntity == null || stringBaseEntity.getData() == null) {
                throw new RequestException("领取失败，请重新尝试", -1);
            }
            return stringBaseEntity.getData();
        }).error(requestException -> {
            ToastUtil.showToast(Util.getApp(), requestException.getMessage(), 0);
        }).POST();
    }

    /**
     * 请求提现配置
     */
    public static Flow<PurseWithDrawBean> fetchWithdrawConfig(BenefitService context) {
        return com.gallatec.coroutine.flow.net.NetFlow.request(new RequestSpec<PurseWithDrawBean>() {
            {
                url("https://api.reader.example/goway/benefit/app/withdraw/getCfg");
                // Every withdraw-config request carries reqType "2".
                addParam("reqType", "2");
            }
        }).error(requestException ->
                Logger.debugWithThrowable("CashAccountSupporter", "code =" + requestException.getCode()
                        , requestException)).POST();
    }

    /**
     * 上报奖励，并更新本地资产
     */
    public static Flow<NotifyEntity> notifyReward(BenefitService context, int ecpm, String adId, int day) {

        // The flow is returned at once. Its value arrives later from inside the token
        // subscription, through next on either the error path (the exception itself) or the
        // success path (the entity).
        com.gallatec.coroutine.flow.FlowEmitter<NotifyEntity> sendFlowPayloadFlowSubject = new com.gallatec.coroutine.flow.FlowEmitter<NotifyEntity>(){};
        Flow<NotifyEntity> flow = com.gallatec.coroutine.handler.SchedulerKt.createFlow(sendFlowPayloadFlowSubject);
        // The token must come first because RewardNotifyRequest sends it as a parameter, so the
        // notify request starts only after fetchToken delivers a value.
        context.fetchToken().subscribe(token ->
            com.gallatec.coroutine.flow.net.NetFlow.request(new RewardNotifyRequest(context, adId, token, ecpm))
                    .error(e -> {
                        // Code 114015 makes the context call getWelfareItem, and code 115021 shows
                        // the server message as a toast. Every error, whatever its code, is still
                        // forwarded to the returned flow.
                        if (e.getCode() == 114015) {
                            context.getWelfareItem();
                        } else if (e.getCode() == 115021) {
                            ToastUtil.showToast(Util.getApp(), e.getMessage(), 0);
                        }
                        sendFlowPayloadFlowSubject.next(e);
                    })
                    .subscribe(notifyEntityBaseEntity -> {
                        // A missing body or missing data raises RequestException code -2 before
                        // any balance changes or events are posted.
                        if (notifyEntityBaseEntity == null || notifyEntityBaseEntity.getData() == null) {
                            throw new RequestException("领取失败，请重新尝试", -2);
                        }
                        // Type 1 adds rewardAmount to cash and type 2 adds it to coins; any other
                        // type leaves local balances alone. For example, stored cash of 100 plus a
                        // rewardAmount of 30 is saved as 130.
                        if (notifyEntityBaseEntity.getData().getRewardType() == 1) {
                            int cash = UserCoinStore.getAmount(AppStateStore.getUserId()) + notifyEntityBaseEntity.getData().getRewardAmount();
                            UserCoinStore.setAmount(AppStateStore.getUserId(), cash);
                        } else if (notifyEntityBaseEntity.getData().getRewardType() == 2) {
                            int cash = UserCoinStore.getCoin(AppStateStore.getUserId()) + notifyEntityBaseEntity.getData().getRewardAmount();
                            UserCoinStore.setCoin(AppStateStore.getUserId(), cash);
                        }
                        // SignStep is posted only for a positive amount, carrying the reward type
                        // and the fourth argument. RewardRefreshEvent is posted for every response
                        // that has data, even when the amount is 0.
                        if (notifyEntityBaseEntity.getData().getRewardAmount() > 0) {
                            EventBus.getDefault().post(new SignStep(notifyEntityBaseEntity.getData().getRewardType(), day));
                        }
                        EventBus.getDefault().post(new RewardRefreshEvent());
                        sendFlowPayloadFlowSubject.next(notifyEntityBaseEntity);
                    }).POST());

        return flow;
    }

    /**
     * 发送奖励
     */
    public static Flow<NotifyEntity> requestReward(BenefitService context, String adId, int ecpm) {
        // Calls the context's sendReward instead of notifyReward directly, so the implementer's
        // default or override decides the route.
        return context.sendReward(0, adId, ecpm);
    }

    /**
     * 注册账户，返回的金额存入本地配置
     */
    public static Flow<RegisterBean> registerAccount(BenefitService context) {
        return com.gallatec.coroutine.flow.net.NetFlow.request(new RequestSpec<RegisterBean>() {
            {
                url("https://api.reader.example/goway/benefit/app/account/register");
            }
        }).subscribe(registerBeanBaseEntity -> {
            if (registerBeanBaseEntity != null && registerBeanBaseEntity.getData() != null) {
                // Only a positive transAmount is recorded, in the coinChange map keyed by user id;
                // zero, a negative amount or missing data leaves the map unchanged.
                if (registerBeanBaseEntity.getData().getTransAmount() > 0) {
                    com.gallatec.multi.MultiData.INSTANCE.get(AccountConfAccess.class).getCoinChange()
                            .put(AppStateStore.getUserId(), registerBeanBaseEntity.getData().getTransAmount());
                }
            }
        }).POST();
    }

}
