/*
 * Lays out two render ad responses side by side in a banner layout. It supplies the layout
 * resource and maps each response index to a container view. It binds no extra views and has no
 * remove cover, so getRemoveCoverView returns null.
 */
package com.evveza.sea.ad.reader.view.group.banner;

import android.content.Context;
import android.view.ViewGroup;

import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.response.base.render.RenderAdResponse;
import com.evveza.sea.ad.base.view.group.AdGroup;
import com.evveza.sea.ad.base.view.group.AdGroupListener;
import com.evveza.sea.ad.reader.view.cover.AdRemoveCoverView;

import java.util.List;

/**
 * 横幅-左右双拼
 */
public class DualBannerAdGroup extends AdGroup {

    public DualBannerAdGroup(Context context, List<RenderAdResponse> responses, AdGroupListener listener) {
        super(context, responses, listener);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.yyad_rpb_dual_banner;
    }

    @Override
    protected ViewGroup getContainer(int index) {
        // Index 0 gets the left container. Every other index, negative or out-of-range ones
        // included, falls through to the right one.
        if (index == 0) {
            return (ViewGroup) findView(R.id.yyad_rpb_dual_banner_left);
        }
        return (ViewGroup) findView(R.id.yyad_rpb_dual_banner_right);
    }

    @Override
    public void onBindViews() {

    }

    @Override
    public int getLayout() {
        // A fixed layout code, different from the codes the other group classes shown here return.
        return 302;
    }

    @Override
    public AdRemoveCoverView getRemoveCoverView() {
        return null;
    }

    @Override
    public void onRelease() {

    }
}
