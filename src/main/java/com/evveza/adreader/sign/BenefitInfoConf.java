package com.evveza.adreader.sign;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Binds the BaseEntity payload to BlockInfo, so one response carries a configuration object
 * holding an id, a name, a description, an isBlack flag and the list of BenefitGroup blocks.
 */
public class BenefitInfoConf extends BaseEntity<BenefitInfoConf.BlockInfo> {

    /**
     * A nested class that is static, so it can be created without an outer BenefitInfoConf
     * instance.
     */
    public static class BlockInfo{
        @SerializedName("id")
        private int id;
        @SerializedName("isBlack")
        private int isBlack;
        @SerializedName("desc")
        private String desc;
        @SerializedName("name")
        private String name;

        /**
         * Placing this getter above its field has no effect; it returns the stored list reference,
         * which may be absent if the JSON lacks blockList.
         */
        public List<BenefitGroup> getBlockList() {
            return blockList;
        }

        @SerializedName("blockList")
        private List<BenefitGroup> blockList;

        public int getId() {
            return id;
        }

        public String getDesc() {
            return desc;
        }

        /**
         * isBlack is an int rather than a boolean, so callers compare it against numbers.
         */
        public int getIsBlack() {
            return isBlack;
        }

        public String getName() {
            return name;
        }

        public void setBlockList(List<BenefitGroup> blockList) {
            this.blockList = blockList;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsBlack(int isBlack) {
            this.isBlack = isBlack;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

}
