/*
 * Contract for starting a payment for an order and product, reporting through a PayListener.
 */
package pay;

public interface PayProcessor {

    void startPay(String orderId, String productId, PayListener listener);
}
