/*
 * Models a reading-time task parsed by Gson: one readAge object holding an id, a daily read figure
 * and the list of levels. Every field is private with a getter, and a level's status is the only
 * value with a setter, so it is the only thing callers can change after parsing. If the readAge
 * key is absent, getReadAge returns null, and getList likewise returns null when the list key is
 * missing.
 */
package com.evveza.adreader.bean.read;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The reading-time task: its levels, each a number of minutes read today and its reward. */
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

        /** One level: duration minutes earn amount (type 1 coins, else cash in cents); status 0 open, 2 claimed. */
        public static class ListBean {
            /**
             * The levels keep the order the JSON gives; nothing here sorts them by duration.
             */
            @SerializedName("duration")
            private int duration;
            @SerializedName("amount")
            private int amount;
            @SerializedName("type")
            private int type;
            @SerializedName("status")
            private int status;

            public int getDuration() {
                return duration;
            }

            public int getAmount() {
                return amount;
            }

            public int getType() {
                return type;
            }

            public int getStatus() {
                return status;
            }

            /**
             * Changes only this in-memory object; nothing here sends the new status anywhere.
             */
            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
