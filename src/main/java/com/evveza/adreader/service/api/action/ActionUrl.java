/*
 * Holds the app's server addresses as string constants, each built by joining a few host bases
 * with a path, and turns them into signed request URLs. getUrl maps a numeric endpoint id to one
 * of these constants and hands it, with the caller's parameter map, to signUrl(Context, String,
 * Map). That method forwards the address to YYUrl.signUrl along with the app version, the cached
 * user id and user info, device identifiers from JsonUtil, the session token of EvveZaApplication
 * and the key from AppConfig. The one-argument signUrl does the same without a Context or map by
 * using the application instance, and signRiskUrl puts empty strings where the device, openId and
 * unionId values would go. All three read the CacheManager2 singleton and the session token at the
 * moment of the call, so a signed URL reflects the login state at that time.
 */
package com.evveza.adreader.service.api.action;

import android.content.Context;

import appconfig.AppConfig;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.adreader.util.cache.CacheManager2;
import com.evveza.common.YYUrl;

import java.util.Map;

/**
 * Only static members and no instances; exactly three fields are non-final (URL_AD_VIP_BASE,
 * URL_AD_VIP and URL_AD_VIP_WITH_CALLBACK), and every other address here is fixed once the class
 * is loaded.
 */
public class ActionUrl {

    /**
     * Base for the goway and assemble paths below. Each endpoint built from it is a constant
     * expression, so any class that reads one holds the joined text itself and must be rebuilt
     * after a change here.
     */
    public static final String URL_BASE_GOWAY = "https://eng-goway.book-reader.example";

    //广告域名
    public static final String URL_BASE_AD = "https://eng-ads.book-reader.example";

    public static final String ADS_NOTIFY_HOST = "https://eng-anotify.book-reader.example";


    /**
     * Host for the four chapter download endpoints and for URL_UPDATE_AUTO_BUY; no other constant
     * is built on it.
     */
    public static final String DL_URL_BASE = "https://eng-dl.book-reader.example";
    /**
     * Host for the reporting endpoints further down that append /api/... or /app/evt/...; getUrl
     * reaches three of them, ids 61, 124 and 125.
     */
    public static final String BI_URL_BASE = "https://eng-bi.book-reader.example";
    public static final String BI_NOTIFY_HOST = "https://eng-bnotify.book-reader.example";
    /**
     * Has the same text as URL_BASE_GOWAY but is a separate constant, and URL_GO_TUI_REGISTER is
     * the only address built on it, so changing it moves that one endpoint alone.
     */
    public static final String GOTUI_URL_BASE = "https://eng-goway.book-reader.example";
    /**
     * A complete address with its own host that is not built on any base constant here; getUrl
     * returns it for id 50.
     */
    public static final String URL_GET_USER_IP = "https://goway.novel-app.example/noway/app/ip";

    //h5页域名
    public static final String URL_BASE = "https://eng-h5.book-reader.example";

    /**
     * Built on URL_BASE, so unlike the goway endpoints it follows the h5 host.
     */
    public static final String URL_HOME = URL_BASE + "/bookStore/userCenter";

    public static final String URL_SEARCH = URL_BASE + "/bookStore/search";

    /**
     * Already carries a query string, so anything added to it must start with & rather than a
     * second ?.
     */
    public static final String URL_UCENTER_LOGIN = URL_BASE + "/h5/ucenter/login?YYFullScreen=1";

    /**
     * Same rule as the login page: the address already ends in a query, so extra parameters go on
     * after an &.
     */
    public static final String URL_UCENTER_BIND = URL_BASE + "/h5/ucenter/bind?YYFullScreen=1";

    /**
     * getUrl id 54.
     */
    public static final String URL_RECHARGE_RECORD_LIST = URL_BASE_GOWAY + "/goway/benefit/app/account/getBillList";

    /**
     * getUrl id 55; id 56 gives the per-chapter list declared next.
     */
    public static final String URL_BOOK_CONS_RECORD_LIST = URL_BASE_GOWAY + "/assemble/app/asset/getBookList";

    /**
     * getUrl id 56, the finer-grained companion to id 55.
     */
    public static final String URL_BOOK_CHAPTER_CONS_RECORD_LIST = URL_BASE_GOWAY + "/assemble/app/asset/getBookDetailList";

    /**
     * getUrl id 57.
     */
    public static final String URL_WITHDRAW_RECORD_LIST = URL_BASE_GOWAY + "/goway/uc/app/withdraw/order/list";
    /**
     * getUrl id 53.
     */
    public static final String URL_VIP_RECORD_LIST = URL_BASE_GOWAY + "/goway/ads/app/vip/getUserRcdList";
    /**
     * getUrl id 58.
     */
    public static final String URL_PERSON = URL_BASE_GOWAY + "/assemble/app/ucenter/home";
    /**
     * getUrl id 59.
     */
    public static final String URL_MATRIX_LIST = URL_BASE_GOWAY + "/goway/retent/app/ads/item/getList";

    /**
     * getUrl id 20.
     */
    public static final String URL_CHAPTER_RECOMMEND = URL_BASE_GOWAY + "/goway/retent/app/chapter/getEndRecommend";
    //手机登录
    public static final String URL_PHONE_LOGIN = URL_BASE_GOWAY + "/goway/uc/app/user/login/loginByPhone";
    //手机号绑定
    public static final String URL_PHONE_BIND = URL_BASE_GOWAY + "/goway/uc/app/user/bind/bindPhone";
    //获取验证码
    public static final String URL_PHONE_CODE = URL_BASE_GOWAY + "/goway/uc/app/user/pcode/send";
    //QQ登录
    public static final String URL_QQ_LOGIN = URL_BASE_GOWAY + "/goway/uc/app/user/login/loginByQQ";
    //微信登录
    public static final String URL_WECHAT_LOGIN = URL_BASE_GOWAY + "/goway/uc/app/user/login/loginByWechatCode";
    //微信绑定
    public static final String URL_WECHAT_BIND = URL_BASE_GOWAY + "/goway/uc/app/user/bind/bindWechatByCode";
    /**
     * getUrl id 71; the login endpoints around it map to ids 9, 64, 66, 121 and 122.
     */
    public static final String URL_UMENG_LOGIN = URL_BASE_GOWAY + "/goway/uc/app/user/login/loginByYM";
    //谷歌登录
    public static final String URL_UPLOAD_GOOGLE_USER_INFO = URL_BASE_GOWAY + "/goway/uc/app/user/login/loginByGoogle";

