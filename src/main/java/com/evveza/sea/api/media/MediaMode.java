/*
 * Integer codes for the player's display mode: default, splash or full screen.
 */
package com.evveza.sea.api.media;

public interface MediaMode {
    int MODE_DEFAULT = 0;
    int MODE_SPLASH = 1;
    int MODE_FULL = 2;
}
