/*
 * Gson model of the coin exchange configuration: the user's coin total, one section per way of
 * spending coins, and the offline-download popup switch. The VIP, ad-free and pay sections share
 * the ExchangeBean shape. Listening, offline download and volume paging each have their own
 * smaller shape. Every level list uses LevelListBean. Values are read through getters, and only
 * the user's daily counts have setters, so those counts can be changed locally after parsing.
 */
package com.evveza.adreader.bean.read;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class CoinExcChangeBean {
    @SerializedName("coins")
    private int coins;
    /**
     * exchangeVip and exchangeFreeAds are declared as the empty subclasses. Gson builds the
     * declared subclass and fills the fields it inherits from ExchangeBean, so they parse exactly
     * like exchangePay.
     */
    @SerializedName("exchangeVip")
    private ExchangeVipBean exchangeVip;
    @SerializedName("exchangeFreeAds")
    private ExchangeFreeAdsBean exchangeFreeAds;
    /**
     * Declared as ExchangeBean itself. Any of these sections is null when the response omits its
     * key.
     */
    @SerializedName("exchangePay")
    private ExchangeBean exchangePay;
    @SerializedName("exchangeListenBk")
    private ExchangeListenBkBean exchangeListenBk;
    @SerializedName("exchangeOffLineDl")
    private ExchangeOffLineDlBean exchangeOffLineDl;
    @SerializedName("exchangeVolPaging")
    private ExchangeVolPagingBean exchangeVolPaging;
    /**
     * A top-level switch, separate from the offline download section and from listenBkPopupSw
     * inside the listening section.
     */
    @SerializedName("offLineDlPopupSw")
    private int offLineDlPopupSw;

    public int getCoins() {
        return coins;
    }

    public ExchangeVipBean getExchangeVip() {
        return exchangeVip;
    }

    public ExchangeFreeAdsBean getExchangeFreeAds() {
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

    /**
     * One way to spend coins: its levels, the daily limit (-1 none) and what the user used of it
     * today, whether it needs a login, and the switches of its popups in the reader.
     */
    public static class ExchangeBean {
        @SerializedName("id")
        private int id;
        @SerializedName("levelList")
        private List<LevelListBean> levelList;
        @SerializedName("needLogin")
        private int needLogin;
        /**
         * minCoin is stored next to the levels; nothing here checks it against any level's coins.
         */
        @SerializedName("minCoin")
        private int minCoin;
        /**
         * dailyExchangeCnt is the limit and userDailyExchangeCnt is what was used today. This
         * class stores both but never compares them, leaving the check, including the -1 case, to
         * callers.
         */
        @SerializedName("dailyExchangeCnt")
        private int dailyExchangeCnt;
        @SerializedName("userDailyExchangeCnt")
        private int userDailyExchangeCnt;
        @SerializedName("readPopupSw")
        private ReadPopupSwBean readPopupSw;
        @SerializedName("tipsHungUpSw")
        private TipsHungUpSwBean tipsHungUpSw;
        /**
         * tipsHungUpSw, menuTipsHungUpSw and benefitSw reuse the same TipsHungUpSwBean shape, so
         * all three carry a status, readAge and interval.
         */
        @SerializedName("menuTipsHungUpSw")
        private TipsHungUpSwBean menuTipsHungUpSw;
        @SerializedName("benefitSw")
        private TipsHungUpSwBean benefitSw;

        public int getId() {
            return id;
        }

        public List<LevelListBean> getLevelList() {
            return levelList;
        }

        public int getNeedLogin() {
            return needLogin;
        }

        public int getMinCoin() {
            return minCoin;
        }

        public int getDailyExchangeCnt() {
            return dailyExchangeCnt;
        }

        public int getUserDailyExchangeCnt() {
            return userDailyExchangeCnt;
        }

        /**
         * Lets callers overwrite the parsed count in place; the change lives only in this object.
         */
        public void setUserDailyExchangeCnt(int userDailyExchangeCnt) {
            this.userDailyExchangeCnt = userDailyExchangeCnt;
        }

        public ReadPopupSwBean getReadPopupSw() {
            return readPopupSw;
        }

        public TipsHungUpSwBean getTipsHungUpSw() {
            return tipsHungUpSw;
        }

        public TipsHungUpSwBean getMenuTipsHungUpSw() {
            return menuTipsHungUpSw;
        }

        public TipsHungUpSwBean getBenefitSw() {
            return benefitSw;
        }

        /** The reader's exchange popup: shown count times a day (-1 no limit), after readAge, interval apart. */
        public static class ReadPopupSwBean {
            @SerializedName("status")
            private int status;
            /**
             * count uses -1 for no limit. A check such as shown < count would block every popup at
             * -1 unless that case is handled first.
             */
            @SerializedName("count")
            private int count;
            @SerializedName("readAge")
            private int readAge;
            @SerializedName("interval")
            private int interval;

            public int getStatus() {
                return status;
            }

            public int getCount() {
                return count;
            }

            public int getReadAge() {
                return readAge;
            }

            public int getInterval() {
                return interval;
            }
        }

        /** A switch (status 2 off) of a tip that shows after readAge, interval apart. */
        public static class TipsHungUpSwBean {
            /**
             * Only status 2 is defined as off. Other values are kept as sent, and their meaning is
             * left to callers.
             */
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

    /** Coins for VIP time. */
    public static class ExchangeVipBean extends ExchangeBean {
    }

    /** Coins for reading without ads. */
    public static class ExchangeFreeAdsBean extends ExchangeBean {
    }

    /**
     * The listening exchange has its own shape: a level list, its popup switch and the user's
     * daily count. It has no id, login flag or daily limit.
     */
    public static class ExchangeListenBkBean {
        @SerializedName("levelList")
        private List<LevelListBean> levelList;
        @SerializedName("listenBkPopupSw")
        private int listenBkPopupSw;
        @SerializedName("userDailyExchangeCnt")
        private int userDailyExchangeCnt;

        public List<LevelListBean> getLevelList() {
            return levelList;
        }

        public int getListenBkPopupSw() {
            return listenBkPopupSw;
        }

        public int getUserDailyExchangeCnt() {
            return userDailyExchangeCnt;
        }

        public void setUserDailyExchangeCnt(int userDailyExchangeCnt) {
            this.userDailyExchangeCnt = userDailyExchangeCnt;
        }
    }

    /**
     * Volume paging costs a single coins value instead of a level list, with its own id and login
     * flag.
     */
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

    /** Coins for an offline download, with what the user used of it today. */
    public static class ExchangeOffLineDlBean {
        /**
         * This section carries only the day's count. Its popup switch is the top-level
         * offLineDlPopupSw.
         */
        @SerializedName("userDailyExchangeCnt")
        private int userDailyExchangeCnt;

        public int getUserDailyExchangeCnt() {
            return userDailyExchangeCnt;
        }

        public void setUserDailyExchangeCnt(int userDailyExchangeCnt) {
            this.userDailyExchangeCnt = userDailyExchangeCnt;
        }
    }

    /**
     * One level of an exchange: an id and name, a coin price, an amount, and isFirst with
     * firstCoins. Absent numbers read as 0 and an absent name as null.
     */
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