    //脸书登录
    public static final String URL_UPLOAD_FACEBOOK_USER_INFO = URL_BASE_GOWAY + "/goway/uc/app/user/login/loginByFacebook";

    /**
     * getUrl id 7.
     */
    public static final String URL_LOGIN = URL_BASE_GOWAY + "/assemble/app/auth/autoLogin";

    public static final String URL_LIUJIANFANG = "https://m.6.cn/e/bdgo?src=sk3noaqsri";

    /**
     * getUrl id 35.
     */
    public static final String URL_APP_BASIC_INFO = URL_BASE_GOWAY + "/assemble/app/basic/getAppInfo";

    //自动订阅关闭、打开
    public static final String URL_UPDATE_AUTO_BUY = DL_URL_BASE + "/asset/updateAuto";

    /**
     * Non-final, so other code may assign it at runtime; the two derived addresses below do not
     * follow such an assignment on their own.
     */
    public static String URL_AD_VIP_BASE = "";

    public static final String URL_AD_VIP_BASE_NEW = "";

    /**
     * Starts with ?, so it only yields a well-formed address when the base it is appended to has
     * no query string of its own.
     */
    public static final String URL_AD_VIP_NEW = "?YYFullScreen=1";

    /**
     * Computed once, when the class is initialised, from the value URL_AD_VIP_BASE held at that
     * moment. A later assignment to URL_AD_VIP_BASE leaves this field unchanged, so it has to be
     * reassigned too.
     */
    public static String URL_AD_VIP = URL_AD_VIP_BASE + URL_AD_VIP_NEW;

    /**
     * Suffix used for URL_AD_VIP_WITH_CALLBACK; like URL_AD_VIP_NEW it begins with ? and adds two
     * query parameters.
     */
    public static final String URL_AD_VIP_WITH_CALLBACK_NEW = "?recharge_and_buy=1&YYFullScreen=1";

    /**
     * Like URL_AD_VIP, joined once at class initialisation, so it must be rebuilt by hand whenever
     * URL_AD_VIP_BASE is replaced.
     */
    public static String URL_AD_VIP_WITH_CALLBACK = URL_AD_VIP_BASE + URL_AD_VIP_WITH_CALLBACK_NEW;
    //更新云书架
    public static final String URL_UPDATE_CLOUDY_SHELF = URL_BASE_GOWAY + "/goway/uland/app/cloudyShelf/save";
    //删除云书架
    public static final String URL_DELETE_CLOUDY_SHELF = URL_BASE_GOWAY + "/goway/uland/app/cloudyShelf/delete";
    //获取云书架信息
    public static final String URL_QUERY_CLOUDY_SHELF = URL_BASE_GOWAY + "/goway/uland/app/cloudyShelf/query";
    //获取云书架信息细节
    public static final String URL_PULL_CLOUDY_SHELF = URL_BASE_GOWAY + "/goway/uland/app/cloudyShelf/pull";
    //检查是否绑定
    public static final String URL_USER_CHECK_BIND = URL_BASE_GOWAY + "/goway/uc/app/user/bind/checkBind";
    //青少年模式
    public static final String URL_USER_TEEN_OPEN = URL_BASE_GOWAY + "/goway/uc/app/user/teen/open";
    /**
     * getUrl id 12; opening is id 11.
     */
    public static final String URL_USER_TEEN_CLOSE = URL_BASE_GOWAY + "/goway/uc/app/user/teen/close";
    /**
     * getUrl id 13.
     */
    public static final String URL_USER_TEEN_UNLOCK = URL_BASE_GOWAY + "/goway/uc/app/user/teen/unlock";
    //获取用户订阅相关
    public static final String URL_USER_GET_VIP_INFO = URL_BASE_GOWAY + "/assemble/app/read/getVipInfo";

    //获取初始化配置
    public static final String URL_GET_USER_READ_CONFIG = URL_BASE_GOWAY + "/assemble/app/read/getInitCfg";

    /**
     * getUrl id 16; the base read config above is id 15.
     */
    public static final String URL_GET_USER_READ_TASK_CONFIG = URL_BASE_GOWAY + "/goway/act/app/assemble/getReadCfg";

    //上传书籍信息
    public static final String URL_UPLOAD_BOOKID = URL_BASE_GOWAY + "/goway/goread/app/shelf/idsPush";
    //获取书架内推荐与广告
    public static final String URL_BOOKSHELF_RECOMMEND = URL_BASE_GOWAY + "/goway/retent/app/shelf/getShelfRecommend";
    /**
     * getUrl id 21.
     */
    public static final String URL_BOOKSHELF_ADBANNER_TOGGLE = URL_BASE_GOWAY + "/goway/retent/app/shelf/toggleAdBanner";

    //获取当前书籍信息接口
    public static final String URL_GET_BOOK_DETAIL = URL_BASE_GOWAY + "/goway/goread/app/shelf/getBookDetail";
    /**
     * getUrl id 27; the shorter shelf detail endpoint above is id 22 and points at a different
     * path.
     */
    public static final String URL_GET_BOOK_DETAIL_FULL = URL_BASE_GOWAY + "/goway/goread/app/book/detail";

    //获取推荐书籍
    public static final String URL_GET_BOOK_DETAIL_RECOMMEND_LIST = URL_BASE_GOWAY + "/goway/goread/app/book/getDetailRecomList";

    //努力赚金币任务配置
    public static final String URL_GET_READ_TASK_CONF = URL_BASE_GOWAY + "/goway/act/app/task/getReadTask";
    //有效阅读时长记录上报
    public static final String URL_ADD_READ_TIMER_RECORD = URL_BASE_GOWAY + "/goway/act/app/task/addBatchTimerRcd";
    //全屏观看广告金币
    public static final String URL_FULL_SCREEN_ADD_COINS = URL_BASE_GOWAY + "/goway/act/app/task/updateFullScreenStatus";
    //完成红包视频阅读金币
    public static final String URL_FINISH_RED_PACKET = URL_BASE_AD + "/app/redPacket/finishRedPacketTask";
    //完成挖宝广告阅读金币
    public static final String URL_WBL_AD_ADD_COINS = URL_BASE_GOWAY + "/goway/act/app/task/finishEasyGrowAd";
    //openId获取授权码
    public static final String URL_OPEN_GET_AUTH_CODE = URL_BASE_GOWAY + "/goway/open/app/user/getAuthCode";
    /**
     * getUrl id 24; the only endpoint on GOTUI_URL_BASE.
     */
    public static final String URL_GO_TUI_REGISTER = GOTUI_URL_BASE + "/goway/tui/app/user/v2/register";

