/*
 * Static helpers behind SignService that load benefit config from two endpoints, cache it in
 * MemoryCache and derive single activities and popup beans from it. Each helper calls back through
 * the service it is given, so findActByTaskType runs on requestSignList and the popup builders run
 * on getActByTaskType, picking up any override. Pop config is cached under key_memory_newer_pop
 * with its save time in new_pop_time, read config under key_memory_read_cfg; empty responses
 * become RequestException with code -11.
 */
package com.evveza.adreader.sign;

import android.text.TextUtils;

import com.gallatec.coroutine.flow.Flow;
import com.gallatec.coroutine.flow.net.RequestException;
import com.gallatec.coroutine.flow.net.RequestSpec;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.util.cache.CacheManager;
import com.evveza.common.util.Util;
import com.evveza.data.conf.SignHelper;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import appconfig.AppConfig;
import memory.MemoryCache;

/**
 * 签到相关静态请求工具函数集合。
 */
public final class SignRequests {

    /**
     * Calls execute() on whatever requestSignList returns; with the default chain and isRefresh
     * false that is a network fetch.
     */
    public static Flow<List<BenefitGroup>> executeSignList(SignService supporter, boolean isRefresh) {
        return supporter.requestSignList(isRefresh).execute();
    }

    /**
     * Scans the pop config, requested with isRefresh true so a cached list is reused, in group
     * then activity order, skipping nulls; the first activity whose task type equals taskType wins
     * and no match maps to null. For example groups [[4], [20, 20]] and taskType 20 give the first
     * type-20 activity of the second group.
     */
    public static Flow<BenefitActBean> findActByTaskType(SignService supporter, int taskType) {
        return supporter.requestSignList(true).map(blockList -> {
            for (BenefitGroup block : blockList) {
                if (block == null) continue;
                if (block.getActList() != null && block.getActList().size() > 0) {
                    for (BenefitActBean act : block.getActList()) {
                        if (act == null) continue;
                        if (act.getTaskType() == taskType) {
                            return act;
                        }
                    }
                }
            }
            return null;
        });
    }

    /**
     * Same first-match scan over the read config, requested with isRefresh false so the default
     * helper always sends a request.
     */
    public static Flow<BenefitActBean> findActByTaskTypeUncached(SignService supporter, int taskType) {
        return supporter.requestReadConfig(false).map(blockList -> {
            for (BenefitGroup block : blockList) {
                if (block == null) continue;
                if (block.getActList() != null && block.getActList().size() > 0) {
                    for (BenefitActBean act : block.getActList()) {
                        if (act == null) continue;
                        if (act.getTaskType() == taskType) {
                            return act;
                        }
                    }
                }
            }
            return null;
        });
    }

    public static Flow<List<BenefitGroup>> fetchSignListUncached(SignService supporter) {
        return supporter.executeSignList(false);
    }

