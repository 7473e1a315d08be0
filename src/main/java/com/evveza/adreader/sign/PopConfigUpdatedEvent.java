/*
 * Empty marker event, posted on EventBus after fresh pop config is cached.
 */
package com.evveza.adreader.sign;

public class PopConfigUpdatedEvent {
}
