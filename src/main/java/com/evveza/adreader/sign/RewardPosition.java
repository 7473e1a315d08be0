/*
 * Source-retained annotation whose string constants name reward positions. With POS_ANY,
 * getRechargeData looks for POS_14 in a style's position list.
 */
package com.evveza.adreader.sign;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @Description 位置标识
 */
@Retention(RetentionPolicy.SOURCE)
public @interface RewardPosition {
    /**
     * 任意位置代表的标识
     */
    String POS_ANY = "-14";
    String POS_11 = "11";
    String POS_12 = "12";
    String POS_13 = "13";
    String POS_14 = "14";
    String POS_15 = "15";
    String POS_16 = "16";
}
