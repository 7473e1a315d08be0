package com.evveza.sea.ad.reader.view.page;

/** A reader page-ad controller as the ad SDK's diagnostics see it: which ad it shows. */
public interface PageAdController {
    /** The ad unit of the ad shown, or null when none is. */
    String getAdInfo();
}
