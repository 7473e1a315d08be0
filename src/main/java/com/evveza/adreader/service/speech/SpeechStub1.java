/*
 * A final class with no members, no state and no behaviour, which cannot be extended.
 */
package com.evveza.adreader.service.speech;

public final class SpeechStub1 {
}
