package com.evveza.adreader.bean.active;

public class ActivePagingData {
}
