/*
 * The reader's three fixed gender choices, each paired with its lowercase text.
 */
package com.evveza.adreader.util;

/** The reader's gender preference, stored and sent by its name. */
public enum Gender {
    GIRL("girl"),
    BOY("boy"),
    UNKNOWN("unknown");

    /**
     * getName returns this lowercase text, unlike the enum's own name(), which gives "GIRL".
     */
    private final String name;

    Gender(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
