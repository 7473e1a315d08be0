// Stand-in for the AnyThink (TopOn) SDK's ATSDK (vendor SDK, not served): the app only sets the
// GDPR upload data level, which is kept here.
package com.anythink.core.api;

import android.content.Context;

public final class ATSDK {
    private static int gdprUploadDataLevel;

    private ATSDK() {
    }

    public static void setGDPRUploadDataLevel(Context context, int level) {
        gdprUploadDataLevel = level;
    }

    public static int getGDPRDataLevel(Context context) {
        return gdprUploadDataLevel;
    }
}
