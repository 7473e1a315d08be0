/*
 * Small working replacement of android-startup (com.rousetime.android_startup, not served): how
 * much the startup framework logs.
 */
package com.rousetime.android_startup.model;

public enum LoggerLevel {
    NONE, ERROR, DEBUG
}
