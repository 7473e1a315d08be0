package com.evveza.adreader.bean;

/** One entry of the valid-duration report (valid); sent as JSON in Valid's durations. No code makes one. */
public class ValidDurationDetailBean {
}
