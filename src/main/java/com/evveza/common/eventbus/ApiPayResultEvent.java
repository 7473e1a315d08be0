/*
 * Event object that carries one NotifyBean, set through the constructor and read from the public
 * field.
 */
package com.evveza.common.eventbus;

public class ApiPayResultEvent {
    public NotifyBean notifyBean;

    public ApiPayResultEvent(NotifyBean notifyBean) {
        this.notifyBean = notifyBean;
    }
}
