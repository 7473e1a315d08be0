/*
 * Static helpers behind WelfareService that load the welfare config, keep its one chosen activity
 * in MemoryCache under key_memory_benefit_list, and derive a merged level list from it.
 * fetchLevelList and fetchWelfareUncached call back through the service's getWelfare, so an
 * override there changes both. Each missing or malformed part of a response ends in
 * RequestException with code -11.
 */
package com.evveza.adreader.sign;

import android.content.Context;
import android.text.TextUtils;

import com.gallatec.coroutine.flow.Flow;
import com.gallatec.coroutine.flow.net.RequestException;
import com.gallatec.coroutine.flow.net.RequestSpec;
import com.evveza.common.util.Util;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import memory.MemoryCache;

/**
 * 福利相关静态请求工具函数集合。
 */
public final class WelfareRequests {

    public static Flow<BenefitActBean> fetchWelfare(WelfareService supporter, boolean isRefresh) {
        BenefitActBean memoryBean = (BenefitActBean) MemoryCache.get("key_memory_benefit_list");

        // The cached activity is served only when isRefresh is true; with false a request is
        // always sent, while the cache entry is left in place.
        if (memoryBean != null && isRefresh) {
            com.gallatec.coroutine.flow.FlowEmitter<BenefitActBean> subject = new com.gallatec.coroutine.flow.FlowEmitter<BenefitActBean>() {};
            Flow<BenefitActBean> continuation = com.gallatec.coroutine.handler.SchedulerKt.createFlow(subject);
            subject.next(memoryBean);
            return continuation;
        }

        return com.gallatec.coroutine.flow.net.NetFlow.request(new RequestSpec<BenefitInfoConf>() {{
            url("https://api.example/goway/benefit/app/assemble/getWelfareCfg");
        }}).map(init -> {
            if (init == null || init.getData() == null) {
                throw new RequestException("数据为空 " + init, -11);
            }

            List<BenefitGroup> blockList = init.getData().getBlockList();
            if (blockList == null || blockList.size() <= 0) {
                throw new RequestException("数据为空", -11);
            }

            // Only the first group and its first activity are considered, and that activity must
            // have task type 2, otherwise the response is rejected and nothing is cached.
            BenefitGroup benefitGroup = blockList.get(0);
            if (benefitGroup == null) {
                throw new RequestException("数据为空", -11);
            }

            List<BenefitActBean> actList = benefitGroup.getActList();
            if (actList == null || actList.size() <= 0) {
                throw new RequestException("数据为空", -11);
            }
            BenefitActBean act = actList.get(0);
            if (act.getTaskType() != 2) {
                throw new RequestException("数据为空", -11);
            }

            // The activity is cached before SignHolder is posted on EventBus.
            MemoryCache.put("key_memory_benefit_list", act);
            EventBus.getDefault().post(new SignHolder());
            return act;
        }).POST();
    }

    /**
     * 默认不提供上下文。
     */
    public static Context getContext(WelfareService supporter) {
        // Always null here, and WelfareService's default getContext returns this value.
        return null;
    }

    /**
     * Reads the welfare activity through getWelfare(true), so a cached activity is reused. Its
     * first style entry must have a non-empty extra and a posSet containing "3" as a substring;
     * that extra, parsed as SignLevelResponse, gives the configured levels.
     */
    public static Flow<List<LevelListBean>> fetchLevelList(WelfareService supporter) {
        return supporter.getWelfare(true).map(bean -> {
            if (bean == null) {
                throw new RequestException("数据为空", -11);
            }

            List<BenefitStyleBean> styleList = bean.getStyleList();
            if (styleList == null || styleList.size() <= 0) {
                throw new RequestException("数据为空", -11);
            }

            BenefitStyleBean benefitStyle = styleList.get(0);
            if (benefitStyle == null || TextUtils.isEmpty(benefitStyle.getExtra())) {
                throw new RequestException("数据为空", -11);
            }
            if (TextUtils.isEmpty(benefitStyle.getPosSet()) || !benefitStyle.getPosSet().contains("3")) {
                throw new RequestException("数据为空", -11);
            }

            SignLevelResponse signLevelResponseCfg = Util.Gson.fromJson(benefitStyle.getExtra(), SignLevelResponse.class);
            if (signLevelResponseCfg == null) {
                throw new RequestException("数据为空", -11);
            }
            List<LevelListBean> levelListCfg = signLevelResponseCfg.getLevelList();
            if (levelListCfg == null || levelListCfg.size() <= 0) {
                throw new RequestException("数据为空", -11);
            }

            // Without taskExtra, or when it parses to no level list, the configured levels are
            // returned as they are.
            String taskExtra = bean.getTaskExtra();
            if (TextUtils.isEmpty(taskExtra)) {
                return levelListCfg;
            }

            SignLevelResponse signLevelResponse = Util.Gson.fromJson(taskExtra, SignLevelResponse.class);
            if (signLevelResponse == null || signLevelResponse.getLevelList() == null) {
                return levelListCfg;
            }

            List<LevelListBean> levelList = signLevelResponse.getLevelList();
            // Progress is copied by index onto the configured levels: key, reward status, finish
            // count and count. For example 5 configured levels and 3 progress entries update
            // levels 0 to 2 and leave 3 and 4 as configured; progress entries past the configured
            // count are ignored.
            for (int i = 0; i < levelListCfg.size(); i++) {
                if (i < levelList.size()) {
                    levelListCfg.get(i).setKey(levelList.get(i).getKey());
                    levelListCfg.get(i).setRewardStatus(levelList.get(i).getRewardStatus());
                    levelListCfg.get(i).setFinishCount(levelList.get(i).getFinishCount());
                    levelListCfg.get(i).setCount(levelList.get(i).getCount());
                }
            }
            return levelListCfg;
        });
    }

    public static Flow<BenefitActBean> fetchWelfareUncached(WelfareService supporter) {
        return supporter.getWelfare(false);
    }
}
