/*
 * Places six render ad responses in a grid of three rows by two columns. getContainer walks the
 * rows from top to bottom and, within a row, left before right. The group binds nothing extra and
 * has no remove cover, so it returns null from getRemoveCoverView.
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
 * 插屏六拼
 */
public class SixSpellScreenGroup extends AdGroup {
    public SixSpellScreenGroup(Context context, List<RenderAdResponse> responses, AdGroupListener listener) {
        super(context, responses, listener);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.yyad_rpc_six_spell;
    }

    @Override
    protected ViewGroup getContainer(int index) {
        // Example: index 3 gives middle-right and index 4 gives bottom-left. Index 5 and any value
        // outside 0..4, negative ones included, fall through to bottom-right.
        if (index == 0) {
            return (ViewGroup) findView(R.id.yyad_rpc_six_spell_top_left);
        } else if (index == 1) {
            return (ViewGroup) findView(R.id.yyad_rpc_six_spell_top_right);
        } else if (index == 2){
            return (ViewGroup) findView(R.id.yyad_rpc_six_spell_middle_left);
        } else if (index == 3) {
            return (ViewGroup) findView(R.id.yyad_rpc_six_spell_middle_right);
        } else if (index == 4) {
            return (ViewGroup) findView(R.id.yyad_rpc_six_spell_bottom_left);
        }
        return (ViewGroup) findView(R.id.yyad_rpc_six_spell_bottom_right);
    }

    @Override
    public void onBindViews() {

    }

    @Override
    public int getLayout() {
        // A fixed layout code for this grid, distinct from the other groups' codes shown.
        return 417;
    }

    @Override
    public AdRemoveCoverView getRemoveCoverView() {
        return null;
    }

    @Override
    public void onRelease() {

    }
}
