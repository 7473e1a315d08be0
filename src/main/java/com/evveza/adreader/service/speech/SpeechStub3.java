/*
 * A final class with no members; it carries no state and cannot be extended.
 */
package com.evveza.adreader.service.speech;

public final class SpeechStub3 {
}
