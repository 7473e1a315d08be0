/*
 * Single-method callback whose notifyDone is called to signal completion.
 */
package app.callback;

/**
 * 回调接口
 */
public interface Callback {

    void notifyDone();

}
