/*
 * A plain holder of two public ints taken from the reward answer.
 */
package bean;

/** The answer of /app/coin/reward: the coins paid and the rewards left today (below 0: none). */
public class CoinRewardResult {
    public int coins;
    public int remaining;
}