    /**
     * getUrl id 34.
     */
    public static final String URL_FIRST_BOOK = URL_BASE_GOWAY + "/goway/goread/app/shelf/reportFirstBookEvent";

    //更新用户性别
    public static final String URL_UPDATE_SEX = URL_BASE_GOWAY + "/goway/uc/app/user/updateSex";
    /**
     * getUrl id 6.
     */
    public static final String URL_SHELF_BOOK_PULL = URL_BASE_GOWAY + "/goway/goread/app/shelf/v4/pullBook";
    //转换获取书籍信息
    public static final String URL_GET_BOOK = URL_BASE_GOWAY + "/goway/goread/app/shelf/getBookByWapId";
    /**
     * getUrl id 4.
     */
    public static final String URL_CHECK_STATE = URL_BASE_GOWAY + "/goway/goread/app/book/checkState";
    //获取书架信息
    public static final String URL_GET_BUILTIN_NEW = URL_BASE_GOWAY + "/goway/goread/app/shelf/v4/getBookList";
    /**
     * getUrl id 1.
     */
    public static final String URL_DOWNLOAD_BATCH_CHAPTER = DL_URL_BASE + "/userCenter/batchDLChapter";
    /**
     * getUrl id 2, a separate id from id 1 with a versioned path on the same host.
     */
    public static final String URL_DOWNLOAD_BATCH_CHAPTER_GZIP = DL_URL_BASE + "/userCenter/v342/batchDLChapter";
    /**
     * getUrl id 0.
     */
    public static final String URL_DOWNLOAD_CHAPTER = DL_URL_BASE + "/userCenter/v310/downloadChapter";
    /**
     * getUrl id 3.
     */
    public static final String URL_DOWNLOAD_CHAPTER_LIST = DL_URL_BASE + "/userCenter/downloadChapterList";
    //更新接口
    public static final String URL_CHECK_APP_UPDATE = URL_BASE_GOWAY + "/goway/goinfra/app/pkg/checkAppUpdate";
    //搜索推荐接口
    public static final String URL_SEARCH_INDEX = URL_BASE_GOWAY + "/goway/goread/app/search/index";
    /**
     * getUrl id 70.
     */
    public static final String URL_SEARCH_BY_KEYWORD = URL_BASE_GOWAY + "/goway/goread/app/search/v4/getBookByKeyword";
    /**
     * getUrl id 93; the older search index above is id 73.
     */
    public static final String URL_SEARCH_V4_INDEX = URL_BASE_GOWAY + "/goway/goread/app/search/v4/index";
    /**
     * getUrl id 69.
     */
    public static final String URL_SEARCH_CONDITION = URL_BASE_GOWAY + "/goway/goread/app/search/getCondition";
    /**
     * getUrl id 68.
     */
    public static final String URL_SEARCH_ASSOCIATE = URL_BASE_GOWAY + "/goway/goread/app/search/v4/getBookByAssociateWord";
    /**
     * getUrl id 77.
     */
    public static final String URL_BOOT_RANK_LIST_CONFIG = URL_BASE_GOWAY + "/goway/goread/app/rank/index";
    /**
     * getUrl id 75.
     */
    public static final String URL_MAIN_BOOK_RANK_LIST_NEW = URL_BASE_GOWAY + "/goway/goread/app/rank/v4/index";
    /**
     * getUrl id 78.
     */
    public static final String URL_BOOK_VAULT_RANK_LIST = URL_BASE_GOWAY + "/goway/goread/app/rank/bookList";
    /**
     * getUrl id 76.
     */
    public static final String URL_MAIN_BOOK_RANK_LIST_PAGE_NEW = URL_BASE_GOWAY + "/goway/goread/app/rank/v4/searchBook";
    //主分类接口
    public static final String URL_BOOK_VAULT_RECOMMEND = URL_BASE_GOWAY + "/goway/goread/app/classify/index";
    //主分类接口
    public static final String URL_MAIN_BOOK_CLASSIFY = URL_BASE_GOWAY + "/goway/goread/app/classify/v4/index";
    /**
     * getUrl id 88; the section book list further down is id 89.
     */
    public static final String URL_BOOK_SHELF_SECTION = URL_BASE_GOWAY + "/goway/goread/app/shelf/getSection";
    /**
     * getUrl id 79.
     */
    public static final String URL_BOOK_VAULT_RANK_LIST_NEW = URL_BASE_GOWAY + "/goway/goread/app/rank/searchBook";
    /**
     * getUrl id 97.
     */
    public static final String URL_BOOK_STORE_ASSEMBLE_CONFIG = URL_BASE_GOWAY + "/goway/goread/app/section/v4/getSectionSet";
    //更新书城配置数据接口
    public static final String URL_BOOK_STORE_MAIN = URL_BASE_GOWAY + "/goway/goread/app/bookStore/v4/getMain";
    //获取单个书城数据接口
    private static final String URL_BOOK_STORE_PAGE_SINGLE = URL_BASE_GOWAY + "/goway/goread/app/bookStore/getSingle";
    //更新二级书城配置数据接口
    public static final String URL_SECOND_BOOK_STORE_MAIN = URL_BASE_GOWAY + "/goway/goread/app/bookStore/v4/getSecondMain";
    //更新书城配置数据接口
    public static final String URL_APP_MODE_DATA = URL_BASE_GOWAY + "/goway/goread/app/bookStore/v4/getMainByMode";
    //点击feed标签请求数据接口
    public static final String URL_BOOK_STORE_FEED_MODULE = URL_BASE_GOWAY + "/goway/goread/app/feed/getFeedModuleInfo";
    //书籍feed点击次数上传接口
    public static final String URL_BOOK_STORE_FEED_CLICK = URL_BASE_GOWAY + "/goway/goread/app/feed/click";
    /**
     * getUrl id 39.
     */
    public static final String URL_BOOK_STORE_TOGGLE = URL_BASE_GOWAY + "/goway/goread/app/bookStore/v4/toggle";
    /**
     * getUrl id 43.
     */
    public static final String URL_BOOK_STORE_RANK_LIST = URL_BASE_GOWAY + "/goway/goread/app/section/v4/book/list";
    //榜单树形列表
    public static final String URL_BOOK_STORE_TREE_BOOK_BY_RANKID = URL_BASE_GOWAY + "/goway/goread/app/rank/getTreeWithBookByRankId";
    /**
     * getUrl id 91.
     */
    public static final String URL_RANK_BANNER_LIST = URL_BASE_GOWAY + "/goway/goread/app/section/bannerList";
    //推荐书籍列表
    public static final String URL_BOOK_STORE_RECOMMEND = URL_BASE_GOWAY + "/goway/goread/app/section/v4/recommend/list";
    //推荐feed书籍列表
    public static final String URL_BOOK_STORE_RECOMMEND_FEED = URL_BASE_GOWAY + "/goway/goread/app/feed/getRecFeedList";
    //获取分类栏配置信息
    public static final String URL_BOOK_VAULT_CONDITION = URL_BASE_GOWAY + "/goway/goread/app/classify/getCondition";
    //获取分类书籍列表
    public static final String URL_BOOK_VAULT_CONDITION_SEARCH = URL_BASE_GOWAY + "/goway/goread/app/classify/search";
    //二分类
    public static final String URL_BOOK_CLASSIFY_TAG_SECOND_PAGE = URL_BASE_GOWAY + "/goway/goread/app/classify/getNavTab";
    /**
     * getUrl id 82, paired with id 83 for the tab list declared above.
     */
    public static final String URL_BOOK_CLASSIFY_TAG_SECOND_PAGE_SEARCH = URL_BASE_GOWAY + "/goway/goread/app/classify/v352/search";
    /**
     * getUrl id 96.
     */
    public static final String URL_BOOK_STORE_CLASSIFY_TAG_BOOK_LIST = URL_BASE_GOWAY + "/goway/goread/app/clsTag/getBookList";
    //广告tab列表类型
    public static final String URL_AD_TAB_TYPE = URL_BASE_GOWAY + "/goway/retent/app/ads/getAdTabType";
    /**
     * getUrl id 100.
     */
    public static final String URL_BOOK_DEFAULT_OPEN_BOOK = URL_BASE_GOWAY + "/goway/goread/app/shelf/v4/getDftOpen";
    /**
     * getUrl id 101.
     */
    public static final String URL_CHECK_DYNAMIC_MODE = URL_BASE_GOWAY + "/goway/goinfra/app/config/commonSw/getDynamicToggleMode";
    //阅读时长任务领取接口
    public static final String URL_DONE_DAILY_READ_TIME = URL_BASE_GOWAY + "/goway/act/app/task/readAgeReqReward";
    /**
     * getUrl id 106; the daily read time endpoint above is id 105.
     */
    public static final String URL_DONE_SUCCESSIVE_READ_TIME = URL_BASE_GOWAY + "/goway/act/app/task/onGoingReadReward";

