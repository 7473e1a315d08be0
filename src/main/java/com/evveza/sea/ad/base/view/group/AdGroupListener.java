/*
 * Callback fired once from AdGroup's constructor, after the ads are bound.
 */
package com.evveza.sea.ad.base.view.group;

/** Hears a multi-ad group once its ads are drawn into its cells, to put the group on screen. */
public interface AdGroupListener {
    void onGroupReady(AdGroup group);
}
