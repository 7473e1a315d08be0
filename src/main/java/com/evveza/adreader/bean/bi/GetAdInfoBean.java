package com.evveza.adreader.bean.bi;

public class GetAdInfoBean {
}