    public static Flow<List<BenefitGroup>> fetchPopConfig(SignService supporter, boolean isRefresh) {
        // Without a save time there is no expiry; otherwise a list older than 5 * 60 * 1000 =
        // 300000 ms is dropped, so one saved at t and read at t + 301000 is refetched.
        Long newPopTime = (Long) MemoryCache.get("new_pop_time");
        if (newPopTime != null && System.currentTimeMillis() - newPopTime > 5 * 60 * 1000) {
            MemoryCache.remove("key_memory_newer_pop");
        }
        List<BenefitGroup> popBlockListNew = (List<BenefitGroup>) MemoryCache.get("key_memory_newer_pop");

        // The cached list is served only when it is non-empty and isRefresh is true, by pushing it
        // into a new emitter and returning the flow built on it.
        if (popBlockListNew != null && popBlockListNew.size() > 0 && isRefresh) {
            com.gallatec.coroutine.flow.FlowEmitter<List<BenefitGroup>> subject = new com.gallatec.coroutine.flow.FlowEmitter<List<BenefitGroup>>() {};
            Flow<List<BenefitGroup>> continuation = com.gallatec.coroutine.handler.SchedulerKt.createFlow(subject);
            subject.next(popBlockListNew);
            return continuation;
        }

        // Reached whenever the cache was not served, including isRefresh false, so the old list is
        // gone before the request runs.
        MemoryCache.remove("key_memory_newer_pop");

        return com.gallatec.coroutine.flow.net.NetFlow.request(new RequestSpec<BenefitInfoConf>() {{
            url("https://api.example/goway/benefit/app/assemble/getPopCfg");
        }}).map(init -> {
            if (init == null || init.getData() == null) {
                throw new RequestException("数据为空", -11);
            }

            // The benefit switch is set from isBlack == 1 before the list check, so it changes
            // even when the response is then rejected as empty.
            AppConfig.benefit.setEnabled(init.getData().getIsBlack() == 1);
            List<BenefitGroup> blockList = init.getData().getBlockList();
            if (blockList == null || blockList.size() <= 0) {
                throw new RequestException("数据为空", -11);
            }

            // List and save time are stored together for the expiry check above, and
            // PopConfigUpdatedEvent is posted only after both.
            MemoryCache.put("key_memory_newer_pop", blockList);
            MemoryCache.put("new_pop_time", System.currentTimeMillis());
            EventBus.getDefault().post(new PopConfigUpdatedEvent());
            return blockList;
        }).method(1);
    }

    /**
     * Returns null when the block config has earn money closed; otherwise the first style-1 entry
     * of the type 15 activity has its extra parsed as PopFirstOpenBean and its login item
     * returned, with null for a missing entry, empty extra or null parse.
     */
    public static Flow<PopFirstOpenItemBean> fetchFirstOpenLogin(SignService supporter) {
        return supporter.getActByTaskType(TaskType.TASK_TYPE_15).subscribe(value -> {
        }).map(act -> {
            if (CacheManager.getInstance().getBlockConfig() != null && CacheManager.getInstance().getBlockConfig().isEarnMoneyClose()) {
                return null;
            }
            if (act != null && act.getStyleList() != null && act.getStyleList().size() > 0) {
                BenefitStyleBean benefitStyleBean = null;
                for (BenefitStyleBean benefitStyle : act.getStyleList()) {
                    if (benefitStyle.getStyle() == 1) {
                        benefitStyleBean = benefitStyle;
                        break;
                    }
                }
                if (benefitStyleBean == null) return null;
                String extra = benefitStyleBean.getExtra();
                if (TextUtils.isEmpty(extra)) return null;
                PopFirstOpenBean popFirstOpenBean = Util.Gson.fromJson(extra, PopFirstOpenBean.class);
                return popFirstOpenBean == null ? null : popFirstOpenBean.login;
            }
            return null;
        }).error(th -> {
        });
    }

