/*
 * A PayProcessor whose startPay does nothing and never calls its listener.
 */
package pay;

public class NoopPayProcessor implements PayProcessor {

    @Override
    public void startPay(String orderId, String productId, PayListener listener) {
        // No-op
    }
}
