package com.evveza.adreader.bean.deeplink;

public class DeepLinkBean {
}