    /**
     * getUrl id 107.
     */
    public static final String URL_PULL_ACT_AWARD = URL_BASE_GOWAY + "/goway/act/app/comnSw/pullActAward";

    /**
     * getUrl id 89.
     */
    public static final String URL_BOOK_SHELF_SECTION_BOOK_LIST = URL_BASE_GOWAY + "/goway/goread/app/shelf/getSecBookList";
    /**
     * getUrl id 111.
     */
    public static final String URL_READER_NEW_AWARD = URL_BASE_GOWAY + "/goway/act/app/comnSw/readerNewAward";
    /**
     * getUrl id 130, the highest id getUrl handles.
     */
    public static final String URL_GET_VIP_RECHARGE_LIST = URL_BASE_GOWAY + "/assemble/app/vipBuy/home";

    /**
     * getUrl id 118.
     */
    public static final String URL_GOOGLE_NOTIFY = URL_BASE_GOWAY + "/goway/reader/goway/h5/recharge/android/google_pay_notify";
    /**
     * getUrl id 119.
     */
    public static final String URL_GET_RECHARGE_LIST = URL_BASE_GOWAY + "/goway/goinfra/app/product/getValidList";

    /**
     * Built on URL_BASE, not the goway host, and getUrl has no id for it; id 25 resolves to
     * URL_CHECK_ORDER_ID_FOR_SUB instead.
     */
    public static final String URL_RECHARGE_CHECKING = URL_BASE + "/api/recharge/checking";
    /**
     * On the reporting host; getUrl has no id for it.
     */
    public static final String URL_RECOMMEND_ADD_DEL_BOOK_REPORT = BI_URL_BASE + "/api/shelf/logBook";

    /**
     * getUrl id 124.
     */
    public static final String URL_CHECK_RECHARGE_CBK = BI_URL_BASE + "/api/recharge/checkCbk/create";
    /**
     * getUrl id 129.
     */
    public static final String URL_GET_PP_ORDER_STATE = URL_BASE_GOWAY + "/goway/reader/goway/h5/ppnotify/android/pp_notify";
    /**
     * On the reporting host; getUrl has no id for it.
     */
    public static final String URL_RECOMMEND_REPORT = BI_URL_BASE + "/api/shelf/logTop";
    /**
     * getUrl id 126.
     */
    public static final String URL_GET_GOOGLE_ORDER_ID_FOR_SUB = URL_BASE_GOWAY + "/goway/reader/goway/h5/recharge/android/contract_pay";
    /**
     * getUrl id 25.
     */
    public static final String URL_CHECK_ORDER_ID_FOR_SUB = URL_BASE_GOWAY + "/goway/reader/goway/h5/recharge/checking";

    /**
     * Reporting endpoint with no getUrl id; the variant declared next differs only in its path.
     */
    public static final String URL_UPDATE_BI_INFO_DATA = BI_URL_BASE + "/api/bus/create";
    /**
     * No getUrl id; the path ends in createSyncly where the previous one ends in create.
     */
    public static final String URL_UPDATE_BI_INFO_DATA_SYNC = BI_URL_BASE + "/api/bus/createSyncly";
    /**
     * getUrl id 61, one of the three reporting-host addresses reachable by id.
     */
    public static final String NEW_USER_TURN_PAGE = BI_URL_BASE + "/api/turnPage/create";
    /**
     * Its path ends in .do, as do URL_PUSH_PULL_CONTENT and URL_DEEP_LINK_REPORT, so any helper
     * that rewrites these paths must keep that suffix.
     */
    public static final String URL_INNER_ERROR_LOG = BI_URL_BASE + "/api/errLog/create.do";
    /**
     * Uses /app/evt/ under the reporting host rather than the /api/ prefix of its neighbours.
     */
    public static final String URL_LEAD_SCHEME = BI_URL_BASE + "/app/evt/deeplink/create";
    public static final String URL_KUXUN_AD = "https://www.ad-partner.example/pipi/newList";

