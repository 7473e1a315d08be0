package pay;

public interface PayListener {

    void onStart();

    /**
     * A failure carries its own code and message, plus the channel it came from.
     */
    void onFailure(int code, String msg, @PayChannel int payChannel);

    void onSuccess(@PayChannel int payChannel);
}
