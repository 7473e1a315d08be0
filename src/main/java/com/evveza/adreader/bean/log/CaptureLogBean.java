package com.evveza.adreader.bean.log;

/** One entry of the error-log report (errLog); sent as JSON in HttpErrorInfo's list. No code makes one. */
public class CaptureLogBean {
}
