/*
 * Gson-mapped app configuration for the seven-day sign-in popup. AppCfgData wraps one
 * SevenSignPopUpCfg, which nests a FirstSignConf for the first cycle and a ReadPageChapter for the
 * reading page. Each JSON key is bound by @SerializedName, so the Java fields can be renamed
 * without changing the wire format. Every class is Serializable, so the whole tree serializes
 * together.
 */
package com.evveza.adreader.ui.main.welfare;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppCfgData implements Serializable {

    /**
     * Gson leaves this null when the JSON lacks the key, so callers must check what the getter
     * returns.
     */
    @SerializedName("sevenSignPopUpCfg")
    private SevenSignPopUpCfg sevenSignPopUpCfg;

    public SevenSignPopUpCfg getSevenSignPopUpCfg() {
        return sevenSignPopUpCfg;
    }

    /**
     * Top-level popup settings. Only id, interval and popCount have setters, so firstCyclePopup
     * and readPageChapter are set only by deserialization.
     */
    public static class SevenSignPopUpCfg implements Serializable {
        @SerializedName("id")
        private int id;

        @SerializedName("popCount")
        private int popCount;

        @SerializedName("interval")
        private int interval;

        @SerializedName("firstCyclePopup")
        private FirstSignConf firstCyclePopup;

        @SerializedName("readPageChapter")
        private ReadPageChapter readPageChapter;


        public FirstSignConf getFirstCyclePopup() {
            return firstCyclePopup;
        }

        public int getInterval() {
            return interval;
        }

        public int getId() {
            return id;
        }

        public int getPopCount() {
            return popCount;
        }

        public ReadPageChapter getReadPageChapter() {
            return readPageChapter;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInterval(int interval) {
            this.interval = interval;
        }

        public void setPopCount(int popCount) {
            this.popCount = popCount;
        }

        /**
         * Uses the nested classes' own toString and prints "null" for a missing nested object.
         */
        @Override
        public String toString() {
            return "SevenSignPopUpCfg{" +
                    "id=" + id +
                    ", popCount=" + popCount +
                    ", interval=" + interval +
                    ", firstCyclePopup=" + firstCyclePopup +
                    ", readPageChapter=" + readPageChapter +
                    '}';
        }
    }

    /**
     * The fields are public with no getters, so readers access them directly. Each one is 0 when
     * its key is absent from the JSON.
     */
    public static class ReadPageChapter implements Serializable {
        @SerializedName("dailyReadAge")
        public int dailyReadAge;

        @SerializedName("interval")
        public int interval;

        @SerializedName("dailyShowTimes")
        public int dailyShowTimes;

        @Override
        public String toString() {
            return "ReadPageChapter{" +
                    "dailyReadAge=" + dailyReadAge +
                    ", dailyShowTimes=" + dailyShowTimes +
                    ", interval=" + interval +
                    '}';
        }
    }

    public static class FirstSignConf implements Serializable {
        @SerializedName("day")
        private int day;

        @SerializedName("popCount")
        private int popCount;

        @SerializedName("interval")
        private int interval;


        /**
         * Kept as an int because the JSON sends a number. isAutoSign() is true only for exactly 1,
         * so 0, 2 or a missing key all read as false.
         */
        @SerializedName("isAutoSign")
        private int isAutoSign;

        public int getDay() {
            return day;
        }

        public boolean isAutoSign() {
            return isAutoSign == 1;
        }

        public int getInterval() {
            return interval;
        }

        public int getPopCount() {
            return popCount;
        }

        @Override
        public String toString() {
            return "FirstSignConf{" +
                    "day=" + day +
                    ", popCount=" + popCount +
                    ", interval=" + interval +
                    '}';
        }
    }
}
