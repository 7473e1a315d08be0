package com.evveza.adreader.bean.log;

public class CaptureLogBean {
}
