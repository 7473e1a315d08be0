/*
 * Contract for one ad slot's controller: loading and showing with slot, request and call IDs plus
 * an event listener, lifecycle, view attachment, and status or info queries.
 */
package app.adcallback;

import android.view.View;

import app.adevent.AdEventListener;

public interface AdController {

    void destroy();

    void pause();

    void resume();

    void onAdVisible();

    void setAdStatus(int code);

    void load();

    void show(int slotIndex, int reqId, String callId, AdEventListener listener);

    void reset();

    void attachView(View adView);

    void refresh();

    AdInfo getAdInfo();

    int getAdStyle();

    int getSlotIndex();

    boolean isLoading();

    boolean isShown();

    void onAdClose();
}
