package com.evveza.common.eventbus;

/**
 * EventBus event without data.
 */
public class SignSuccessEvent {
}
