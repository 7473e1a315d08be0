/*
 * Both answers are constants: isSupportOAID ignores its context and always returns 0, and
 * getDeviceOaid always returns an empty string.
 */
package com.evveza.common.identifier;

import android.content.Context;

/**
 * Stand-in for the OAID (open anonymous device identifier) service. That identifier comes from a
 * vendor SDK this app does not carry, so no device supports it here: isSupportOAID answers 0 and
 * getDeviceOaid "".
 */
public class YYIdentifier {

    /**
     * 1 when the device can give an OAID, else 0.
     */
    public static int isSupportOAID(Context context) {
        return 0;
    }

    public static String getDeviceOaid() {
        return "";
    }
}
