/*
 * An empty final class that has no fields or methods and cannot be subclassed.
 */
package com.evveza.adreader.service.speech;

public final class SpeechStub0 {
}
