/*
 * Puts two render ad responses side by side in a screen layout that also holds a remove cover.
 * onBindViews caches that cover so getRemoveCoverView can return it. Before that call the getter
 * returns null.
 */
package com.evveza.sea.ad.reader.view.group.screen;

import android.content.Context;
import android.view.ViewGroup;

import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.response.base.render.RenderAdResponse;
import com.evveza.sea.ad.base.view.group.AdGroup;
import com.evveza.sea.ad.base.view.group.AdGroupListener;
import com.evveza.sea.ad.reader.view.cover.AdRemoveCoverView;

import java.util.List;

/**
 * 插屏左右两拼
 */
public class VerticalDualScreenGroup extends AdGroup {
    AdRemoveCoverView removeCoverView;
    public VerticalDualScreenGroup(Context context, List<RenderAdResponse> responses, AdGroupListener listener) {
        super(context, responses, listener);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.yyad_rpc_vertical_dual;
    }

    @Override
    protected ViewGroup getContainer(int index) {
        // Index 0 takes the left slot. Every other index, out-of-range ones too, takes the right
        // slot.
        if (index == 0) {
            return (ViewGroup) findView(R.id.yyad_screen_vertical_dual_left);
        }
        return (ViewGroup) findView(R.id.yyad_screen_vertical_dual_right);
    }

    @Override
    public void onBindViews() {
        removeCoverView = (AdRemoveCoverView) findView(R.id.yyad_screen_vertical_dual_remove_cover);
    }

    @Override
    public int getLayout() {
        // A fixed layout code for this arrangement, distinct from the other groups' codes shown.
        return 405;
    }

    @Override
    public AdRemoveCoverView getRemoveCoverView() {
        return removeCoverView;
    }

    @Override
    public void onRelease() {

    }
}