    /**
     * No getUrl id.
     */
    public static final String URL_READ_TASK_GOLD_CONFIG = URL_BASE_GOWAY + "/goway/act/app/task/getReadAgeTask";
    /**
     * Exactly the same text as URL_DONE_DAILY_READ_TIME, so getUrl id 105 also yields this
     * address.
     */
    public static final String URL_READ_TASK_GOLD_RECEIVE = URL_BASE_GOWAY + "/goway/act/app/task/readAgeReqReward";
    /**
     * No getUrl id.
     */
    public static final String URL_READ_TASK_GOLD_FROM_END = URL_BASE_GOWAY + "/goway/act/app/task/readAgeCheckVideoCB";
    /**
     * getUrl id 84.
     */
    public static final String URL_READ_TASK_GOLD_GET_EXTR = URL_BASE_GOWAY + "/assemble/app/video/getSign";
    /**
     * getUrl id 85.
     */
    public static final String URL_READ_TASK_CHAPTER_END = URL_BASE_GOWAY + "/goway/retent/app/chapterEndRec/getConf";
    /**
     * getUrl id 86.
     */
    public static final String URL_RECOMMEND_BOOK_LIST = URL_BASE_GOWAY + "/goway/retent/app/chapterEndRec/getBookList";
    /**
     * getUrl id 92; the lower-case name is the one that case refers to.
     */
    public static final String tts_btn_config = URL_BASE_GOWAY + "/goway/goinfra/app/config/ads/getConfig";
    // 新书激励
    public static final String URL_READ_TASK_GOLD_NEW_BOOK = URL_BASE_GOWAY + "/goway/act/app/task/newBookReward";
    /**
     * No getUrl id.
     */
    public static final String URL_READ_NEW_BOOK_UPLOAD = URL_BASE_GOWAY + "/goway/act/app/task/newBookUpload";
    //新用户新书激励弹窗信息弹窗
    public static final String URL_READ_NEW_USER_CONFIG = URL_BASE_GOWAY + "/goway/goread/app/config/newbPop/getCfgInfo";
    //新用户新书激励退出弹窗
    public static final String URL_READ_NEW_USER_CONFIG_NEW = URL_BASE_GOWAY + "/goway/goread/app/config/rpExitPopup/getConf";
    public static final String URL_READ_TIME_TASK = "";

    /**
     * Reporting endpoint ending in .do; no getUrl id.
     */
    public static final String URL_PUSH_PULL_CONTENT = BI_URL_BASE + "/api/lastRead/create.do";
    //首次登陆回调
    public static final String URL_READ_TASK_FIRST_LOGIN = URL_BASE_GOWAY + "/goway/act/app/task/firstLogin";
    /**
     * getUrl id 125.
     */
    public static final String URL_CBK_RESULT_REPORT = BI_URL_BASE + "/api/cbkRes/create";

    /**
     * Contains a %d slot for the book id, so it must go through String.format with an integral
     * argument; for example, 42 gives an address ending in book_id=42, and a non-integral argument
     * makes format throw IllegalFormatConversionException.
     */
    public static final String URL_RECOMMEND_END_PAGE = URL_BASE + "/endpage?YYFullScreen=1&book_id=%d";

    /**
     * Reporting endpoint ending in .do; no getUrl id.
     */
    public static final String URL_DEEP_LINK_REPORT = BI_URL_BASE + "/api/reactLogin/create.do";

    /**
     * getUrl id 116.
     */
    public static final String URL_SEVEN_SIGN_CONF = URL_BASE_GOWAY + "/goway/act/app/sevenSignin/getConf";
    public static final String URL_COIN_EXC_CONFIG = "";
    /**
     * Shares the cloudy shelf path prefix with the save, delete, query and pull endpoints above,
     * but only save and delete (ids 36 and 37) have getUrl ids.
     */
    public static final String URL_CHECK_CLOUDY_BOOK_PROGRESS = URL_BASE_GOWAY + "/goway/uland/app/cloudyShelf/get";
    /**
     * getUrl id 127.
     */
    public static final String URL_GET_SIGN_STATE = URL_BASE_GOWAY + "/goway/act/app/signInGift/checkState";
    /**
     * getUrl id 80.
     */
    public static final String URL_MAIN_BOOK_SHELF_CHECK_SIGN = URL_BASE_GOWAY + "/goway/act/app/signin/getSignInState";
    /**
     * getUrl id 81.
     */
    public static final String URL_MAIN_BOOK_SHELF_CHECK_SIGN_BENEFIT = URL_BASE_GOWAY + "/goway/act/app/assemble/getShelfBenefit";
    /**
     * getUrl id 128.
     */
    public static final String URL_GO_SIGN = URL_BASE_GOWAY + "/goway/act/app/signInGift/signIn";


    /**
     * getUrl id 52.
     */
    public static final String URL_CASH_RAFFLE_CONF = URL_BASE_GOWAY + "/goway/act/app/cashRaffle/getConfInfo";
    /**
     * getUrl id 51.
     */
    public static final String URL_CASH_RAFFLE_DRAW = URL_BASE_GOWAY + "/goway/act/app/cashRaffle/draw";
    /**
     * getUrl id 117.
     */
    public static final String URL_SEVEN_SIGN_VIDEO = URL_BASE_GOWAY + "/goway/act/app/sevenSignin/checkVideoCB";
    /**
     * getUrl id 115.
     */
    public static final String URL_WELFARE_SIGN = URL_BASE_GOWAY + "/goway/act/app/sevenSignin/award";
    /**
     * getUrl id 123.
     */
    public static final String URL_GET_STR_ORDER_STATE = URL_BASE_GOWAY + "/goway/reader/goway/h5/strnotify/android/str_notify";
    /**
     * getUrl id 120; the subscription variant further up is id 126.
     */
    public static final String URL_GET_GOOGLE_ORDER_ID = URL_BASE_GOWAY + "/goway/reader/goway/h5/recharge/android/wap_pay";
    //书籍详情分享接口
    public static final String URL_SHARE_INFO = URL_BASE_GOWAY + "/goway/goread/app/book/getShareInfo";
    /**
     * getUrl id 104.
     */
    public static final String URL_SHARE_WEB_BI_REPORT = URL_BASE_GOWAY + "/goway/goread/h5/share/report";
    /**
     * getUrl id 110.
     */
    public static final String URL_SHARE_QR_REQUEST = URL_BASE_GOWAY + "/goway/goread/app/book/setShareData";
    //用户积分兑换
    public static final String URL_COIN_EXCHANGE = URL_BASE_GOWAY + "/goway/act/app/coinsExc/exchange";
    /**
     * getUrl id 67; the coin exchange above it is id 102.
     */
    public static final String URL_EXCHANGE_VIP = URL_BASE_GOWAY + "/goway/act/app/coinVip/exchange";

