/*
 * Places four render ad responses in a two-by-two grid of containers. getContainer picks the slot
 * by index: the top row first, and left before right. The group binds no extra views and has no
 * remove cover, so getRemoveCoverView returns null.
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
 * 插屏四拼
 */
public class FourSpellScreenGroup extends AdGroup {
    public FourSpellScreenGroup(Context context, List<RenderAdResponse> responses, AdGroupListener listener) {
        super(context, responses, listener);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.yyad_rpc_four_spell;
    }

    @Override
    protected ViewGroup getContainer(int index) {
        // Example: index 2 gives the bottom-left slot. Index 3 and any index outside 0..2,
        // negative ones too, fall through to bottom-right.
        if (index == 0) {
            return (ViewGroup) findView(R.id.yyad_rpc_four_spell_top_left);
        } else if (index == 1) {
            return (ViewGroup) findView(R.id.yyad_rpc_four_spell_top_right);
        } else if (index == 2) {
            return (ViewGroup) findView(R.id.yyad_rpc_four_spell_bottom_left);
        }
        return (ViewGroup) findView(R.id.yyad_rpc_four_spell_bottom_right);
    }

    @Override
    public void onBindViews() {

    }

    @Override
    public int getLayout() {
        // A fixed layout code for this grid, distinct from the other groups' codes shown.
        return 416;
    }

    @Override
    public AdRemoveCoverView getRemoveCoverView() {
        return null;
    }

    @Override
    public void onRelease() {

    }
}
