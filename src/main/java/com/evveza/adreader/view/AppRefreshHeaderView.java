/*
 * Pull-to-refresh header for a SmartRefreshLayout that passes the layout's callbacks on to the
 * inflated refreshHeard view. Drag progress drives setProgress while the finger is down, and
 * onStartAnimator starts the spin. onFinish stops the spin, and so does the return to
 * RefreshState.None, which also sets the progress to 0 so the next pull starts from empty.
 */
package com.evveza.adreader.view;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

import app.ui.binding.RefreshHeaderBinding;

/**
 * The app's pull-to-refresh header (module_app_refresh_header): its ring closes as the list is
 * pulled and turns while the refresh runs. The second constructor gives the header's background
 * colour (0: none).
 */
public class AppRefreshHeaderView extends SimpleComponent implements RefreshHeader {

    private final RefreshHeard refreshHeard;

    public AppRefreshHeaderView(Context context) {
        this(context, 0);
    }

    public AppRefreshHeaderView(Context context, int backgroundColor) {
        super(context, null, 0);
        // Inflated with this view as parent and attached, so the layout's views become children of
        // the header itself.
        RefreshHeaderBinding binding = RefreshHeaderBinding.inflate(LayoutInflater.from(context), this, true);
        refreshHeard = binding.refreshHeardView;
        setBackgroundColor(backgroundColor);
        // With SpinnerStyle.Translate the header moves along with the pulled content instead of
        // staying behind it.
        mSpinnerStyle = SpinnerStyle.Translate;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // Only finger drags update the ring; while the layout springs back on its own, the last
        // progress stays.
        if (isDragging) {
            refreshHeard.setProgress(percent);
        }
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        refreshHeard.startSpin();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        refreshHeard.stopSpin();
        // The spin stops first; the value super returns is handed to the layout unchanged.
        return super.onFinish(refreshLayout, success);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (newState == RefreshState.None) {
            refreshHeard.stopSpin();
            refreshHeard.setProgress(0);
        }
    }
}
