package com.evveza.sea.ad.bean.read;

/**
 * The reader's ad config as the page loader keeps it for the next page loader of this process
 * (PageLoader.setAdConfig / getAdConfig); nothing reads its members.
 */
public class ReadAdConfig {
}
