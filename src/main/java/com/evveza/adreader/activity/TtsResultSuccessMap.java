/*
 * Event-parameter map preset with result "1", reported by the download callback when the speech
 * screen is not opened.
 */
package com.evveza.adreader.activity;

import java.util.HashMap;

class TtsResultSuccessMap extends HashMap<String, String> {
    final TtsVoiceDownloadTask downloadTask;

    TtsResultSuccessMap(TtsVoiceDownloadTask downloadTask) {
        this.downloadTask = downloadTask;
        put("result", "1");
    }
}
