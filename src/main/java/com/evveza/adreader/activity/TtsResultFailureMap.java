/*
 * Event-parameter map preset with result "2", which TtsVoiceDownloadTask.run reports when the
 * download call returns code 0.
 */
package com.evveza.adreader.activity;

import java.util.HashMap;

class TtsResultFailureMap extends HashMap<String, String> {
    final TtsVoiceDownloadTask downloadTask;

    TtsResultFailureMap(TtsVoiceDownloadTask downloadTask) {
        this.downloadTask = downloadTask;
        put("result", "2");
    }
}
