package com.evveza.adreader.model;

public class BookReadWords {
}
