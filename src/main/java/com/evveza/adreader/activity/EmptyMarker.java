/*
 * Declares an empty final class with no members or behaviour.
 */
package com.evveza.adreader.activity;

public final class EmptyMarker {
}
