/*
 * Plain holder; callers read adUrl directly from the decoded answer.
 */
package com.evveza.adreader.service.analytics;

/**
 * The BI valid-read answer (/api/valid/create.do): an ad address to handle, or none.
 */
public class ValidResponse {
    public String adUrl;
}
