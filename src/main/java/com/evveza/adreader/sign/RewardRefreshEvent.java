/*
 * Empty marker event posted after a reward report returns data.
 */
package com.evveza.adreader.sign;

public class RewardRefreshEvent {
}
