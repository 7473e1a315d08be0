package w4;

/**
 * Gives the trace (the BI source path) of the page that hosts a web view.
 */
public interface TraceListener {
    String getTrace();
}