    /**
     * Reporting endpoint with no getUrl id; its path text is used exactly as written here.
     */
    public static final String URL_TTS_REPORT = BI_URL_BASE + "/api/tts/button/creat";
    //历史阅读上报接口
    public static final String URL_READ_HISTORY_REPORT = BI_URL_BASE + "/api/history/button/create";
    //获取积分兑换配置文件
    public static final String URL_COIN_EXC_DOWNLOAD_CONFIG = URL_BASE_GOWAY + "/goway/act/app/coinsExc/getOffLineDLConf";
    // 云书架
    public static final String URL_CLOUDY_BOOKSHELF_REPORT = BI_URL_BASE + "/api/uland/button/create";
    //查询用户账户信息
    public static final String URL_USER_ACCOUNT_INFO = URL_BASE_GOWAY + "/goway/benefit/app/account/getInfo";
    //退出
    public static final String URL_ACCOUNT_LOGOUT = URL_BASE_GOWAY + "/goway/uc/app/user/login/logout";
    /**
     * getUrl id 95; the bind endpoint below is id 94.
     */
    public static final String URL_ALIPAY_GET_AUTH = URL_BASE_GOWAY + "/goway/uc/app/user/login/getAliLoginUrl";

    /**
     * getUrl id 114.
     */
    public static final String URL_APP_ACTIVITY_CFG = URL_BASE_GOWAY + "/goway/act/app/assemble/getAppCfg";

    //绑定支付宝
    public static final String URL_ALIPAY_BIND = URL_BASE_GOWAY + "/goway/uc/app/user/bind/bindAli";

    /**
     * getUrl id 109.
     */
    public static final String URL_MESSAGE_LIST = URL_BASE_GOWAY + "/goway/goread/app/message/getList";

    public static final String URL_USER_AGREEMENT = "";

    public static final String URL_USER_LOGIN_AGREEMENT = "";
    /**
     * getUrl id 113.
     */
    public static final String URL_GET_DESKTOPCOMP_AWARD = URL_BASE_GOWAY + "/goway/act/app/desktopCompAward";


    public static final String URL_PRIVATE_AGREEMENT = "";

    public static final String URL_SETTING_PERSONAL_RECOMMEND = "";

    public static final String URL_SETTING_PERSONAL_INFO = "";

    public static final String URL_SETTING_OTHER_INFO = "";

    public static final String URL_SETTING_PRIVACY_POLICY = "";

    public static final String URL_SETTING_USER_AGREEMENT = "";

    public static final String URL_SETTING_CHILD = "";

    public static final String URL_BENEFIT = "";

