/*
 * Three lists record one ad view's nodes. attach also tracks, detach removes from tracked and
 * attached but keeps exposed, and dispose removes from all three.
 */
package com.evveza.sea.ad.base;

import java.util.ArrayList;
import java.util.List;

import adview.AdViewNode;

/**
 * Keeps the ad view nodes of one ad view: which are registered, which are attached to the screen
 * and which have been exposed.
 */
public class ViewTracker {
    private final List<AdViewNode> tracked = new ArrayList<>();
    private final List<AdViewNode> attached = new ArrayList<>();
    private final List<AdViewNode> exposed = new ArrayList<>();

    public void track(AdViewNode node) {
        // Nulls and duplicates are skipped, so a node appears in each list at most once.
        if (node != null && !tracked.contains(node)) {
            tracked.add(node);
        }
    }

    public void attach(AdViewNode node) {
        track(node);
        if (node != null && !attached.contains(node)) {
            attached.add(node);
        }
    }

    /**
     * Leaves the exposed list alone, so a node that was shown and then detached still counts as
     * exposed.
     */
    public void detach(AdViewNode node) {
        attached.remove(node);
        tracked.remove(node);
    }

    /**
     * Exposing requires neither tracking nor attaching first.
     */
    public void expose(AdViewNode node) {
        if (node != null && !exposed.contains(node)) {
            exposed.add(node);
        }
    }

    public void dispose(AdViewNode node) {
        exposed.remove(node);
        attached.remove(node);
        tracked.remove(node);
    }
}
