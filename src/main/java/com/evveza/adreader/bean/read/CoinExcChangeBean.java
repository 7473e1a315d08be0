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
        @SerializedName("needLogin")
        private int needLogin;
        @SerializedName("minCoin")
        private int minCoin;
        @SerializedName("benefitSw")
        private BenefitSwBean benefitSw;

        public int getNeedLogin() {
            return needLogin;
        }

        public int getMinCoin() {
            return minCoin;
        }

        public BenefitSwBean getBenefitSw() {
            return benefitSw;
        }
    }

    public static class BenefitSwBean {
        @SerializedName("status")
        private int status;

        public int getStatus() {
            return status;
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
