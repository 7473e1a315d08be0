/*
 * An event payload whose three final fields are set once in the constructor and never change
 * afterwards.
 */
package event;

/** Posted on EventBus when the server has answered a reward-video notify. */
public class VideoNotifyEvent {
    public final boolean success;
    public final String extra;
    public final String msg;

    public VideoNotifyEvent(boolean success, String extra, String msg) {
        this.success = success;
        this.extra = extra;
        this.msg = msg;
    }
}
