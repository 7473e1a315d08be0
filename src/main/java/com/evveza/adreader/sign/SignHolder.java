/*
 * An empty class that declares no fields or methods of its own.
 */
package com.evveza.adreader.sign;

public class SignHolder {
}
