package com.evveza.adreader.bean.bi;

/** The answer of the BI getadinfo report, handed to AdInfoHandler.handleAdInfo; no code reads a member of it yet. */
public class GetAdInfoBean {
}
