/*
 * An empty final class that holds nothing and does nothing; subclassing it is not allowed.
 */
package com.evveza.adreader.service.speech;

public final class SpeechStub2 {
}
