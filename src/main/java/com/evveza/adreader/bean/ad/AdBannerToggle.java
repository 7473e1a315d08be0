package com.evveza.adreader.bean.ad;

public class AdBannerToggle {
}
