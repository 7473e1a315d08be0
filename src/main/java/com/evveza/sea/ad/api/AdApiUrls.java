/*
 * Holds the absolute endpoint strings that the request builders in AdRequests sign with UrlSigner
 * and post through ApiHttpHelper. As interface fields they are implicitly public static final
 * constants, so callers read them directly without an instance, and the strings are used exactly
 * as written, with no base URL joined on.
 */
package com.evveza.sea.ad.api;

/**
 * 广告相关接口 URL 常量。
 */
public interface AdApiUrls {

    /**
     * This entry, the seven after it through closeVideoCreateUrl, and poolLogsCreateUrl share one
     * notify path prefix and all end in /create, differing only in the segment that names the
     * tracked step.
     */
    String shouldShowCreateUrl = "https://ads.reader.example/app/notify/v3/shouldShow/create";

    String materialPullCreateUrl = "https://ads.reader.example/app/notify/v3/materialPull/create";

    String materialInfoCreateUrl = "https://ads.reader.example/app/notify/v3/materialInfo/create";

    String realShowCreateUrl = "https://ads.reader.example/app/notify/v3/realShow/create";

    String yyClickCreateUrl = "https://ads.reader.example/app/notify/v3/yyClick/create";

    String showCreateUrl = "https://ads.reader.example/app/notify/v3/show/create";

    String clickCreateUrl = "https://ads.reader.example/app/notify/v3/click/create";

    String closeVideoCreateUrl = "https://ads.reader.example/app/notify/v3/closeVideo/create";

    String advertisementCreateBatchUrl = "https://ads.reader.example/api/advertisement/createBatch";

    String poolLogsCreateUrl = "https://ads.reader.example/app/notify/v3/poolLogs/create";

    /**
     * Read by AdRequests.fetchNewAdList, which posts the site, book and chapter ids together with
     * network, device and reading-time context to it.
     */
    String adConfNewListUrl = "https://ads.reader.example/api/ad/conf/new_list";

    /**
     * Shared by fetchTouch and fetchTouchWithReadTime, which differ only in where the posted
     * reading time comes from.
     */
    String adConfTouchUrl = "https://ads.reader.example/api/ad/conf/touch";

    /** 看视频签到 */
    String signinByVideoUrl = "https://act.reader.example/goway/act/app/signin/byVideo";

    /** 视频广告通知 */
    String assembleVideoNotifyUrl = "https://act.reader.example/assemble/app/video/notify";

    String adInfoGetUrl = "https://ads.reader.example/api/ad/info/get";

    /** 弹窗活动配置 */
    String popGetCfgUrl = "https://ads.reader.example/app/pop/getCfg";

    /** 金币奖励领取 */
    String coinRewardUrl = "https://ads.reader.example/app/coin/reward";

    /** 完成红包任务 */
    String finishRedPacketTaskUrl = "https://ads.reader.example/app/redPacket/finishRedPacketTask";

    /** 阅读初始化配置 */
    String adConfReadInitUrl = "https://ads.reader.example/api/ad/conf/readInit";

    /** adConf/place_value_list */
    String adConfPlaceValueListUrl = "https://ads.reader.example/api/ad/conf/place_value_list";

    /**
     * Like signinByVideoUrl and assembleVideoNotifyUrl, this points at the activity host rather
     * than the ad host used by the other entries.
     */
    String sevenSigninGetConfUrl = "https://act.reader.example/goway/act/app/sevenSignin/getConf";
}