    // 按接口编号取地址并签名，未知编号得到空地址
    public static String getUrl(Context context, int i, Map<String, String> map) {
        // Every case, default included, assigns s once before its break, so s is definitely
        // assigned when signUrl is called.
        String s;
        // The case labels are the ids callers pass as i. They run from 0 to 130 with 112
        // unassigned, so 112, negative values and anything above 130 go to default. The ids do not
        // follow the order of the field declarations, so a new endpoint needs an unused number;
        // repeating an existing label is a compile error in Java.
        switch (i) {
            // Ids 0 to 3 are the four chapter download addresses, and all of them sit on
            // DL_URL_BASE rather than URL_BASE_GOWAY.
            case 0:
                s = URL_DOWNLOAD_CHAPTER;
                break;
            case 1:
                s = URL_DOWNLOAD_BATCH_CHAPTER;
                break;
            case 2:
                s = URL_DOWNLOAD_BATCH_CHAPTER_GZIP;
                break;
            case 3:
                s = URL_DOWNLOAD_CHAPTER_LIST;
                break;
            case 4:
                s = URL_CHECK_STATE;
                break;
            case 5:
                s = URL_GET_BUILTIN_NEW;
                break;
            case 6:
                s = URL_SHELF_BOOK_PULL;
                break;
            // For example, getUrl(ctx, 7, params) selects the autoLogin address and then signs it
            // with params and the current user and device values.
            case 7:
                s = URL_LOGIN;
                break;
            case 8:
                s = URL_CHECK_APP_UPDATE;
                break;
            case 9:
                s = URL_WECHAT_LOGIN;
                break;
            case 10:
                s = URL_USER_CHECK_BIND;
                break;
            case 11:
                s = URL_USER_TEEN_OPEN;
                break;
            case 12:
                s = URL_USER_TEEN_CLOSE;
                break;
            case 13:
                s = URL_USER_TEEN_UNLOCK;
                break;
            case 14:
                s = URL_USER_GET_VIP_INFO;
                break;
            case 15:
                s = URL_GET_USER_READ_CONFIG;
                break;
            case 16:
                s = URL_GET_USER_READ_TASK_CONFIG;
                break;
            case 17:
                s = URL_WECHAT_BIND;
                break;
            case 18:
                s = URL_UPLOAD_BOOKID;
                break;
            case 19:
                s = URL_BOOKSHELF_RECOMMEND;
                break;
            case 20:
                s = URL_CHAPTER_RECOMMEND;
                break;
            case 21:
                s = URL_BOOKSHELF_ADBANNER_TOGGLE;
                break;
            case 22:
                s = URL_GET_BOOK_DETAIL;
                break;
            case 23:
                s = URL_OPEN_GET_AUTH_CODE;
                break;
            // Resolves to an address on GOTUI_URL_BASE, whose text equals URL_BASE_GOWAY, so today
            // it lands on the same host as its neighbours.
            case 24:
                s = URL_GO_TUI_REGISTER;
                break;
            case 25:
                s = URL_CHECK_ORDER_ID_FOR_SUB;
                break;
            case 26:
                s = URL_GET_BOOK;
                break;
            case 27:
                s = URL_GET_BOOK_DETAIL_FULL;
                break;
            case 28:
                s = URL_GET_BOOK_DETAIL_RECOMMEND_LIST;
                break;
            case 29:
                s = URL_GET_READ_TASK_CONF;
                break;
            case 30:
                s = URL_ADD_READ_TIMER_RECORD;
                break;
            case 31:
                s = URL_FULL_SCREEN_ADD_COINS;
                break;
            case 32:
                s = URL_WBL_AD_ADD_COINS;
                break;
            case 33:
                s = URL_UPDATE_SEX;
                break;
            case 34:
                s = URL_FIRST_BOOK;
                break;
            case 35:
                s = URL_APP_BASIC_INFO;
                break;
            case 36:
                s = URL_UPDATE_CLOUDY_SHELF;
                break;
            case 37:
                s = URL_DELETE_CLOUDY_SHELF;
                break;
            case 38:
                s = URL_BOOK_STORE_MAIN;
                break;
            case 39:
                s = URL_BOOK_STORE_TOGGLE;
                break;
            case 40:
                s = URL_APP_MODE_DATA;
                break;
            case 41:
                s = URL_BOOK_STORE_FEED_MODULE;
                break;
            case 42:
                s = URL_BOOK_STORE_FEED_CLICK;
                break;
            case 43:
                s = URL_BOOK_STORE_RANK_LIST;
                break;
            case 44:
                s = URL_BOOK_STORE_RECOMMEND;
                break;
            case 45:
                s = URL_BOOK_VAULT_CONDITION;
                break;
            case 46:
                s = URL_BOOK_VAULT_CONDITION_SEARCH;
                break;
            case 47:
                s = URL_BOOK_STORE_TREE_BOOK_BY_RANKID;
                break;
            case 48:
                s = URL_READ_NEW_USER_CONFIG;
                break;
            case 49:
                s = URL_READ_NEW_USER_CONFIG_NEW;
                break;
            // The only id whose address is not built from one of the base constants in this class.
            case 50:
                s = URL_GET_USER_IP;
                break;
            case 51:
                s = URL_CASH_RAFFLE_DRAW;
                break;
            case 52:
                s = URL_CASH_RAFFLE_CONF;
                break;
            case 53:
                s = URL_VIP_RECORD_LIST;
                break;
            case 54:
                s = URL_RECHARGE_RECORD_LIST;
                break;
            case 55:
                s = URL_BOOK_CONS_RECORD_LIST;
                break;
            case 56:
                s = URL_BOOK_CHAPTER_CONS_RECORD_LIST;
                break;
            case 57:
                s = URL_WITHDRAW_RECORD_LIST;
                break;
            case 58:
                s = URL_PERSON;
                break;
            case 59:
                s = URL_MATRIX_LIST;
                break;
            case 60:
                s = URL_ACCOUNT_LOGOUT;
                break;
            // Ids 61, 124 and 125 are the only ones on BI_URL_BASE; they are signed the same way
            // as the goway endpoints.
            case 61:
                s = NEW_USER_TURN_PAGE;
                break;
            // The constant here is private, so outside this class id 62 is the only way to get
            // this address.
            case 62:
                s = URL_BOOK_STORE_PAGE_SINGLE;
                break;
            case 63:
                s = URL_PHONE_CODE;
                break;
            case 64:
                s = URL_PHONE_LOGIN;
                break;
            case 65:
                s = URL_PHONE_BIND;
                break;
            case 66:
                s = URL_QQ_LOGIN;
                break;
            case 67:
                s = URL_EXCHANGE_VIP;
                break;
            case 68:
                s = URL_SEARCH_ASSOCIATE;
                break;
            case 69:
                s = URL_SEARCH_CONDITION;
                break;
            case 70:
                s = URL_SEARCH_BY_KEYWORD;
                break;
            case 71:
                s = URL_UMENG_LOGIN;
                break;
            // The only id outside 0 to 3 that uses DL_URL_BASE.
            case 72:
                s = URL_UPDATE_AUTO_BUY;
                break;
            case 73:
                s = URL_SEARCH_INDEX;
                break;
            case 74:
                s = URL_MAIN_BOOK_CLASSIFY;
                break;
            case 75:
                s = URL_MAIN_BOOK_RANK_LIST_NEW;
                break;
            case 76:
                s = URL_MAIN_BOOK_RANK_LIST_PAGE_NEW;
                break;
            case 77:
                s = URL_BOOT_RANK_LIST_CONFIG;
                break;
            case 78:
                s = URL_BOOK_VAULT_RANK_LIST;
                break;
            case 79:
                s = URL_BOOK_VAULT_RANK_LIST_NEW;
                break;
            case 80:
                s = URL_MAIN_BOOK_SHELF_CHECK_SIGN;
                break;
            case 81:
                s = URL_MAIN_BOOK_SHELF_CHECK_SIGN_BENEFIT;
                break;
            case 82:
                s = URL_BOOK_CLASSIFY_TAG_SECOND_PAGE_SEARCH;
                break;
            case 83:
                s = URL_BOOK_CLASSIFY_TAG_SECOND_PAGE;
                break;
            case 84:
                s = URL_READ_TASK_GOLD_GET_EXTR;
                break;
            case 85:
                s = URL_READ_TASK_CHAPTER_END;
                break;
            case 86:
                s = URL_RECOMMEND_BOOK_LIST;
                break;
            case 87:
                s = URL_AD_TAB_TYPE;
                break;
            case 88:
                s = URL_BOOK_SHELF_SECTION;
                break;
            case 89:
                s = URL_BOOK_SHELF_SECTION_BOOK_LIST;
                break;
            case 90:
                s = URL_SECOND_BOOK_STORE_MAIN;
                break;
            case 91:
                s = URL_RANK_BANNER_LIST;
                break;
            case 92:
                s = tts_btn_config;
                break;
            case 93:
                s = URL_SEARCH_V4_INDEX;
                break;
            case 94:
                s = URL_ALIPAY_BIND;
                break;
            case 95:
                s = URL_ALIPAY_GET_AUTH;
                break;
            case 96:
                s = URL_BOOK_STORE_CLASSIFY_TAG_BOOK_LIST;
                break;
            case 97:
                s = URL_BOOK_STORE_ASSEMBLE_CONFIG;
                break;
            case 98:
                s = URL_USER_ACCOUNT_INFO;
                break;
            case 99:
                s = URL_COIN_EXC_DOWNLOAD_CONFIG;
                break;
            case 100:
                s = URL_BOOK_DEFAULT_OPEN_BOOK;
                break;
            case 101:
                s = URL_CHECK_DYNAMIC_MODE;
                break;
            case 102:
                s = URL_COIN_EXCHANGE;
                break;
            case 103:
                s = URL_SHARE_INFO;
                break;
            case 104:
                s = URL_SHARE_WEB_BI_REPORT;
                break;
            // The same text is also held by URL_READ_TASK_GOLD_RECEIVE, which has no id, so this
            // id serves both names.
            case 105:
                s = URL_DONE_DAILY_READ_TIME;
                break;
            case 106:
                s = URL_DONE_SUCCESSIVE_READ_TIME;
                break;
            case 107:
                s = URL_PULL_ACT_AWARD;
                break;
            case 108:
                s = URL_BOOK_STORE_RECOMMEND_FEED;
                break;
            case 109:
                s = URL_MESSAGE_LIST;
                break;
            case 110:
                s = URL_SHARE_QR_REQUEST;
                break;
            case 111:
                s = URL_READER_NEW_AWARD;
                break;
            // 111 is followed directly by 113; no case handles 112.
            case 113:
                s = URL_GET_DESKTOPCOMP_AWARD;
                break;
            case 114:
                s = URL_APP_ACTIVITY_CFG;
                break;
            case 115:
                s = URL_WELFARE_SIGN;
                break;
            case 116:
                s = URL_SEVEN_SIGN_CONF;
                break;
            case 117:
                s = URL_SEVEN_SIGN_VIDEO;
                break;
            case 118:
                s = URL_GOOGLE_NOTIFY;
                break;
            case 119:
                s = URL_GET_RECHARGE_LIST;
                break;
            case 120:
                s = URL_GET_GOOGLE_ORDER_ID;
                break;
            case 121:
                s = URL_UPLOAD_GOOGLE_USER_INFO;
                break;
            case 122:
                s = URL_UPLOAD_FACEBOOK_USER_INFO;
                break;
            case 123:
                s = URL_GET_STR_ORDER_STATE;
                break;
            case 124:
                s = URL_CHECK_RECHARGE_CBK;
                break;
            case 125:
                s = URL_CBK_RESULT_REPORT;
                break;
            case 126:
                s = URL_GET_GOOGLE_ORDER_ID_FOR_SUB;
                break;
            case 127:
                s = URL_GET_SIGN_STATE;
                break;
            case 128:
                s = URL_GO_SIGN;
                break;
            case 129:
                s = URL_GET_PP_ORDER_STATE;
                break;
            case 130:
                s = URL_GET_VIP_RECHARGE_LIST;
                break;
            // An unknown id does not throw here; the empty address still goes on to signUrl
            // together with the map.
            default:
                s = "";
                break;
        }
        // Sends the chosen address through the full signer, so an id-based request carries the
        // same device, token and user fields as a direct signUrl(Context, String, Map) call, with
        // the caller's map passed unchanged.
        return signUrl(context, s, map);
    }

