/*
 * Declares an empty final class with no fields or methods.
 */
package com.evveza.adreader.ui.main;

public final class SignConstants {}
