/*
 * An empty final class with no fields or methods, and it cannot be subclassed.
 */
package com.evveza.adreader.service.speech;

public final class SpeechStub4 {
}
