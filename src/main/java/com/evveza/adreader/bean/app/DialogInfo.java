package com.evveza.adreader.bean.app;

public class DialogInfo {
}
