package com.evveza.adreader.bean.read;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The reading-time task: its id, today's read time and its levels. */
public class ReadTaskBean {
    @SerializedName("readAge")
    private ReadAgeBean readAge;

    public ReadAgeBean getReadAge() {
        return readAge;
    }

    public static class ReadAgeBean {
        @SerializedName("id")
        private int id;
        @SerializedName("dailyReadAge")
        private int dailyReadAge;
        @SerializedName("list")
        private List<ListBean> list;

        public int getId() {
            return id;
        }

        public int getDailyReadAge() {
            return dailyReadAge;
        }

        public List<ListBean> getList() {
            return list;
        }

        /** One level: minutes to read, the reward (type 1 coins, 2 cash in cents) and its state. */
        public static class ListBean {
            @SerializedName("duration")
            private int duration;
            @SerializedName("type")
            private int type;
            @SerializedName("amount")
            private int amount;
            @SerializedName("status")
            private int status;

            public int getDuration() {
                return duration;
            }

            public int getType() {
                return type;
            }

            public int getAmount() {
                return amount;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
