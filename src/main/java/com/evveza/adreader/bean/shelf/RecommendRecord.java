package com.evveza.adreader.bean.shelf;

public class RecommendRecord {
    public String simpleData;
    public int count;
    public String exposeBookIds;
    public String exposeActivityCfgIds;
}
