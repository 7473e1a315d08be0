/*
 * Arranges three render ad responses in a screen layout with a remove cover: one tall slot on the
 * left and two stacked on the right. onBindViews caches the cover view for getRemoveCoverView,
 * which returns null before that call.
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
 * 插屏三拼组合（左一右二）
 */
public class MixtureThreeScreenGroup extends AdGroup {
    AdRemoveCoverView removeCoverView;
    public MixtureThreeScreenGroup(Context context, List<RenderAdResponse> responses, AdGroupListener listener) {
        super(context, responses, listener);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.yyad_rpc_mixture_three;
    }

    @Override
    protected ViewGroup getContainer(int index) {
        // Index 0 is the left slot and 1 the upper right. Index 2 and every other index end in the
        // lower right slot.
        if (index == 0) {
            return (ViewGroup) findView(R.id.yyad_screen_mixture_three_left);
        } else if (index == 1){
            return (ViewGroup) findView(R.id.yyad_screen_mixture_three_right_top);
        }
        return (ViewGroup) findView(R.id.yyad_screen_mixture_three_right_bottom);
    }

    @Override
    public void onBindViews() {
        removeCoverView = (AdRemoveCoverView) findView(R.id.yyad_screen_mixture_three_remove_cover);
    }

    @Override
    public int getLayout() {
        // A fixed layout code, distinct from those of the other group classes shown.
        return 406;
    }

    @Override
    public AdRemoveCoverView getRemoveCoverView() {
        return removeCoverView;
    }

    @Override
    public void onRelease() {

    }
}
