package com.evveza.adreader.bean.task;

/** The reading task config the reader's paging controller reports as loaded; no code reads a member of it. */
public class ReadTaskConf {
}
