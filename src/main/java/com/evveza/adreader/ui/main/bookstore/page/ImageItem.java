package com.evveza.adreader.ui.main.bookstore.page;

/**
 * An ad image slot of a store page (big, three-image or right image). The store's slot methods
 * take it and read nothing from it.
 */
public class ImageItem {
}
