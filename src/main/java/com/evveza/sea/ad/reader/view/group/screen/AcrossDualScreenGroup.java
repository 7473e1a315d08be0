/*
 * Stacks two render ad responses top and bottom in a screen layout that also holds a remove cover.
 * onBindViews looks that cover up in the inflated layout, and getRemoveCoverView hands it out. The
 * getter therefore returns null until onBindViews has run.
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
 * 插屏上下两拼
 */
public class AcrossDualScreenGroup extends AdGroup {
    AdRemoveCoverView removeCoverView;
    public AcrossDualScreenGroup(Context context, List<RenderAdResponse> responses, AdGroupListener listener) {
        super(context, responses, listener);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.yyad_rpc_across_dual;
    }

    @Override
    protected ViewGroup getContainer(int index) {
        // Index 0 is the top slot. Any other index, out-of-range ones included, gets the bottom
        // slot.
        if (index == 0) {
            return (ViewGroup) findView(R.id.yyad_screen_across_dual_top);
        }
        return (ViewGroup) findView(R.id.yyad_screen_across_dual_bottom);
    }

    @Override
    public void onBindViews() {
        removeCoverView = (AdRemoveCoverView) findView(R.id.yyad_screen_across_dual_remove_cover);
    }

    @Override
    public AdRemoveCoverView getRemoveCoverView() {
        return removeCoverView;
    }

    @Override
    public int getLayout() {
        // A fixed layout code, distinct from those of the other group classes shown.
        return 404;
    }

    @Override
    public void onRelease() {

    }
}
