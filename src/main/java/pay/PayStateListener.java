/*
 * Single-method callback that receives two boolean flags, isPurchase and isCoins.
 */
package pay;

public interface PayStateListener {

  void onResult(boolean isPurchase, boolean isCoins);
}
