package com.evveza.adreader.service.pay.google;

import com.gallatec.coroutine.flow.FlowEmitter;

/**
 * Feeds one GooglePay flow: every step emits the next PayEvent, or a GooglePayError, through it.
 */
public class PayFlowEmitter extends FlowEmitter<PayEvent> {
}
