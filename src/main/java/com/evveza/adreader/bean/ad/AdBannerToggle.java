package com.evveza.adreader.bean.ad;

/** The shelf banner switch (shelf/toggleAdBanner). The shelf only waits for it before it finishes loading; no code reads a member of it. */
public class AdBannerToggle {
}
