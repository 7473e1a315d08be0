/*
 * A plain frame with no drawing or behavior of its own; what matters are the nested interfaces.
 * RemoveListener carries the reader's actions on the cover, tagged by popup type, Callback is the
 * same contract under another name, and RemovePopCallback opens the popup from a slot id.
 */
package com.evveza.sea.ad.reader.view.cover;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.evveza.sea.ad.base.config.AdSlotConfig;

/**
 * The remove-ads cover laid over an ad (reader banner pop, screen groups). Its actions go to the
 * reader through {@link RemoveListener}; the banner controller opens the remove-ads popup through
 * {@link RemovePopCallback}.
 */
public class AdRemoveCoverView extends FrameLayout {

    /** The reader's handler of the cover's actions; type tells which popup the action came from. */
    public interface RemoveListener {
        void clickExchangeVip(int type, Object data);

        void clickOpenVipButton(int type, Object data, String entrance);

        void clickRewardVideo(int type, Object data);

        void clickUnInterested(int type);

        /**
         * Takes the whole slot config, while RemovePopCallback's method takes only the slot id.
         */
        void showRemovePopWindow(int type, AdSlotConfig slotConfig, View view);
    }

    /** The same handler under the name the reader activity uses. */
    public interface Callback extends RemoveListener {
    }

    /** Opens the remove-ads popup for the slot with this id. */
    public interface RemovePopCallback {
        /**
         * The view passed is the one the popup opens from.
         */
        void showRemovePopWindow(int type, String slotId, View view);
    }

    public AdRemoveCoverView(Context context) {
        super(context);
    }

    public AdRemoveCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdRemoveCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
