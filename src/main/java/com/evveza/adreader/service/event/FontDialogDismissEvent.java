/*
 * Carries no data; receiving an instance of this class is itself the signal.
 */
package com.evveza.adreader.service.event;

public class FontDialogDismissEvent {
}