    // 风控签名：不带设备与用户附加信息
    public static String signRiskUrl(Context context, String s, Map<String, String> map) {
        // The user id, session token, app key and app version are still included. The user type is
        // read from JsonUtil.getUserType() instead of the cached user info used by both signUrl
        // overloads, and the cast requires the application context to be an EvveZaApplication.
        return YYUrl.signUrl(context, s, JsonUtil.getAppVersion(), CacheManager2.getInstance().getUserId(), "", "", "", "",
                ((EvveZaApplication) context.getApplicationContext()).getSessionToken(), "", map, AppConfig.INSTANCE.getAppKey(), "",
                String.valueOf(JsonUtil.getUserType()));
    }

    /**
     * For callers that have no Context. It uses the application instance from
     * EvveZaApplication.getInstance and passes null for the parameter map, so only what is already
     * in the address gets signed. That instance must exist, so this cannot run before the
     * application object is set up.
     */
    public static String signUrl(String s) {
        // The application instance serves as the Context both for YYUrl.signUrl and for the device
        // lookups below, and its application context still goes through the same EvveZaApplication
        // cast to get the session token.
        Context instance = EvveZaApplication.getInstance();
        // Apart from the Context source and the null in the map slot, the argument list matches
        // signUrl(Context, String, Map) position for position, so both send the same set of fields
        // for the same user and device.
        return YYUrl.signUrl(instance, s, JsonUtil.getAppVersion(), CacheManager2.getInstance().getUserId(), JsonUtil.getOaid(),
                JsonUtil.getDeviceId(instance), JsonUtil.getAndroidId(instance), JsonUtil.getMac(),
                ((EvveZaApplication) instance.getApplicationContext()).getSessionToken(),
                CacheManager2.getInstance().getUserInfo().getOpenId(), null,
                AppConfig.INSTANCE.getAppKey(), CacheManager2.getInstance().getUserInfo().getUnionId(),
                String.valueOf(CacheManager2.getInstance().getUserInfo().getUserType()));
    }

    /**
     * Signs with the caller's Context and map. The Context's application context must be a
     * EvveZaApplication because of the cast. Device identifiers come from AppStateStore and
     * JsonUtil, and openId, unionId and user type come from the cached user info on every call, so
     * a login change is picked up by the next signed URL.
     */
    public static String signUrl(Context context, String s, Map<String, String> map) {
        // The arguments are positional: context, address, app version, user id, oaid, device id,
        // Android id, MAC, session token, openId, parameter map, app key, unionId, user type. The
        // other two signers call YYUrl.signUrl in this same order, so any change to that signature
        // has to be made in all three. String.valueOf turns the user type into text, so a value of
        // 2 is sent as "2".
        return YYUrl.signUrl(context, s, JsonUtil.getAppVersion(), CacheManager2.getInstance().getUserId(), JsonUtil.getOaid(),
                JsonUtil.getDeviceId(context), JsonUtil.getAndroidId(context), JsonUtil.getMac(),
                ((EvveZaApplication) context.getApplicationContext()).getSessionToken(),
                CacheManager2.getInstance().getUserInfo().getOpenId(), map,
                AppConfig.INSTANCE.getAppKey(), CacheManager2.getInstance().getUserInfo().getUnionId(),
                String.valueOf(CacheManager2.getInstance().getUserInfo().getUserType()));
    }

}
