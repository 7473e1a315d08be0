package pay;

public interface PayListener {

    /**
     * Called when the user cancels the payment (GooglePay, billing response 1).
     */
    void onCancel();

    /**
     * A failure carries its own code and message, plus the channel it came from.
     */
    void onFailure(int code, String msg, @PayChannel int payChannel);

    void onSuccess(@PayChannel int payChannel);
}
