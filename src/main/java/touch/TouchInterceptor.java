/*
 * A single-method interface, so a lambda can implement it. The width, height and windowLocation
 * describe the container as it stands when the event arrives.
 */
package touch;

import android.view.MotionEvent;

import java.util.function.Consumer;

/**
 * Sees every touch on an ad container before it is dispatched (the container's size and window
 * location given); a touch that dismisses the ad is reported through onDismiss.
 */
public interface TouchInterceptor {
    void dispatch(MotionEvent event, int width, int height, int[] windowLocation, Consumer<TouchInterceptor> onDismiss);
}
