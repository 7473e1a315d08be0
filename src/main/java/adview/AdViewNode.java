/*
 * The contract for an ad's view. It has lifecycle callbacks (ready, attach, expose, background,
 * dispose) and the registration of content nodes, and it gives its size, location and bounds for
 * hit-testing touches, which recordTouch takes together with a TouchReport.
 */
package adview;

import android.graphics.RectF;
import android.view.MotionEvent;

import com.evveza.sea.ad.base.response.base.render.RenderAdResponse;

/** A view that shows an ad: its place on screen, its touches and its exposure lifecycle. */
public interface AdViewNode {
    void onReady();

    void register(AdViewNode content);

    void attach();

    void unregister();

    void onExpose();

    void onDispose();

    void onBackground();

    void resetPending();

    void getSize(int[] outArray);

    boolean contains(float x, float y);

    void getLocation(int[] loc);

    RectF getBounds();

    void recordTouch(MotionEvent event, int adWidth, int adHeight, int[] viewLoc, TouchReport reportData);

    void setBackgroundColor(int color);

    RenderAdResponse getRenderResponse();
}
