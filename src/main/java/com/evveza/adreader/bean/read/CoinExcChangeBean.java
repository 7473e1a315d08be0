package com.evveza.adreader.bean.read;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class CoinExcChangeBean {
    @SerializedName("exchangeVip")
    private ExchangeBean exchangeVip;
    @SerializedName("exchangeFreeAds")
    private ExchangeBean exchangeFreeAds;
    @SerializedName("exchangePay")
    private ExchangeBean exchangePay;
    @SerializedName("exchangeListenBk")
    private ExchangeListenBkBean exchangeListenBk;
    @SerializedName("exchangeOffLineDl")
    private ExchangeOffLineDlBean exchangeOffLineDl;
    @SerializedName("exchangeVolPaging")
    private ExchangeVolPagingBean exchangeVolPaging;
    @SerializedName("offLineDlPopupSw")
    private int offLineDlPopupSw;

    public ExchangeBean getExchangeVip() {
        return exchangeVip;
    }

    public ExchangeBean getExchangeFreeAds() {
        return exchangeFreeAds;
    }

    public ExchangeBean getExchangePay() {
        return exchangePay;
    }

    public ExchangeListenBkBean getExchangeListenBk() {
        return exchangeListenBk;
    }

    public ExchangeOffLineDlBean getExchangeOffLineDl() {
        return exchangeOffLineDl;
    }

    public ExchangeVolPagingBean getExchangeVolPaging() {
        return exchangeVolPaging;
    }

    public int getOffLineDlPopupSw() {
        return offLineDlPopupSw;
    }

    public static class ExchangeBean {
        @SerializedName("id")
        private int id;
        @SerializedName("levelList")
        private List<LevelListBean> levelList;
        @SerializedName("readPopupSw")
        private ExchangeVipBean.ReadPopupSwBean readPopupSw;
        @SerializedName("tipsHungUpSw")
        private ExchangeFreeAdsBean.TipsHungUpSwBean tipsHungUpSw;
        @SerializedName("menuTipsHungUpSw")
        private ExchangeFreeAdsBean.TipsHungUpSwBean menuTipsHungUpSw;
        @SerializedName("dailyExchangeCnt")
        private int dailyExchangeCnt;
        @SerializedName("userDailyExchangeCnt")
        private int userDailyExchangeCnt;

        public int getId() {
            return id;
        }

        public List<LevelListBean> getLevelList() {
            return levelList;
        }

        public ExchangeVipBean.ReadPopupSwBean getReadPopupSw() {
            return readPopupSw;
        }

        public ExchangeFreeAdsBean.TipsHungUpSwBean getTipsHungUpSw() {
            return tipsHungUpSw;
        }

        public ExchangeFreeAdsBean.TipsHungUpSwBean getMenuTipsHungUpSw() {
            return menuTipsHungUpSw;
        }

        public int getDailyExchangeCnt() {
            return dailyExchangeCnt;
        }

        public int getUserDailyExchangeCnt() {
            return userDailyExchangeCnt;
        }
    }

    /** The coins-for-VIP exchange: its read-page popup switch. */
    public static class ExchangeVipBean extends ExchangeBean {
        public static class ReadPopupSwBean {
            @SerializedName("status")
            private int status;
            @SerializedName("readAge")
            private int readAge;
            @SerializedName("count")
            private int count;
            @SerializedName("interval")
            private int interval;

            public int getStatus() {
                return status;
            }

            public int getReadAge() {
                return readAge;
            }

            public int getCount() {
                return count;
            }

            public int getInterval() {
                return interval;
            }
        }
    }

    /** The coins-for-ad-free exchange: its hang-up tip switch. */
    public static class ExchangeFreeAdsBean extends ExchangeBean {
        public static class TipsHungUpSwBean {
            @SerializedName("status")
            private int status;
            @SerializedName("readAge")
            private int readAge;
            @SerializedName("interval")
            private int interval;

            public int getStatus() {
                return status;
            }

            public int getReadAge() {
                return readAge;
            }

            public int getInterval() {
                return interval;
            }
        }
    }

    public static class ExchangeListenBkBean {
        @SerializedName("levelList")
        private List<LevelListBean> levelList;
        @SerializedName("listenBkPopupSw")
        private int listenBkPopupSw;

        public List<LevelListBean> getLevelList() {
            return levelList;
        }

        public int getListenBkPopupSw() {
            return listenBkPopupSw;
        }
    }

    public static class ExchangeVolPagingBean {
        @SerializedName("id")
        private int id;
        @SerializedName("coins")
        private int coins;
        @SerializedName("needLogin")
        private int needLogin;

        public int getId() {
            return id;
        }

        public int getCoins() {
            return coins;
        }

        public int getNeedLogin() {
            return needLogin;
        }
    }

    public static class ExchangeOffLineDlBean {
    }

    public static class LevelListBean {
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;
        @SerializedName("coins")
        private int coins;
        @SerializedName("amount")
        private int amount;
        @SerializedName("isFirst")
        private int isFirst;
        @SerializedName("firstCoins")
        private int firstCoins;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getCoins() {
            return coins;
        }

        public int getAmount() {
            return amount;
        }

        public int getIsFirst() {
            return isFirst;
        }

        public int getFirstCoins() {
            return firstCoins;
        }
    }
}
