package com.evveza.adreader.bean.rankList;

public class RankListBean {
}
