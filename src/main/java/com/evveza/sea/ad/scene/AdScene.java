/*
 * One process-wide int for the ad scene; it reads 0 until setScene is first called, and each call
 * overwrites it.
 */
package com.evveza.sea.ad.scene;

/**
 * The scene ads are requested for: the reader sets it to the book being read.
 */
public final class AdScene {

    private static int scene;

    private AdScene() {
    }

    public static void setScene(int value) {
        scene = value;
    }

    public static int getScene() {
        return scene;
    }
}
