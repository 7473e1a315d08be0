package w4;

/**
 * Closes the page or sheet that hosts a web view, when the page asks for it.
 */
public interface CloseNewBookEvent {
    void close();
}