    public static Flow<FbSignBean> fetchFbSign(SignService supporter, String pos, boolean isRefresh) {
        return supporter.getActByTaskType(TaskType.TASK_TYPE_20).subscribe(act -> {
        }).map(act -> {
            if (CacheManager.getInstance().getBlockConfig() != null && CacheManager.getInstance().getBlockConfig().isEarnMoneyClose()) {
                return null;
            }
            FbSignBean fbSignBean = null;
            // On refresh, for any pos but "-14", a stored sign date equal to today as yyyy-MM-dd
            // ends the work with null.
            String dateStr = SignHelper.getUserSign(AppStateStore.getUserId()).signDate;
            if (isRefresh && !"-14".equals(pos) && Util.Time.millis2String(System.currentTimeMillis(), "yyyy-MM-dd").equals(dateStr)) {
                return null;
            }
            if (act != null && act.getStyleList() != null && act.getStyleList().size() > 0 && !TextUtils.isEmpty(act.getTaskExtra())) {
                String taskExtra = act.getTaskExtra();
                if (TextUtils.isEmpty(taskExtra)) {
                    return null;
                }
                TaskAmountExtra amountBean = Util.Gson.fromJson(taskExtra, TaskAmountExtra.class);
                // A missing or zero amount builds no bean.
                if (amountBean == null || amountBean.amount == 0) return null;


                BenefitStyleBean fbBenefitStyleBean = null;
                BenefitStyleBean fbDialogStyleBean = null;
                BenefitStyleBean fbIconBeanStyleBean = null;
                // Null entries and those with empty posSet are skipped. For style 1, pos "-14"
                // matches a posSet element "14" and other pos values must equal an element
                // exactly, a later match replacing an earlier one; the first style-1 entry is kept
                // as fallback, and the last style-4 entry becomes the icon. For example posSet
                // "3,14" matches pos "-14" and "3" but not "4".
                for (BenefitStyleBean benefitStyle : act.getStyleList()) {
                    if (benefitStyle == null || TextUtils.isEmpty(benefitStyle.getPosSet())) continue;
                    if (benefitStyle.getStyle() == 1) {
                        if ("-14".equals(pos) && Arrays.asList(benefitStyle.getPosSet().split(",")).contains("14")) {
                            fbBenefitStyleBean = benefitStyle;
                        } else if (Arrays.asList(benefitStyle.getPosSet().split(",")).contains(pos)) {
                            fbBenefitStyleBean = benefitStyle;
                        }
                        if (fbDialogStyleBean == null) {
                            fbDialogStyleBean = benefitStyle;
                        }
                    }
                    if (benefitStyle.getStyle() == 4) {
                        fbIconBeanStyleBean = benefitStyle;
                    }
                }

                // Only pos "-14" falls back to the first style-1 entry when nothing matched.
                if ("-14".equals(pos) && fbBenefitStyleBean == null) {
                    fbBenefitStyleBean = fbDialogStyleBean;
                }

                if (fbBenefitStyleBean == null) return null;

                String extra = fbBenefitStyleBean.getExtra();
                if (TextUtils.isEmpty(extra)) return null;
                SignDialogConfig config = Util.Gson.fromJson(extra, SignDialogConfig.class);
                if (config == null) return null;

                fbSignBean = new FbSignBean();
                fbSignBean.setId(act.getId());
                fbSignBean.setTitle(config.title);
                fbSignBean.setDesc(config.desc);
                fbSignBean.setAmount(amountBean.amount);
                fbSignBean.setKey(act.getKey());
                fbSignBean.setPos(pos);
                if (fbIconBeanStyleBean != null) {
                    fbSignBean.setStyleBean(fbIconBeanStyleBean);
                }

            }
            return fbSignBean;
        }).error(th -> {
        });
    }

    /**
     * Works like fetchPopConfig on the read config endpoint, but its cache has no expiry, is not
     * cleared before the request and posts no event when stored.
     */
    public static Flow<List<BenefitGroup>> fetchReadConfig(SignService supporter, boolean isRefresh) {
        List<BenefitGroup> popBlockListNew = (List<BenefitGroup>) MemoryCache.get("key_memory_read_cfg");

        if (popBlockListNew != null && popBlockListNew.size() > 0 && isRefresh) {
            com.gallatec.coroutine.flow.FlowEmitter<List<BenefitGroup>> subject = new com.gallatec.coroutine.flow.FlowEmitter<List<BenefitGroup>>() {};
            Flow<List<BenefitGroup>> continuation = com.gallatec.coroutine.handler.SchedulerKt.createFlow(subject);
            subject.next(popBlockListNew);
            return continuation;
        }

        return com.gallatec.coroutine.flow.net.NetFlow.request(new RequestSpec<BenefitInfoConf>() {{
            url("https://api.example/goway/benefit/app/assemble/getReadCfg");
        }}).map(init -> {
            if (init == null || init.getData() == null) {
                throw new RequestException("数据为空", -11);
            }

            AppConfig.benefit.setEnabled(init.getData().getIsBlack() == 1);
            List<BenefitGroup> blockList = init.getData().getBlockList();
            if (blockList == null || blockList.size() <= 0) {
                throw new RequestException("数据为空", -11);
            }

            MemoryCache.put("key_memory_read_cfg", blockList);
            return blockList;
        }).POST();
    }
}
