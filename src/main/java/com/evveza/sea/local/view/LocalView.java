package com.evveza.sea.local.view;

/** A view the app draws in an ad's place for a local ad payload (made by a LocalViewFactory). */
public interface LocalView {
}
